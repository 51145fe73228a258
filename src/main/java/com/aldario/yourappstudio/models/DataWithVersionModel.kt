/*
 * Holds minimum-version values as text filled by Gson; only androidMinimumVersion is readable
 * outside, and each keeps "0" or "" when its key is absent.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DataWithVersionModel : BaseObservable(), Serializable {
    @SerializedName("iosMinimumVersion")
    @get:Bindable
    private var iosMinimumVersion = "0"

    @SerializedName("androidMinimumVersion")
    @get:Bindable
    var androidMinimumVersion = "0"
        private set

    @SerializedName("message")
    @get:Bindable
    private var message = ""
}
