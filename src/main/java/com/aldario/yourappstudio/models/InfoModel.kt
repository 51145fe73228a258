/*
 * Holds one info entry deserialized by Gson as an observable, Serializable object for data
 * binding. Most fields have private setters, so their values come from deserialization. The
 * category and rsvpInfoModel setters notify bindings when those objects are attached later.
 * dateString is rebuilt from startDate, endDate and the allDay flag on every read, using
 * DateHelper to format the epoch values in local time. location turns the text "null" into a real
 * null.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aldario.yourappstudio.BR
import com.aldario.yourappstudio.helpers.DateHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class InfoModel : BaseObservable(), Serializable {
    /**
     * Plain flag with no SerializedName; nothing in this class reads it.
     */
    var wasOpenedFromPushNotification = false

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("categoryID")
    @Bindable
    var categoryID: Int = 0
        private set

    @Bindable("category")
    var category: CategoryModel? = null
        set(value) {
            // Notifying BR.category lets bound views refresh when the category object is assigned
            // after deserialization.
            field = value
            this.notifyPropertyChanged(BR.category)
        }

    @SerializedName("startDateTime")
    @Bindable
    var startDate: Long = 0
        private set

    @SerializedName("endDateTime")
    @Bindable
    var endDate: Long = 0
        private set

    @SerializedName("outlineHexColor")
    @Bindable
    private var outlineHexColor: String? = null

    /**
     * Integer flag read only through enableRSVP, which treats 1 as enabled.
     */
    @SerializedName("enableRSVP")
    @Bindable
    private var enableRSVPValue: Int = 0

    /**
     * Integer flag: the range branch of dateString treats any nonzero value as all-day, while the
     * single-date branch checks for exactly 1.
     */
    @SerializedName("allDay")
    @Bindable
    private var allDay: Int = 0

    @SerializedName("categoryName")
    @Bindable
    var categoryName: String = ""
        private set

    @SerializedName("title")
    @Bindable
    var title: String = ""
        private set

    @SerializedName("htmlData")
    @Bindable
    private var htmlData: String = ""

    @SerializedName("details")
    @Bindable
    var details: String = ""
        private set

    @SerializedName("imageUrl")
    @Bindable
    private var imageUrl: String = ""

    @SerializedName("contentImageUrl")
    @Bindable
    var contentImageUrl: String = ""
        private set

    // the literal text "null" is treated as a missing location
    @SerializedName("location")
    @Bindable
    var location: String? = ""
        private set
        get() {
            // Writing null back into the field means later reads skip the comparison and return
            // null directly.
            if (field == "null") field = null
            return field
        }

    @SerializedName("categoryImageUrl")
    @Bindable
    var categoryImageUrl: String = ""
        private set

    @SerializedName("leaderName")
    @Bindable
    var leaderName: String = ""
        private set

    @SerializedName("phoneNumber")
    @Bindable
    var leaderPhoneNumber: String = ""
        private set

    @SerializedName("email")
    @Bindable
    var leaderEmail: String = ""
        private set

    @SerializedName("linkUrl")
    @Bindable
    var linkUrl: String = ""
        private set

    @Bindable
    var rsvpInfoModel: RsvpInfoModel? = null
        set(rsvpInfo) {
            field = rsvpInfo
            this.notifyPropertyChanged(BR.rsvpInfoModel)
        }


    /**
     * Uses the default Calendar time zone and checks only the minute field: 9:30 gives true, 9:00
     * gives false, and seconds are ignored.
     */
    private fun hasMinutes(d: Date): Boolean {
        val c = Calendar.getInstance()
        c.time = d

        return c[Calendar.MINUTE] > 0
    }

    /**
     * Both times must fall in the same year, day of year and AM/PM half: 9 AM and 11 AM on one day
     * give true, 11 AM and 1 PM give false.
     */
    private fun isSameDayAndPeriod(startDate: Date, endDate: Date): Boolean {
        val sC = Calendar.getInstance()
        sC.time = startDate
        val eC = Calendar.getInstance()
        eC.time = endDate

        return (sC[Calendar.YEAR] == eC[Calendar.YEAR] && sC[Calendar.DAY_OF_YEAR] == eC[Calendar.DAY_OF_YEAR]
                && sC[Calendar.AM_PM] == eC[Calendar.AM_PM])
    }

    private fun isSameDay(startDate: Date, endDate: Date): Boolean {
        val sC = Calendar.getInstance()
        sC.time = startDate
        val eC = Calendar.getInstance()
        eC.time = endDate

        return sC[Calendar.YEAR] == eC[Calendar.YEAR] && sC[Calendar.DAY_OF_YEAR] == eC[Calendar.DAY_OF_YEAR]
    }

    @Bindable
    var dateString: String = ""
        private set
        get() {
            // Three cases: both times set and different gives a range, only a start time gives a
            // single date, anything else gives blank. An endDate with startDate 0 therefore also
            // prints nothing.
            if (startDate > 0 && endDate > 0 && startDate != endDate) {
                // If DateHelper returns null, the current time is used instead, which only affects
                // the minute and period checks below.
                val sDate =
                    DateHelper.getLocalDateFromGMTLong(
                        startDate,
                        DateHelper.getMMSlashddSlashyy_hhColonmm_a()
                    ) ?: Date()
                val eDate =
                    DateHelper.getLocalDateFromGMTLong(
                        endDate,
                        DateHelper.getMMSlashddSlashyy_hhColonmm_a()
                    ) ?: Date()

                // fill start date string; an all-day event over several days shows its dates only
                val allDayOverDays = allDay != 0 && !isSameDay(sDate, eDate)
                var sDateStr = if (allDayOverDays) "MMMM d" else "MMMM d, h"
                // Minutes appear only when nonzero, so 9:00 prints "9" and 9:30 prints "9:30";
                // all-day events on one day show the hour only.
                if (hasMinutes(sDate) && allDay == 0) sDateStr += ":mm"

                // show start date meridiem if not in same period as end date
                if (!isSameDayAndPeriod(sDate, eDate) && allDay == 0) sDateStr += " a"

                // fill end date string
                var eDateStr = if (allDayOverDays) "MMMM d" else if (isSameDay(sDate, eDate) || allDay != 0) "h" else "MMMM d, h"
                if (hasMinutes(eDate) && allDay == 0) eDateStr += ":mm"
                // Timed events always show the meridiem on the end time.
                if (allDay == 0) eDateStr += " a"

                // fill date label
                field =
                    DateHelper.getLocalDateStringFromGMTLong(
                        startDate,
                        sDateStr
                    ) + " - " + DateHelper.getLocalDateStringFromGMTLong(endDate, eDateStr)
            } else if (startDate > 0) {
                // Formats the start time to local text and parses it back, so the minute check
                // works on the local Date; the !! below throws if parsing fails.
                val startDateStr =
                    DateHelper.getLocalDateStringFromGMTLong(
                        startDate,
                        DateHelper.getMMSlashddSlashyy_hhColonmm_a()
                    )
                val sDate =
                    DateHelper.getDateFromLocalFormattedString(
                        startDateStr,
                        DateHelper.getMMSlashddSlashyy_hhColonmm_a(),
                        false
                    )

                // allDay 1 shows month and day only; otherwise the hour is shown, with minutes
                // only when they are nonzero.
                field = if (hasMinutes(sDate!!))
                    (if (allDay == 1) DateHelper.getLocalDateStringFromGMTLong(startDate, DateHelper.getMMMM_d()) else DateHelper.getLocalDateStringFromGMTLong(startDate, DateHelper.getMMMM_d_h_mm_a()))
                else
                    (if (allDay == 1) DateHelper.getLocalDateStringFromGMTLong(startDate, DateHelper.getMMMM_d()) else DateHelper.getLocalDateStringFromGMTLong(startDate, DateHelper.getMMMM_d_h_a()))
            } else
                field = "" // has neither dates, set blank
            return field
        }

    val HTML: String
        get() = this.htmlData

    /**
     * True only when the flag is exactly 1; 0 or any other value gives false.
     */
    val enableRSVP: Boolean?
        get() = enableRSVPValue == 1
}
