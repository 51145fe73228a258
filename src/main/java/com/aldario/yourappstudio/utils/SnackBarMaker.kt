/*
 * Shows a Material Snackbar on a view, with an optional action, action colour and timed dismissal.
 * In both numeric arguments, -1 means the default. A duration of -1 gives LENGTH_LONG. Any other
 * value shows the bar indefinitely and posts a dismiss after that many milliseconds. The
 * listener's onClick runs on an action tap. Its onDismiss runs only for a timeout, so the posted
 * dismiss, which is a manual dismissal, does not trigger it.
 */
package com.aldario.yourappstudio.utils

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.aldario.yourappstudio.interfaces.ISnackBarMakerListener
import com.google.android.material.snackbar.Snackbar

class SnackBarMaker {
    companion object {
        fun show(content: View, message: String) {
            show(content, message, null, -1, -1, null)
        }

        fun show(
            content: View,
            message: String,
            actionText: String?,
            actionTextColor: Int,
            duration: Int,
            listener: ISnackBarMakerListener?
        ) {
            val snackbar: Snackbar
            if (duration == -1) {
                snackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG)
            } else {
                snackbar = Snackbar.make(content, message, Snackbar.LENGTH_INDEFINITE)
            }

            // The listener is wired only when action text is given, so a listener passed without
            // action text never hears anything.
            if (actionText != null) {
                snackbar.setAction(
                    actionText
                ) { listener?.onClick() }
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (event == DISMISS_EVENT_TIMEOUT) {
                            listener?.onDismiss()
                        }
                        super.onDismissed(transientBottomBar, event)
                    }
                })
            }

            if (actionTextColor != -1) {
                // actionTextColor is a colour resource ID, which ContextCompat turns into a colour
                // value through the view's context.
                snackbar.setActionTextColor(ContextCompat.getColor(content.context, actionTextColor));
            }
            snackbar.show()

            if (duration != -1) {
                // A Handler made without a looper uses the calling thread's looper, so show must
                // be called on a thread that has one, such as the main thread.
                Handler().postDelayed({ snackbar.dismiss() }, duration.toLong())
            }

        }
    }
}
