/*
 * Checks A35Log and its helpers through Robolectric. The tests cover level filtering in logcat,
 * the newest-first capped file list, writing a session file and trimming the directory, the crumb
 * list and the report listener, a report and a crumb from two threads, the stored UUID fallback
 * and the console row colours. Each test sets logger state through static calls, and resetLogger
 * puts that state back after every test. File tests use the directory from
 * A35LoggerViewerTest.emptyLogDir.
 */
package com.aldario.a35.a35logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldario.a35.a35logger.adapters.A35LogConsoleAdapter;
import com.aldario.a35.a35logger.logging.A35Log;
import com.aldario.a35.a35logger.utils.A35LDeviceUUIDFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class A35LoggerTest {
    /**
     * Without this reset, a level, file writing, crumbs or a listener set by one test would carry
     * into the next one.
     */
    @After
    public void resetLogger() {
        A35Log.setCurrentLogLevel(0);
        A35Log.setWriteToFileEnabled(false);
        A35Log.setCrumbsEnabled(false);
        A35Log.setA35LogsListener(null);
        A35Log.getLogCrumbList().clear();
    }

    @Test
    public void messageReachesLogcatOnlyAtOrAboveTheSetLevel() {
        // At level 2 the error passes but the verbose line does not, while at level 5 verbose
        // passes, so exactly two messages are expected, in call order.
        A35Log.setCurrentLogLevel(2);
        A35Log.v("levels", "verbose below level");
        A35Log.e("levels", "error at level");
        A35Log.setCurrentLogLevel(5);
        A35Log.v("levels", "verbose at level");

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("levels")) {
            messages.add(item.msg);
        }
        assertEquals(List.of("error at level", "verbose at level"), messages);
    }

    @Test
    public void logFilesAreListedNewestFirstAndTrimmedToTheMaximum() throws Exception {
        File dir = A35LoggerViewerTest.emptyLogDir();
        // Seven log files are created out of order, plus notes.txt, which lacks the log prefix and
        // must not be listed.
        for (String day : new String[] {"03", "07", "01", "05", "02", "06", "04"}) {
            assertTrue(new File(dir, "A35Logs_12-" + day + "-2026T10:00:00.txt").createNewFile());
        }
        assertTrue(new File(dir, "notes.txt").createNewFile());

        List<String> names = new ArrayList<>();
        for (File file : A35Log.getAvailableLogFiles()) {
            // Characters 11 and 12 follow the 11-character prefix "A35Logs_12-", so they are the
            // day part of each name.
            names.add(file.getName().substring(11, 13));
        }
        // Only the five newest of the seven are returned, sorted newest first, so days 01 and 02
        // are missing.
        assertEquals(List.of("07", "06", "05", "04", "03"), names);
    }

    @Test
    public void linesAtAPassingLevelGoToTheSessionFileAndTheDirectoryIsTrimmedToTheMaximum() throws Exception {
        File dir = A35LoggerViewerTest.emptyLogDir();
        Set<String> kept = new HashSet<>();
        // Six old files are created, and the four from day 03 onward are expected to survive
        // trimming.
        for (String day : new String[] {"01", "02", "03", "04", "05", "06"}) {
            assertTrue(new File(dir, "A35Logs_12-" + day + "-2020T10:00:00.txt").createNewFile());
            if (day.compareTo("03") >= 0) kept.add("A35Logs_12-" + day + "-2020T10:00:00.txt");
        }
        A35Log.setWriteToFileEnabled(true);
        A35Log.setCurrentLogLevel(2);
        A35Log.v("file", "verbose below level");
        A35Log.e("file", "first error");
        A35Log.e("file", "second error");

        List<String> lines = new ArrayList<>();
        File session = null;
        // Polls for up to about 5 seconds, since the lines may reach the file after the log calls
        // return.
        for (int i = 0; i < 500 && lines.size() < 2; i++) {
            Thread.sleep(10);
            session = A35Log.getAvailableLogFiles().get(0);
            lines = Files.readAllLines(session.toPath());
        }
        assertEquals(2, lines.size());
        // Each line is expected as a two-part date, a time, then level letter, tag and message, as
        // in "E/file: first error".
        assertTrue(lines.get(0), lines.get(0).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d E/file: first error"));
        assertTrue(lines.get(1), lines.get(1).endsWith(" E/file: second error"));
        kept.add(session.getName());
        // With the session file added, five files should remain, so the two oldest, 01 and 02,
        // have been deleted.
        assertEquals(kept, new HashSet<>(Arrays.asList(dir.list())));
    }

    @Test
    public void crumbsKeepTheNewestInOrderAndAReportHandsTheListenerFilesAndCrumbs() throws Exception {
        File log = new File(A35LoggerViewerTest.emptyLogDir(), "A35Logs_12-01-2020T10:00:00.txt");
        assertTrue(log.createNewFile());
        List<List<?>> reported = new ArrayList<>();
        A35Log.setA35LogsListener((files, crumbs) -> {
            reported.add(files);
            // Copies the crumbs so that later logging or the reset cannot change what was
            // recorded.
            reported.add(new ArrayList<>(crumbs));
        });
        A35Log.setCrumbsEnabled(true);
        // Six verbose crumbs plus the two errors below make eight entries, and the expected list
        // keeps only the five newest.
        for (int step = 1; step <= 6; step++) {
            A35Log.v("crumb", "step " + step);
        }
        // With the last argument false, the error is still kept as a crumb but the listener is not
        // called.
        A35Log.e("crumb", "not reported", null, false);
        assertEquals(List.of(), reported);
        A35Log.e("crumb", "reported", null, true);

        assertEquals(List.of(log), reported.get(0));
        List<String> crumbs = new ArrayList<>();
        for (Object crumb : reported.get(1)) {
            // Drops a fixed 14-character timestamp, leaving the "tag:message" part of each crumb.
            crumbs.add(((String) crumb).substring("12-16 10:00:00".length()));
        }
        assertEquals(List.of("crumb:step 4", "crumb:step 5", "crumb:step 6", "crumb:not reported", "crumb:reported"), crumbs);
    }

    @Test
    public void aReportAndACrumbFromAnotherThreadBothFinish() throws Exception {
        A35Log.setCrumbsEnabled(true);
        CountDownLatch reporting = new CountDownLatch(1);
        CountDownLatch crumbWaiting = new CountDownLatch(1);
        // The listener runs on the reporter thread. It signals that the report has started, waits
        // until the other thread is stuck, then logs a crumb itself.
        A35Log.setA35LogsListener((files, crumbs) -> {
            reporting.countDown();
            try {
                crumbWaiting.await();
            } catch (InterruptedException ignored) {
            }
            A35Log.v("report", "sent");
        });
        Thread reporter = new Thread(() -> A35Log.e("report", "failed", null, true));
        reporter.start();
        reporting.await();
        Thread other = new Thread(() -> A35Log.v("other", "step"));
        other.start();
        while (other.getState() != Thread.State.BLOCKED) Thread.sleep(1);
        crumbWaiting.countDown();
        reporter.join(5000);
        other.join(5000);
        // Each join waits at most 5 seconds, so a thread still alive after that counts as a
        // deadlock.
        assertFalse("deadlocked", reporter.isAlive() || other.isAlive());
    }

    @Test
    public void aDeviceWithoutAnAndroidIdGetsAStoredUuid() throws Exception {
        // As on a fresh install; the cached factory is put back after, for the tests that follow.
        Field[] cache = {A35LDeviceUUIDFactory.class.getDeclaredField("instance"), A35LDeviceUUIDFactory.class.getDeclaredField("deviceUuid")};
        Object[] kept = new Object[cache.length];
        for (int i = 0; i < cache.length; i++) {
            cache[i].setAccessible(true);
            kept[i] = cache[i].get(null);
            cache[i].set(null, null);
        }
        try {
            Context context = RuntimeEnvironment.getApplication();
            // A null ANDROID_ID makes the factory fall back to a generated UUID.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
            UUID uuid = A35LDeviceUUIDFactory.getInstance(context).getDeviceUuid();
            // The generated UUID must be saved in the device_id.xml preferences under the key
            // "device_id".
            assertEquals(uuid.toString(), context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).getString("device_id", null));
        } finally {
            for (int i = 0; i < cache.length; i++) cache[i].set(null, kept[i]);
        }
    }

    @Test
    public void consoleRowsAreColouredByTheirLevelLetter() {
        Context context = RuntimeEnvironment.getApplication();
        A35LogConsoleAdapter adapter = new A35LogConsoleAdapter();
        // The level letter before the slash picks each colour, and both "no level here" and "Net/
        // retry" fall back to the verbose colour.
        adapter.setData(List.of("12-16 10:00:00 E/Tag: failed", "12-16 10:00:01 W/Tag: odd",
                "12-16 10:00:02 I/Tag: note", "12-16 10:00:03 D/Tag: detail", "no level here", "12-16 10:00:04 Net/ retry"));
        int[] colours = {R.color.logLevelError, R.color.logLevelWarning, R.color.logLevelInfo, R.color.logLevelDebug, R.color.logLevelVerbose, R.color.logLevelVerbose};
        FrameLayout parent = new FrameLayout(context);
        for (int position = 0; position < colours.length; position++) {
            A35LogConsoleAdapter.LogViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            TextView row = holder.itemView.findViewById(R.id.logLineText);
            assertEquals(context.getColor(colours[position]), row.getCurrentTextColor());
        }
    }
}
