package com.aldario.yourappstudio.extensions

import android.content.Context

/**
 * A null context gives an empty string instead of throwing.
 */
fun Context?.getStringOrEmpty(resId: Int): String {
    return this?.getString(resId) ?: ""
}
