/*
 * Delete-categories response that adds the JSON "data" object, parsed as a message model, to the
 * base fields.
 */
package com.aldario.yourappstudio.apis.responses

import com.aldario.yourappstudio.apis.models.A35APIDataMessageModel
import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.google.gson.annotations.SerializedName

class DeletePushForCategoriesResponse : A35BaseResponseModel() {
    @SerializedName("data")
    private var data: A35APIDataMessageModel? = null
}
