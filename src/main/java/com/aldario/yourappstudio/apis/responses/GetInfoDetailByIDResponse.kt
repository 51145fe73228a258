/*
 * Response for a single info item. The JSON "data" object is parsed into a private InfoModel and
 * read through getInfoModel, which returns null while nothing is set.
 */
package com.aldario.yourappstudio.apis.responses

import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.InfoModel
import com.google.gson.annotations.SerializedName

class GetInfoDetailByIDResponse : A35BaseResponseModel() {
    //region Declarations
    @SerializedName("data")
    private var data: InfoModel? = null
    //endregion

    //region Getters
    fun getInfoModel(): InfoModel? {
        return data
    }
    //endregion
}
