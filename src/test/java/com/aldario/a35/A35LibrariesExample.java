/*
 * Drives a log viewer through Robolectric as a sequence of events, each of which leads to the
 * next. Three logged lines are awaited in the session file, then a synthetic three-finger swipe on
 * the console list reaches onSwipeTopToBottom, and that requests storage access. The test takes
 * the started permission activity, grants the permission and delivers the result, and onAllowed
 * then runs loader 0 to fill the files list. Checking the first row and running loader 1 fills the
 * console, and each row's colour and text are printed. The adapters and the open flag are shared
 * between the test method and the callbacks.
 */
package com.aldario.a35;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.a35.a35logger.R;
import com.aldario.a35.a35logger.adapters.A35LogConsoleAdapter;
import com.aldario.a35.a35logger.adapters.A35LogFilesAdapter;
import com.aldario.a35.a35logger.gestures.A35LMultiFingerSwipeGesture;
import com.aldario.a35.a35logger.gestures.IA35LGestureHandler;
import com.aldario.a35.a35logger.loaders.A35LogFileLoader;
import com.aldario.a35.a35logger.loaders.A35LogFilesLoader;
import com.aldario.a35.a35logger.logging.A35Log;
import com.aldario.a35.a35logger.logging.A35LogFileHelper;
import com.aldario.a35.permissions.A35PermissionActivity;
import com.aldario.a35.permissions.A35PermissionHelper;
import com.aldario.a35.permissions.IA35PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/**
 * A small log viewer built the way a calling program would use the two libraries: a three-finger
 * swipe down (A35LMultiFingerSwipeGesture) opens it, A35PermissionHelper asks for storage access,
 * A35LogFilesLoader lists the newest log files in A35LogFilesAdapter, and the checked file is read
 * by A35LogFileLoader into A35LogConsoleAdapter. Robolectric plays Android; this class plays the
 * user (the swipe, "Allow", the check box). Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class A35LibrariesExample implements IA35LGestureHandler, IA35PermissionListener {
    /**
     * Field initialisers run in order, so screen must stay above the two lists, because list()
     * builds its views with it.
     */
    private final FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final A35LogFilesAdapter filesAdapter = new A35LogFilesAdapter();
    private final A35LogConsoleAdapter consoleAdapter = new A35LogConsoleAdapter();
    private final RecyclerView filesList = list(filesAdapter);
    private final RecyclerView consoleList = list(consoleAdapter);
    private boolean open;

    @Test
    public void logViewer() throws Exception {
        // The calling program logs with file writing on; A35Log appends each line to this session's file.
        Environment.getExternalStorageDirectory().mkdirs();
        // Level 5 lets verbose lines through, as A35LoggerTest checks, so all three lines below
        // reach the file.
        A35Log.setCurrentLogLevel(5);
        A35Log.setWriteToFileEnabled(true);
        A35Log.v("Start", "app started");
        A35Log.e("Net", "request failed");
        A35Log.v("Net", "retry 1");
        // The null check guards the period before any file is listed, and index 0 is the newest
        // file, which is this session's.
        settle(() -> A35Log.getAvailableLogFiles() != null
                && A35LogFileHelper.getLogsFromFile("Example", A35Log.getAvailableLogFiles().get(0).getPath()).size() >= 3);
        LinearLayout layout = new LinearLayout(screen);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A width of -1 is LayoutParams.MATCH_PARENT, and the heights are fixed pixel counts so
        // that both lists get room to lay out rows.
        layout.addView(filesList, -1, 300);
        layout.addView(consoleList, -1, 600);
        screen.setContentView(layout);
        // The gesture watches the console list and reports swipes to this object's callbacks.
        consoleList.setOnTouchListener(new A35LMultiFingerSwipeGesture<>(screen, this, 3, 50f));

        System.out.println("User swipes down with three fingers");
        swipeDown(consoleList, 3);
        // Robolectric records started activities instead of running them, so the permission screen
        // has to be built from the captured intent.
        Intent permissionIntent = shadowOf(screen).getNextStartedActivity();
        A35PermissionActivity permissionActivity = Robolectric.buildActivity(A35PermissionActivity.class, permissionIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissionActivity).getLastRequestedPermission();
        System.out.println("System asks for " + String.join(", ", request.requestedPermissions) + "; user taps Allow");
        // The grant is recorded on the application before the result is delivered, so permission
        // checks made while handling the result see it as granted.
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        permissionActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The permission callback starts loader 0 on a background thread, so the test polls until
        // rows exist.
        settle(() -> filesAdapter.getItemCount() > 0);

        // Row 0 holds the first file in the list, the newest one.
        CheckBox box = filesList.getChildAt(0).findViewById(R.id.logFileCheckBox);
        System.out.println("User checks " + ((TextView) filesList.getChildAt(0).findViewById(R.id.logFileName)).getText());
        // The click toggles the check box, which is what puts the file into getSelectedFiles.
        box.performClick();
        File selected = filesAdapter.getSelectedFiles().get(0);
        // Id 1 differs from the file list's id 0, so LoaderManager creates a new loader instead of
        // returning the existing one, and forceLoad starts the read right away.
        LoaderManager.getInstance(screen).initLoader(1, null, new Callbacks<>(new A35LogFileLoader(screen, selected.getPath()), consoleAdapter::setData)).forceLoad();
        settle(() -> consoleAdapter.getItemCount() > 0);
        for (int i = 0; i < consoleList.getChildCount(); i++) {
            TextView row = consoleList.getChildAt(i).findViewById(R.id.logLineText);
            // Masking with 0xFFFFFF drops the alpha byte, so an opaque colour 0xFFFF0000 prints as
            // #FF0000.
            System.out.println(String.format("  #%06X  %s", row.getCurrentTextColor() & 0xFFFFFF, row.getText()));
        }
    }

    /** The gesture may report one swipe more than once; the viewer opens on the first. */
    @Override public void onSwipeTopToBottom(Context context) {
        if (open) return;
        open = true;
        System.out.println("Swipe down: opening the log viewer, asking for storage access");
        // The permission result comes back through the IA35PermissionListener methods on this
        // object.
        A35PermissionHelper.requestPermission(screen, Manifest.permission.READ_EXTERNAL_STORAGE, this,
                "Log files", "The log viewer reads the log files from storage.", false);
    }

    @Override public void onAllowed(String permission) {
        System.out.println("Allowed " + permission + "; loading the newest log files");
        // setData on the files adapter receives the loader's result on the main thread through
        // Callbacks.onLoadFinished.
        LoaderManager.getInstance(screen).initLoader(0, null, new Callbacks<>(new A35LogFilesLoader(screen), filesAdapter::setData)).forceLoad();
    }

    @Override public void onDenied(String permission) { System.out.println("Denied " + permission); }
    @Override public void onNeverAskAgain(String permission) { System.out.println("Blocked " + permission); }
    @Override public void onSwipeBottomToTop(Context context) {}
    @Override public void onSwipeLeftToRight(Context context) {}
    @Override public void onSwipeRightToLeft(Context context) {}

    /**
     * Adapts a loader that is already built: onCreateLoader hands it back, and each finished load
     * is passed to the consumer, such as an adapter's setData.
     */
    private static class Callbacks<D> implements LoaderManager.LoaderCallbacks<D> {
        private final Loader<D> loader;
        private final java.util.function.Consumer<D> show;

        Callbacks(Loader<D> loader, java.util.function.Consumer<D> show) {
            this.loader = loader;
            this.show = show;
        }

        @Override public Loader<D> onCreateLoader(int id, Bundle args) { return loader; }
        @Override public void onLoadFinished(Loader<D> loader, D data) { show.accept(data); }
        @Override public void onLoaderReset(Loader<D> loader) {}
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        return list;
    }

    /** Fingers go down 100 px apart one after another, move 600 px down and 100 px right in 100 ms, and lift. */
    private static void swipeDown(RecyclerView view, int fingers) {
        List<int[]> events = new java.util.ArrayList<>(); // finger count, action, steps moved
        for (int f = 1; f <= fingers; f++) {
            // After the first finger, the pointer index sits in the action's high bits, so for f =
            // 2 the action is ACTION_POINTER_DOWN (5) | 1 << 8 = 0x105.
            events.add(new int[] {f, f == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (f - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0});
        }
        // Five move events, with step 1 to 5 carried into the coordinates below.
        for (int step = 1; step <= 5; step++) {
            events.add(new int[] {fingers, MotionEvent.ACTION_MOVE, step});
        }
        // Fingers lift in reverse order, so the last event is a plain ACTION_UP with one pointer
        // left. For three fingers, that gives 3 + 5 + 3 = 11 events in all.
        for (int f = fingers; f >= 1; f--) {
            events.add(new int[] {f, f == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | (f - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 5});
        }
        // Every event shares this down time, which marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        for (int e = 0; e < events.size(); e++) {
            int count = events.get(e)[0];
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int i = 0; i < count; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                coords[i] = new MotionEvent.PointerCoords();
                // Finger i starts at x = 100 + 100 i, y = 50 and moves 20 px right and 120 px down
                // per step, so finger 0 reaches (200, 650) at step 5.
                coords[i].x = 100 + 100 * i + 20 * events.get(e)[2];
                coords[i].y = 50 + 120 * events.get(e)[2];
            }
            // Events are 20 ms apart, so with 11 events the last one falls 200 ms after the down.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * e, events.get(e)[1], count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
    }

    /** Runs the main looper while the loaders' background threads work. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about 5 seconds, without failing, so a later lookup
        // may throw if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the looper clock 100 ms even when the condition already holds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: lists lay out their rows
    }
}
