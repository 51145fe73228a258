package com.aldario.yourappstudio.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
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
            // notifyPropertyChanged takes a binding field id. This literal must stay in step with
            // the generated ids, or the refresh hits another property.
            notifyPropertyChanged(29)
        }

    /**
     * Read from the JSON key "isChecked".
     */
    @SerializedName("isChecked")
    @get:Bindable
    @get:JvmName("getIsFilterApplied")
    @set:JvmName("setIsFilterApplied")
    var isFilterApplied : Boolean = false
        set(checked) {
            field = checked
            notifyPropertyChanged(27)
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
