/*
 * Downloads the file at the constructor's URL on a background thread and saves it as temp.pdf in a
 * shared_pdf folder under the context's files directory. It returns that File, or null after
 * logging when an IOException occurs. The strings passed to execute are ignored; only the URL
 * given at construction is used.
 */
package com.aldario.yourappstudio.asynctasks

import android.content.Context
import android.os.AsyncTask

import com.aldario.a35.a35logger.logging.A35Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL

internal open class DownloadPDFAsyncTask(private var contextRef: WeakReference<Context>, private var url: String?) :
    AsyncTask<String, Void, File?>() {
    private val logTag = "ya_" + DownloadPDFAsyncTask::class.java.simpleName
    override fun doInBackground(vararg params: String): File? {
        try {
            val u = URL(url)
            val c = u.openConnection()
            c.connect()
            // use closes both streams also when a read or write fails.
            BufferedInputStream(c.inputStream).use { stream ->
                val pdfFolder = File(contextRef.get()?.filesDir, "/shared_pdf")
                pdfFolder.mkdir()
                // Every download writes to the same fixed name, so a later download replaces the
                // earlier file's contents.
                val pdfFile = File(pdfFolder, "temp.pdf")
                FileOutputStream(pdfFile).use { out ->
                    val data = ByteArray(1024)
                    // read may fill less than the 1024-byte buffer, so only count bytes are
                    // written; -1 marks the end of the stream.
                    while (true) {
                        val count = stream.read(data)
                        if (count == -1) {
                            break
                        }
                        out.write(data, 0, count)
                    }
                    out.flush()
                }
                return pdfFile
            }
        } catch (e: IOException) {
            A35Log.e(logTag, "Error downloading PDF file")
        }
        return null
    }
}
