/*
 * Parses the JSON "data" array into an ObservableArrayList of CategoryModel that data-binding
 * observers can watch. Because it is lateinit, reading it before parsing throws.
 */
package com.aldario.yourappstudio.apis.responses

import androidx.databinding.ObservableArrayList
import com.aldario.yourappstudio.apis.models.A35BaseResponseModel
import com.aldario.yourappstudio.models.CategoryModel
import com.google.gson.annotations.SerializedName

class GetCategoriesResponse : A35BaseResponseModel() {
    @SerializedName("data")
    lateinit var categoryModelList: ObservableArrayList<CategoryModel>
}
