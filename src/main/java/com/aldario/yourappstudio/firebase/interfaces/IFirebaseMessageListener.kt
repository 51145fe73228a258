/*
 * Callback contract for handing a push-fetched InfoModel to a listener on the main thread.
 */
package com.aldario.yourappstudio.firebase.interfaces

import androidx.annotation.MainThread

import com.aldario.yourappstudio.models.InfoModel

interface IFirebaseMessageListener {
    @MainThread
    fun onFirebasePUSHInfoModelReceived(infoModel: InfoModel)
}
