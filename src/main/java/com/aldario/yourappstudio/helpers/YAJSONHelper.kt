/*
 * Wraps one lazily built Gson instance for converting between JSON text and objects, with a custom
 * reader for Date fields. The gson getter builds the instance from getGsonBuilder on first access
 * and reuses it afterwards. fromJson and toJson catch every exception, log it, and return null or
 * an empty string, so callers learn of a failure only through those values. A date that cannot be
 * parsed throws during deserialization, which makes the whole fromJson call return null.
 */
package com.aldario.yourappstudio.helpers

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class YAJSONHelper {
    companion object {
        internal const val logTag = "YAJSONHelper"
        private var gson: Gson? = null
            get() {
                if(field == null){
                    field = getGsonBuilder().create()
                }
                return field
            }
        private fun getGsonBuilder(): GsonBuilder {
            // Only reading is customized; when objects are written out, Dates use Gson's default
            // serialization.
            val gsonBuilder = GsonBuilder().registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                @Throws(JsonParseException::class)
                override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
                    // Dates arrive as UTC text in this pattern, such as "2000-01-02 03:04:05 PM",
                    // with English AM/PM whatever the device's locale. A new formatter is made per
                    // value, so formatters are never shared between calls.
                    val utcFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.US)
                    utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                    // A value that is not a primitive, such as an object, throws here outside the
                    // ParseException catch and ends up in fromJson's handler.
                    val date = json.asJsonPrimitive.asString

                    return try {
                        utcFormat.parse(date) ?: Date()
                    } catch (e: ParseException) {
                        Log.e(logTag, "getGsonBuilder failed to register Date: ${e.message}")
                        throw RuntimeException(e)
                    }
                }
            })

            return gsonBuilder
        }

        fun <T> fromJson(json: String, classType: Type): T? {
            return try {
                 gson!!.fromJson(json, classType)
            } catch (ex: Exception) {
                // An exception without a message is logged as the text "null".
                Log.e(logTag, ex.message ?: "null")
                null
            }
        }

        fun toJson(objectToConvert: Any) : String {
            return try{
                gson!!.toJson(objectToConvert)
            } catch (ex: Exception) {
                Log.e(logTag, ex.message ?: "null")
                ""
            }
        }
    }
}
