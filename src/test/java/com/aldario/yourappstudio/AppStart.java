package com.aldario.yourappstudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, against the stub backend: Robolectric creates the
 * Application from the manifest, then the launcher activity starts and each activity it starts in
 * turn, until the app settles. Prints the activity it ends on and saves its screen as
 * target/start-screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Stub backend at " + AppHost.backend().baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The launcher gets a minute to hand on; a later screen ten seconds to load and settle.
            long wait = activity == null ? 60000 : 10000;
            activity = AppHost.launch(intent);
            System.out.println("Started " + activity.getClass().getName());
            AppHost.settle(AppHost::hasStarted, wait);
            intent = AppHost.nextStarted();
        }
        System.out.println("Ended on " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: app/target/start-screen.png");
    }
}
