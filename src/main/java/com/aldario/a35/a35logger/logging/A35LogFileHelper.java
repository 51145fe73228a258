package com.aldario.a35.a35logger.logging;

import com.aldario.a35.a35logger.utils.A35LCloseableUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds, parses and matches log file names of the form prefix + "MM-dd-yyyyTHH:mm:ss" + ".txt".
 */
public class A35LogFileHelper {

    public static final Locale locale = Locale.US;

    private static final String tag = A35LogFileHelper.class.getSimpleName();

    /**
     * Evaluated once at class load, so every log line in one process run goes to the same file and
     * a new run starts a new file.
     */
    private static final String sessionTimestamp = new SimpleDateFormat("MM-dd-yyyy'T'HH:mm:ss", locale).format(new Date());

    private static final String fileSuffix = sessionTimestamp + ".txt";

    // default log File path
    private String filePrefix = "A35Logs_";

    private String logFileName;

    private final Pattern datePattern = Pattern.compile("(\\d{2})-(\\d{2})-(\\d{4})");

    private final Pattern timePattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");

    A35LogFileHelper() {
        // Builds logFileName from the prefix and the session suffix, so the name exists before the
        // first write.
        setFilePrefix(filePrefix);
    }

    /**
     * Create the directory if it does not Exist
     *
     * @param filePath String
     */
    static File createDirectory(String tag, String filePath) {
        File logDirectory = new File(filePath);
        // A failed mkdirs is only logged, not thrown; the File object is returned either way.
        if (!logDirectory.isDirectory()) {
            try {
                A35Log.logVerboseNoCrumb(tag, "Creating Directory for: " + logDirectory);
                if (!logDirectory.mkdirs()) {
                    throw new IOException("Unable to create directory: " + logDirectory.getAbsolutePath());
                }
            } catch (Exception ex) {
                A35Log.logExceptionError(tag, "Error Creating Directory " + filePath + " on storage: " + ex.getMessage(), ex);
            }
        }
        return logDirectory;
    }

    /**
     * Create the file if it does not Exist
     *
     * @param filePath String
     */
    static File createFile(String tag, String filePath) {
        File logsFile = new File(filePath);
        // As with the directory, a failed create is logged and the File still returned.
        if (!logsFile.isFile()) {
            try {
                A35Log.logVerboseNoCrumb(tag, "Creating File for: " + logsFile);
                if (!logsFile.createNewFile()) {
                    throw new IOException("Unable to create file: " + logsFile);
                }
            } catch (IOException ex) {
                A35Log.logExceptionError(tag, "Error Creating Text File " + filePath + " on SD Card: " + ex.getMessage(), ex);
            }
        }
        return logsFile;
    }

    /**
     * Append Text to a Designated File
     *
     * @param file   to append
     * @param level  String log level
     * @param tag    Tag for the log
     * @param logMsg Message to append
     */
    void appendLine(File file, String level, String tag, String logMsg, String separator) {
        BufferedWriter writer = null;
        try {
            // Append mode keeps earlier lines. Each line reads "MM-dd HH:mm:ss L/Tag: message"
            // when the separator is ":".
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(currentTimestamp()).append(" ").append(level).append("/").append(tag).append(separator)
                    .append(" ").append(logMsg);
            writer.newLine();
        } catch (IOException ex) {
            A35Log.logExceptionError(tag, "Error Appending Text File on SD Card: " + ex.getMessage(), ex);
        } finally {
            A35LCloseableUtil.close(tag, writer);
        }
    }

    /**
     * Delete a Log File
     *
     * @param file File to delete
     * @return boolean result
     * @throws FileNotFoundException
     */
    static boolean deleteFile(File file) throws FileNotFoundException {
        // A missing file throws instead of returning false, so callers can tell "not there" from
        // "delete failed".
        if (file.exists()) {
            return file.delete();
        } else {
            throw new FileNotFoundException("Unable to find file: " + file.getAbsolutePath());
        }
    }

    /**
     * Strips the delimiters: "MM-dd-yyyy" gives eight digits and "HH:mm:ss" six, together the 14
     * that "MMddyyyyHHmmss" expects.
     */
    private String extractDateTime(String fileStr) {
        String date = extractDigits(fileStr, datePattern, "-");
        String time = extractDigits(fileStr, timePattern, ":");
        return date + time;
    }

    /**
     *
     * Use this method in a Async Task or do not call on UI thread
     *
     * @param tag   String
     * @param filePath String
     *
     * @return List of the lines of the file
     */
    public static List<String> getLogsFromFile(String tag, String filePath) {
        BufferedReader bufferedReader = null;
        // Stays null if the file cannot be opened, since the list is only created after the reader
        // is.
        List<String> rows = null;
        try {
            File inputFile = new File(filePath);
            bufferedReader = new BufferedReader(new FileReader(inputFile));
            String line;
            rows = new ArrayList<>();
            while ((line = bufferedReader.readLine()) != null) {
                rows.add(line);
            }
        } catch (FileNotFoundException fex) {
            A35Log.logExceptionError(tag, "Error getting logs from file: ", fex);
        } catch (Exception ex) {
            A35Log.logExceptionError(tag, "Error getting logs from file: ", ex);
        } finally {
            A35LCloseableUtil.close(tag, bufferedReader);
        }
        return rows;
    }

    private String findMatch(String fileStr, Pattern pattern) {
        Matcher matcher = pattern.matcher(fileStr);
        // Only the first match is used; null when the name has none.
        return matcher.find() ? matcher.group() : null;
    }

    private String extractDigits(String fileStr, Pattern pattern, String delimit) {
        String match = findMatch(fileStr, pattern);
        // A null match throws here; parseFileDate catches it and returns null for that name.
        String[] bits = match.split(delimit);
        StringBuilder digits = new StringBuilder();
        for (String bit : bits) {
            digits.append(bit);
        }
        return digits.toString();
    }

    /**
     * Create A Timestamp
     *
     * @return String
     */
    String currentTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Uses the device's default time zone and carries no year.
        return new SimpleDateFormat("MM-dd HH:mm:ss", locale).format(cal.getTime());
    }

    /**
     * Parse the File date from File name
     *
     * @param fileName String File name which has the Date
     *
     * @return Date parsed from the name, or null if it has none
     */
    Date parseFileDate(String fileName) {
        Date date = null;
        try {
            // A name without both a date and a time, or one that fails to parse, yields null
            // instead of throwing.
            SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyyHHmmss", locale);
            date = sdf.parse(extractDateTime(fileName));
        } catch (Exception ex) {
            A35Log.logExceptionError(tag, "File had bad Name, missing date, Deleting file...: " + fileName, ex);
        }
        return date;
    }

    synchronized String getLogFileName() {
        return logFileName;
    }

    /**
     * Check if the File Name matches the Log File name mask
     *
     * @param fileName String File Name
     * @return boolean
     */
    synchronized boolean isLogFile(String fileName) {
        // \Q...\E treats the prefix literally, so characters like '.' in it are not regex syntax.
        // find() lets the mask match anywhere in the name, not only the whole name.
        Pattern mask = Pattern.compile("\\Q" + filePrefix + "\\E" + "(\\d{2})-(\\d{2})-(\\d{4})T(\\d{2}):(\\d{2}):(\\d{2})\\Q.txt\\E");
        Matcher checkMask = mask.matcher(fileName);
        return checkMask.find();
    }

    /**
     * Set the log file prefix
     *
     * @param prefix String
     */
    synchronized void setFilePrefix(String prefix) {
        // A null prefix falls back to the default for mask matching.
        if (prefix == null) {
            filePrefix =  "A35Logs_";
        } else {
            filePrefix = prefix;
        }
        logFileName = filePrefix + fileSuffix;
    }

}
