/*
 * Provides small Android view helpers: dp-to-pixel conversion, and showing or hiding the soft
 * keyboard, where keyboard errors are logged instead of thrown.
 */
package com.aldario.yourappstudio.helpers

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

private const val logTag: String = "ya_YAScreenHelper"

fun convertDpToPixel(context: Context, dp: Float): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    // Scales dp by densityDpi over 160; at 480 dpi, 16 dp gives 48 px.
    return dp * (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}

fun Context.hideKeyboard(view: View) {
    try {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags of 0 request a plain hide; the window token ties the request to the view's window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    catch (ex : Exception) {
        Log.e(logTag, "error hiding keyboard: ${ex.message}")
    }
}

fun Context.showKeyboard(view: View) {
    try {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
    catch (ex : Exception) {
        Log.e(logTag, "error showing keyboard: ${ex.message}")
    }
}
