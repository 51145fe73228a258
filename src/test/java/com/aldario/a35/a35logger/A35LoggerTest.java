package com.aldario.a35.a35logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldario.a35.a35logger.adapters.A35LogConsoleAdapter;
import com.aldario.a35.a35logger.logging.A35Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class A35LoggerTest {
    @After
    public void resetLevel() {
        A35Log.setCurrentLogLevel(0);
    }

    @Test
    public void messageReachesLogcatOnlyAtOrAboveTheSetLevel() {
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
        Field storage = A35Log.class.getDeclaredField("storageDir");
        storage.setAccessible(true);
        File dir = new File((File) storage.get(null), "A35LogFiles");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        for (String day : new String[] {"03", "07", "01", "05", "02", "06", "04"}) {
            assertTrue(new File(dir, "A35Logs_12-" + day + "-2026T10:00:00.txt").createNewFile());
        }
        assertTrue(new File(dir, "notes.txt").createNewFile());

        List<String> names = new ArrayList<>();
        for (File file : A35Log.getAvailableLogFiles()) {
            names.add(file.getName().substring(11, 13));
        }
        assertEquals(List.of("07", "06", "05", "04", "03"), names);
    }

    @Test
    public void consoleRowsAreColouredByTheirLevelLetter() {
        Context context = RuntimeEnvironment.getApplication();
        A35LogConsoleAdapter adapter = new A35LogConsoleAdapter();
        adapter.setData(List.of("12-16 10:00:00 E/Tag: failed", "12-16 10:00:01 W/Tag: odd",
                "12-16 10:00:02 I/Tag: note", "12-16 10:00:03 D/Tag: detail", "no level here"));
        int[] colours = {R.color.c, R.color.g, R.color.d, R.color.b, R.color.f};
        FrameLayout parent = new FrameLayout(context);
        for (int position = 0; position < colours.length; position++) {
            A35LogConsoleAdapter.LogViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            TextView row = holder.itemView.findViewById(R.id.e);
            assertEquals(context.getColor(colours[position]), row.getCurrentTextColor());
        }
    }
}
