package com.aldario.a35.a35logger.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.aldario.a35.a35logger.logging.A35Log;

import java.io.File;
import java.util.List;

/**
 * Loader to get the available Log Files on a background Thread
 *
 * Loads a List of {@link File} Log Files from the Log directory
 *
 * Use this Loader with
 * <pre>
 * LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
 * </pre>
 */
public class A35LogFilesLoader extends AsyncTaskLoader<List<File>> {

    public A35LogFilesLoader(Context context) {
        // The list is read from the shared log directory; no state is held here between loads.
        super(context);
    }

    @Override
    public List<File> loadInBackground() {
        // May return null rather than an empty list, e.g. when the log directory cannot be listed,
        // so the loader's consumer must handle null.
        return A35Log.getAvailableLogFiles();
    }

}
