package com.aldario.yourappstudio.extensions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.interfaces.ISnackBarMakerListener
import com.aldario.yourappstudio.utils.SnackBarMaker
import com.aldario.yourappstudio.wearebrave.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.shashank.sony.fancytoastlib.FancyToast
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helper method that uses the finish() activity inside an activity
 */
fun Activity.finishCurrentActivity() {
    A35Log.v("ya_ActivityExtension", "finishCurrentActivity")
    finish()
}


/**
 * Generic extension that fetches a serializable object from the
 * bundle if it exists, and casts to the type we expect. If there is
 * anything that fails, we return null.
 * We can reference anything of any object type                                     */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.getExtraOrNull(key: String, removeFromBundle: Boolean = false): T? {
    A35Log.v("ya_ActivityExtension", "getExtraOrNull key = $key and removeFromBundle = $removeFromBundle")
    // Check and get the intent incase it is null
    intent?.let { incomingIntent ->
        // make sure there are extras in the bundle
        if (incomingIntent.extras != null) {
            // Null here means the key is missing or its value is not serializable; either way the
            // method falls through to return null.
            if (incomingIntent.getSerializableExtra(key) != null) {
                val extraObject: T? = try {
                    incomingIntent.getSerializableExtra(key) as T?
                } catch (e: Exception) {
                    A35Log.e("ya_ActivityExtension", "Failed to cast $key to type: ${e.message}")
                    null
                }
                // we were able to get the object from intent
                extraObject?.let {
                    A35Log.v("ya_ActivityExtension", "found info model in intent for $key")
                    // Remove the extra that was read
                    if(removeFromBundle) {
                        incomingIntent.removeExtra(key)
                    }
                    // Since let is inline, this returns from getExtraOrNull itself, not just from
                    // the let block.
                    return extraObject
                } ?: A35Log.v("ya_ActivityExtension", "Bundle had model for $key, but failed to cast to type specified")
            }else
                A35Log.v("ya_ActivityExtension", "Bundle had extras, but $key return null from bundle")
        }else
            A35Log.v("ya_ActivityExtension", "Intent did not have any extras")
    } ?: A35Log.v("ya_ActivityExtension", "Intent was null")
    return null
}

/**
 * This Extension checks if a users device currently has google services, and if that service can be
 * resolved. We present an error dialog to open google services. */
fun Activity.isGooglePlayServicesAvailable(showErrorDialog: Boolean = true, requestCode: Int = 9000): Boolean {
    A35Log.v("ya_ActivityExtension", "isGooglePlayServicesEnabled")
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
    A35Log.v("ya_ActivityExtension", "isGooglePlayServicesEnabled result: ${if (status == ConnectionResult.SUCCESS) "Success" else "Failed"}")

    // The dialog is shown only for errors the user can fix; requestCode identifies that dialog's
    // result in onActivityResult.
    if (showErrorDialog && googleApiAvailability.isUserResolvableError(status)) {
        A35Log.v("ya_ActivityExtension", "Google is Asking User to Resolve Error for Play Services")
        googleApiAvailability.getErrorDialog(this, status, requestCode)?.show()
    }
    else
    {
        A35Log.v("ya_ActivityExtension", "Play Services are not available, and cannot be resolved")
    }
    // Return whether play services are available
    return status == ConnectionResult.SUCCESS
}

/** This extension sets the title of the actionbar from an activity directly */
fun AppCompatActivity.setActionbarTitle(title: String) {
    A35Log.v("ya_ActivityExtension", "setActionTitle = $title")
    this.supportActionBar?.title = title
}

/** This extension shows a toast from the UI thread by launching on the main dispatcher
 * of the given scope; the activity is only held weakly */
fun Activity.showFancyToast(coroutineScope: CoroutineScope, msg: String, type: Int, logMsg: String, duration: Int) {
    A35Log.v("ya_ActivityExtension", logMsg)
    // The activity is held weakly so a coroutine running after the activity is gone does not keep
    // it alive; the toast is then skipped.
    val activityRef = WeakReference(this)
    // FancyToast has to run on the main thread, so callers may call this from any dispatcher.
    coroutineScope.launch(Dispatchers.Main){
        activityRef.get()?.let {
            FancyToast.makeText(it, msg, duration, type, false).show();
        }
    }
}



/** When showing a snackbar message, you can call show() of the SnackBarMaker directly
 * or you can use this extension. If you pass in an action text and an action listener, that
 * will display the snackbar message with the default button and listener. If you do not
 * pass in the action text and listener, this will show the message only */
fun Activity.showSnackBarMessage(message: String, lengthToDisplay: Int, actionText: String?, actionTextColor: Int?, listener: ISnackBarMakerListener?) {
    A35Log.v("ya_ActivityExtension", "showSnackBarMessage( message: $message, lengthToDisplay: $lengthToDisplay, actionText: ${actionText ?: "null"}, actionTextColor: ${actionTextColor ?: "null"}, listener: ${listener ?: "null"}")
    // If the value is set to 0, then this means we are getting the color from resources
    var tempColor = actionTextColor
    // A colour of 0 means the accent colour from resources; null stays null and is sent to
    // SnackBarMaker as 0.
    if(actionTextColor == 0) {
        tempColor = ContextCompat.getColor(this, R.color.colorAccent)
    }
    // The action button needs both text and listener; with only one of them the message shows
    // alone and the colour is ignored.
    if (actionText != null && listener != null) {
        A35Log.v("ya_ActivityExtension", "show snackbar with message and button clicks")
        SnackBarMaker.show(findViewById(android.R.id.content)!!, message, actionText, tempColor ?: 0, lengthToDisplay, listener)
    } else {
        A35Log.v("ya_ActivityExtension", "show snackbar with message only")
        SnackBarMaker.show(findViewById(android.R.id.content)!!, message)
    }
}
