package com.aldario.yourappstudio;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.wearebrave.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity the way the app does and selects its drawer items as a user would. */
final class MainDrawer {
    private MainDrawer() {}

    /** Runs SplashActivity against the stub until it starts MainActivity, then Main until its drawer is built. */
    static MainActivity start() {
        return launch().get();
    }

    /** As start, giving Main's controller to play what Android does to it. */
    static ActivityController<MainActivity> launch() {
        AppHost.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppHost.settle(AppHost::hasStarted, 30000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted()).setup();
        AppHost.settle(() -> !main.get().getDrawerItemList().isEmpty(), 30000);
        return main;
    }

    /** Opens the drawer and taps the row with this label. */
    static void select(MainActivity main, String label) {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        RecyclerView rows = find(drawer.getChildAt(1), RecyclerView.class);
        int position = 0;
        while (!main.getDrawerItemList().get(position).getLabel().equals(label)) position++;
        int row = position;
        rows.scrollToPosition(row);
        AppHost.settle(() -> rows.findViewHolderForAdapterPosition(row) != null, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppHost.settle(() -> false, 300);
    }

    /** The first view of this type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
