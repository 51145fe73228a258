/*
 * Room entity keyed by infoID that holds a user's RSVP answer and exposes it to data binding.
 * numAttendees encodes the state: -1 means not responded, 0 means not going, and a positive value
 * means going with that many attendees. setNumAttendeesStr turns typed text into that count,
 * getRSVPDisplayLabel turns the count into a localized label, and reset restores the not-responded
 * state.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.aldario.yourappstudio.BR
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.extensions.isInteger
import com.aldario.yourappstudio.wearebrave.R
import java.io.Serializable

@Entity
class RsvpInfoModel : BaseObservable, Serializable {
    @PrimaryKey
    var infoID: Int = 0

    @Bindable
    var fullName: String = ""
        set(fullName) {
            field = fullName
            this.notifyPropertyChanged(BR.fullName)
        }

    @Bindable
    private var numAttendeesStr: String = ""

    @Bindable
    var numAttendees: Int = -1
        set(numAttendees) {
            field = numAttendees
            // also refreshes the dependent display label binding
            notifyPropertyChanged(BR.numAttendees)
            notifyPropertyChanged(BR.rSVPDisplayLabel)
        }

    @Bindable
    var declined = false
        set(declined) {
            field = declined
            notifyPropertyChanged(BR.declined)
        }

    constructor(infoID: Int) {
        this.infoID = infoID
    }

    constructor() {}

    fun getNumAttendeesStr(): String {
        return numAttendeesStr
    }

    fun setNumAttendeesStr(value: String) {
        numAttendeesStr = value
        // Empty text, or text that isInteger rejects, sets the count to 0, which means not going
        // rather than not responded: "3" gives 3 and "abc" gives 0.
        if (value.length > 0 && value.isInteger())
            numAttendees = value.toInt()
        else
            numAttendees = 0
        notifyPropertyChanged(BR.numAttendeesStr)
    }


    @Bindable
    fun getRSVPDisplayLabel(): String {
        // Example: a count of 2 gives the going string followed by "(2)", and -1 keeps the
        // not-responded string.
        var label = YAApplication.application.getString(R.string.not_responded)
        if (numAttendees > 0)
            label = YAApplication.application.getString(R.string.going)+ "(" + numAttendees + ")"
        else if (numAttendees == 0)
            label = YAApplication.application.getString(R.string.not_going)

        return label
    }


    /**
     * The other fields go through their setters and notify bindings; numAttendeesStr is assigned
     * directly (its setter would make numAttendees 0) and notifies its binding here.
     */
    fun reset() {
        declined = false
        numAttendees = -1
        fullName = ""
        numAttendeesStr = ""
        notifyPropertyChanged(BR.numAttendeesStr)
    }
}
