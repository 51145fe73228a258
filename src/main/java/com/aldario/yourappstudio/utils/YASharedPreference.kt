/*
 * Stores branding colours, icon URLs, a push token and several flags as top-level getters and
 * setters over one private SharedPreferences file. Each public getter passes a fixed key to
 * getStringForKey or getBoolForKey, which go through readPreference, so an exception while reading
 * is logged and the default comes back instead. Each setter goes through applyPreference with a
 * new editor, so every value is written by its own apply() call. setBusinessPrefsFromData copies a
 * whole BusinessCustomDataModel into these keys in one pass.
 */
package com.aldario.yourappstudio.utils

import android.content.Context
import android.content.SharedPreferences

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.models.BusinessCustomDataModel

private val logTag: String = "YASharedPreference"

/**
 * A new editor is made on every call, so edits from different setters are never batched together.
 */
private fun getEditor(): SharedPreferences.Editor {
    return getPreferences().edit()
}

private fun getBoolForKey(
        key: String,
        defaultValue: Boolean): Boolean {
    return readPreference(getPreferences()::getBoolean, key, defaultValue)
}

private fun getStringForKey(
        key: String,
        defaultValue: String = ""): String {
    // getString can return null, so the elvis operator turns a null result into the same default.
    return (readPreference(getPreferences()::getString, key, defaultValue))
            ?: defaultValue
}

// Falls back to the passed value when the read fails.
@Suppress("UNCHECKED_CAST")
private fun <D, T> readPreference(
        function: (String, D) -> T,
        key: String,
        value: D): T {
    return try {
        function(key, value)
    } catch (e: Exception) {
        A35Log.e(logTag, "Error retrieving Key: $key Current Value: ${e.message}")
        // The default goes back unchecked as the result type, so callers must pass a default whose
        // type matches what the read would return, as the Boolean and String wrappers do.
        value as T
    }
}

fun getBusinessInfoSelectedIconUrl(): String {
    return getStringForKey("spBusinessInfoSelectedIconUrl")
}

fun getBusinessInfoUnselectedIconUrl(): String {
    return getStringForKey("spBusinessInfoUnselectedIconUrl")
}

fun getBusinessLogoUrl(): String {
    val logoUrl = getStringForKey("spBusinessLogoUrl").ifEmpty { "" }
    A35Log.v(logTag, "logoUrl = $logoUrl")
    return logoUrl
}

fun getBusinessPrefSelectedIconUrl(): String {
    return getStringForKey("spBusinessPrefSelectedIconUrl")
}

fun getBusinessPrefUnselectedIconUrl(): String {
    return getStringForKey("spBusinessPrefUnselectedIconUrl")
}

fun getFirebaseToken(): String {
    return getStringForKey("spFirebaseToken")
}

fun getHasDownloadedInitialCategories(defaultValue: Boolean): Boolean {
    return getBoolForKey("spHasDownloadedInitialCategories", defaultValue)
}

fun getHasGottenFirebasePushToken(defaultValue: Boolean): Boolean {
    return getBoolForKey("spHasGottenFirebasePushToken", defaultValue)
}

fun getIsFirstTimeLaunch(defaultValue: Boolean): Boolean {
    return getBoolForKey("spFirstTimeLaunch", defaultValue)
}

fun getIsPodcastsEnabled(defaultValue: Boolean): Boolean {
    return getBoolForKey("spIsPodcastsEnabled", defaultValue)
}

fun getMediaSelectedIconUrl(): String {
    return getStringForKey("spBusinessMediaSelectedIconUrl")
}

fun getMediaUnselectedIconUrl(): String {
    return getStringForKey("spBusinessMediaUnselectedIconUrl")
}

fun getSPPrimaryColorHex(): String {
    // A missing key and a stored empty string both read as "", which ifEmpty turns into "#FFFFFF".
    return getStringForKey("spPrimaryColorHex").ifEmpty {
        "#FFFFFF"
    }
}

fun getSPPrimaryTextColorHex(): String {
    return getStringForKey("spPrimaryTextColorHex").ifEmpty {
        "#000000"
    }
}

fun getUserUnappliedFilterCategories(): String {
    // The key read here is the same one setUserUnappliedFilterCategories writes, so a value
    // round-trips between the two functions.
    return getStringForKey("spUserAppliedFilterCategories")
}

fun getUserUnsubscribedCategories(): String {
    return getStringForKey("spUserUnsubscribedCategories")
}

private fun setStringForKey(key: String, value: String): Boolean {
    return applyPreference(getEditor()::putString, key, value)
}

private fun <V> applyPreference(
        function: (String, V) -> SharedPreferences.Editor,
        key: String,
        value: V): Boolean {
    return try {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // true means only that no exception was thrown before apply() returned.
        function(key, value).apply()
        true
    } catch (e: Exception) {
        A35Log.e(logTag, "Error storing value: $value for Key: $key: ${e.message}")
        false
    }
}

private fun getPreferences(): SharedPreferences {
    // This relies on YAApplication.application being available, so no getter or setter can run
    // before it exists; every call looks the file up again by name.
    return YAApplication.application.getSharedPreferences(
            "yas_shared_prefs",
            Context.MODE_PRIVATE)

}

fun setBusinessInfoSelectedIconUrl(value: String) {
    setStringForKey("spBusinessInfoSelectedIconUrl", value)
}

fun setBusinessInfoUnselectedIconUrl(value: String) {
    setStringForKey("spBusinessInfoUnselectedIconUrl", value)
}

fun setBusinessLogoUrl(value: String) {
    setStringForKey("spBusinessLogoUrl", value)
}

fun setBusinessPrefSelectedIconUrl(value: String) {
    setStringForKey("spBusinessPrefSelectedIconUrl", value)
}

private fun setBusinessPrefUnselectedIconUrl(value: String) {
    setStringForKey("spBusinessPrefUnselectedIconUrl", value)
}

fun setBusinessPrefsFromData(businessCustomDataModel: BusinessCustomDataModel?) {
    // A null model writes nothing, and existing values stay as they were. Each field goes through
    // its own setter, so a failure on one key is logged and the rest are still written.
    businessCustomDataModel?.apply {
        setSPPrimaryColorHex(primaryAppColor)
        setSPPrimaryTextColorHex(primaryFontColor)
        setSPSecondaryColorHex(secondaryAppColor)
        setSPSecondaryTextColorHex(secondaryFontColor)
        setBusinessTitle(businessName)
        setBusinessLogoUrl(logoUrl)
        setBusinessInfoSelectedIconUrl(appInfoSelectedIcon)
        setBusinessInfoUnselectedIconUrl(appInfoUnselectedIcon)
        setBusinessPrefSelectedIconUrl(appPrefSelectedIcon)
        setBusinessPrefUnselectedIconUrl(appPrefUnselectedIcon)
        setMediaSelectedIconUrl(appPodcastsSelectedIcon)
        setMediaUnselectedIconUrl(appPodcastsUnselectedIcon)
        // Only the exact string "1" enables podcasts. For example, "1" gives true, while "0" or
        // "true" gives false.
        val podcastsEnabled = podcastVisible == "1"
        setIsPodcastsEnabled(podcastsEnabled)
    }
}

fun setBusinessTitle(value: String) {
    setStringForKey("spBusinessTitle", value)
}

fun setFirebaseToken(value: String) {
    setStringForKey("spFirebaseToken", value)
}

fun setHasDownloadedInitialCategories(value: Boolean) {
    setBoolForKey("spHasDownloadedInitialCategories", value)
}

fun setHasGottenFirebasePushToken(value: Boolean) {
    setBoolForKey("spHasGottenFirebasePushToken", value)
}

fun setIsFirstTimeLaunch(value: Boolean) {
    setBoolForKey("spFirstTimeLaunch", value)
}

fun setIsPodcastsEnabled(value: Boolean) {
    setBoolForKey("spIsPodcastsEnabled", value)
}

/**
 * The expression body passes on applyPreference's result, so this returns true or false, whereas
 * the public setters throw that result away.
 */
private fun setBoolForKey(key: String, value: Boolean) = applyPreference(
        getEditor()::putBoolean,
        key,
        value)

fun setMediaSelectedIconUrl(value: String) {
    setStringForKey("spBusinessMediaSelectedIconUrl", value)
}

fun setMediaUnselectedIconUrl(value: String) {
    setStringForKey("spBusinessMediaUnselectedIconUrl", value)
}

fun setSPPrimaryColorHex(value: String) {
    setStringForKey("spPrimaryColorHex", value)
}

fun setSPPrimaryTextColorHex(value: String) {
    setStringForKey("spPrimaryTextColorHex", value)
}

fun setSPSecondaryColorHex(value: String) {
    setStringForKey("spSecondaryColorHex", value)
}

fun setSPSecondaryTextColorHex(value: String) {
    setStringForKey("spSecondaryTextColorHex", value)
}

fun setUserUnappliedFilterCategories(value: String) {
    setStringForKey("spUserAppliedFilterCategories", value)
}

fun setUserUnsubscribedCategories(value: String) {
    setStringForKey("spUserUnsubscribedCategories", value)
}
