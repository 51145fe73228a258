/*
 * Parses the JSON "data" array into an observable list of MediaModel. The lateinit property throws
 * if it is read before Gson assigns it.
 */
package com.aldario.yourappstudio.apis.responses

import androidx.databinding.ObservableArrayList
import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.MediaModel
import com.google.gson.annotations.SerializedName

class GetMediaResponse : A35BaseResponseModel() {
    @SerializedName("data")
    lateinit var mediaModelList: ObservableArrayList<MediaModel>
}
