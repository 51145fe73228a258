/*
 * Checks and requests Android permissions from activities. The hasPermission check compares
 * ContextCompat's self-check against PERMISSION_GRANTED. obtainInternetPermission wraps the
 * callback-based A35PermissionHelper request in a suspend function: it resumes with true when the
 * permission is granted, and with false on denial, on never-ask-again, or when the request throws.
 * When the request is blocked for good or fails, showUserSettingsOption shows a dialog that leads
 * to the app details settings screen and then posts a hint toast after a short delay.
 */
package com.aldario.yourappstudio.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35.permissions.A35PermissionHelper
import com.aldario.a35.permissions.IA35PermissionListener
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.wearebrave.R
import com.shashank.sony.fancytoastlib.FancyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun Context.hasInternetPermission(): Boolean {
    return hasPermission(Manifest.permission.INTERNET)
}

/**
 * Returns true only for PERMISSION_GRANTED, so any other check result gives false.
 */
fun Context.hasPermission(permission: String): Boolean {
    val permissionState = ContextCompat.checkSelfPermission(this, permission)
    return permissionState == PackageManager.PERMISSION_GRANTED
}

/**
 * Each outcome below must resume the continuation exactly once. suspendCoroutine throws if it is
 * resumed a second time, and the caller stays suspended if it is never resumed.
 */
suspend fun AppCompatActivity.obtainInternetPermission() = suspendCoroutine<Boolean> { continuation ->
    val logTag = this.javaClass.simpleName
    A35Log.v(logTag, "confirmInternetPermission")
    // These rationale strings come from the application context and are passed to the helper
    // together with a boolean flag.
    val app = YAApplication.application
    val dialogTitle = app.getString(R.string.dialog_title_permission_warning)
    val dialogBody = app.getString(R.string.dialog_message_internet_permission_is_necessary)
    try {
        A35PermissionHelper.requestPermission(
            this,
            Manifest.permission.INTERNET,
            object : IA35PermissionListener {
                override fun onAllowed(permission: String) {
                    A35Log.v(logTag, "onGranted()")
                    continuation.resume(true)
                }

                // The OK dialog is shown and false is returned right away, without waiting for the
                // user to dismiss it.
                override fun onDenied(permission: String) {
                    val dialogTitle = getString(R.string.internet_permission_required_title)
                    val dialogBody = getString(R.string.internet_permission_required_body)
                    this@obtainInternetPermission.showOkDialog(dialogTitle,dialogBody)
                    continuation.resume(false)

                }

                // The system will not prompt again, so the settings screen is the only way left to
                // grant the permission.
                override fun onNeverAskAgain(permission: String) {
                    this@obtainInternetPermission.showUserSettingsOption(logTag)
                    continuation.resume(false)
                }
            },
            dialogTitle, dialogBody, true
        )
    } catch (exc: Exception) {
        // A failed request falls back to the settings dialog and resolves false, so the suspended
        // caller still gets a result.
        this.showUserSettingsOption(logTag)
        A35Log.e(logTag, "Error getting permissions for storage access: ${exc.message}")
        continuation.resume(false)
    }
}

fun AppCompatActivity.showUserSettingsOption(logTag:String) {
    // A finishing activity cannot host a dialog, so this logs and returns without showing
    // anything.
    if (this.isFinishing) {
        A35Log.e(logTag, "Failed getting permission as Activity is already null")
        return
    }
    try {
        val dialogTitle = getString(R.string.error_accessing_permission_title)
        val dialogBody = getString(R.string.storage_permission_permanently_blocked_body)
        val buttonPositiveTitle = getString(R.string.settings)
        showAlertDialog(
            dialogTitle, dialogBody,
            buttonPositiveTitle, View.OnClickListener {
                // The settings screen opens first, and the help toast follows 1000 ms later on the
                // main thread.
                startShowAppDetailSettingsActivity()
                // give the settings screen time to open before showing the hint
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000L)
                    showFancyToast(
                        this,
                        getString(R.string.scroll_down_select_permissions_instructions),
                        FancyToast.ERROR,
                        "displaying help message",
                        Toast.LENGTH_LONG
                    )
                }
                A35Log.v(logTag, "Never Ask Again and use hit settings so redirecting")
            }, "Cancel", View.OnClickListener {
                A35Log.v(logTag, "Never Ask Again and use hit cancel")
            }
        )
    } catch (e: Exception) {
        A35Log.e(
            logTag,
            "attempted to show dialog with user request to manually enable settings caused exception: ${e.message}"
        )
    }
}
