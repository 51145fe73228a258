/*
 * Base class for every response class here, so Gson fills these private success, error, statusCode
 * and version fields from each response's top-level JSON keys.
 */
package com.aldario.yourappstudio.apis.models

import com.google.gson.annotations.SerializedName

abstract class A35BaseResponseModel {
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("error")
    private var error: A35APIDataMessageModel? = null

    @SerializedName("statusCode")
    private var statusCode: Int = 0

    @SerializedName("version")
    private var version: String = ""
}
