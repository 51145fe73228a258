package com.aldario.yourappstudio.extensions

import android.app.Activity
import android.widget.Toast

fun Activity.toastLong(msg:String) {
    val activity = this
    // No toast is shown once the activity is finishing or destroyed.
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
