/*
 * Lazily created singleton that forwards push-message listener registration to
 * YAFirebaseMessagingService's start and stop methods, logging each call. The helper keeps no
 * listener of its own, so registration state lives in the service.
 */
package com.aldario.yourappstudio.firebase.helpers

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.firebase.interfaces.IFirebaseMessageListener
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService

class FirebaseHelper {

    companion object {
        private var sharedInstance: FirebaseHelper? = null
        @Synchronized
        fun getInstance(): FirebaseHelper {
            if (sharedInstance == null) {
                sharedInstance = FirebaseHelper()
            }
            return sharedInstance!!
        }
    }

    private val logTag = "ya_" + this::class.java.simpleName

    fun startListeningForPushMessages(listener: IFirebaseMessageListener) {
        A35Log.v(logTag, "startListeningForPushMessages")
        YAFirebaseMessagingService.startListeningForMessages(listener)
    }

    fun stopListeningForPushMessages() {
        A35Log.v(logTag, "stopListeningForPushMessages")
        YAFirebaseMessagingService.stopListeningForMessages()
    }
}
