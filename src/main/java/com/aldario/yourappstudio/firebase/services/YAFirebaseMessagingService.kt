/*
 * Receives Firebase push messages and token updates, and routes each message either to a status
 * bar notification or to an in-app listener. onMessageReceived turns the payload into a
 * NotificationModel. A forced message with no positive info id is posted at once; otherwise the
 * info record is fetched on a background coroutine, then posted to the status bar when the app is
 * in the background or the message is forced, or handed to the registered listener on the main
 * thread. onNewToken stores the token and broadcasts it locally, then registers it with the server
 * under YAApplication.pushLock, once per process and only after the initial categories are
 * downloaded. The listener and message counter live in the companion object and are shared by
 * every service instance.
 */
package com.aldario.yourappstudio.firebase.services

import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.retroApis.getInfoDetailsById
import com.aldario.yourappstudio.apis.retroApis.sendPushTokenToServer
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.asynctasks.SendNotificationAsyncTask
import com.aldario.yourappstudio.extensions.getSubscribedCategoriesForRegistration
import com.aldario.yourappstudio.firebase.interfaces.IFirebaseMessageListener
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.NotificationModel
import com.aldario.yourappstudio.utils.getHasDownloadedInitialCategories
import com.aldario.yourappstudio.utils.setFirebaseToken
import com.aldario.yourappstudio.utils.setHasGottenFirebasePushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class YAFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        A35Log.v("Firebase", "onMessageReceived: message businessCustomDataModel: " + message.data)

        var notificationModel: NotificationModel?
        try {
            notificationModel = NotificationModel.createFromPushPayload(message)
            // Example: forceNotifyInStatusBar true with infoId 0 skips the network fetch and posts
            // with a null InfoModel, while infoId 42 takes the fetch path even when forced.
            if (notificationModel.forceNotifyInStatusBar && notificationModel.infoId <= 0) {
                notifyBackgroundOfMessage(notificationModel, null)
            } else {
                loadInfoModelForPushMessage(notificationModel)
            }
        } catch (e: Exception) {
            // Any exception while parsing or starting the handoff is only logged, and the message
            // is dropped.
            A35Log.e(
                logTag, "Failed to hand off or parse message from PUSH payload"
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        A35Log.v(logTag, "onTokenRefresh")
        
        // An empty token is still stored and broadcast, only flagged as unsuccessful in the
        // intent.
        val success = !TextUtils.isEmpty(token)

        setFirebaseToken(token)
        val intent = Intent("action_registration_update")
        intent.putExtra("registrationSuccess", success)
        intent.putExtra("key_token", token)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        // The flag is written under pushLock so it is ordered against the registration check below
        // and any other code taking the same lock.
        synchronized(YAApplication.pushLock) {
            setHasGottenFirebasePushToken(true)
        }
        
        GlobalScope.launch(Dispatchers.Main) {
            var shouldSendPushToServer = false
            // Check and set happen in one locked block, so only one caller can flip
            // hasRegisteredPushAtLeastOnce and send the token; if the initial categories are not
            // downloaded yet, nothing is sent from here.
            synchronized(YAApplication.pushLock) {
                if (getHasDownloadedInitialCategories(false) && !YAApplication.hasRegisteredPushAtLeastOnce) {
                    shouldSendPushToServer = true
                    YAApplication.hasRegisteredPushAtLeastOnce = true
                }
            }


            if (shouldSendPushToServer) {
                val catIds = getSubscribedCategoriesForRegistration()
                // When there are no subscribed categories nothing is sent, but the at-least-once
                // flag has already been set above.
                if (catIds.size > 0) {
                    sendPushTokenToServer(catIds)
                }
            }
        }
    }

    /**
     * Launches on GlobalScope's default dispatcher so the detail request runs off the main thread;
     * the returned Job is not kept.
     */
    private fun loadInfoModelForPushMessage(notificationModel: NotificationModel) =
        GlobalScope.launch {

            A35Log.v(
                logTag, "loadInfoModelForPushMessage"
            )
            try {
                val detailByIDApiResponse = getInfoDetailsById(
                    notificationModel.infoId.toString()
                )

                if (detailByIDApiResponse.wasSuccessful) {
                    A35Log.v(
                        logTag, "onSuccess Load Info Model, responseCode: " + detailByIDApiResponse.statusCode
                    )
                    var response =
                        detailByIDApiResponse.payload
                    if (response?.getInfoModel() != null) {

                        // if we're afk and we are getting this info model, we need to send
                        // a status bar notification instead of the foreground notifier.
                        if (YAApplication.inBackground || notificationModel.forceNotifyInStatusBar) {
                            // Marks the model as opened from a push before it is passed to the
                            // notification task.
                            response.getInfoModel()?.wasOpenedFromPushNotification = true
                            notifyBackgroundOfMessage(
                                notificationModel, response.getInfoModel()
                            )
                        } else {
                            notifyForegroundOfMessage(response.getInfoModel())
                        }
                    } else {
                        A35Log.e(
                            logTag, "Server returned null info model"
                        )
                    }
                } else {
                    A35Log.e(
                        logTag, "onError Load Info Model for Detail with responseCode: " + detailByIDApiResponse.statusCode + ",  error: " + detailByIDApiResponse.exception
                    )
                }

            } catch (e: Exception) {
                // Network failures end here and are only logged, so no notification is
                // shown.
                A35Log.e(
                    logTag, "Exception occurred while retrieving info model for PUSH: " + e.message
                )
            }
        }

    /**
     * We're backgrounded in this case, we need to notify the status bar
     *
     * @param model
     */
    private fun notifyBackgroundOfMessage(
        model: NotificationModel, infoModel: InfoModel?
    ) {
        A35Log.v(
            logTag, "notifyBackgroundOfMessage"
        )
        // The application context is wrapped in a WeakReference before it is passed to the task,
        // which is started right away.
        val task = SendNotificationAsyncTask(
            WeakReference(applicationContext), model, infoModel
        )
        task.execute()
    }

    /**
     * We're foregrounded, we need to notify the foreground notifier
     */
    private fun notifyForegroundOfMessage(infoModel: InfoModel?) =
        GlobalScope.launch(Dispatchers.Main) {
            // Runs on Dispatchers.Main to meet the listener's @MainThread contract.
            A35Log.v(
                logTag, "notifyForegroundOfMessage"
            )
            // After stopListeningForMessages the field holds nullListener rather than null, so the
            // call goes through and only logs; this error branch runs when no listener was ever
            // set or the InfoModel is null.
            if (messageListener != null && infoModel != null) {
                messageListener?.onFirebasePUSHInfoModelReceived(infoModel)
            } else {
                A35Log.e(
                    logTag, "Error, info model received, but no message listener was available to receive it or infoModel was null"
                )
            }
        }

    companion object {
        private val logTag = "ya_" + YAFirebaseMessagingService::class.java.simpleName

        /**
         * Pre-increments the shared counter, which starts at 0, so the first call returns 1, the
         * next 2, and so on for the life of the process.
         */
        fun getNextMessageID(): Int {
            messageCounter++
            A35Log.v(
                logTag, "getNextMessageID $messageCounter"
            )
            return messageCounter
        }

        /*
         * Set a messageListener to receive messages when the app in foregrounded.
         */
        fun startListeningForMessages(listener: IFirebaseMessageListener) {
            A35Log.v(
                logTag, "startListeningForMessages: " + listener.javaClass.simpleName
            )
            // Replaces any earlier listener; only one is held at a time.
            messageListener = listener
        }

        /*
         * Stop receiving foreground messages
         */
        fun stopListeningForMessages() {
            A35Log.v(
                logTag, "stopListeningForMessages"
            )
            messageListener = nullListener
        }

        /**
         * Starts as null, so foreground messages that arrive before any listener is set are logged
         * as errors and dropped.
         */
        private var messageListener: IFirebaseMessageListener? = null

        /**
         * Placeholder installed by stopListeningForMessages; it logs instead of delivering.
         */
        private val nullListener: IFirebaseMessageListener =
            object : IFirebaseMessageListener {
                override fun onFirebasePUSHInfoModelReceived(infoModel: InfoModel) {
                    A35Log.v(
                        logTag, "Error: onFirebasePUSHMessageReceived but default nullListener is attached to receive message"
                    )
                }
            }

        private var messageCounter: Int = 0
    }
}
