/*
 * Exercises the logger's viewer pieces against a live activity. List adapters run inside real
 * RecyclerViews, the two file loaders run on a background thread, the multi-finger swipe gesture
 * gets synthetic touch events, and the storage-permission helper shows its dialogs. Each step that
 * queues main-looper work (layout passes, loader deliveries, fragment transactions, snackbar
 * display) is followed by idle() before anything is asserted. The loader test reaches into
 * A35Log's private storage directory through emptyLogDir and clears it before and after, so that
 * only its own files are listed.
 */
package com.aldario.a35.a35logger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.a35.a35logger.adapters.A35LogConsoleAdapter;
import com.aldario.a35.a35logger.adapters.A35LogFilesAdapter;
import com.aldario.a35.a35logger.gestures.A35LMultiFingerSwipeGesture;
import com.aldario.a35.a35logger.gestures.IA35LGestureHandler;
import com.aldario.a35.a35logger.loaders.A35LogFileLoader;
import com.aldario.a35.a35logger.loaders.A35LogFilesLoader;
import com.aldario.a35.a35logger.logging.A35Log;
import com.aldario.a35.a35logger.utils.A35LPermissionsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The logger's viewer parts: adapters in a list, loaders, the swipe gesture, the storage-permission helper. */
@RunWith(RobolectricTestRunner.class)
public class A35LoggerViewerTest {
    /**
     * Built fresh for each test method, because JUnit creates a new instance per test; setup()
     * takes it through create, start and resume so that views can be added and dialogs shown.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void adaptersShowOneRowPerLineAndPerFileAndCollectTheCheckedFiles() {
        // Both adapters are attached to lists laid out in the activity, so the assertions see real
        // child rows rather than calling the adapters directly.
        RecyclerView console = list(new A35LogConsoleAdapter());
        ((A35LogConsoleAdapter) console.getAdapter()).setData(List.of("12-16 10:00:00 E/Tag: failed", "plain line"));
        File first = new File("A35Logs_12-16-2026T10:00:00.txt");
        File second = new File("A35Logs_12-15-2026T10:00:00.txt");
        RecyclerView files = list(new A35LogFilesAdapter());
        A35LogFilesAdapter filesAdapter = (A35LogFilesAdapter) files.getAdapter();
        // Two files, so the selection checks below can tell which row was clicked apart from how
        // often.
        filesAdapter.setData(List.of(first, second));
        // setData only changes adapter state; the rows exist only after the queued layout pass has
        // run on the main looper.
        idle();

        assertEquals(2, console.getChildCount());
        assertEquals("plain line", ((TextView) console.getChildAt(1).findViewById(R.id.logLineText)).getText().toString());
        assertEquals(2, files.getChildCount());
        assertEquals(second.getName(), ((TextView) files.getChildAt(1).findViewById(R.id.logFileName)).getText().toString());
        CheckBox firstBox = files.getChildAt(0).findViewById(R.id.logFileCheckBox);
        // Click order is first, second, first: the first box is checked and then unchecked, so
        // only the second file should stay selected, which shows that the selection follows
        // toggles rather than piling up clicks.
        firstBox.performClick();
        ((CheckBox) files.getChildAt(1).findViewById(R.id.logFileCheckBox)).performClick();
        firstBox.performClick();
        assertEquals(List.of(second), filesAdapter.getSelectedFiles());
        // Rebinding the holder that shows the checked second file to another position simulates
        // recycling; the checkbox must follow each position's own selection state, not the
        // holder's previous one.
        A35LogFilesAdapter.LogViewHolder recycled = (A35LogFilesAdapter.LogViewHolder) files.getChildViewHolder(files.getChildAt(1));
        filesAdapter.onBindViewHolder(recycled, 0); // the checked row's holder shows the unchecked file
        assertFalse(recycled.checkBox.isChecked());
        filesAdapter.onBindViewHolder(recycled, 1);
        assertTrue(recycled.checkBox.isChecked());
        // Binding alone must neither add files to the selection nor drop them from it.
        assertEquals(List.of(second), filesAdapter.getSelectedFiles());
    }

    @Test
    public void loadersReadALogFileAndTheNewestLogFiles() throws Exception {
        // Cleared first so that files left in the shared log directory by other tests cannot show
        // up in the listing.
        File dir = emptyLogDir();
        File older = new File(dir, "A35Logs_12-14-2026T09:00:00.txt");
        File newer = new File(dir, "A35Logs_12-15-2026T09:00:00.txt");
        // Only the older file has content; the empty newer file is still expected in the listing.
        Files.write(older.toPath(), List.of("12-14 09:00:00 V/Tag: one", "12-14 09:00:01 E/Tag: two"));
        assertTrue(newer.createNewFile());
        // A file that lacks the log-name pattern; the expected listing below leaves it out.
        assertTrue(new File(dir, "readme.txt").createNewFile());
        try {
            assertEquals(List.of("12-14 09:00:00 V/Tag: one", "12-14 09:00:01 E/Tag: two"),
                    load(new A35LogFileLoader(activity, older.getPath())));
            // A path that does not exist is expected to yield null rather than an empty list.
            assertNull(load(new A35LogFileLoader(activity, new File(dir, "gone.txt").getPath())));
            // The listing loader is expected to return only the log files, newest first.
            assertEquals(List.of(newer, older), load(new A35LogFilesLoader(activity)));
        } finally {
            // Cleared again in finally so that these files don't reach other tests even when an
            // assertion fails.
            emptyLogDir();
        }
    }

    @Test
    public void swipeIsReportedOnlyWhenEveryFingerTravelsFarEnough() {
        // Collects each reported direction; onSwipeTopToBottom also checks that the context handed
        // back is the activity given to the gesture.
        List<String> swipes = new ArrayList<>();
        IA35LGestureHandler handler = new IA35LGestureHandler() {
            @Override public void onSwipeBottomToTop(android.content.Context context) { swipes.add("up"); }
            @Override public void onSwipeLeftToRight(android.content.Context context) { swipes.add("right"); }
            @Override public void onSwipeRightToLeft(android.content.Context context) { swipes.add("left"); }
            @Override public void onSwipeTopToBottom(android.content.Context context) { swipes.add(context == activity ? "down" : "?"); }
        };
        A35LMultiFingerSwipeGesture<IA35LGestureHandler> gesture = new A35LMultiFingerSwipeGesture<>(activity, handler, 2, 50f);
        View view = new View(activity);
        // As the view's touch listener, the gesture receives every MotionEvent dispatched to the
        // view.
        view.setOnTouchListener(gesture);

        // Both fingers move 100 right and 500 down; vertical travel dominates, so only a
        // top-to-bottom swipe is expected.
        swipe(view, 2, 100, 500, 100, 500);
        // distinct() folds repeated reports, since each swipe delivers five move events and the
        // gesture may report more than once.
        assertEquals(List.of("down"), distinct(swipes));
        swipes.clear();
        // Both fingers move 500 left and 100 up, so horizontal travel dominates and right-to-left
        // is expected.
        swipe(view, 2, -500, -100, -500, -100);
        assertEquals(List.of("left"), distinct(swipes));
        swipes.clear();
        swipe(view, 2, 100, 500, 30, 150); // the second finger moves too little
        swipe(view, 1, 100, 500, 100, 500); // one finger only
        // Neither of the two cases may report anything; the list was cleared after the last
        // accepted swipe.
        assertEquals(List.of(), swipes);
    }

    @Test
    public void permissionsHelperShowsTheRationaleAsksOnContinueAndOffersARetryOnDecline() {
        // The helper gets the activity, its content view (under which the snackbar later appears)
        // and the fragment manager that hosts the rationale dialog.
        A35LPermissionsHelper helper = new A35LPermissionsHelper(activity, activity.findViewById(android.R.id.content), activity.getSupportFragmentManager());
        helper.showRationaleDialog();
        AlertDialog dialog = shownRationale();
        assertEquals(activity.getString(R.string.storagePermissionRationaleTitle),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.storagePermissionRationaleMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Continuing dismisses the dialog and sends the system a request for write and then read
        // external storage, in that order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The same helper is reused for a second showing, and this time the user declines.
        helper.showRationaleDialog();
        shownRationale().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.storagePermissionDeniedMessage),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The snackbar's action brings the rationale back, and shownRationale asserts that it is
        // showing again.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shownRationale();
    }

    /** The rationale dialog that the helper shows, once the fragment transactions ran. */
    private AlertDialog shownRationale() {
        // DialogFragment.show commits its transaction asynchronously, so the fragment can be found
        // only after the main looper has run it.
        idle();
        // The helper must add its dialog under this tag, or the cast below fails on a null
        // fragment.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_external_storage");
        assertTrue(fragment.getDialog().isShowing());
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * Gives the list a linear layout manager and a full-width, 400-pixel-high slot in the activity
     * so that it lays out rows.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.addContentView(list, new android.view.ViewGroup.LayoutParams(-1, 400));
        return list;
    }

    /** Two fingers start 200 px apart; finger i moves (dx[i], dy[i]) in five steps of 20 ms. */
    private static void swipe(View view, int fingers, float dx0, float dy0, float dx1, float dy1) {
        // Finger 0 starts at (100, 100) and finger 1 at (300, 100).
        float[][] start = {{100, 100}, {300, 100}};
        float[][] move = {{dx0, dy0}, {dx1, dy1}};
        // All events share this down time; each event's own time is the down time plus its offset.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(down, 0, MotionEvent.ACTION_DOWN, 1, start, move, 0));
        if (fingers == 2) {
            // ACTION_POINTER_DOWN with pointer index 1 in the action's index bits: the second
            // finger joins 10 ms after the first, and the event lists both pointers.
            view.dispatchTouchEvent(event(down, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start, move, 0));
        }
        for (int step = 1; step <= 5; step++) {
            // Moves come at 30, 50, 70, 90 and 110 ms with done running from 0.2 to 1.0, so with
            // dx0 = 100 finger 0's x goes 120, 140, 160, 180, 200.
            view.dispatchTouchEvent(event(down, 10 + 20 * step, MotionEvent.ACTION_MOVE, fingers, start, move, step / 5f));
        }
        if (fingers == 2) {
            // The second finger lifts at full travel before the first; a one-finger swipe skips
            // both this and the pointer-down.
            view.dispatchTouchEvent(event(down, 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start, move, 1));
        }
        // Only finger 0 is left, so ACTION_UP carries a single pointer at its final position.
        view.dispatchTouchEvent(event(down, 130, MotionEvent.ACTION_UP, 1, start, move, 1));
    }

    /**
     * Builds one event whose pointer i sits at start plus move scaled by done; ids equal indexes,
     * so each finger keeps its identity across events.
     */
    private static MotionEvent event(long down, long at, int action, int fingers, float[][] start, float[][] move, float done) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = start[i][0] + move[i][0] * done;
            coords[i].y = start[i][1] + move[i][1] * done;
        }
        // The trailing arguments are meta state, button state, x and y precision, device id, edge
        // flags, source and flags.
        return MotionEvent.obtain(down, down + at, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static List<String> distinct(List<String> swipes) {
        // A LinkedHashSet drops repeats while keeping the order in which each direction was first
        // seen.
        return new ArrayList<>(new java.util.LinkedHashSet<>(swipes));
    }

    /** Runs a loader as LoaderManager would (forceLoad on a background thread) until it delivers. */
    private static <D> D load(Loader<D> loader) throws InterruptedException {
        List<D> delivered = new ArrayList<>();
        // One-element array and list let the lambda record the delivery, since captured locals
        // must be effectively final.
        boolean[] done = {false};
        loader.registerListener(0, (l, data) -> {
            delivered.add(data);
            done[0] = true;
        });
        // startLoading puts the loader in the started state, as LoaderManager does, before
        // forceLoad starts the background load.
        loader.startLoading();
        loader.forceLoad();
        // Polls at most 500 times, 10 ms apart, about five seconds in all; each round idles the
        // main looper because the result is posted back to the main thread.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("loader delivered", done[0]);
        // Returns the first delivery, which may itself be null, as it is for a missing file.
        return delivered.get(0);
    }

    /** The directory A35Log lists, emptied so that other tests' files don't count. */
    static File emptyLogDir() throws Exception {
        // storageDir is a private static field of A35Log, so it is read by reflection with a null
        // receiver.
        Field storage = A35Log.class.getDeclaredField("storageDir");
        storage.setAccessible(true);
        // Log files live in the A35LogFiles subdirectory of that storage directory.
        File dir = new File((File) storage.get(null), "A35LogFiles");
        // mkdirs returns false when the directory already exists, so isDirectory covers every
        // later call.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // Every file must be deleted; a failed delete stops the test instead of leaving stale
        // entries behind.
        for (File file : dir.listFiles()) {
            assertTrue(file.delete());
        }
        return dir;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due, including ones they post, so queued layout,
        // delivery, fragment and snackbar work has finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
