package com.aldario.yourappstudio.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.ActivitySplashBinding
import com.aldario.yourappstudio.extensions.finishCurrentActivity
import com.aldario.yourappstudio.extensions.getExtraOrNull
import com.aldario.yourappstudio.extensions.isGooglePlayServicesAvailable
import com.aldario.yourappstudio.extensions.isInternetEnabled
import com.aldario.yourappstudio.extensions.openAppSpecificMarketPage
import com.aldario.yourappstudio.extensions.startInfoDetailActivity
import com.aldario.yourappstudio.extensions.startMainActivity
import com.aldario.yourappstudio.extensions.updateCategoryFiltersForLastKnownValues
import com.aldario.yourappstudio.extensions.showAlertDialog
import com.aldario.yourappstudio.extensions.showInternetRequiredDialog
import com.aldario.yourappstudio.extensions.showOkDialog
import com.aldario.yourappstudio.extensions.loadImageFromSource
import com.aldario.yourappstudio.extensions.hasInternetPermission
import com.aldario.yourappstudio.extensions.obtainInternetPermission
import com.aldario.yourappstudio.extensions.toastLong
import com.aldario.yourappstudio.extensions.toggle
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.utils.getBusinessLogoUrl
import com.aldario.yourappstudio.viewmodels.SplashViewModel
import com.aldario.yourappstudio.wearebrave.R
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The setup flow and the debug label both run on lifecycleScope, so they stop when the activity is
 * destroyed.
 */
class SplashActivity : BaseActivity() {

    // Region: Activity References
    private var mErrorDialog: AlertDialog? = null

    // Region: Binding
    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels()

    // Region: Last Known Valued Storage
    private var lastKnownLogo: String = ""

    // Region: Overridden Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // A lifecycle owner lets the layout observe LiveData such as bottomLabelText and redraw
        // when it changes.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        setupDebugEasterEgg()
        confirmAppSetup()
    }

    // Region: Main Functions
    /**
     * Flow of conformation steps to check
     * If a step fails it shows an alert message or closes the app, otherwise navigates to the next activity
     */

    private fun confirmAppSetup() = lifecycleScope.launchWhenResumed {
        A35Log.v(getLogTag(), "confirmAppSetup")

        // Check App Permissions
        if (ensureInternetPermission()) {
            // The long toast from ensureInternetPermission stays visible for these 2 s before the
            // activity finishes.
            delay(2000)
            finishCurrentActivity()
            return@launchWhenResumed
        }
        // Check device has internet access enabled
        else if (checkInternetEnabled()) {
            return@launchWhenResumed
        }
        // Try to set Logo Image from local cache data
        else {
            // This runs only when the permission and connectivity checks both pass.
            setLastKnownLogo()
        }

        // Check app is a compatible version of the app for data being returned otherwise force update
        if (checkAppMinimumVersion()) {
            showForcedUpdateDialog()
            return@launchWhenResumed
        }

        // Load Category List
        if (loadCategories()) {
            showOkDialog(
                getString(R.string.error_message_title),
                getString(R.string.unable_to_load_categories),
                null,
                finishOnOk = true
            )
            return@launchWhenResumed

            // Load Custom Business Data
        } else if (loadBusinessData()) {
            showOkDialog(
                getString(R.string.error_message_title),
                getString(R.string.unable_to_load_business_data),
                null,
                finishOnOk = true
            )
            return@launchWhenResumed

            // Load Updated Logo Image from new data
        } else {
            // This runs only after categories and business data have loaded, so viewModel.logoUrl
            // holds the fetched value.
            setUpdatedLogoIfChanged()
        }

        // Check Play services
        if (checkGooglePlayServices()) {
            // The extra is read only once every check has passed. A null result routes to the main
            // screen.
            val selectedInfoModel = getExtraOrNull<InfoModel>("key_selected_info_model", true)
            navigateToNextActivity(selectedInfoModel)
        }
    }

    // Region: Debug Logging Functions
    /**
     * Enable/Disablle the debug logging views on the screen
     */
    private fun setupDebugEasterEgg() {
        logoImage.setOnLongClickListener {
            viewModel.debugEasterEggEnabled.toggle()
            // Returning true consumes the long press, so no normal click fires after it.
            return@setOnLongClickListener true
        }
    }

    /**
     * Every message is logged and appended to the label 500 ms after the call. Calls made in
     * sequence append in the same order. Newlines are stripped from the log only; the label keeps
     * them.
     */
    private fun addDebugLogToScreen(message: String) = lifecycleScope.launch {
        delay(500)
        A35Log.v(
            getLogTag(),
            message.replace("\n", "")
        )
        viewModel.bottomLabelText.value = viewModel.bottomLabelText.value + message
    }

    /**
     * Navigates to the next activity
     * Determined by whether an InfoModel was passed in or not
     */

    private fun navigateToNextActivity(modelInfo: InfoModel?) {
        A35Log.v(getLogTag(), "navigateToNextActivity")
        YAApplication.appLoaded = true
        if (modelInfo == null) {
            addDebugLogToScreen("Starting Main Activity")
            startMainActivity()
        } else {
            addDebugLogToScreen("Starting Info Details Activity")

            // finishCaller closes the splash screen, as startMainActivity does on the other path.
            startInfoDetailActivity(
                modelInfo,
                finishCaller = true
            )
        }
    }

    /**
     * will show a dialog saying you need Google Play to run the app.
     * Then finishes the current activity
     */
    private fun showGooglePlayServicesRequiredDialog() {

        // Make sure the context is not dead
        if (isFinishing() || isDestroyed()) return
        // Showing a dialog on a finishing or destroyed activity fails, so the check above returns
        // early.
        A35Log.e(getLogTag(), "showGooglePlayServicesRequiredDialog")

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error_message_title))
        builder.setMessage(getString(R.string.google_play_error_message))
        builder.setNegativeButton(getString(R.string.ok_button_text)) { _, _ ->
            if (mErrorDialog != null && mErrorDialog!!.isShowing) {
                mErrorDialog?.dismiss()
                finishCurrentActivity()
            }
        }
        mErrorDialog = builder.create()
        mErrorDialog?.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled, so the OK button is the only way out, and it finishes
        // the activity.
        mErrorDialog?.setCancelable(false)
        mErrorDialog?.show()
    }

    // Region: Confirmation Methods
    //Checks that the app version being used is a minimum supported version
    private suspend fun checkAppMinimumVersion(): Boolean {

        addDebugLogToScreen("Checking App Minimum Version ")

        if (viewModel.shouldForceAppUpdate()) {
            toastLong(
                "Incompatible Version of App, Please Update to continue"
            )

            addDebugLogToScreen("(Required Update)\n")
            A35Log.e(getLogTag(), "Forcing App update, closing application")

            return true
        }

        addDebugLogToScreen("(Good)\n")
        return false
    }

    private suspend fun ensureInternetPermission(): Boolean {
        addDebugLogToScreen("\nChecking Internet Permissions ")

        // Check has Permission
        if (hasInternetPermission()) {
            addDebugLogToScreen("(Good)\n")
            return false
        }
        // Request for Permission
        else {
            A35Log.v(getLogTag(), "Missing Internet Permission, attempting to get it")
            val hasInternetPermission =
                obtainInternetPermission()

            // Failed to Get Permission
            if (!hasInternetPermission) {
                addDebugLogToScreen("(Fail)\n")
                toastLong(
                    getString(R.string.error_no_internet_message)
                )
                return true
            }
        }
        // This is reached only after obtainInternetPermission grants the permission.
        addDebugLogToScreen("(Good)\n")
        return false
    }

    private fun checkInternetEnabled(): Boolean {
        addDebugLogToScreen("Checking Internet Enabled ")

        if (!isInternetEnabled()) {
            addDebugLogToScreen("(Fail)\n")
            showInternetRequiredDialog(true)
            return true
        }
        addDebugLogToScreen("(Good)\n")
        return false
    }

    private fun checkGooglePlayServices(): Boolean {
        addDebugLogToScreen("Checking Google Play Services")

        if (!isGooglePlayServicesAvailable()) {
            addDebugLogToScreen("(Missing)")

            showGooglePlayServicesRequiredDialog()
            // false here means the check failed. The required dialog is already showing and
            // navigation is skipped.
            return false
        }
        addDebugLogToScreen("(Good)\n")
        return true
    }

    // Region: SBU Display Methods
    private fun showForcedUpdateDialog() {
        showAlertDialog(
            title = "Important Update",
            message = "New Version of the app is now available, this is a required update",
            positiveText = "OK",
            positiveListener = View.OnClickListener {

                // Show Play Store Listing
                openAppSpecificMarketPage()
            },
            negativeText = "Close App",
            negativeListener = View.OnClickListener {
                finishCurrentActivity()

            },
            cancelable = false
        )
    }

    // Region: Business Data Fetching Methods
    suspend fun loadCategories(): Boolean {
        addDebugLogToScreen("Loading Categories ")

        // Load Category List
        return if (!viewModel.loadCategoryList()) {
            addDebugLogToScreen("(Fail)\n")
            true
        } else {
            addDebugLogToScreen("(Good)\n")
            // Category filters are updated only after the list loads successfully.
            updateCategoryFiltersForLastKnownValues()
            false
        }
    }

    suspend fun loadBusinessData(): Boolean {
        addDebugLogToScreen("Loading Business Data ")
        // Load Business Data
        // On failure the caller shows the error dialog, as it does for the categories.
        return if (!viewModel.loadBusinessCustomData()) {
            addDebugLogToScreen("(Fail)\n")
            true
        } else {
            addDebugLogToScreen("(Good)\n")
            false
        }
    }

    // Region: Logo Method
    suspend fun setLastKnownLogo() {
        // The stored URL is kept for later comparison, but loadLogo always loads
        // viewModel.logoUrl.
        lastKnownLogo = getBusinessLogoUrl()
        addDebugLogToScreen("Loading Last known Logo ")

        // Try to set image
        if (loadLogo()) {
            addDebugLogToScreen("(Good)\n")
        } else {
            addDebugLogToScreen("(Fail)\n")
        }
    }

    // Region: Setup New Logo methods
    suspend fun setUpdatedLogoIfChanged() {

        // Check Logo has changed
        if (lastKnownLogo == viewModel.logoUrl) return

        addDebugLogToScreen("Loading New Logo ")

        if (loadLogo()) {
            addDebugLogToScreen("(Good)\n")
            // The pause keeps the new logo on screen for 1 s before navigation.
            delay(1000)
        } else {
            addDebugLogToScreen("(Fail)\n")
        }
    }

    /**
     * Returns true only when the load finishes within 2 s. A blank URL falls back to the bundled
     * logo drawable.
     */
    private suspend fun loadLogo(): Boolean {
        return try {
            withTimeout(2000) {
                val logoImageView = logoImage
                if (viewModel.logoUrl.isNotBlank()) {
                    logoImageView.loadImageFromSource(viewModel.logoUrl)
                } else {
                    logoImageView.loadImageFromSource(R.drawable.ic_your_app_studio_black_logo)
                }
            }
            true
        } catch (e: TimeoutCancellationException) {
            A35Log.e(getLogTag(), "Timed out loading business logo for url=${viewModel.logoUrl}")
            false
        } catch (e: Exception) {
            A35Log.e(getLogTag(), "Exception loading business logo: ${e.message}")
            false
        }
    }
}
