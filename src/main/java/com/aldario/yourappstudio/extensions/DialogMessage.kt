package com.aldario.yourappstudio.extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.aldario.yourappstudio.wearebrave.R

/**
 * Displays an alert dialog with a custom message in this Activity.
 * @param title Title for the dialog
 * @param message Main message body for the dialog
 * @param positiveText String to display for the "yes" button
 * @param positiveListener The callback for when the okay button is pressed.
 * @param negativeText String to display for the "no" button
 * @param negativeListener The callback for when the negative button is pressed.
 * @param cancelable if being dismissed by touching outside of the dialog is allowed
 * @param dismissOnPause If the dialog should be closed when the Activity is paused
 * @param dismissOnDestroy If the dialog should be closed when the Activity is destroyed
 * @param finishOnPositive if the hosting activity should be finished after pressing the positive button
 */

fun AppCompatActivity.showAlertDialog(
    title: String?,
    message: String?,
    positiveText: String?,
    positiveListener: View.OnClickListener? = null,
    negativeText: String? = null,
    negativeListener: View.OnClickListener? = null,
    cancelable: Boolean = false,
    dismissOnPause: Boolean = true,
    dismissOnDestroy: Boolean = false,
    finishOnPositive: Boolean = false
) {
    // A dialog cannot attach its window to an Activity that is finishing or destroyed, so nothing
    // is shown.
    if (isFinishing || isDestroyed) {
        return
    }
    // Declared before the buttons so their click lambdas can reach the dialog once create()
    // assigns it.
    var alert: AlertDialog? = null
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)

    positiveText?.let {
        builder.setPositiveButton(it) { _, _ ->
            if (alert != null && alert!!.isShowing) {
                // The listener is always passed a null View.
                positiveListener?.onClick(null)
                alert?.dismiss()
                if (finishOnPositive) {
                    finish()
                }
            }
        }

    }
    negativeText?.let {
        builder.setNegativeButton(it) { _, _ ->
            if (alert != null && alert!!.isShowing) {
                negativeListener?.onClick(null)
                alert?.dismiss()
            }
        }
    }
    alert = builder.create()
    alert.setCancelable(cancelable)
    alert.setCanceledOnTouchOutside(cancelable)

    // dismissOnDestroy only takes effect when dismissOnPause is false, and dismissOnPause defaults
    // to true.
    if (dismissOnPause) {
        val pauseObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (alert!!.isShowing) {
                    alert?.dismiss()
                }
            }

        }
        lifecycle.addObserver(pauseObserver)
        // Dismissal removes the observer so the lifecycle stops holding this dialog.
        alert.setOnDismissListener {
            lifecycle.removeObserver(pauseObserver)
        }
    } else if (dismissOnDestroy) {
        val destroyObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (alert!!.isShowing) {
                    alert?.dismiss()
                }
            }

        }
        lifecycle.addObserver(destroyObserver)
        alert.setOnDismissListener {
            lifecycle.removeObserver(destroyObserver)
        }
    }
    alert.show()
}

fun Activity.showInternetRequiredDialog(finishOnOk: Boolean) {
    if (isFinishing || isDestroyed) {
        return
    }
    var alert: AlertDialog? = null
    if (alert == null || alert.isShowing.not()) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.error_message_title))
        builder.setMessage(this.getString(R.string.error_no_internet_message))

        this.getString(R.string.error_ok_button_text).let {
            builder.setNegativeButton(it) { _, _ ->
                if (alert != null && alert!!.isShowing) {
                    alert?.dismiss()
                    if (finishOnOk) {
                        this.finish()
                    }
                }
            }
        }
        alert = builder.create()
        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }
}

fun AppCompatActivity.showOkDialog(
    title: String,
    message: String,
    listener: View.OnClickListener? = null,
    finishOnOk: Boolean = false
) {
    // Only a positive button is added. The dialog is not cancelable and is dismissed on pause.
    showAlertDialog(
        title,
        message,
        this.getString(R.string.ok_button_text),
        listener,
        finishOnPositive = finishOnOk
    )
}
