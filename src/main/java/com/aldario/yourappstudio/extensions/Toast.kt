/*
 * Shows a long toast, skipping it when the activity is finishing or already destroyed.
 */
package com.aldario.yourappstudio.extensions

import android.app.Activity
import android.widget.Toast

fun Activity.toastLong(msg:String) {
    if (isFinishing || isDestroyed) {
        return
    }
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
