/*
 * Request body for storing push categories. The caller supplies the token and category ids, and
 * businessId and version are read from YAApplication when the object is constructed.
 */
package com.aldario.yourappstudio.apis.requests

import com.aldario.yourappstudio.application.YAApplication
import com.google.gson.annotations.SerializedName

/**
 * Try to match the parameter names as they're on the server
 */
class PutPushForCategoriesRequest (fireBaseToken: String, categories: MutableList<Int>) {
    //region Declaration
    @SerializedName("deviceToken")
    private var deviceToken : String

    @SerializedName("businessId")
    private var businessId : Int

    @SerializedName("categories")
    private var categories: MutableList<Int>

    @SerializedName("version")
    private var version : String
    //endregion

    init {
        deviceToken = fireBaseToken
        // Read once at construction, so reassigning YAApplication's values later does not change a
        // request that already exists.
        businessId = YAApplication.businessId
        this.categories = categories
        version = YAApplication.appVersion
    }
}
