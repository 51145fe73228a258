/*
 * Handles taps on notification action buttons. The broadcast carries a NotificationModel and,
 * optionally, an InfoModel as serializable extras. Its action string is compared with four names
 * prefixed by the app's package to pick which activity intent to build from those models. That
 * intent is started only if the package manager resolves an activity for it, otherwise a short
 * toast is shown; the notification with the model's ID is then cancelled.
 */
package com.aldario.yourappstudio.broadcastreceivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.widget.Toast
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.extensions.getCalendarAddIntent
import com.aldario.yourappstudio.extensions.getOpenWebBrowserIntent
import com.aldario.yourappstudio.extensions.getRateUsPlayStoreIntent
import com.aldario.yourappstudio.extensions.getSplashActivityIntent
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.NotificationModel
import com.aldario.yourappstudio.wearebrave.R

/**
 * Notification Broadcast Receiver
 * Allows us to perform secondary actions when buttons on the notifications are clicked
 */
class NotificationActionReceiver : BroadcastReceiver() {
    /**
     * Produces "ya_NotificationActionReceiver" from the class's simple name.
     */
    private val logTag = "ya_" + NotificationActionReceiver::class.java.simpleName

    // Verify Intent
    private fun hasActivityFor(context: Context, intent: Intent): Boolean {
        A35Log.e(logTag, "verifyIntentActive")
        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which are the
        // ones startActivity can pick for an implicit intent, so a true result means the launch
        // below has a target.
        val matchingActivities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return (matchingActivities.size > 0)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        A35Log.v(logTag, "onReceive Push Message Action Clicked")
        // Without a context nothing can be resolved, started or cancelled, so the broadcast is
        // dropped.
        if (context == null) {
            A35Log.e(logTag, "onReceive Push Message Action Clicked")
            return
        }
        val applicationContext = context.applicationContext
        val applicationPackage: String = applicationContext.packageName
        // Actions are matched by exact string equality; for a package named com.example the
        // calendar action is com.example.action.ADD_TO_CALENDAR_ACTION.
        val addToCalendarAction = "$applicationPackage.action.ADD_TO_CALENDAR_ACTION"
        val openUrlAction = "$applicationPackage.action.OPEN_URL_ACTION"
        val openStoreAction = "$applicationPackage.action.OPEN_STORE_ACTION"
        val seeDetailsAction = "$applicationPackage.action.SEE_DETAILS_ACTION"
        val action = intent!!.action
        // The notification model is read for every action because its notificationID is needed to
        // cancel the notification at the end.
        val notificationModel = intent.getSerializableExtra("key_info_notification_model") as NotificationModel
        // The selected InfoModel is optional and is forwarded only by the see-details branch; when
        // the extra is absent it stays null.
        val selectedInfoModel = if (intent.getSerializableExtra("key_selected_info_model") != null) intent.getSerializableExtra("key_selected_info_model") as InfoModel else null
        var actionIntent: Intent? = null

        // Define Intent for action
        if (action == addToCalendarAction) {
            A35Log.v(logTag, "Launching Add to Calendar Intent")
            actionIntent = getCalendarAddIntent(notificationModel.contentTitle,
                    notificationModel.contextText,
                    notificationModel.eventLocation,
                    notificationModel.eventStartTime,
                    notificationModel.eventStopTime,
                    true)
        } else if (action == openUrlAction) {
            A35Log.v(logTag, "Launching Open URL Intent")
            actionIntent = getOpenWebBrowserIntent(notificationModel.actionUrlToOpen, true)
        } else if (action == openStoreAction) {
            A35Log.v(logTag, "Launching Open Store URL Intent")
            // Started from a receiver, outside any activity, so the store needs a task of its own.
            actionIntent = getRateUsPlayStoreIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else if (action == seeDetailsAction) {
            A35Log.v(logTag, "Launching See Details Intent")
            // The splash activity gets the selected model under the same extra key it arrived
            // with, and that value may be null.
            actionIntent = getSplashActivityIntent(context)
            actionIntent.putExtra("key_selected_info_model", selectedInfoModel)
        }

        // Launch an intent
        if (hasActivityFor(context, actionIntent!!)) {
            context.startActivity(actionIntent)
        } else {
            A35Log.v(logTag, "No available Activity to handle Intent")
            try {
                Toast.makeText(context, context.getString(R.string.no_app_for_action), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                A35Log.e(logTag, "Error toasting to user")
            }
        }

        // Cancel Notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling comes after the launch attempt, so the notification is removed whether an
        // activity was started or only the toast was shown.
        notificationManager.cancel(notificationModel.notificationID)
    }
}
