/*
 * Single observable object that supplies theme colors to data binding. The primary colors are read
 * through the getSP helpers on every get, and black and white are fixed hex strings. instance and
 * INSTANCE return the same object.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aldario.yourappstudio.utils.getSPPrimaryColorHex
import com.aldario.yourappstudio.utils.getSPPrimaryTextColorHex

class YACustomPreference private constructor() : BaseObservable() {

    @get:Bindable
    val primaryColorHex: String
        get() = getSPPrimaryColorHex()

    @get:Bindable
    val primaryTextColorHex: String
        get() = getSPPrimaryTextColorHex()

    @get:Bindable
    val black: String
        get() = "#000000"

    @get:Bindable
    val white: String
        get() = "#FFFFFF"


    // region Singleton
    companion object {

        @JvmStatic
        val instance: YACustomPreference
            get() = INSTANCE

        /**
         * Created on first access; Kotlin's default lazy initialization is synchronized, so
         * concurrent first reads get the same object.
         */
        val INSTANCE: YACustomPreference by lazy { YACustomPreference() }
    }
    // endregion
}
