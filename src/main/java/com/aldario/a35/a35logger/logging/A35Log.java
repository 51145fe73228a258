package com.aldario.a35.a35logger.logging;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This Logging Utility Class Enables Logs To be added to Log files.
 *
 * This should make it easy to use Android Log File Functionality limited storage space.
 *
 * You can append, retrieve and remove log files with A35Logger Utility
 */
public class A35Log {

    private static final String TAG = A35Log.class.getSimpleName();

    /**
     * Crumb updates and report assembly hold this lock. Report assembly takes the class monitor of
     * the static synchronized methods inside it, never the other way round.
     */
    private static final Object LOCK = new Object();

    private static final Map<Integer, String> levelNames = new ArrayMap<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {}

    // Listener
    private static IA35LogListener logListener;

    // Handler that file writes are posted to
    private static Handler handler;


    @SuppressWarnings("WeakerAccess")
    private static boolean writeToFileEnabled;

    private static boolean crumbsEnabled;

    private static int maxLogFiles = 5;

    // Crumbs constants
    private static int maxCrumbs = 5;

    private static List<String> logCrumbs;

    // Name of the directory the log files are saved in
    private static String logDirName = "A35LogFiles";

    /**
     * Every check is "level >= 2" for errors or ">= 5" for verbose, so at the default 0 nothing
     * reaches Logcat or the file. Crumbs still run, since they ignore the level.
     */
    private static int logLevel = 0;

    private static final A35LogFileHelper fileHelper = new A35LogFileHelper();

    /**
     * Resolved once when the class loads; every directory path below is built from it.
     */
    private static final File storageDir = Environment.getExternalStorageDirectory();

    // Set the Level Name Associated (a message is logged when the current level is at least its level)
    static {
        levelNames.put(1, "WTF");
        levelNames.put(2, "E");
        levelNames.put(3, "W");
        levelNames.put(4, "I");
        levelNames.put(5, "V");
        levelNames.put(6, "D");
    }

    /**
     * When the list is full the entry at index 0, the oldest, is dropped before adding, so the
     * size never passes maxCrumbs.
     */
    private static void addCrumb(String tag, String msg) {
        if (!crumbsEnabled) return;
        synchronized(LOCK) {
            List<String> crumbs = getLogCrumbList();
            if (crumbs.size() >= maxCrumbs) {
                crumbs.remove(0);
            }
            if (crumbs.size() < maxCrumbs) {
                crumbs.add(fileHelper.currentTimestamp() + tag + ":" + msg);
            }
        }
    }

    /**
     * Deletes entries whose name or date check sends them to filesToRemove, then deletes the
     * oldest dated file while the count exceeds maxLogFiles. Any exception, including a null
     * listing, is caught and only logged at level 2 or above.
     */
    private static synchronized void trimLogFiles(final File dir) {
        try {
            // Get the files in the directory
            // Find the oldest
            // remove the oldest
            Calendar oldestDate = Calendar.getInstance(A35LogFileHelper.locale);
            oldestDate.setTimeInMillis(0);
            File oldestFile = null;

            List<File> filesToRemove = new ArrayList<>();
            File files[] = dir.listFiles();
            int fileCount = 0;
            for (File file : files) {
                // Parse the file in date obj
                String fileName = file.getName();
                    // Check if the File matches the Log name mask
                if (fileHelper.isLogFile(fileName)) {
                    fileCount++; // Count the file
                    // Track the oldest Date
                    Date logDate = fileHelper.parseFileDate(fileName);
                    if (logDate != null) {
                        long fileDateMs = logDate.getTime();
                        long oldestMs = oldestDate.getTime().getTime();
                        // An epoch-zero oldestDate means no file has been recorded yet, so the
                        // first dated file always becomes the oldest.
                        if (oldestMs == 0 || fileDateMs < oldestMs) {
                            oldestDate.setTime(logDate);
                            oldestFile = file;
                        }
                    } else {
                        filesToRemove.add(file);
                    }
                } else {
                    filesToRemove.add(file);
                }
            }
            for (File remove : filesToRemove) {
                if (deleteLogFile(remove, dir)) {
                    fileCount--;
                }
            }
            if (fileCount > maxLogFiles) {
                if (logLevel >= 5) {
                    Log.v(TAG, "There are too many files, attempting to delete oldest Log file");
                }
                if (oldestFile != null) {
                    // deleteLogFileAndTrim re-enters trimLogFiles while the count stays above the
                    // limit, removing one file per pass. For example, 8 files with a limit of 5
                    // take three passes.
                    deleteLogFileAndTrim(oldestFile, dir, fileCount);
                }
            }
        } catch (Exception ex) {
            if (logLevel >= 2) {
                Log.e(TAG, ex.getMessage());
            }
        }
    }

    private static boolean deleteLogFile(File file, File dir) {
        // A count of 0 keeps this delete from starting another trim pass.
        return deleteLogFileAndTrim(file, dir, 0);
    }

    /**
     * Get the listener that receives the log files and crumbs for reporting
     *
     * @return {@link IA35LogListener}
     */
    public static @NonNull IA35LogListener getA35LogsListener() {
        return logListener;
    }

    /**
     * Get the Current Log File List in the Directory
     *
     * @return List<File> | null
     */
    public static @Nullable @WorkerThread synchronized List<File> getAvailableLogFiles() {
        try {
            File dir = new File(storageDir + "/" + logDirName);
            // listFiles returns null when the path is not a directory or cannot be read. That case
            // returns null too.
            if (dir.listFiles() == null) return null;
            Calendar fileDate = Calendar.getInstance(A35LogFileHelper.locale);
            List<File> availableLogs = null;

            File files[] = dir.listFiles();
            for (File file : files) {
                // Parse the file in date obj
                String fileName = file.getName();
                // Check if the File matches the Log name mask
                if (fileHelper.isLogFile(fileName)) {
                    Date logDate = fileHelper.parseFileDate(fileName);
                    if (logDate != null) {
                        if (availableLogs == null) {
                            availableLogs = new ArrayList<>();
                            availableLogs.add(file);
                        } else {
                            int index = availableLogs.size();
                            for (File logFile : availableLogs) {
                                Date learnedDate = fileHelper.parseFileDate(logFile.getName());
                                if (learnedDate != null) {
                                    fileDate.setTime(learnedDate);
                                    if (logDate.getTime() > fileDate.getTime().getTime()) {
                                        index = availableLogs.indexOf(logFile);
                                        break;
                                    }
                                }
                            }
                            availableLogs.add(index, file); // Add the List at the Position
                            // Keeps the list at maxLogFiles entries by removing the entry just
                            // past the limit after each addition.
                            if (availableLogs.size() > maxLogFiles) {
                                availableLogs.remove(maxLogFiles);
                            }
                        }
                    }
                }
            }
            // Still null when no file name yields a date.
            return availableLogs;
        } catch (Exception ex) {
            if (logLevel >= 2) {
                Log.e(TAG, ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Set the listener that receives the log files and crumbs for reporting
     *
     * @param listener {@link IA35LogListener}
     */
    public static void setA35LogsListener(IA35LogListener listener) {
        logListener = listener;
    }

    /**
     * Turn writing log lines to files on or off. Turning it on the first time starts the handler
     * thread that the writes are posted to.
     *
     * @param enabled boolean
     */
    public static synchronized void setWriteToFileEnabled(boolean enabled) {
        if (enabled && handler == null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        writeToFileEnabled = enabled;
    }

    /**
     * Turn keeping crumbs on or off
     *
     * @param enabled boolean
     */
    public static void setCrumbsEnabled(boolean enabled) {
        crumbsEnabled = enabled;
    }

    /**
     * Get the Current Log Level (default is 0)
     *
     * @return int log level
     */
    public static int getCurrentLogLevel() {
        return logLevel;
    }

    /**
     * Created on first use and the same list returned afterwards, so callers never get null.
     */
    public static List<String> getLogCrumbList() {
        if (logCrumbs == null) {
            logCrumbs = new ArrayList<>();
        }
        return logCrumbs;
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    /**
     * ex must not be null; its message is appended directly after msg, so msg should end with its
     * own separator.
     */
    static void logExceptionError(String tag, String msg, Exception ex) {
        if (getCurrentLogLevel() >= 2) {
            Log.e(tag, msg + ex.getMessage(), ex);
        }
    }

    /**
     * Logcat only, with no crumb and no file write, so file-handling code can log without feeding
     * back into the log file or crumbs.
     */
    static void logVerboseNoCrumb(String tag, String msg) {
        if (getCurrentLogLevel() >= 5) {
            Log.v(tag, msg);
        }
    }

    /**
     * Post message to handler log to file
     *
     * @param level String - Log level (V, D etc)
     * @param tag String
     * @param msg String
     * @param ex Exception optional
     * @param forReport boolean is Report or Not
     */
    private static synchronized void postToHandler(final String level, final String tag, final String msg, final Exception ex, final boolean forReport) {
        // Without a handler nothing reaches the file. Logcat output from the caller still happens.
        // Writes run on the handler's thread, in posting order.
        if (handler == null) return;
        handler.post(new Runnable(){
            @Override
            public void run() {
                writeToFile(level, tag, msg, ex, forReport);
            }
        });
    }

    /**
     * Write a Message to the Log of the File
     *
     * @param level        String
     * @param tag          String
     * @param msg          String
     * @param ex           Exception Optional
     * @param forReport    boolean is Report or Not
     */
    private static synchronized void writeToFile(String level, String tag, String msg, Exception ex, boolean forReport) {
        // Each write re-creates the directory and file if missing, appends one line, then trims.
        // The file name comes from the session timestamp, so one process run writes to one file.
        if (writeToFileEnabled) {
            if (storageDir.canWrite()) {
                try {
                    // Create Dir etc
                    String directoryPath = storageDir + "/" + logDirName;
                    File dir = A35LogFileHelper.createDirectory(tag, directoryPath);
                    if (dir == null) return;
                    // Create file
                    String filePath = directoryPath + "/" + fileHelper.getLogFileName();
                    File logFile = A35LogFileHelper.createFile(tag, filePath);
                    if (logFile == null) return;
                    // New line
                    fileHelper.appendLine(logFile, level, tag, msg, ":");
                    // Trimming after every append keeps the directory near maxLogFiles without a
                    // separate cleanup step.
                    trimLogFiles(dir);
                } catch (Throwable th) {
                    if (logLevel >= 2) {
                        Log.e(tag, "Error Writing to External Storage: " + th.getMessage());
                    }
                }
            } else if (logLevel >= 2) {
                Log.e(tag, "Manifest is Missing Permission to Write to External Storage");
            }
        }
    }

    /**
     * Set the Current Log Level to
     *
     * @param level int from the provided log level constants
     */
    public static void setCurrentLogLevel(@LogLevel int level) {
        // No range check: any int is stored, and only the thresholds 2 and 5 change behaviour.
        logLevel = level;
    }

    /**
     * The crumb is recorded at every level; Logcat and the file only at level 5 or above.
     */
    public static void v(String tag, String msg) {
        A35Log.addCrumb(tag, msg);
        if (logLevel >= 5) {
            Log.v(tag, msg);
            postToHandler("V", tag, msg, null, false);
        }
    }

    public static void e(String tag, String message, Exception ex) {
        e(tag, message, ex, false);
    }

    /**
     * Reporting does not depend on the log level: with forReport set the listener is called even
     * below level 2. The file write is only posted to the handler, so the reported files may not
     * yet hold this message.
     */
    public static void e(String tag, String message, Exception ex, boolean forReport) {
        A35Log.addCrumb(tag, message);
        if (logLevel >= 2) {
            Log.e(tag, message);
            postToHandler("E", tag, message, ex, forReport);
        }
        if (forReport && logListener != null) {
            synchronized (A35Log.LOCK) {
                // Runs on the caller's thread while holding LOCK, and sendToServer is a
                // worker-thread method, so a forReport call belongs off the main thread.
                List<File> logFiles = getAvailableLogFiles();
                boolean emptyFiles = logFiles == null || logFiles.isEmpty();
                List<String> listOfCrumbs = getLogCrumbList();
                boolean emptyCrumbs = listOfCrumbs == null || listOfCrumbs.isEmpty();
                // Empty Files or Crumbs
                if (!emptyFiles || !emptyCrumbs) {
                    // The listener is never handed null: a missing side becomes a new empty list.
                    // Nothing is sent when both files and crumbs are empty.
                    if (emptyFiles) {
                        logFiles = new ArrayList<>();
                    }
                    if (emptyCrumbs) {
                        listOfCrumbs = new ArrayList<>();
                    }
                    // Check if anything is Empty and if so send it empty
                    logListener.sendToServer(logFiles, listOfCrumbs);
                }
            }
        }
    }

    /**
     * Delete a Log File and trim the directory again if there are still too many files
     *
     * @param file File to delete
     */
    private static boolean deleteLogFileAndTrim(File file, File dir, int fileCount) {
        // A file that is already gone throws inside deleteFile; that is caught here and reported
        // as false.
        boolean fileDeleted = false;
        try {
            if (logLevel >= 5) { Log.v(TAG, "Removing oldest File in directory: " + dir + " deleting file: " + file); }
            fileDeleted = A35LogFileHelper.deleteFile(file);
            if (fileDeleted) {
                fileCount--; // decrement file count
            }
            if (fileCount > maxLogFiles) {
                A35Log.trimLogFiles(dir);
            }
        } catch (Exception ex) {
            if (logLevel >= 2) {
                Log.e(TAG,"Error deleting File: " + file.getName());
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
        return fileDeleted;
    }
}
