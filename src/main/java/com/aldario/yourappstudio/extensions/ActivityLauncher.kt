package com.aldario.yourappstudio.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import com.aldario.yourappstudio.activities.InfoDetailActivity
import com.aldario.yourappstudio.activities.MainActivity
import com.aldario.yourappstudio.activities.PlayMediaActivity
import com.aldario.yourappstudio.activities.SplashActivity
import com.aldario.yourappstudio.activities.WebViewActivity
import com.aldario.yourappstudio.helpers.DateHelper
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.MediaModel
import com.aldario.yourappstudio.models.NotificationModel
import com.aldario.yourappstudio.wearebrave.R
import java.util.Calendar

/** Method that launches the main activity in a new task and finishes the caller */
fun Activity.startMainActivity() {
    val intent = Intent(this, MainActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to the
        // caller.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
    finish();
    // This has to follow startActivity and finish so the animation applies to this transition.
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** Method that launches the splash activity and reloads it */
fun Activity.startSplashActivity() {
    val intent = Intent(this, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
    finish();
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** Intent that opens the splash activity in a new task */
fun getSplashActivityIntent(context: Context): Intent {
    // Both flags let this intent start from a non-activity context and replace whatever task
    // exists.
    val intent = Intent(context, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    return intent
}

/** method that opens the selected info model in a details activity view */
fun Activity.startInfoDetailActivity(infoModel: InfoModel, finishCaller: Boolean = false) {
    val intent = Intent(this, InfoDetailActivity::class.java).apply {
        // We pass objects using putExtra(name,Object)
        putExtra("key_selected_info_model", infoModel)
    }
    startActivity(intent)
    // Finish the calling activity only when asked to
    if (finishCaller) finish()
    // The slide animation runs whether or not the caller was finished.
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** This call is used to call startActivityForResult, we will have a return value on return */
fun Activity.startInfoDetailActivityForResult(infoModel: InfoModel, requestCode: Int) {
    val intent = Intent(this, InfoDetailActivity::class.java).apply {
        // We pass objects using putExtra(name,Object)
        putExtra("key_selected_info_model", infoModel)
    }
    // The result comes back in onActivityResult with this requestCode.
    startActivityForResult(intent, requestCode)
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** open a new tab on a web activity */
fun Activity.startWebViewActivity(url: String) {
    val intent = Intent(this, WebViewActivity::class.java).apply {
        // We pass objects using putExtra(name,Object)
        putExtra("key_link_url", url)
    }
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** Method that opens media activity to play audio or video, based on selected media model passed in */
fun Activity.startPlayMediaActivity(mediaModel: MediaModel) {
    val intent = Intent(this, PlayMediaActivity::class.java).apply {
        // We pass objects using putExtra(name,Object)
        putExtra("key_selected_media_model", mediaModel)
    }
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right_to_left, R.anim.out_to_left);
}

/** Opens an email chooser with the given recipient, subject and body.
 * pass in a list of uri if there are pictures, videos or audio we want to share */
fun Activity.startEmailImplicitActivity(toEmailAddress: String, subject: String, body: String, uriList: ArrayList<Uri>?) {
    val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmailAddress))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // The two trailing newlines leave room for the user to type below the body.
        putExtra(Intent.EXTRA_TEXT, "$body\n\n")
        if (uriList != null) {
            // The read grant lets the chosen mail app open the content URIs in the list.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }
    }

    // With no app to handle the intent, startActivity would throw, so a snackbar is shown instead.
    if (verifyIntentActive(emailIntent)) {
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail_chooser)))
    } else {
        // 2000 is passed as the display length; with no text or listener the snackbar shows the
        // message only.
        showSnackBarMessage(getString(R.string.no_email_app_found), 2000, null, null, null)
    }
}


/** Add a calendar event, only use withflags if you are calling from a service or non-activity launcher */
fun getCalendarAddIntent(title: String, description: String, eventLocation: String?, startTime: Long?, endTime: Long?, withFlags: Boolean): Intent {
    val currentIntent = Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event";
        putExtra(CalendarContract.Events.TITLE, title)
        putExtra(CalendarContract.Events.DESCRIPTION, description)
        // set the start time of my calendar object
        startTime?.let {
            val c = Calendar.getInstance();
            // Start and end are taken as GMT millis and converted through DateHelper before being
            // set on the intent.
            c.time = DateHelper.getLocalDateFromGMTLong(it);
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, c.timeInMillis);
        }
        //set the endtime of my calendar object
        endTime?.let {
            val c = Calendar.getInstance();
            c.time = DateHelper.getLocalDateFromGMTLong(it);
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, c.timeInMillis);
        }
        eventLocation?.let { putExtra(CalendarContract.Events.EVENT_LOCATION, it) };
        // These flags are needed only when the intent starts from a service or other non-activity
        // context.
        if(withFlags) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
    return currentIntent;
}

/** dial a phone number with android, this method checks to see if a dialer app exists */
fun Activity.startDialerImplicitActivity(phoneNumber: String) {
    val phoneIntent = Intent().apply {
        action = Intent.ACTION_DIAL
        data = Uri.parse("tel:$phoneNumber")
    }
    if (verifyIntentActive(phoneIntent))
        startActivity(phoneIntent)
    else
        showSnackBarMessage(getString(R.string.no_dialer_app_found), 2000, null, null, null)
}

/** Intent that opens the app's play store page in a web browser */
private fun getPlayStoreWebIntent(context: Context): Intent {
    // This is the web fallback for when no app handles the market scheme.
    val playIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)).apply {
        // These flags open the store in its own task, separate from this app's back stack, and the
        // store page is not kept in history.
        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    };
    return playIntent;
}

/** open a url in a users browser, call verifyIntentActive() before starting activity
 * If this is from a service, or wont be launched from an activity, pass in true as the
 * last param in this method.
 * @url - the web url we want to launch in the browser
 * @param withFlags - only add these if we are not doing this from an activity
 * */
fun getOpenWebBrowserIntent(url: String, withFlags: Boolean): Intent {
    val browserIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url);
    };
    if(withFlags) {
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    return browserIntent;
}

/** add a calendar event if there is an installed calendar app,
 * otherwise show a message that no calendar app was found */
fun Activity.startCalendarAddImplicitActivity(title: String, description: String, eventLocation: String?, startTime: Long?, endTime: Long?, withFlags: Boolean = false) {
    val calendarIntent = Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event";
        putExtra(CalendarContract.Events.TITLE, title)
        putExtra(CalendarContract.Events.DESCRIPTION, description)
        // set the start time of my calendar object
        startTime?.let {
            val c = Calendar.getInstance();
            c.time = DateHelper.getLocalDateFromGMTLong(it);
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, c.timeInMillis);
        }
        //set the endtime of my calendar object
        endTime?.let {
            val c = Calendar.getInstance();
            c.time = DateHelper.getLocalDateFromGMTLong(it);
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, c.timeInMillis);
        }
        eventLocation?.let { putExtra(CalendarContract.Events.EVENT_LOCATION, it) };
        if(withFlags) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    if (verifyIntentActive(calendarIntent))
        startActivity(calendarIntent)
    else
        showSnackBarMessage(getString(R.string.no_calendar_app_found), 2000, null, null, null)
}

/**
 * Play Store and Rate Us: opens the play store app, or the play store web page
 * if the play store app is not available */
fun getRateUsPlayStoreIntent(context: Context): Intent {
    var playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)).apply {
        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    };
    // Check if opening the play store exists or not on device
    if (!context.verifyIntentActive(playStoreIntent))
        playStoreIntent = getPlayStoreWebIntent(context);
    return playStoreIntent;
}

/** Open the applications settings directly from within an activity */
fun Activity.startShowAppDetailSettingsActivity() {
    val appIntent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.parse("package:$packageName")
        // The settings screen opens in its own task, and neither history nor recents keep it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }
    startActivity(appIntent)
}

/**
 * Push notification and deep linking intents.
 * When a push notification is received, pass in the objects in the intent,
 * optionally targeting the splash activity.
 * @notificationModel - this is all the details of this push notification
 * @infoModel - this is the actual data that is deep linked to, can pass in null if no value
 */
fun Context.getPushNotificationIntent(notificationModel: NotificationModel, infoModel: InfoModel?, openSplash: Boolean): Intent {
    // When openSplash is false, the intent has no component or action, so the caller has to set
    // the target.
    val intent = if(openSplash) {
        Intent(this, SplashActivity::class.java).apply {
            // We pass objects using putExtra(name,Object)
            putExtra("key_selected_info_model", infoModel)
            putExtra("key_info_notification_model",notificationModel)
        }
    }else {
        Intent().apply {
            // We pass objects using putExtra(name,Object)
            putExtra("key_selected_info_model", infoModel)
            putExtra("key_info_notification_model", notificationModel)
        }
    }
    // Assigning flags replaces any set earlier, and the target starts in a cleared task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return intent
}

/**
 * Intent for a notification action, carrying the info and notification models,
 * restricted to this application's package */
fun Context.getActionNotificationIntent(notificationModel: NotificationModel, infoModel: InfoModel?): Intent {
    val intent = Intent().apply {
            // We pass objects using putExtra(name,Object)
            putExtra("key_selected_info_model", infoModel)
            putExtra("key_info_notification_model", notificationModel)
        }
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // setPackage limits resolution to components of this application.
    intent.setPackage(packageName);
    return intent
}
