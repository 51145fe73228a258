/*
 * Parses the JSON "data" object into a private BusinessCustomDataModel and exposes it read-only
 * through businessCustomDataModel.
 */
package com.aldario.yourappstudio.apis.responses

import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.BusinessCustomDataModel
import com.google.gson.annotations.SerializedName

class GetBusinessCustomDataResponse: A35BaseResponseModel() {
    //region Declaration
    @SerializedName("data")
    private var data : BusinessCustomDataModel? = null
    //endregion

    //region Getters
    val businessCustomDataModel: BusinessCustomDataModel? get() {
        // Returns the private field unchanged, so the result is null while data is unset.
        return data
    }
    //endregion
}
