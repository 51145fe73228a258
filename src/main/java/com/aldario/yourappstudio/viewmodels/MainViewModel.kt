/*
 * Fetches the business custom data each time loadBusinessData is called and publishes it through
 * businessCustomDataModel for observers.
 */
package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldario.yourappstudio.apis.retroApis.getBusinessCustomData
import com.aldario.yourappstudio.models.BusinessCustomDataModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "ya_" + MainViewModel::class.java.simpleName
    val businessCustomDataModel = MutableLiveData<BusinessCustomDataModel?>()

    fun loadBusinessData() : Job = viewModelScope.launch {
        val getBusinessCustomDataResponse = getBusinessCustomData()
        // A response without a payload sets the value to null and replaces any earlier data,
        // because no success check is made.
        businessCustomDataModel.value = getBusinessCustomDataResponse.payload?.businessCustomDataModel
    }
}
