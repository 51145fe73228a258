/*
 * Sends the user's per-category push notification choices to the server and records which
 * categories are off on the device. Tapping a category card only flips isSubscribed on the shared
 * view model's CategoryModel. Each onPause while visible runs a save that splits the categories
 * into on and off id lists, held in two fields. Registration sends the on ids, then deletes
 * registrations for the off ids, then stores the off ids in shared prefs; each step runs only
 * after the one before it succeeds. Any failure shows a toast instead.
 */
package com.aldario.yourappstudio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter
import com.aldario.yourappstudio.apis.retroApis.deletePushRegistrations
import com.aldario.yourappstudio.apis.retroApis.sendPushTokenToServer
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.FragmentNotificationsBinding
import com.aldario.yourappstudio.extensions.showSnackBarMessage
import com.aldario.yourappstudio.extensions.startDialerImplicitActivity
import com.aldario.yourappstudio.extensions.startEmailImplicitActivity
import com.aldario.yourappstudio.extensions.toastLong
import com.aldario.yourappstudio.helpers.YAJSONHelper
import com.aldario.yourappstudio.models.CategoryModel
import com.aldario.yourappstudio.utils.getFirebaseToken
import com.aldario.yourappstudio.utils.setUserUnsubscribedCategories
import com.aldario.yourappstudio.wearebrave.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This class lets the user choose which categories they receive push notifications for
 */
class NotificationsFragment : BaseFragment(), BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView {


    private lateinit var binding: FragmentNotificationsBinding
    /**
     * stores the categories we want to subscribe to
     */
    private var subscribedCategoryIds: ArrayList<Int> = ArrayList()

    /**
     * stores the categories we are no longer subscribed to. this is stored in the device
     * shared prefs
     */
    private var unsubscribedCategoryIds: ArrayList<Int> = ArrayList()

    /**
     * Our notifications registration for push notifications.
     */
    private fun registerForPushNotifications() = GlobalScope.launch {

        // Launched from saveNotificationPreferences, so this reads the two id lists that the save
        // has just filled.
        A35Log.v(logTag, "registerForPushNotifications")
        // only register when a push token is available
        val token = getFirebaseToken()

        // With a blank token no request is sent, and the code falls through to the failure toast
        // below, the same as an unsuccessful response.
        if (token.isNotBlank()) {

            val response = sendPushTokenToServer(subscribedCategoryIds)
            if (response.wasSuccessful) {
                A35Log.v(logTag, "onSuccess Register For Push Notification")
                // Removal of the off categories is chained after a successful registration, so the
                // two requests run in order; with nothing to remove, prefs are saved at once.
                // Example: on [1, 3] and off [2] registers [1, 3], then deletes [2], then stores
                // [2].
                if (unsubscribedCategoryIds.size != 0) {
                    unregisterForPushNotifications()
                } else {
                    updateSharedPrefForSubscription()
                }
                // Returning here keeps the toast below for the blank-token and failed-response
                // paths only.
                return@launch
            }
        }
        // The toast needs the main thread, while this block runs on GlobalScope's default
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.toastLong(getString(R.string.unable_to_register_selected_notification_prefs))
        }
    }

    /**
     * Splits the categories into subscribed and unsubscribed ids and sends them to the server
     */
    private fun saveNotificationPreferences() = GlobalScope.launch {

        A35Log.v(logTag, "saveNotificationPreferences")
        // look at categories for ones that were turned on or off
        subscribedCategoryIds = ArrayList()
        // New lists are assigned rather than cleared, so ids from an earlier save do not carry
        // over.
        unsubscribedCategoryIds = ArrayList()
        // A category list with no value is treated as empty, which leaves both lists empty and
        // sends nothing.
        for (model in YAApplication.viewModel.getCategoryList().value ?: ArrayList<CategoryModel>()) {

            // isSubscribed is the flag that onItemClick flips on these same shared models, so this
            // reads the user's toggles.
            if (model.isSubscribed) {
                subscribedCategoryIds.add(model.categoryID)
            } else {
                unsubscribedCategoryIds.add(model.categoryID)
            }
        }

        // When any category is on, registration goes first and handles the off ones itself;
        // unregister is called directly only when every category is off.
        if (subscribedCategoryIds.size != 0) {
            registerForPushNotifications()
        } else if (unsubscribedCategoryIds.size != 0) {
            unregisterForPushNotifications()
        }
    }

    /**
     * Un-subscribe the unsubscribed categories from push notifications
     */
    private fun unregisterForPushNotifications() = GlobalScope.launch {
        A35Log.v(logTag, "unregisterForPushNotifications")
        // Sends only the off ids; on success that same list is persisted.
        val response = deletePushRegistrations(unsubscribedCategoryIds)
        if (response.wasSuccessful) {
            updateSharedPrefForSubscription()
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                activity?.toastLong(getString(R.string.unable_to_register_selected_notifications_prefs))
            }
        }
    }

    /**
     * Persist categories that are unsubscribed
     */
    private fun updateSharedPrefForSubscription() {
        A35Log.v(logTag, "updateSharedPrefForSubscription")

        if (unsubscribedCategoryIds.size != 0) {
            // The off ids are stored as JSON, for example [2] for one category off; when none are
            // off, an empty string is written in place of JSON.
            setUserUnsubscribedCategories(YAJSONHelper.toJson(unsubscribedCategoryIds))
        } else {
            setUserUnsubscribedCategories("")
        }

        // This runs on GlobalScope's default dispatcher, so the snackbar is posted back to the main
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.showSnackBarMessage(
                getString(R.string.preferences_updated),
                2000,
                null,
                null,
                null
            )
        }

    }

    /**
     * Used in data binding view
     */
    fun getCategoryModelList(): ObservableArrayList<CategoryModel> {
        // The !! throws if the view model's category list has no value yet, so the list must be
        // loaded before the layout binds it.
        return YAApplication.viewModel.getCategoryList().value!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false)

        // Setting the fragment variable lets the layout call this fragment's public members, such
        // as getCategoryModelList.
        binding.fragment = this
        return binding.root
    }

    /**
     * Handles clicks on a category's subscription toggle, leader e-mail and leader phone
     */
    override fun onItemClick(model: Any?, position: Int, view: View) {
        // Models that are not a CategoryModel are ignored.
        when (model) {

            is CategoryModel -> {
                when (view.id) {

                    R.id.cardViewAccountInfo -> {
                        // Only the in-memory model changes here; the server hears of it when
                        // onPause saves the preferences.
                        model.isSubscribed = !model.isSubscribed
                        val status = if (model.isSubscribed)
                            "on"
                        else
                            "off"
                        // The event carries the category name and the new state as on or off.
                        logGoogleAnalyticsEvent(
                            "Notify_Changed",
                            model.categoryName,
                            status
                        )
                        A35Log.v(
                            logTag,
                            "onItemClick " + model.categoryName + " Subscribe changed to " + status
                        )
                    }

                    R.id.rlLeaderEmail -> {
                        // A missing leader e-mail is passed on as an empty string.
                        val emailAddress: String = model.leaderEmail ?: ""
                        val org: String = model.categoryName
                        // The category name is used both as the subject and as the organization
                        // argument.
                        val emailSubject: String = model.categoryName
                        activity?.startEmailImplicitActivity(
                            emailAddress,
                            emailSubject,
                            org,
                            null
                        )
                    }
                    R.id.rlLeaderPhone -> {
                        // A missing leader phone is passed to the dialer as an empty string.
                        activity?.startDialerImplicitActivity(model.leaderPhone ?: "")
                    }

                    else ->
                        A35Log.e(logTag, "Error null model clicked")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Only a visible fragment saves, and each such pause sends the state of every category,
        // not only the ones that changed.
        if (isVisible) {
            saveNotificationPreferences()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The screen is reported under the host activity's class name, not this fragment's.
            firebaseAnalytics.setCurrentScreen(it, it.javaClass.simpleName, it.javaClass.simpleName)
        }
    }

    override fun getTitleResourceId(): Int {
        return R.string.title_fragment_notifications
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
