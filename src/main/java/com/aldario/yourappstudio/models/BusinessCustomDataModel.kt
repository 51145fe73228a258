/*
 * Holds a business's branding and navigation settings as read from JSON by Gson. Every setter is
 * private, so the values change only through Gson's reflection. SerializedName ties each property
 * to its JSON key, and several keys differ from the property names; for example, "appColor" fills
 * primaryAppColor.
 */
package com.aldario.yourappstudio.models

import androidx.databinding.ObservableArrayList
import com.google.gson.annotations.SerializedName

/**
 * The class takes no constructor parameters, so its initializers run and any missing key leaves ""
 * or null.
 */
class BusinessCustomDataModel {
    @SerializedName("businessName")
    var businessName: String = ""
        private  set

    @SerializedName("logoUrl")
    var logoUrl: String = ""
        private set

    @SerializedName("appColor")
    var primaryAppColor: String = ""
        private set

    @SerializedName("appSecondaryColor")
    var secondaryAppColor: String = ""
        private set

    @SerializedName("appFontColor")
    var primaryFontColor: String = ""
        private set

    @SerializedName("appSecondaryFontColor")
    var secondaryFontColor: String = ""
        private set

    @SerializedName("appPrefSelectedIcon")
    var appPrefSelectedIcon: String = ""
        private set

    @SerializedName("appPrefUnselectedIcon")
    var appPrefUnselectedIcon: String = ""
        private set

    @SerializedName("appInfoSelectedIcon")
    var appInfoSelectedIcon : String = ""
        private set

    @SerializedName("appInfoUnselectedIcon")
    var appInfoUnselectedIcon: String = ""
        private set

    /**
     * This value is kept as text, so a JSON boolean such as true arrives as "true".
     */
    @SerializedName("podcastsVisible")
    var podcastVisible: String = ""
        private set

    @SerializedName("appPodcastsSelectedIcon")
    var appPodcastsSelectedIcon: String = ""
        private set

    @SerializedName("appPodcastsUnselectedIcon")
    var appPodcastsUnselectedIcon: String = ""
        private set

    /**
     * Stays null when the JSON has no drawerItems key.
     */
    @SerializedName("drawerItems")
    var drawerItemList: ObservableArrayList<DrawerItemModel>? = null
        private set
}
