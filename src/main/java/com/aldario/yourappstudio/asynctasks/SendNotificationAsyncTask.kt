/*
 * Builds and posts one notification from a NotificationModel, downloading its images first.
 * doInBackground fetches the collapsed large icon, or else the InfoModel's category image, and
 * returns it; it stores the expanded big picture in a field. onPostExecute hands the icon to
 * createNotification, which reads that field. createNotification creates the channel on Android O
 * and later, configures a group-summary builder, adds buttons through addActionForNotification and
 * posts the result. Integer codes in the model are compared with the ordinals of the nested enums,
 * so the enum order defines what each stored code means.
 */
package com.aldario.yourappstudio.asynctasks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.extensions.getActionNotificationIntent
import com.aldario.yourappstudio.extensions.getPushNotificationIntent
import com.aldario.yourappstudio.extensions.getStringOrEmpty
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.NotificationModel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.wearebrave.R

import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * The context is held weakly so the task does not keep it alive; each notification method returns
 * early once it has been cleared.
 */
internal class SendNotificationAsyncTask(private var contextRef: WeakReference<Context>, private var notificationModel: NotificationModel, private var infoModel: InfoModel?) : AsyncTask<String, Void, Bitmap?>() {
    private val logTag = "ya_" + SendNotificationAsyncTask::class.java.simpleName
    /**
     * Set in doInBackground and read later in createNotification; it stays null when there is no
     * expanded image URL or the download fails, and the text style is then used.
     */
    private var bigPictureBitmap: Bitmap? = null

    /**
     * Only ordinals are compared, for example NONE 0, SHOW_DETAILS 1, ADD_TO_CALENDAR 2, OPEN_URL
     * 3, OPEN_STORE 4, so reordering constants changes how stored model codes are read.
     */
    companion object {
        enum class PushSubActions {
            NONE,
            SHOW_DETAILS,
            ADD_TO_CALENDAR,
            OPEN_URL,
            OPEN_STORE,
            SHOW_BIG_IMAGE,
        }

        enum class PushDefaultTouchAction {
            SHOW_INFO_DETAILS,
            CLOSE,
            SHOW_MESSAGE_BOX,
        }

        enum class NotifyUIStyle {
            TEXT,
            BIG_PICTURE,
        }
    }

    /**
     * Adds one broadcast button. It sets a package-prefixed action, an icon and a label on the
     * intent from getActionNotificationIntent. An index that matches no branch, such as
     * SHOW_BIG_IMAGE, gets icon 0, the generic view label and the intent's action unchanged.
     */
    private fun addActionForNotification(builder: NotificationCompat.Builder, subActionIndex: Int) {
        A35Log.v(logTag, "addActionForNotification $subActionIndex")
        if (contextRef.get() == null) {
            A35Log.v(logTag, "context has nulled out before creating notification")
            return
        }

        val actionNotificationIntent = contextRef.get()?.let {
            it.getActionNotificationIntent(notificationModel, infoModel)
        }
        var actionText = getStringOrEmpty(contextRef.get(), R.string.view_string)
        var actionIcon = 0

        if (subActionIndex == PushSubActions.SHOW_DETAILS.ordinal) {
            actionNotificationIntent?.action = "${contextRef.get()?.applicationContext?.packageName}.action.SEE_DETAILS_ACTION"
            actionIcon = R.drawable.ic_avatar
            actionText = getStringOrEmpty(contextRef.get(), R.string.see_details_action)
        } else if (subActionIndex == PushSubActions.OPEN_URL.ordinal) {
            actionNotificationIntent?.action = "${contextRef.get()?.applicationContext?.packageName}.action.OPEN_URL_ACTION"
            actionIcon = R.drawable.ic_mobile_phone
            actionText = getStringOrEmpty(contextRef.get(), R.string.open_link_action)
        } else if (subActionIndex == PushSubActions.ADD_TO_CALENDAR.ordinal) {
            actionNotificationIntent?.action = "${contextRef.get()?.applicationContext?.packageName}.action.ADD_TO_CALENDAR_ACTION"
            actionIcon = R.drawable.ic_calendar
            actionText = getStringOrEmpty(contextRef.get(), R.string.add_to_calendar_action)
        } else if (subActionIndex == PushSubActions.OPEN_STORE.ordinal) {
            actionNotificationIntent?.action = "${contextRef.get()?.applicationContext?.packageName}.action.OPEN_STORE_ACTION"
            actionIcon = R.drawable.ic_mobile_phone
            actionText = getStringOrEmpty(contextRef.get(), R.string.open_app_store_action)
        }

        // Masking to the low 28 bits keeps the value positive and below 2^28, so toInt cannot
        // overflow; for example 0x18F2A3B4C5D becomes 0xA3B4C5D.
        val requestCode = (System.currentTimeMillis() and 0xfffffff).toInt()
        // A null intent throws here; that is caught and logged by createNotification's catch, and
        // then no notification is posted.
        val actionPendingIntent = PendingIntent.getBroadcast(contextRef.get(), requestCode, actionNotificationIntent!!, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationAction: NotificationCompat.Action? = NotificationCompat.Action.Builder(actionIcon, actionText, actionPendingIntent).build()
        notificationAction?.let {
            builder.addAction(it)
        }
    }

    // show the notification
    private fun createNotification(largeIcon: Bitmap?) {
        // All steps run inside the try, so a failure anywhere skips posting.
        A35Log.v(logTag, "createNotification")
        try {

            if (contextRef.get() == null) {
                A35Log.v(logTag, "context has nulled out before creating notification")
                return
            }

            val notificationManager = contextRef.get()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A model code of 0 means the tap opens the info details.
            val openInfoDetails: Boolean = notificationModel.defaultTouchAction == PushDefaultTouchAction.SHOW_INFO_DETAILS.ordinal
            val notificationIntent = contextRef.get()?.let {
                it.getPushNotificationIntent(notificationModel, infoModel, openInfoDetails)
            }
            val requestCode = (System.currentTimeMillis() and 0xfffffff).toInt()
            val mainActionPendingIntent = PendingIntent.getActivity(contextRef.get(), requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager)
            }

            // The builder's channel ID is the grouping key, which is the same ID
            // createNotificationChannel registers, so the notification lands in that channel.
            val groupNotificationBuilder = contextRef.get()?.notificationBuilder(notificationModel.groupingKey)?.apply {
                setContentTitle(notificationModel.contentTitle)
                setCategory(notificationModel.groupingKey)
                setSubText(notificationModel.subText)
                setContentText(notificationModel.contextText)
                setSmallIcon(R.mipmap.ic_launcher)
                setShowWhen(true)
                setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                setGroup(notificationModel.groupingKey)
                setContentIntent(mainActionPendingIntent)
                setGroupSummary(true)
                setGroupAlertBehavior(android.app.Notification.GROUP_ALERT_ALL)
            }

            // The big picture needs both the requested style and a successful download; otherwise
            // an empty BigTextStyle is applied.
            if (notificationModel.notifyUIStyle == NotifyUIStyle.BIG_PICTURE.ordinal && bigPictureBitmap != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bigPictureBitmap)
                groupNotificationBuilder?.setStyle(bigPictureStyle)
            } else {
                val textStyle = NotificationCompat.BigTextStyle()
                groupNotificationBuilder?.setStyle(textStyle)
            }

            if (largeIcon != null) {
                groupNotificationBuilder?.setLargeIcon(largeIcon)
            }

            if (notificationModel.subActions != null) {
                val subActionList = notificationModel.subActions
                // Indexes of 0 or below, such as NONE, add no button; for example [0, 2, 3] adds a
                // calendar button and a link button.
                subActionList?.forEach { actionIndex ->
                    if (actionIndex > 0) {
                        if (groupNotificationBuilder != null) {
                            addActionForNotification(groupNotificationBuilder, actionIndex)
                        }
                    }
                }


            } else {
                // evaluate event start time and add to calendar directly
                if (notificationModel.eventStartTime != null && notificationModel.eventStartTime!! > 0) {
                    // When there is no sub-action list, a positive event start time alone is
                    // enough to add the calendar button.
                    if (groupNotificationBuilder != null) {
                        addActionForNotification(groupNotificationBuilder, PushSubActions.ADD_TO_CALENDAR.ordinal)
                    }
                }
            }

            val notification: Notification? = groupNotificationBuilder?.build()

            if (notification != null) {
                // Auto-cancel removes the notification when the user taps it. Posting with the
                // same notificationID replaces an earlier notification with that ID.
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                notificationManager.notify(notificationModel.notificationID, notification)
            }

        } catch (e: Exception) {
            // This also catches a failed NotificationManager cast, a bad colour string and the
            // null intent in addActionForNotification.
            A35Log.e(logTag, e.message)
        }

    }

    /**
     * Registers a channel whose ID is the grouping key. Creating a channel with an existing ID
     * changes only its name and description, so the importance, badge and light settings apply
     * just the first time. Color.parseColor throws on a malformed hex string, and the caller
     * catches that.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager) {
        A35Log.v(logTag, "createNotificationChannel for > Oreo")
        if (contextRef.get() == null) {
            A35Log.v(logTag, "context has nulled out before creating notification")
            return
        }

        val notificationChannel = NotificationChannel(
            notificationModel.groupingKey,
            getStringOrEmpty(contextRef.get(), R.string.push_group_filter_info),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.setShowBadge(true)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.parseColor(YACustomPreference.instance.primaryColorHex)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun downloadImageForUrl(url: String): Bitmap? {
        A35Log.v(logTag, "downloadImageForUrl $url")
        try {
            val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            // Both connecting and reading give up after 10 seconds each, so a slow image server
            // cannot hold the background thread indefinitely.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.doInput = true
            connection.instanceFollowRedirects = true
            connection.connect()
            val input: InputStream = connection.inputStream
            // decodeStream yields null for data it cannot decode, so a reachable but non-image URL
            // also returns null.
            val bitmap = input.use { BitmapFactory.decodeStream(it) }
            connection.disconnect()
            return bitmap
        } catch (e: MalformedURLException) {
            A35Log.e(logTag, e.message)
        } catch (e: IOException) {
            A35Log.e(logTag, e.message)

        }
        return null
    }

    /**
     * Runs off the main thread and ignores its params. The collapsed image URL takes priority, and
     * the category image is tried only when that URL is empty. The big picture goes to the field
     * instead of the return value.
     */
    override fun doInBackground(vararg params: String): Bitmap? {

        var largeImageBitmap: Bitmap? = null
        try {
            if (notificationModel.collapsedLargeImageUrl.isNotEmpty()) {
                A35Log.v(logTag, "downloading collapsedLargeImage from Url")
                largeImageBitmap = downloadImageForUrl(notificationModel.collapsedLargeImageUrl)
            } else {
                if (infoModel != null) {
                    if (!infoModel?.categoryImageUrl.isNullOrEmpty()) {
                        A35Log.v(logTag, "downloading Category Image from Url")
                        val categoryImageUrl: String = infoModel?.categoryImageUrl ?: ""
                        largeImageBitmap = downloadImageForUrl(categoryImageUrl)
                    }
                }
            }

            if (notificationModel.expandedLargeImageUrl.isNotEmpty()) {
                A35Log.v(logTag, "downloading Big Picture Image from Url")
                bigPictureBitmap = downloadImageForUrl(notificationModel.expandedLargeImageUrl)
            }

        } catch (e: Exception) {
            // An exception after the icon download still returns the icon already fetched.
            A35Log.e(logTag, e.message)
        }
        return largeImageBitmap
    }


    /**
     * Runs on the main thread once the downloads finish, so the notification is built and posted
     * there.
     */
    override fun onPostExecute(result: Bitmap?) {
        super.onPostExecute(result)
        createNotification(result)
    }

}
