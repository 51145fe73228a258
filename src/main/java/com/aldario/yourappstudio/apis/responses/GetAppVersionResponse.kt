/*
 * Maps the JSON "data" object to a DataWithVersionModel. Because the property is lateinit, reading
 * it before Gson sets it throws.
 */
package com.aldario.yourappstudio.apis.responses

import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.DataWithVersionModel
import com.google.gson.annotations.SerializedName

class GetAppVersionResponse : A35BaseResponseModel() {
    @SerializedName(value = "data")
    lateinit var dataWithVersionModel: DataWithVersionModel
}
