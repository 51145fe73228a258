package com.aldario.a35.a35logger.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.aldario.a35.a35logger.logging.A35LogFileHelper;

import java.util.List;

/**
 * Loader to get A Log File on a background Thread
 *
 * Loads a List of {@link String} Logs from a Log File
 *
 * Use this Loader with
 * <pre>
 * List<String> logsList;
 * private String fullFilePath;
 * LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
 * </pre>
 */
public class A35LogFileLoader extends AsyncTaskLoader<List<String>> {

    /**
     * Passed to the helper so its error messages are tagged with this loader's name.
     */
    private static final String TAG = A35LogFileLoader.class.getSimpleName();
    private final String filePath;

    public A35LogFileLoader(Context context, String filePath) {
        super(context);
        this.filePath = filePath;
    }

    @Override
    public List<String> loadInBackground() {
        // Runs on the loader's background thread. The result is null if the file cannot be opened;
        // a read error partway through returns the lines read up to that point.
        return A35LogFileHelper.getLogsFromFile(TAG, filePath);
    }
}
