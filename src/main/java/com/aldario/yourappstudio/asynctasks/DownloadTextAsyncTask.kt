package com.aldario.yourappstudio.asynctasks

import android.os.AsyncTask

import com.aldario.a35.a35logger.logging.A35Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

/**
 * Reads url as text. On an IOException the text read so far is returned, so a failure yields a
 * partial or empty string, never null.
 */
internal open class DownloadTextAsyncTask(private var url: String?) :
    AsyncTask<String, Void, String>() {
    private val logTag = "ya_" + DownloadTextAsyncTask::class.java.simpleName
    override fun doInBackground(vararg params: String): String {
        val response: StringBuilder = StringBuilder()
        try {
            val u = URL(url)
            // use closes the reader, and with it the connection's stream, also when a read fails.
            BufferedReader(InputStreamReader(u.openStream())).use { reader ->
                var inputLine: String?
                while (reader.readLine().also { inputLine = it } != null) {
                    // readLine strips line terminators, so each line gets its break back.
                    response.append(inputLine).append('\n')
                }
            }
        } catch (e: IOException) {
            A35Log.e(logTag, "Error downloading Txt file")
        }
        return response.toString()
    }
}
