/*
 * Request body that Gson serializes as deviceToken and categories, both taken from the constructor
 * arguments.
 */
package com.aldario.yourappstudio.apis.requests

import com.google.gson.annotations.SerializedName

class DeletePushForCategoriesRequest (pushToken: String, categories: MutableList<Int>) {
    //region Declaration
    @SerializedName("deviceToken")
    private lateinit var deviceToken: String

    @SerializedName("categories")
    private lateinit var categories: MutableList<Int>
    //endregion

    init {
        // Assigning the lateinit fields here means they are initialized before any serialization
        // can read them.
        deviceToken = pushToken
        this.categories = categories
    }
}
