/*
 * Keeps the subscription and filter flags on each category in the view model's category list in
 * line with the user's stored choices. On first launch both functions switch everything on and
 * clear the stored exclusions. Otherwise they parse a stored JSON array of excluded category IDs,
 * switch those categories off and switch the rest on. Only getSubscribedCategoriesForRegistration
 * sets the first-launch flag to false, so calling it before
 * updateCategoryFiltersForLastKnownValues sends the filter update down the stored-list branch.
 */
package com.aldario.yourappstudio.extensions

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.helpers.YAJSONHelper
import com.aldario.yourappstudio.utils.getIsFirstTimeLaunch
import com.aldario.yourappstudio.utils.getUserUnappliedFilterCategories
import com.aldario.yourappstudio.utils.getUserUnsubscribedCategories
import com.aldario.yourappstudio.utils.setIsFirstTimeLaunch
import com.aldario.yourappstudio.utils.setUserUnappliedFilterCategories
import com.aldario.yourappstudio.utils.setUserUnsubscribedCategories
import com.google.gson.reflect.TypeToken

/**
 * Returns the subscribed category IDs and, as a side effect, writes isSubscribed on each category
 * object. If the view model's list has no value yet, the result is empty and no flags change.
 */
fun getSubscribedCategoriesForRegistration() : ArrayList<Int> {
    A35Log.v("Categories.kt", "getSubscribedCategoriesForRegistration")

    val userSubscribedCategories = arrayListOf<Int>()
    if(getIsFirstTimeLaunch(true)) {
        A35Log.v("Categories.kt", "initial use, set all categories to subscribed as true")
        YAApplication.viewModel.getCategoryList().value?.let { categoryList ->
            for (category in categoryList) {
                userSubscribedCategories.add(category.categoryID)
                category.isSubscribed = true
                category.isFilterApplied = true
            }
        }
        // An empty string is read back as "no exclusions" by the else branch below.
        setUserUnsubscribedCategories("")
        setIsFirstTimeLaunch(false)
    } else {
        // Example: a stored value of [3,7] with categories 1, 3, 7 and 9 returns [1, 9] and marks
        // 3 and 7 unsubscribed; stored IDs that match no category are ignored.
        val userUnSubscribedCategories: ArrayList<Int> = if (getUserUnsubscribedCategories().isEmpty()) {
            arrayListOf()
        } else {
            YAJSONHelper.fromJson<ArrayList<Int>>(getUserUnsubscribedCategories(), object : TypeToken<ArrayList<Int>>() {}.type)
                    as ArrayList<Int>
        }

        A35Log.v("Categories.kt", "Loaded Unsubscribed Categories for $userUnSubscribedCategories")
        // Get the List of Subscribed categories
        YAApplication.viewModel.getCategoryList().value?.let { categoryList ->
            for (category in categoryList) {
                // Only isSubscribed is written in this branch; isFilterApplied is left to
                // updateCategoryFiltersForLastKnownValues.
                if (userUnSubscribedCategories.contains(category.categoryID)) {
                    category.isSubscribed = false
                    continue
                }
                userSubscribedCategories.add(category.categoryID)
                category.isSubscribed = true
            }
        }
    }
    return userSubscribedCategories
}

/**
 * Unlike the function above, this reads the first-launch flag without clearing it and returns
 * nothing.
 */
fun updateCategoryFiltersForLastKnownValues()  {
    A35Log.v("Categories.kt", "updateCategoryFiltersForLastKnownValues")
    if(getIsFirstTimeLaunch(true)) {
        A35Log.v("Categories.kt", "First time launched, setting all filters as Applied")
        YAApplication.viewModel.getCategoryList().value?.let { categoryList ->
            for (category in categoryList) {
                category.isFilterApplied = true
            }
        }
        setUserUnappliedFilterCategories("")
    } else {
        // Get the List of unapplied filters
        val userUnappliedFilterCategories: ArrayList<Int> =
            if (getUserUnappliedFilterCategories().isEmpty()) {
                arrayListOf()
            } else {
                YAJSONHelper.fromJson<ArrayList<Int>>(getUserUnappliedFilterCategories(), object : TypeToken<ArrayList<Int>>() {}.type)
                    as ArrayList<Int>
            }
        A35Log.v("Categories.kt", "Loaded UnApplied Filters for $userUnappliedFilterCategories")

        YAApplication.viewModel.getCategoryList().value?.let { categoryList ->
            for (category in categoryList) {
                if (userUnappliedFilterCategories.contains(category.categoryID)) {
                    //should be unapplied filter
                    category.isFilterApplied = false
                    continue
                }
                category.isFilterApplied = true
            }

        }
    }
}
