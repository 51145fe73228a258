package com.aldario.a35.a35logger.logging;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.List;

/**
 * Listener Interface you must use to send Logs and Crumbs to a Server for Reporting
 */
public interface IA35LogListener {

    /**
     * Send Logs the Server
     *
     * @param logFiles List<File> is a List of Log Files
     * @param crumbs   List<String> is a List of Crumbs
     */
    @WorkerThread void sendToServer(List<File> logFiles, List<String> crumbs);

}
