/*
 * Represents one navigation drawer entry. JSON supplies its id, icons, label, rank and link.
 * Transient fields hold screen-only state that Gson and Java serialization skip.
 */
package com.aldario.yourappstudio.models

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aldario.yourappstudio.BR
import com.aldario.yourappstudio.fragments.BaseFragment
import com.aldario.yourappstudio.fragments.MenuItemDetailsFragment
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
@Keep
class DrawerItemModel : BaseObservable() {
    @SerializedName("drawerItemID")
    var drawerItemID: Int = 0

    @SerializedName("iconSelectedUrl")
    @Bindable
    private lateinit var iconSelectedUrl: String

    /**
     * A public alias whose setter also notifies bound views under BR.iconSelectedUrl.
     */
    var iconSelected: String
        get() = iconSelectedUrl
        set(value) {
            iconSelectedUrl = value
            notifyPropertyChanged(BR.iconSelectedUrl)
        }

    @SerializedName("iconUnselectedUrl")
    @Bindable
    private lateinit var iconUnselectedUrl: String

    var iconUnselected: String
        get() = iconUnselectedUrl
        set(value) {
            iconUnselectedUrl = value
            notifyPropertyChanged(BR.iconUnselectedUrl)
        }

    @SerializedName("label")
    @Bindable
    private lateinit var label: String

    fun getLabel(): String {
        return label
    }

    fun setLabel(value: String) {
        label = value
        notifyPropertyChanged(BR.label)
    }

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("linkUrl")
    @get:Bindable
    var linkUrl: String = ""

    @Transient
    @get:Bindable
    @get:JvmName("getIsSelected")
    @set:JvmName("setIsSelected")
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.isSelected)
        }

    @Transient
    private lateinit var navigationFragment: BaseFragment

    // Falls back to a details fragment when none was assigned
    fun getNavigationFragment(): BaseFragment {
        // The fragment created here is stored, so later calls return that same instance until
        // setNavigationFragment replaces it.
        if (!this::navigationFragment.isInitialized) {
            navigationFragment = MenuItemDetailsFragment()
        }

        return navigationFragment
    }

    fun setNavigationFragment(value: BaseFragment) {
        navigationFragment = value
    }

    @Transient
    @get:Bindable
    var notificationCount = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.notificationCount)
        }

    @Transient
    @get:Bindable
    var useRightAlignText = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.useRightAlignText)
        }

    fun skipNavIcon(): Boolean {
        // Returns true only when both icon URLs are empty strings.
        return iconSelectedUrl.isEmpty() && iconUnselectedUrl.isEmpty()
    }
}
