/*
 * Holds one media item deserialized by Gson and exposes it read-only to data binding. The JSON key
 * "description" fills details and "iconUrl" fills thumbnailUrl; id and length are private and not
 * exposed.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MediaModel : BaseObservable(), Serializable {
    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("title")
    @Bindable
    var title: String = ""
        private set

    @SerializedName("length")
    @Bindable
    private var length: String = ""

    @SerializedName("description")
    @Bindable
    var details: String = ""
        private set

    @SerializedName("iconUrl")
    @Bindable
    var thumbnailUrl: String = ""
        private set

    @SerializedName("videoUrl")
    @Bindable
    var videoUrl: String = ""
        private set
}
