/*
 * Builds a Serializable description of a notification from the data map of a Firebase
 * RemoteMessage. createFromPushPayload reads each key, puts defaults in place of missing or empty
 * values, and parses numbers and the bracketed subActions list. It then creates the model through
 * its constructor, assigns the remaining properties, and takes a fresh notificationID from
 * YAFirebaseMessagingService.
 */
package com.aldario.yourappstudio.models

import com.aldario.yourappstudio.extensions.isNullOrEmptyString
import com.aldario.yourappstudio.extensions.toBooleanFromVariety
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable

class NotificationModel(val subText: String, val contentTitle: String, val contextText: String, var defaultTouchAction: Int, var groupingKey: String) : Serializable {

    var notificationID: Int = 0
    var infoId = 0
    var forceNotifyInStatusBar = false
    var notifyUIStyle: Int = 0
    @Transient
    var subActions: List<Int>? = null
    /**
     * Nullable, but createFromPushPayload always assigns a value, using 0 when the key is absent.
     */
    var eventStartTime: Long? = null
    var eventStopTime: Long? = null

    var actionUrlToOpen = ""
    var eventLocation = ""
    var collapsedLargeImageUrl: String = ""
    var expandedLargeImageUrl: String = ""


    companion object {
        private val TAG = "ya_" + NotificationModel::class.java.simpleName

        /**
         * Every key is optional. Missing or empty values become "" for text, 0 for numbers, "0"
         * for groupingKey and false for forceNotifyInStatusBar. Numeric values go through toInt or
         * toLong, so one non-numeric value throws NumberFormatException and the whole build fails.
         */
        fun createFromPushPayload(message: RemoteMessage): NotificationModel {
            val subText: String = if (message.data["subText"].isNullOrEmptyString) "" else message.data["subText"] as String
            val contentTitle: String = if (message.data["contentTitle"].isNullOrEmptyString) "" else message.data["contentTitle"] as String
            val contentText: String = if (message.data["contentText"].isNullOrEmptyString) "" else message.data["contentText"] as String
            val defaultTouchAction: Int = if (message.data["defaultTouchAction"].isNullOrEmptyString) 0 else (message.data["defaultTouchAction"] as String).toInt()
            val groupingKey: String = if (message.data["groupingKey"].isNullOrEmptyString) "0" else message.data["groupingKey"] as String
            val actionUrlToOpen: String = if (message.data["actionUrlToOpen"].isNullOrEmptyString) "" else message.data["actionUrlToOpen"] as String
            val notifyUIStyle: Int = if (message.data["notifyUIStyle"].isNullOrEmptyString) 0 else (message.data["notifyUIStyle"] as String).toInt()

            var subActionString: String = if (message.data["subActions"].isNullOrEmptyString) "" else message.data["subActions"] as String
            var subActions: ArrayList<Int>?

            // sub actions arrive as a bracketed, comma separated list of ints
            if (subActionString.isNullOrEmptyString)
                subActions = null
            else {
                // Example: "[3,7]" and "[3, 7]" become [3, 7]; "[]" becomes an empty list.
                subActionString = subActionString.removeSurrounding("[", "]")
                // Empty pieces are dropped, so "[3,,7]" also becomes [3, 7]; any piece that is not
                // an integer throws on toInt.
                val subActionStrings = subActionString.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                subActions = ArrayList(subActionStrings.map { it.toInt() })
            }

            val eventStartTime: Long = if (message.data["eventStartTime"].isNullOrEmptyString) 0 else (message.data["eventStartTime"] as String).toLong()
            val eventStopTime: Long = if (message.data["eventStopTime"].isNullOrEmptyString) 0 else (message.data["eventStopTime"] as String).toLong()
            val eventLocation: String = if (message.data["eventLocation"].isNullOrEmptyString) "" else message.data["eventLocation"] as String
            val infoId: Int = if (message.data["infoId"].isNullOrEmptyString) 0 else (message.data["infoId"] as String).toInt()
            // Any nonempty text is converted by the toBooleanFromVariety extension.
            val forceNotifyInStatusBar = if(message.data["forceNotifyInStatusBar"].isNullOrEmptyString) false else (message.data["forceNotifyInStatusBar"] as String).toBooleanFromVariety()

            // Keys are matched exactly, including case: this value is read from
            // "collapsedlargeImageUrl", while the expanded image uses "expandedLargeImageUrl".
            val collapsedLargeImageUrl: String = if (message.data["collapsedlargeImageUrl"].isNullOrEmptyString) "" else message.data["collapsedlargeImageUrl"] as String
            val expandedLargeImageUrl: String = if (message.data["expandedLargeImageUrl"].isNullOrEmptyString) "" else message.data["expandedLargeImageUrl"] as String


            val notifModel = NotificationModel(subText, contentTitle, contentText, defaultTouchAction, groupingKey)
            notifModel.actionUrlToOpen = actionUrlToOpen
            notifModel.eventStartTime = eventStartTime
            notifModel.eventStopTime = eventStopTime
            notifModel.eventLocation = eventLocation
            notifModel.infoId = infoId
            notifModel.groupingKey = groupingKey
            notifModel.defaultTouchAction = defaultTouchAction
            notifModel.subActions = subActions
            notifModel.collapsedLargeImageUrl = collapsedLargeImageUrl
            notifModel.expandedLargeImageUrl = expandedLargeImageUrl
            notifModel.forceNotifyInStatusBar = forceNotifyInStatusBar
            notifModel.notifyUIStyle = notifyUIStyle
            // A new ID is taken on each call, so two models built from the same message get
            // different IDs.
            notifModel.notificationID = YAFirebaseMessagingService.getNextMessageID()

            return notifModel
        }
    }
}
