package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.aldario.yourappstudio.models.MediaModel

/**
 * Reading mediaModel before it is set throws UninitializedPropertyAccessException.
 */
class PlayMediaViewModel(application: Application) : AndroidViewModel(application) {

    // has to be set before view model can start functioning
    lateinit var mediaModel : MediaModel

    private val tag = "ya_" + PlayMediaViewModel::class.java.simpleName
}
