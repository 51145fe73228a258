/*
 * Loads media items from the network into a full list and keeps a second, bound list of the items
 * whose title or details contain the search term, ignoring case. loadMediaItems sets the
 * refreshing flag around the request and, only on success, replaces the full list and rebuilds the
 * visible one. updateFilteredItems reads searchTerm only when it runs, so the visible list follows
 * a new term only after it is called again.
 */
package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.retroApis.getMediaItems
import com.aldario.yourappstudio.models.MediaModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaListViewModel ( application: Application) : AndroidViewModel(application) {
    private val tag = "ya_" + MediaListViewModel::class.java.simpleName

    /**
     * Not exposed; views see only the filtered list.
     */
    private val mediaItems = ObservableArrayList<MediaModel>()
    private val filteredMediaItems = ObservableArrayList<MediaModel>()
    val visibleMediaItemList get() = filteredMediaItems

    private val refreshing = ObservableBoolean(false)
    val isRefreshing get() = refreshing

    val searchTerm = ObservableField("")

    private fun matchesSearchTerm(mediaModel: MediaModel) : Boolean {
        val searchText = searchTerm.get()?: ""
        // An empty or null term matches nothing; the caller handles blank terms itself.
        if (searchText.isNotEmpty()) {

            // title check
            if (mediaModel.title.contains(searchText, ignoreCase = true)) return true

            // Details check
            if (mediaModel.details.contains(searchText, ignoreCase = true)) return true
        }
        return false
    }


    fun loadMediaItems() : Job = viewModelScope.launch {
        refreshing.set(true)

        val getMediaItemResponse = getMediaItems()
        // A failed request leaves both lists unchanged and only resets the refreshing flag.
        if (getMediaItemResponse.wasSuccessful) {

            mediaItems.clear()
            getMediaItemResponse.payload?.mediaModelList?.let { mediaModels ->
                for (mediaModel in mediaModels) {
                    mediaItems.add(mediaModel)
                }
            }

            updateFilteredItems()
        }

        refreshing.set(false)
    }

    fun updateFilteredItems() {
        A35Log.v(tag,"updateFilteredItems")
        // The visible list is rebuilt from scratch on every call.
        filteredMediaItems.clear()
        for (mediaModel in mediaItems) {

            // check search term
            if (searchTerm.get()?.isBlank() == true) {
                // A blank term such as "" or "  " keeps every item.
                filteredMediaItems.add(mediaModel)
            }
            else {
                // check search term
                if (matchesSearchTerm(mediaModel)) {
                    filteredMediaItems.add(mediaModel)
                }
            }
        }

    }
}
