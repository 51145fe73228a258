/*
 * RSVP response whose public data holds the returned message object alongside the base fields, or
 * null while unset.
 */
package com.aldario.yourappstudio.apis.responses

import com.aldario.yourappstudio.apis.models.A35APIDataMessageModel
import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.google.gson.annotations.SerializedName

class PostSendRSVPResponse : A35BaseResponseModel() {
    @SerializedName("data")
    var data: A35APIDataMessageModel? = null
}
