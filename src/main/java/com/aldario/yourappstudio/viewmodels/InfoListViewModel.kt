/*
 * Loads info items from the network and links each one to its category from the application-wide
 * category list and to any stored RSVP record. It exposes a filtered, observable subset for
 * binding. loadInfoItems replaces the full list, starts the RSVP pass and rebuilds the visible
 * list. updateFilteredAndSearchStringItems keeps items whose category filter is applied and, for a
 * non-blank search term, that match it in title, category name, details, leader name or location.
 * When the filter has changed, it also saves the unapplied category IDs through
 * setUserUnappliedFilterCategories.
 */
package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.retroApis.getInfoItems
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.data.database.YADatabase
import com.aldario.yourappstudio.extensions.toArrayList
import com.aldario.yourappstudio.helpers.YAJSONHelper
import com.aldario.yourappstudio.models.CategoryModel
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.utils.setUserUnappliedFilterCategories
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InfoListViewModel ( application: Application) : AndroidViewModel(application) {
    private val tag = "ya_" + InfoListViewModel::class.java.simpleName

    /**
     * Holds every item from the last successful load; infoItemList returns this same list object,
     * not a copy.
     */
    private val infoItems = ObservableArrayList<InfoModel>()
    val infoItemList get() = infoItems
    private val filteredInfoItems = ObservableArrayList<InfoModel>()
    val visibleInfoItemList get() = filteredInfoItems

    /**
     * True from the start of loadInfoItems until it ends, whether or not the request succeeded.
     */
    private val refreshing = ObservableBoolean(false)
    val isRefreshing get() = refreshing

    val searchTerm = ObservableField("")

    private fun matchesSearchTerm(infoModel: InfoModel) : Boolean {
        val searchText = searchTerm.get()?: ""
        // An empty or null term matches nothing; callers handle a blank term before calling, so
        // only non-blank terms reach these checks.
        if (searchText.isNotEmpty()) {

            // title check
            if (infoModel.title.contains(searchText, ignoreCase = true)) return true

            // Category check
            if (infoModel.category?.categoryName?.contains(searchText, ignoreCase = true) == true) return true

            // Details check
            if (infoModel.details.contains(searchText, ignoreCase = true)) return true

            // leader name check
            if (infoModel.leaderName?.contains(searchText, ignoreCase = true) == true) return true

            // location check
            if (infoModel.location?.contains(searchText, ignoreCase = true) == true) return true
        }
        return false
    }

    private fun getCategoryForModel(infoModel: InfoModel) : CategoryModel? {
        A35Log.v(tag,"getCategoryForModel")

        // Returns null when the category list is not loaded yet or no category has this
        // categoryID, and such items then fail the category filter.
        return YAApplication.viewModel.getCategoryList().value?.firstOrNull { cm -> cm.categoryID == infoModel.categoryID }
    }

    // Attaches the stored RSVP info to the loaded info items and deletes
    // stored RSVP entries whose info item is no longer in the list
    private fun loadRsvpInfoForInfoModels() : Job {

        // On the main thread, where loadInfoItems changes the list, so a second load cannot change
        // it while this loop reads it; the DAO's suspend calls run off the main thread.
        return viewModelScope.launch {

            // Stops without changes when the database or its DAO is not available.
            val rsvpInfoModels = YADatabase.getInstance(YAApplication.application)?.rsvpInfoDAO?.getAllRsvpInfoModels()?: return@launch
            val rsvpIModels = rsvpInfoModels.toArrayList()
            // Example: with stored records for infoIDs 3 and 9 and loaded items 3 and 5, item 3
            // gets its record and the record for 9 is deleted.
            for (rsvpIModel in rsvpIModels) {
                var found = false
                for (infoModel in infoItemList) {
                    if (rsvpIModel.infoID == infoModel.id) {
                        infoModel.rsvpInfoModel = rsvpIModel
                        found = true
                        break
                    }
                }
                // A record is deleted only after every loaded item has been checked without a
                // match.
                if (!found) {
                    // delete
                    YADatabase.getInstance(YAApplication.application)?.rsvpInfoDAO?.deleteRsvpInfoModel(rsvpIModel)
                }
            }
        }
    }

    // call only after the categories have been loaded
    fun loadInfoItems() : Job = viewModelScope.launch {
        refreshing.set(true)

        val getInfoResponse = getInfoItems()
        // On failure the full and visible lists keep their old contents and only the refreshing
        // flag is reset.
        if (getInfoResponse.wasSuccessful) {

            // Cleared only after a successful response, so a failed refresh never empties the
            // list.
            infoItems.clear()
            getInfoResponse.payload?.infoModelList?.let { infoModels ->
                for (infoModel in infoModels) {
                    infoItems.add(infoModel)
                    // update category
                    infoModel.category = getCategoryForModel(infoModel)
                }
            }
            // The returned Job is not joined, so loadInfoItems does not wait for the RSVP records.
            loadRsvpInfoForInfoModels()
            // Passes false so a reload does not rewrite the saved filter preferences.
            updateFilteredAndSearchStringItems(false)
        }

        refreshing.set(false)
    }

    /**
     * Locks on this view model instance, so two calls cannot interleave their clearing and
     * refilling of the visible list.
     */
    @Synchronized
    fun updateFilteredAndSearchStringItems(filterChanged: Boolean = false) {
        A35Log.v(tag,"updateFilteredItems")
        filteredInfoItems.clear()

        for (infoItem in infoItems) {

            // check category filter option first
            if (infoItem.category?.isFilterApplied != true) continue

            // A term that is empty or only whitespace keeps every item that passed the category
            // check. A null term goes to the else branch, where it matches nothing.
            if (searchTerm.get()?.isBlank() == true) {
                filteredInfoItems.add(infoItem)
            }
            else {
                // check search term
                if (matchesSearchTerm(infoItem)) {
                    filteredInfoItems.add(infoItem)
                }
            }
        }

        if (filterChanged) {
           // save the unapplied categories in the preferences
            val unappliedCategoryIDs = mutableListOf<Int>()
            val appliedCategoryIDs = mutableListOf<Int>()
            // Without a loaded category list the loop runs zero times, and the empty string is
            // saved.
            for (category in YAApplication.viewModel.getCategoryList().value?: mutableListOf()) {
                if (!category.isFilterApplied) {
                    unappliedCategoryIDs.add(category.categoryID)
                }
                else {
                    appliedCategoryIDs.add(category.categoryID)
                }
            }

            // Example: with categories 1, 2 and 4 and only 2 unapplied, the JSON for the list [2]
            // is saved; with every category applied, the empty string is saved.
            if (unappliedCategoryIDs.isNotEmpty()) {
                setUserUnappliedFilterCategories(YAJSONHelper.toJson(unappliedCategoryIDs))
            }
            else {
                setUserUnappliedFilterCategories("")
            }
        }
    }
}
