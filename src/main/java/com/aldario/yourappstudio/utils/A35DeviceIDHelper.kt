/*
 * Gives the device one identifier that is made once and then read back from a private preferences
 * file. getDeviceId returns the stored value. When none is stored it builds one from the
 * advertising ID, then the Android ID, then a random UUID, and writes it back. getAdvertisingId
 * queries through the application object rather than the caller's context. It logs the three Play
 * services exceptions it catches and returns null for them, so the next fallback is tried.
 */
package com.aldario.yourappstudio.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35.a35logger.utils.A35LDeviceUUIDFactory
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.extensions.isNullOrEmptyString
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.UUID

/**
 * The tag comes from the logger library's class, so these entries appear under that class's simple
 * name.
 */
private val logTag: String = A35LDeviceUUIDFactory::class.java.simpleName
private const val deviceIdPrefsFile = "device_id.xml"
private const val deviceIdKey = "device_id"

fun getDeviceId(context: Context): String {
    val deviceIdPrefs: SharedPreferences = context.getSharedPreferences(deviceIdPrefsFile, Context.MODE_PRIVATE)
    val existingDeviceId: String? = deviceIdPrefs.getString(deviceIdKey, null)

    // Only null starts generation, so any stored string, including an empty one, is returned
    // unchanged on every later call.
    return if (existingDeviceId == null) {
        // Advertising ID first, then the Android ID, then a random UUID
        val newDeviceId = getAdvertisingId()
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
        // apply writes asynchronously, so the new ID is returned before it reaches disk.
        deviceIdPrefs.edit().putString(deviceIdKey, newDeviceId).apply()
        newDeviceId
    } else {
        existingDeviceId
    }
}

private fun getAdvertisingId(): String? {
    var adInfo: AdvertisingIdClient.Info? = null
    try {
        // getAdvertisingIdInfo blocks while it contacts Play services, so a first call to
        // getDeviceId should run off the main thread.
        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(YAApplication.application)
    } catch (exception: IOException) {
        A35Log.e(logTag, "", exception)
    } catch (e: GooglePlayServicesNotAvailableException) {
        A35Log.e(logTag, "", e)
    } catch (e: GooglePlayServicesRepairableException) {
        A35Log.e(logTag, "", e)
    }

    // An id rejected by isNullOrEmptyString is returned as null, so getDeviceId moves on to the
    // Android ID.
    return if (adInfo != null && !adInfo.id.isNullOrEmptyString) {
        adInfo.id
    } else {
        null
    }
}
