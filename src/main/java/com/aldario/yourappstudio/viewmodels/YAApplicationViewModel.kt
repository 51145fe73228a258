package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldario.yourappstudio.models.CategoryModel

/**
 * Liveview model for the YA Application
 */
class YAApplicationViewModel (application: Application) : AndroidViewModel(application) {
    /**
     * Liveview model containing the list of mini-app categories
     */
    private val categoryList: MutableLiveData<ObservableArrayList<CategoryModel>> = MutableLiveData()

    /**
     * Getter for the array list of mini-app [CategoryModel]s
     *
     * @return livedata array containing mini-app [CategoryModel]s
     */
    fun getCategoryList(): LiveData<ObservableArrayList<CategoryModel>> {
        // The list is created lazily, so callers never see a null value. This sets LiveData.value,
        // which must happen on the main thread.
        if (categoryList.value == null) {
            categoryList.value = ObservableArrayList()
        }
        return categoryList
    }

    /**
     * Setter for the array list of mini-app [CategoryModel]s
     *
     * @param list: A array list of mini-app [CategoryModel]s.
     */
    fun setCategoryList(list: ObservableArrayList<CategoryModel>?) {
        // A null list clears the current list in place, so its observers see an empty list. If no
        // list was ever set, nothing happens.
        if (list != null) {
            categoryList.value = list
        } else {
            categoryList.value?.clear()
        }
    }
}
