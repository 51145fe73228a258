/*
 * Looks up a string resource, returning "" when the context is null.
 */
package com.aldario.yourappstudio.extensions

import android.content.Context

fun getStringOrEmpty(context: Context?, resId: Int): String {
    return context?.getString(resId) ?: ""
}
