/*
 * Parses the JSON "data" array into an observable list of InfoModel. The lateinit property throws
 * if it is read before being assigned.
 */
package com.aldario.yourappstudio.apis.responses

import androidx.databinding.ObservableArrayList
import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.InfoModel
import com.google.gson.annotations.SerializedName

class GetInfoResponse : A35BaseResponseModel() {
    @SerializedName("data")
    lateinit var infoModelList: ObservableArrayList<InfoModel>
}
