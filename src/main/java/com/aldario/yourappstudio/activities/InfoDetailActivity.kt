/*
 * Shows one info item passed in the launching intent, binding it into a data-binding layout
 * through the view model, and finishes at once when no item was passed. Click handlers wired from
 * the layout pass the item's title, details, location, dates and category leader contact to
 * calendar, email, dialer and map apps. The RSVP path suspends on a dialog in awaitRsvpFromDialog,
 * stores the response in the local database, then asks the view model to send it. The rsvpUpdated
 * flag set on that path decides which result back navigation returns. Half a second after
 * creation, the scroll indicator, scroll listener and back-arrow tint are set up.
 */
package com.aldario.yourappstudio.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.ActivityInfoDetailBinding
import com.aldario.yourappstudio.dialogfragments.RSVPDialog
import com.aldario.yourappstudio.extensions.finishCurrentActivity
import com.aldario.yourappstudio.extensions.getExtraOrNull
import com.aldario.yourappstudio.extensions.showSnackBarMessage
import com.aldario.yourappstudio.extensions.showAlertDialog
import com.aldario.yourappstudio.extensions.startCalendarAddImplicitActivity
import com.aldario.yourappstudio.extensions.startDialerImplicitActivity
import com.aldario.yourappstudio.extensions.startEmailImplicitActivity
import com.aldario.yourappstudio.extensions.startMainActivity
import com.aldario.yourappstudio.extensions.startSplashActivity
import com.aldario.yourappstudio.extensions.verifyIntentActive
import com.aldario.yourappstudio.data.database.YADatabase
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.RsvpInfoModel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.viewmodels.InfoDetailViewModel
import com.aldario.yourappstudio.wearebrave.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InfoDetailActivity : BaseActivity() {
    //region properties
    private lateinit var binding: ActivityInfoDetailBinding
    /**
     * onCreate assigns infoModel before binding the view model, so the layout's expressions and
     * every handler below read the same item.
     */
    internal val viewModel: InfoDetailViewModel by viewModels()
    /**
     * Set once a confirmed or declined RSVP has been stored, even if sending it to the server
     * later fails; back navigation then returns RESULT_OK instead of RESULT_CANCELED.
     */
    private var rsvpUpdated = false
    //endregion

    //region lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_detail)

        // get extra
        getExtraOrNull<InfoModel>("key_selected_info_model")?.let { infoModel ->
            if (null == infoModel.rsvpInfoModel) {
                // Items that arrive without an RSVP model get an empty one keyed by the item's id,
                // so the dialog and the database insert have a model to work with.
                infoModel.rsvpInfoModel = RsvpInfoModel(infoModel.id)
            }
            // Both layout variables must be set so the layout's click bindings can reach the
            // public handlers of this activity.
            binding.activity = this
            viewModel.infoModel = infoModel
            binding.viewModel = viewModel
            setupActionbar("", true)
            syncUI()
        } ?: run {
            finishCurrentActivity()
        }
    }

    override fun onBackPressed() {
        // When the item was opened from a push notification, the flag is cleared and back goes to
        // the main screen if the app has already loaded, or to the splash screen otherwise.
        // Clearing the flag makes a later back take the normal branch.
        if (viewModel.infoModel.wasOpenedFromPushNotification
            && YAApplication.appLoaded) {
            viewModel.infoModel.wasOpenedFromPushNotification = false
            startMainActivity()
        } else if (viewModel.infoModel.wasOpenedFromPushNotification) {
            viewModel.infoModel.wasOpenedFromPushNotification = false
            startSplashActivity()
        } else {
            // The caller learns whether an RSVP was stored through the result code. The same
            // intent is returned with either code.
            if (rsvpUpdated) {
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED, intent)
            }
            finishCurrentActivity()
        }

        // The slide-out transition is applied after every branch.
        overridePendingTransition(R.anim.in_from_left_to_right, R.anim.out_to_right)
    }
    //endregion

    //region private methods
    /**
     * checks to see if the needs scroll indicator
     */
    private fun needsScrollIndicator(): Boolean {
        // The content is compared with the viewport's height including vertical padding. Any
        // exception, such as the scroll view having no child yet, leaves the answer false.
        var requiresScrollIndicator = false

        try {
            // For example, a viewport of 800 with a child of 700 and padding of 60 + 60 needs 820,
            // so the indicator shows.
            val childHeight = binding.svRoot.getChildAt(0).height
            if (binding.svRoot.height < childHeight + binding.svRoot.paddingTop + binding.svRoot.paddingBottom) {
                requiresScrollIndicator = true
            }
        } catch (e: Exception) {}
        return requiresScrollIndicator
    }

    /**
     * change back arrow color
     */
    private fun tintBackArrow() {
        try {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow, theme)
            drawable?.let {
                // The drawable is wrapped so the tint is applied through DrawableCompat, and the
                // wrapped copy is set as the up indicator.
                val wrapped = DrawableCompat.wrap(drawable)
                // A hex string that Color.parseColor cannot read throws IllegalArgumentException,
                // which the catch below logs, leaving the default arrow in place.
                val primaryTextColor = Color.parseColor(
                    YACustomPreference.instance.primaryTextColorHex
                )
                DrawableCompat.setTint(wrapped, primaryTextColor)
                supportActionBar?.setHomeAsUpIndicator(wrapped)
            }
        } catch (e: Exception) {
            A35Log.e(logTag, "Error updating SearchView drawable icon")
        }
    }

    /**
     * setup scroll listener
     */
    private fun setupScrollListener() {
        // The indicator shows only while the view sits at the top (scrollY 0) and hides on any
        // scroll down. This listener does not check needsScrollIndicator again.
        binding.svRoot.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.setShowScrollIndicator(scrollY <= 0)
        })
    }
    //endregion

    //region private ui methods
    /**
     * method to sync ui after few miliseconds
     */
    private fun syncUI() = lifecycleScope.launch {
        // delay screen
        delay(500)

        // The 500 ms wait runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        // Waiting gives the layout time to measure, so the heights compared in
        // needsScrollIndicator are set.
        binding.setShowScrollIndicator(needsScrollIndicator())
        setupScrollListener()
        tintBackArrow()
    }
    //endregion

    //region action view handlers
    fun eventDateClicked() {
        A35Log.v(logTag, "eventDateClicked")
        // The event description joins the category name and details with a newline, e.g. "Youth"
        // and "Bring snacks" become "Youth\nBring snacks".
        this.startCalendarAddImplicitActivity(
            viewModel.infoModel.title,
                        viewModel.infoModel.categoryName
                                + "\n"
                                + viewModel.infoModel.details,
                        viewModel.infoModel.location,
                        viewModel.infoModel.startDate,
                        viewModel.infoModel.endDate)
    }

    fun eventLeaderEmailClicked() {
        // A missing category or leader email becomes an empty recipient rather than null; the body
        // separates category name and details with a blank line.
        val leaderEmail = viewModel.infoModel.category?.leaderEmail ?: ""
        this.startEmailImplicitActivity(
            leaderEmail,
            viewModel.infoModel.title,
            viewModel.infoModel.categoryName + "\n\n" + viewModel.infoModel.details,
            null)
    }

    fun eventLeaderPhoneViewClicked() {
        // A missing category or phone passes an empty number to the dialer helper.
        val leaderPhoneNumber = viewModel.infoModel.category?.leaderPhone ?: ""
        this.startDialerImplicitActivity(leaderPhoneNumber)
    }

    /**
     * on my location view click, open map app in device
     */
    fun eventLocationClicked() {
        A35Log.v(logTag, "location_onClick")
        // get location
        val location = viewModel.infoModel.location
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri: Uri = Uri.parse("geo:0,0?q=${Uri.encode(location)}")

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The intent is started only if verifyIntentActive accepts it; otherwise a snackbar shows
        // for 2,000 ms.
        if (this.verifyIntentActive(mapIntent)) {
            startActivity(mapIntent)
        } else {
            showSnackBarMessage(
                getString(R.string.no_map_app_found), 2_000, null, null, null
            )
        }
    }

    /**
     * method to get rsvp info from user
     */
    internal suspend fun awaitRsvpFromDialog() = suspendCoroutine<Boolean> { continuation ->
        A35Log.v(logTag, "getRSVPInfoFromDialog")
        // Suspends the caller until one listener callback resumes the continuation. It resumes
        // with true once the RSVP model was handed to the database, and with false on cancel or
        // when the model is null.
        RSVPDialog.newInstance(viewModel.infoModel,
            object : RSVPDialog.IRSVPDialogListener {
                /**
                 * user canceled rsvp entry
                 */
                override fun onCancel() {
                    A35Log.v(logTag, "User canceled rsvp entry")
                    continuation.resume(false)
                }

                /**
                 * user confirmed rsvp entry
                 */
                override fun onConfirmed() {
                    A35Log.v(logTag, "User entered fullname: ${viewModel.infoModel.rsvpInfoModel?.fullName}, number of attendees: ${viewModel.infoModel.rsvpInfoModel?.numAttendees} with confirmed rsvp entry")
                    // insert rsvpinfo into db
                    GlobalScope.launch(Dispatchers.Main) {
                        // A null model means nothing can be stored, so the caller is resumed with
                        // false and the launch ends before touching the database.
                        val rsvpInfoModel = viewModel.infoModel.rsvpInfoModel
                            ?: run {
                                continuation.resume(false)
                                return@launch
                            }
                        val db = YADatabase.getInstance(YAApplication.application)
                        // If the database or its DAO is null, nothing is inserted, yet the caller
                        // still receives true.
                        db?.rsvpInfoDAO?.insertRsvpInfoModel(rsvpInfoModel)
                        // send response back
                        continuation.resume(true)
                    }
                }

                /**
                 * user declined rsvp event
                 */
                override fun onDeclined() {
                    A35Log.v(logTag, "User declined rsvp event")
                    // insert rsvpinfo into db
                    GlobalScope.launch(Dispatchers.Main) {
                        // This runs the same insert as the confirmed path; the stored response is
                        // whatever the rsvpInfoModel holds at this point.
                        val rsvpInfoModel = viewModel.infoModel.rsvpInfoModel
                            ?: run {
                                continuation.resume(false)
                                return@launch
                            }
                        val db = YADatabase.getInstance(YAApplication.application)
                        db?.rsvpInfoDAO?.insertRsvpInfoModel(rsvpInfoModel)
                        // send response back
                        continuation.resume(true)
                    }
                }
            }).show(this@InfoDetailActivity.supportFragmentManager, logTag)

    }

    /**
     * handler for when rsvp view is clicked
     */
    fun rsvpViewClicked() {
        // Runs in lifecycleScope, so waiting for the dialog and sending to the server stop if the
        // activity is destroyed. Only a stored response (true) continues to the flag and the send.
        lifecycleScope.launch {
            // get rsvp info from user from dialog
            val wasConfirmed = awaitRsvpFromDialog()

            // If not confirmed, return
            if (!wasConfirmed) {
                return@launch
            }

            // Set flag
            rsvpUpdated = true

            // Send rsvp info to server
            val success = viewModel.sendRsvpToServer()
            // Success shows a 2,000 ms snackbar; failure shows an alert dialog instead. In both
            // cases rsvpUpdated has already been set.
            if (success) {
                this@InfoDetailActivity.showSnackBarMessage(
                    getString(R.string.rsvp_selection_updated),
                    2_000,
                    null,
                    null,
                    null
                )
            } else {
                // error sending updated rsvp info to server
                this@InfoDetailActivity.showAlertDialog(
                    getString(R.string.error_message_title),
                    getString(R.string.failed_to_send_rsvp_response),
                    getString(R.string.ok_button_text)
                )
            }
        }
    }
    //endregion
}
