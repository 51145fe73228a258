package com.aldario.yourappstudio.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.retroApis.sendRSVPToServer
import com.aldario.yourappstudio.models.InfoModel

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InfoDetailViewModel(application: Application) : AndroidViewModel(application) {

    val classTag = "ya_${InfoDetailViewModel::class.java.simpleName}"

    lateinit var infoModel: InfoModel

    /**
     * Requires infoModel to be assigned first. Suspends the caller until the launched request
     * finishes; if the launched block ends without resuming (cancelled or failed), it gives false.
     */
    suspend fun sendRsvpToServer(): Boolean {
        return suspendCoroutine { continuation ->
            // On IO: the request reads the device id, whose advertising-id lookup refuses the
            // main thread.
            viewModelScope.launch(Dispatchers.IO) {
                val response = sendRSVPToServer(infoModel)
                if (response.wasSuccessful) {
                    A35Log.v(
                            classTag,
                            "onSuccess loading business custom businessCustomDataModel")

                } else {
                    A35Log.e(
                            classTag,
                            "onError loading business custom businessCustomDataModel: " +
                                    "Response Code: ${response.statusCode}")
                }

                // Resumed once after either branch, returning the server's success flag to the
                // caller.
                continuation.resume(response.wasSuccessful)
            }.invokeOnCompletion { cause -> if (cause != null) continuation.resume(false) }
        }
    }
}
