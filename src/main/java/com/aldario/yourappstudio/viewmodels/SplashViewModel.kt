/*
 * Runs the network work behind the splash screen: it loads the business's custom data, loads the
 * categories and may register the push token, and checks whether the app must be updated. Each
 * suspend method calls one API on viewModelScope and returns a Boolean for the caller to act on.
 * Category loading and push registration share state with YAApplication (pushLock,
 * hasRegisteredPushAtLeastOnce and the stored download and push-token flags). Registration is sent
 * only once categories have been downloaded and a push token has been received.
 */
package com.aldario.yourappstudio.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.ApiResponse
import com.aldario.yourappstudio.apis.responses.GetAppVersionResponse
import com.aldario.yourappstudio.apis.responses.GetBusinessCustomDataResponse
import com.aldario.yourappstudio.apis.responses.GetCategoriesResponse
import com.aldario.yourappstudio.apis.retroApis.getApiVersion
import com.aldario.yourappstudio.apis.retroApis.getBusinessCustomData
import com.aldario.yourappstudio.apis.retroApis.getCategories
import com.aldario.yourappstudio.apis.retroApis.sendPushTokenToServer
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.extensions.getSubscribedCategoriesForRegistration
import com.aldario.yourappstudio.models.VersionModel
import com.aldario.yourappstudio.utils.getBusinessLogoUrl
import com.aldario.yourappstudio.utils.getFirebaseToken
import com.aldario.yourappstudio.utils.getHasDownloadedInitialCategories
import com.aldario.yourappstudio.utils.getHasGottenFirebasePushToken
import com.aldario.yourappstudio.utils.setBusinessPrefsFromData
import com.aldario.yourappstudio.utils.setHasDownloadedInitialCategories
import com.aldario.yourappstudio.wearebrave.R
import kotlinx.coroutines.GlobalScope

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val logTag = "ya_" + SplashViewModel::class.java.simpleName
    /**
     * Starts from the stored business logo URL and is replaced by the server's value after a
     * successful loadBusinessCustomData, so read it after that call returns.
     */
    var logoUrl: String = ""
        private set
    val bottomLabelText = MutableLiveData<String>()
    val debugEasterEggEnabled = MutableLiveData<Boolean>()

    /**
     * LiveData values are assigned directly here, and LiveData only allows that on the main
     * thread, so the ViewModel must be created on the main thread.
     */
    init {
        bottomLabelText.value = YAApplication.application.getString(R.string.powered_by_app_studio)

        logoUrl = getBusinessLogoUrl()
        debugEasterEggEnabled.value = false
    }

    /**
     * A null or blank minimum counts as met, so a missing server value never forces an update;
     * otherwise a compareToVersion result of 0 or more (running equal to or newer than the
     * minimum) counts as met.
     */
    private fun isMinimumVersionMet(minimumVersionString: String?): Boolean {
        if (minimumVersionString.isNullOrBlank()) {
            return true
        }

        val runningVersion = VersionModel(YAApplication.appVersion)
        val minimumVersion = VersionModel(minimumVersionString)
        return runningVersion.compareToVersion(minimumVersion) >= 0
    }

    suspend fun loadBusinessCustomData(): Boolean {
        A35Log.v(logTag, "loadBusinessCustomData called")
        val response: ApiResponse<GetBusinessCustomDataResponse> = viewModelScope.getBusinessCustomData()
        // Prefs and logoUrl change only when the call succeeded and the payload holds a data
        // model; otherwise the cached values stay in place.
        if (response.wasSuccessful && response.payload?.businessCustomDataModel != null) {
            A35Log.v(logTag, "loadBusinessCustomData success")
            setBusinessPrefsFromData(response.payload?.businessCustomDataModel)
            // A null logoUrl from the server becomes an empty string rather than keeping the old
            // URL.
            logoUrl = response.payload?.businessCustomDataModel?.logoUrl ?: ""
        } else {
            A35Log.e(logTag, "onError loading business custom businessCustomDataModel: Response Code: " + response.statusCode)
        }
        return response.wasSuccessful
    }

    // Loads the categories and, when all push conditions are met, registers the push token with the server.
    suspend fun loadCategoryList(): Boolean {
        // PART 1 - DOWNLOAD CATEGORIES
        A35Log.v(logTag, "loading categories from API")

        // Download the categories, set the category list live data, and calculate if we need to send push registration
        val response: ApiResponse<GetCategoriesResponse> = viewModelScope.getCategories()
        if (response.wasSuccessful) {
            // A null payload list clears the current list instead of replacing it, so
            // categoryCount then logs 0.
            YAApplication.viewModel.setCategoryList(response.payload?.categoryModelList)
            val categoryCount = YAApplication.viewModel.getCategoryList().value?.size ?: 0
            A35Log.v(logTag, "category count $categoryCount")
            // The flag is written under pushLock so the check in part 2 reads it under the same
            // lock.
            synchronized(YAApplication.pushLock) {
                setHasDownloadedInitialCategories(true)
                A35Log.v(logTag, "setHasDownloadedInitialCategories = true")
            }
        } else {
            A35Log.v(logTag, "failed to load categories")
        }

        // PART 2 - SEND PUSH TOKEN, IF NEEDED
        var shouldSendRegistration = false
        synchronized(YAApplication.pushLock) {
            // The downloaded flag is set to true and never cleared here, so after one successful
            // call a later failed download can still lead to registration.
            if (getHasDownloadedInitialCategories(false) &&
                getHasGottenFirebasePushToken(false) &&
                !YAApplication.hasRegisteredPushAtLeastOnce) {

                shouldSendRegistration = true
            }
        }

        A35Log.v(logTag, "load categories firebasetotken = ${getFirebaseToken()}, shouldSendRegistration $shouldSendRegistration")
        when {
            // A blank token or an unmet condition skips sending.
            getFirebaseToken().isBlank() || !shouldSendRegistration -> {
                A35Log.v(logTag, "load categories skipped sending push notification")
                getSubscribedCategoriesForRegistration()
            }
            else -> {
                synchronized(YAApplication.pushLock) {
                    // Marks registration as done before sending, so later calls take the skip
                    // branch even when the category list turns out to be empty.
                    if (!YAApplication.hasRegisteredPushAtLeastOnce) {
                        YAApplication.hasRegisteredPushAtLeastOnce = true
                        A35Log.v(logTag, "load categories set hasRegisteredPushAtLeastOnce = true")
                    }
                }

                val subscribedCategories = getSubscribedCategoriesForRegistration()
                // Registration is sent only when at least one subscribed category exists.
                if (subscribedCategories.size > 0) {
                    A35Log.v(logTag, "load categories calling send push token to server")
                    GlobalScope.sendPushTokenToServer(subscribedCategories)
                } else {
                    A35Log.v(logTag, "load categories skipped sending push register because empty categories list")
                }
            }
        }
        // Reports only whether categories downloaded, not whether a push token was sent.
        return response.wasSuccessful
    }

    suspend fun shouldForceAppUpdate() : Boolean {
        A35Log.v(logTag, "shouldForceAppUpdate calling get API Version")
        val response: ApiResponse<GetAppVersionResponse> =  viewModelScope.getApiVersion()
        // A failed version call yields false, so network errors never force an update.
        val forceAppUpdate = if (response.wasSuccessful) {
            val minimumVersion = response.payload?.dataWithVersionModel?.androidMinimumVersion
            !isMinimumVersionMet(minimumVersion)
        } else {
            false
        }
        A35Log.v(logTag, "shouldForceAppUpdate = $forceAppUpdate")
        return forceAppUpdate
    }
}
