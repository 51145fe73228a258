/*
 * Callback pair for a snackbar's action click and its dismissal.
 */
package com.aldario.yourappstudio.interfaces

interface ISnackBarMakerListener {
    fun onClick()

    fun onDismiss()
}
