/*
 * Observer helpers that drop null LiveData values, so the block only ever sees a non-null T, plus
 * a toggle for Boolean LiveData.
 */
package com.aldario.yourappstudio.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T?>.observeNonNullUpdates(
    owner: LifecycleOwner,
    block: (T) -> (Unit)
) {
    observe(owner, Observer { value ->
        value?.let {
            block(value)
        }
    })
}

fun <T> LifecycleOwner.observeNonNullUpdates(
    liveData: LiveData<T?>,
    block: (T) -> (Unit)
) {
    liveData.observeNonNullUpdates(
        this,
        block
    )
}

fun MutableLiveData<Boolean>.toggle() {
    // A null value is left null; only an existing true or false is flipped.
    value?.let { boolValue ->
        value = !boolValue
    }
}
