/*
 * RSVP request body built through setters. Any field left unset goes out with its default when
 * Gson serializes it: 0 for the two counts, -1 for infoId, and empty strings for the text fields.
 */
package com.aldario.yourappstudio.apis.requests

import com.google.gson.annotations.SerializedName

class PostSendRSVPRequest {
    @SerializedName("numberOfAttendees")
    private var numberOfAttendees = 0

    /**
     * This is an Int rather than a Boolean, so the JSON carries a number.
     */
    @SerializedName("attending")
    private var attending = 0

    @SerializedName("infoId")
    private var infoId: Int = -1

    @SerializedName("deviceID")
    private var deviceID: String = ""

    @SerializedName("rsvpName")
    private var rsvpName: String = ""

    fun setAttending(attending: Int) {
        this.attending = attending
    }

    fun setDeviceID(deviceID: String) {
        this.deviceID = deviceID
    }

    /**
     * The setter name uses "ID", while the field and the JSON key use "infoId".
     */
    fun setInfoID(infoId: Int) {
        this.infoId = infoId
    }

    fun setName(rsvpName: String) {
        this.rsvpName = rsvpName
    }

    fun setNumberOfAttendees(numberOfAttendees: Int) {
        this.numberOfAttendees = numberOfAttendees
    }
}
