/*
 * Context helpers that check connectivity through DeviceInfo and open this app's store listing,
 * falling back to a web URL when no activity handles the market scheme.
 */
package com.aldario.yourappstudio.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.utils.DeviceInfo

private val logTag = "ya_ContextExtension"

fun Context.isInternetEnabled() : Boolean {
    val hasInternet = DeviceInfo.getInstance(this).isConnectedToInternet
    A35Log.v(logTag,"Is Internet Enabled: $hasInternet")
    return hasInternet
}

fun Context.openAppSpecificMarketPage() {
    val marketPage = Uri.parse("market://details?id=$packageName")
    var myAppLinkToMarket = Intent(Intent.ACTION_VIEW, marketPage)
    if (verifyIntentActive(myAppLinkToMarket).not()) {
        // User does not have Google Play Installed, so spawn Browser Instead
        val openLinkInBrowser = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
        myAppLinkToMarket = Intent(Intent.ACTION_VIEW, openLinkInBrowser)
    }
    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
    // opens it in a task of its own.
    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    startActivity(myAppLinkToMarket)
}

fun Context.verifyIntentActive(intent: Intent) : Boolean {
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
    // startActivity can launch.
    return (this.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0)
}
