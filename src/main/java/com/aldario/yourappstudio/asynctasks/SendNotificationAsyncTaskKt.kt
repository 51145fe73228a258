/*
 * An extension function that creates a NotificationCompat builder using the given grouping key as
 * its channel ID.
 */
@file:JvmName("SendNotificationAsyncTaskKt")

package com.aldario.yourappstudio.asynctasks

import android.content.Context

import androidx.core.app.NotificationCompat

internal fun Context.notificationBuilder(groupingKey: String): NotificationCompat.Builder =
        NotificationCompat.Builder(this, groupingKey)
