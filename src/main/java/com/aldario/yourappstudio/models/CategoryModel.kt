/*
 * Holds a category entry read from JSON and shown through data binding. Every property has a
 * Bindable getter. Only isSubscribed and isFilterApplied have public setters, and those setters
 * call notifyPropertyChanged. As a result, only changes to those two fields refresh bound views;
 * Gson sets the rest once.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aldario.yourappstudio.BR
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategoryModel : BaseObservable(), Serializable {
    @SerializedName("id")
    @get:Bindable
    var categoryID: Int = 0
        private set

    @SerializedName("leaderFullName")
    @get:Bindable
    var leaderFullName: String? = null
        private set

    @SerializedName("leaderEmail")
    @get:Bindable
    var leaderEmail: String? = null
        private set

    @SerializedName("leaderPhone")
    @get:Bindable
    var leaderPhone: String? = null
        private set

    @SerializedName("isSubscribed")
    @get:Bindable
    @get:JvmName("getIsSubscribed")
    @set:JvmName("setIsSubscribed")
    var isSubscribed : Boolean = false
        set(subscribed) {
            field = subscribed
            notifyPropertyChanged(BR.isSubscribed)
        }

    /**
     * The JSON key isChecked fills this flag, not a key named after the property.
     */
    @SerializedName("isChecked")
    @get:Bindable
    @get:JvmName("getIsFilterApplied")
    @set:JvmName("setIsFilterApplied")
    var isFilterApplied : Boolean = false
        set(checked) {
            field = checked
            notifyPropertyChanged(BR.isFilterApplied)
        }

    @SerializedName("name")
    @get:Bindable
    var categoryName = ""
        private set

    @SerializedName("borderColor")
    @get:Bindable
    private var borderColor = ""

    @SerializedName("iconUrl")
    @get:Bindable
    var imageUrl = ""
        private set
}
