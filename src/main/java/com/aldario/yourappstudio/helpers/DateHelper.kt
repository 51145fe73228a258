/*
 * Converts between epoch-second timestamps, formatted local-time text and Date values using
 * SimpleDateFormat patterns. Each conversion builds a new formatter through createFormatter, which
 * also stores it in cachedFormatter. That formatter is set either to UTC or to the zone captured
 * when the object was first loaded. The timestamp-to-Date methods go through text: they format the
 * instant with a pattern and parse that text back, so the resulting Date keeps only the fields the
 * pattern holds. The four pattern getters return patterns to pass as formatToUse or
 * formatToReturn.
 */
package com.aldario.yourappstudio.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Read once when the object initializes, so a later change of the device's zone is not seen
     * here.
     */
    private val defaultTimeZone: TimeZone = calendar.timeZone

    private const val utcZoneId = "UTC"

    private const val dateTimeMinutesFormat = "MMMM, d h:mm a"
    private const val dateTimeHourFormat = "MMMM, d h a"
    private const val monthDayFormat = "MMMM, d"
    private const val slashDateTimeFormat = "MM/dd/yy hh:mm a"

    /**
     * A new formatter is made on every call; the lock covers only its creation and the assignment
     * to cachedFormatter.
     */
    @Synchronized
    private fun createFormatter(utc: Boolean, pattern: String) : SimpleDateFormat {
        cachedFormatter = SimpleDateFormat(pattern, Locale.getDefault())
        if(utc){
            cachedFormatter?.timeZone = TimeZone.getTimeZone(utcZoneId)
        }
        else {
            cachedFormatter?.timeZone = defaultTimeZone
        }
        return cachedFormatter!!
    }

    private var cachedFormatter : SimpleDateFormat? = null

    @Throws(Exception::class)
    fun getDateFromLocalFormattedString(date : String, formatToUse : String, utc: Boolean): Date? {
        try {
           return createFormatter(utc, formatToUse).parse(date)
        }
        catch (ex : ParseException){
            // Every ParseException becomes a plain Exception with this message, and the original
            // exception is not attached as its cause.
            throw Exception("Invalid String Format, if you need custom formatter consider passing the formatter")
        }
    }

    @Throws(Exception::class)
    fun getLocalDateFromGMTLong(gmtTimestamp: Long, formatToReturn : String) : Date? {
        val stringDate = getLocalDateStringFromGMTLong(gmtTimestamp, formatToReturn)
        // The round trip goes through text in the default zone, so the Date keeps only what
        // formatToReturn holds; a pattern without a year parses back into 1970.
        return getDateFromLocalFormattedString(stringDate, formatToReturn, false)
    }

    fun getLocalDateStringFromGMTLong(gmtTimestamp: Long, formatToReturn : String) : String {
        // The input is in seconds and is scaled to milliseconds; for example, 90 becomes 90000.
        val date = Date(gmtTimestamp * 1000)
        return createFormatter(false,  formatToReturn).format(date)
    }

    fun getMMMM_d_h_mm_a(): String {
        return dateTimeMinutesFormat
    }

    fun getMMMM_d_h_a() : String {
        return dateTimeHourFormat
    }

    fun getMMSlashddSlashyy_hhColonmm_a() : String {
        return slashDateTimeFormat
    }

    fun getMMMM_d() : String {
        return monthDayFormat
    }

    /**
     * Converts a long that contains the epoch timestamp to a date
     * If parsing yields no date, it returns the current date time
     */
    fun getLocalDateFromGMTLong(gmtTimestamp: Long) : Date {
        val stringDate = getLocalDateStringFromGMTLong(gmtTimestamp, slashDateTimeFormat)
        // With the slash pattern the round trip keeps minute precision, so a timestamp of 90 comes
        // back without its 30 seconds.
        return getDateFromLocalFormattedString(stringDate, slashDateTimeFormat, false)
            ?: return Date()
    }
}
