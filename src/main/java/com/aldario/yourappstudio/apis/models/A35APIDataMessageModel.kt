/*
 * Gson target for a JSON object with one "message" string, which defaults to empty.
 */
package com.aldario.yourappstudio.apis.models

import com.google.gson.annotations.SerializedName

class A35APIDataMessageModel {
    @SerializedName("message")
    private var message: String = ""
}
