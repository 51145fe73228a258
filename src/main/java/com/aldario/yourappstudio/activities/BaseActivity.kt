package com.aldario.yourappstudio.activities

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35busprovider.bus.BusProvider
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.extensions.showInternetRequiredDialog
import com.aldario.yourappstudio.extensions.showSnackBarMessage
import com.aldario.yourappstudio.extensions.startInfoDetailActivity
import com.aldario.yourappstudio.firebase.helpers.FirebaseHelper
import com.aldario.yourappstudio.firebase.interfaces.IFirebaseMessageListener
import com.aldario.yourappstudio.fragments.BaseFragment
import com.aldario.yourappstudio.interfaces.ISnackBarMakerListener
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.utils.DeviceInfo
import com.aldario.yourappstudio.utils.getSPPrimaryColorHex
import com.aldario.yourappstudio.wearebrave.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every subclass registers as a foreground listener in onCreate and unregisters in onDestroy. Push
 * messages and bus events are received only between onResume and onPause.
 */
abstract class BaseActivity : AppCompatActivity(), IFirebaseMessageListener,
    YAApplication.IAppToForegroundListener {

    /** LogTag For This Class */
    @JvmField protected var logTag = "BaseActivity"

    /** Fragment To Swap out upon request */
    private var selectedFragment: BaseFragment? = null

    /** Indicates if back was pressed once and a second press is awaited */
    private var backPressPending: Boolean = false

    /** Open Info Detail Activity When User Clicks on New PUSH Message */
    private fun openInfoDetailActivity(infoModel: InfoModel) {
        startInfoDetailActivity(infoModel)
    }

    /** Add A Hidden Fragment */
    fun addHiddenFragment(fragment: BaseFragment, bundle: Bundle?) {
        // handle bundle conditions
        if (fragment.arguments == null && bundle != null) {
            // If the new bundle is not null, and the current fragment info is null than just
            // add the new bundle to the fragment.
            fragment.arguments = bundle
            A35Log.v(logTag, "current bundle is null, so setting new bundle passed in")
        } else if (bundle != null) {
            // if the new bundle is not null, and the current bundle
            // is also not null, then we will add the new bundle to the current bundle
            fragment.arguments?.putAll(bundle)
            A35Log.v(logTag, "current fragment bundle was not null, so add new bundle to it")
        }

        // A null bundle leaves the fragment's arguments as they were. With both present, putAll
        // overwrites existing keys of the same name.
        val fragManager = supportFragmentManager
        val transaction = fragManager.beginTransaction()

        // add the template fragment to screen
        A35Log.v(logTag, "Fragment is not added, so adding to the screen ${fragment::class.java.simpleName}")
        // Adding and hiding in one transaction creates the fragment without showing it.
        transaction.add(R.id.fragPlaceholder, fragment)
        transaction.hide(fragment)
        transaction.commit()
        // Running the transaction now makes isAdded true on return, so a later swapFragment call
        // takes the show branch instead of adding it again.
        fragManager.executePendingTransactions()
    }

    /** Swaps A Fragment */
    protected fun swapFragment(fragment: BaseFragment, bundle: Bundle?, hideCurrentFlag: Boolean) {
        // An already visible fragment returns here before its bundle is merged, so the bundle is
        // dropped.
        if (fragment.isVisible) {
            // don't allow swapping currently visible fragment
            A35Log.e(logTag, "swapFragment called on already visible fragment")
            return
        }

        A35Log.v(logTag, "swapFragment( ${fragment::class.java.simpleName} )")
        // handle bundle conditions
        if (fragment.arguments == null && bundle != null) {
            // If the new bundle is not null, and the current fragment info is null than just
            // add the new bundle to the fragment.
            fragment.arguments = bundle
            A35Log.v(
                logTag,
                "current bundle is null, so setting new bundle passed in"
            )
        } else if (bundle != null) {
            // if the new bundle is not null, and the current bundle
            // is also not null, then we will add the new bundle to the current bundle
            fragment.arguments?.putAll(bundle)
            A35Log.v(
                logTag,
                "current fragment bundle was not null, so add new bundle to it"
            )
        }

        val fragManager = supportFragmentManager
        // Flushes earlier commits so isAdded and isHidden reflect queued transactions before the
        // branch is chosen.
        fragManager.executePendingTransactions()
        val transaction = fragManager.beginTransaction()

        // if already added to the current view, show it
        if (fragment.isAdded) {
            // if the fragment is currently added to screen
            A35Log.v(logTag, "Fragment is already added")
            // if the fragment is currently hidden, show it
            if (fragment.isHidden) {
                A35Log.v(logTag, "Fragment is hidden, so show it")

                // show the fragment
                transaction.show(fragment)
                // Show and hide do not move the fragment lifecycle, so onResume and onPause are
                // called by hand to match visibility.
                fragment.onResume()

                // determine if the current fragment should be hidden or removed from resumed state
                if (hideCurrentFlag) {
                    // hide the current fragment
                    A35Log.v(
                        logTag,
                        "hideCurrentFlag = true, hiding current fragment $selectedFragment"
                    )
                    // Needs a selected fragment here; if selectedFragment is null the !! throws
                    // NullPointerException.
                    transaction.hide(selectedFragment!!)
                    selectedFragment?.onPause()
                } else {
                    // otherwise we should remove the fragment
                    A35Log.v(
                        logTag,
                        "hideCurrentFlag = false, removing current fragment $selectedFragment"
                    )
                    // A removed fragment is no longer added, so swapping back to it later goes
                    // through the add branch.
                    transaction.remove(selectedFragment!!)
                }
            } else {
                A35Log.v(logTag, "Fragment is already visible")
            }
        } else {
            // the template fragment is NOT added
            // condition tells us if the fragment needs to be replaced, or added
            if (null == selectedFragment) {
                // Replace removes every fragment in the placeholder, including ones added hidden
                // by addHiddenFragment.
                A35Log.v(
                    logTag,
                    "selectedFragment = null, so replacing active fragment with new one ${fragment::class.java.simpleName}"
                )
                // if no fragment is currently selected, we replace
                transaction.replace(R.id.fragPlaceholder, fragment)
            } else {
                // add the template fragment to screen
                A35Log.v(logTag, "Fragment is not added, so adding to the screen ${fragment::class.java.simpleName}")
                transaction.add(R.id.fragPlaceholder, fragment)

                // determine where to remove the current fragment
                if (hideCurrentFlag) {
                    A35Log.v(
                        logTag,
                        "hideCurrentFlag = true, hiding current fragment $selectedFragment"
                    )
                    transaction.hide(selectedFragment!!)
                    selectedFragment?.onPause()
                } else {
                    A35Log.v(
                        logTag,
                        "hideCurrentFlag = false, removing current fragment $selectedFragment"
                    )
                    transaction.remove(selectedFragment!!)
                }
            }
        }

        // execute the transaction
        A35Log.v(logTag, "committing swap fragment transaction")
        // Commit is asynchronous; selectedFragment is updated below before the transaction runs,
        // and the next swap flushes it first.
        transaction.commit()

        // mark the current fragment as the selected one
        A35Log.v(logTag, "selectedFragment = " + fragment::class.java.simpleName)
        selectedFragment = fragment
    }

    /** Setup the Action Bar */
    fun setupActionbar(title: String, homeAsUpEnabled: Boolean) {
        A35Log.v(logTag, "setupActionbar( title = $title , homeAsUpEnabled = $homeAsUpEnabled )")

        // This id comes from the base module's R. Assigning to a non-null Toolbar throws if the
        // layout has no such view.
        val toolbar: Toolbar = findViewById(com.aldario.yourappstudio.R.id.toolbar)!!
        
        setSupportActionBar(toolbar)

        // enable back button
        supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
        supportActionBar?.title = title
    }

    /** Returns the log tag */
    protected fun getLogTag(): String {
        return logTag
    }

    /** Returns Fragment that was selected */
    protected fun getSelectedFragment(): BaseFragment? {
        return selectedFragment
    }

    /** Callback when App Returns to Foreground */
    override fun onAppReturnedFromBackground() {
        A35Log.v(logTag, "App Returned to Foreground, confirming internet is active still")
        // check for network connectivity first
        val isConnected = DeviceInfo.getInstance(this).isConnectedToInternet
        // The dialog is shown only when there is no connection. Nothing happens when connected.
        if (!isConnected) {
            showInternetRequiredDialog(true)
        }
    }

    /** Overwrite Back Press To Handle Double Back Press On Main Activity */
    override fun onBackPressed() {
        // The selected fragment gets the first chance; returning true consumes the press.
        if (selectedFragment?.onBackPressed() == true) {
            // the fragment handled the back press
            A35Log.v(logTag, "selectedFragment handled back press, so don't handle in activity")
        } else {
            // Only MainActivity needs two presses. A second press within 2000 ms exits and clears
            // the registered flag.
            when (this) {
                is MainActivity -> {
                    // check if back was already pressed once
                    if (backPressPending) {
                        // second click received, so close application
                        A35Log.v(logTag, "onBackPressed, second click received, closing activity")
                        // reset the already registered flag
                        YAApplication.application.setAlreadyRegisteredFromSplashScreen(false)

                        // fire normal back press
                        super.onBackPressed()
                    } else {
                        A35Log.v(logTag, "onBackPressed, skipped handling. Waiting for double back press on Main Activity")
                        // mark the first back press
                        backPressPending = true

                        // show toast message to indicate user must click back twice to exit
                        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT)
                            .show()

                        // start 2 second timer to see if user clicks again or not
                        lifecycleScope.launch {
                            // The window runs from the first press, not the latest one.
                            // lifecycleScope cancels this when the activity is destroyed.
                            delay(2000)
                            A35Log.v(getLogTag(), "double click back timer reset")
                            // timer expired, so reset the pending back press
                            backPressPending = false
                        }
                    }
                }
                else -> {
                    A35Log.v(logTag, "onBackPressed normal path")
                    super.onBackPressed()
                }
            }
        }
    }

    /** Called On Activity Creation */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so logging during super.onCreate still uses "BaseActivity".
        // For MainActivity this becomes "ya_MainActivity".
        logTag = "ya_${this::class.java.simpleName}"
        A35Log.v(logTag, "onCreate")
        // initialize firebase analytics
        FirebaseAnalytics.getInstance(this)

        // mark all classes extending activity as listeners for when the app returns to foreground
        YAApplication.appForegroundListenerList.add(this)
    }
 

    /**
     * No menu is inflated here; subclasses add their own items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        A35Log.v(logTag, "onCreateOptionsMenu")
        return super.onCreateOptionsMenu(menu)
    }

    /** Unregister Activity as a listener of App Returning to Foreground */
    override fun onDestroy() {
        super.onDestroy()
        A35Log.v(logTag, "onDestroy")
        // remove activity as a listener
        YAApplication.appForegroundListenerList.remove(this)
    }

    /** Method called when a PUSH INFO MODEL is received from firebase */
    override fun onFirebasePUSHInfoModelReceived(infoModel: InfoModel) {
        // mark that at least one notification was missed
        YAApplication.instance.missedNotificationCount.value =
            (YAApplication.instance.missedNotificationCount.value ?: 1)

        // show notification to user
        A35Log.v(logTag, "onFirebasePUSHInfoModelReceived on non-info screen")
        // Shown for 4000 ms. Only a tap on the action opens the detail screen; dismissing does
        // nothing.
        showSnackBarMessage(
            getString(R.string.notification_message_title),
            4000, // time visible
            getString(R.string.notification_action_text),
            R.color.white, object : ISnackBarMakerListener {
                // postValue applies on the main thread later, so observers see the change after
                // this callback returns.
                override fun onClick() {
                    // set user to already viewed the message: no missed message is left, and the
                    // next push marks one again
                    YAApplication.instance.missedNotificationCount.postValue(null)
                    // open notification on info detail screen
                    openInfoDetailActivity(infoModel)
                }

                override fun onDismiss() {
                    // do nothing
                }
            })
    }

    /** Overwrite On Options Item Selected Callback */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // getResourceEntryName throws Resources.NotFoundException for an item id that is not a
        // resource id.
        A35Log.v(logTag, "onOptionsItemSelected(${resources.getResourceEntryName(item.itemId)})")
        when (item.itemId) {
            android.R.id.home -> {
                // app bar back button
                A35Log.v(logTag, "Android home pressed (aka back button)")
                // The up button follows the same path as back, so MainActivity needs a double
                // press and subclass overrides apply.
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /** Called when App Is Paused */
    override fun onPause() {
        super.onPause()
        A35Log.v(logTag, "onPause")
        // stop listening for firebase push messages
        FirebaseHelper.getInstance().stopListeningForPushMessages()

        // unregister for bus
        BusProvider.unregisterForEvents(this)
    }

    /** Called when app returns to foreground */
    override fun onResume() {
        super.onResume()
        A35Log.v(logTag, "onResume")
        // register for push message listener
        FirebaseHelper.getInstance().startListeningForPushMessages(this)

        // register for bus events
        BusProvider.registerForEvents(this)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so a changed stored color shows on return. parseColor throws
        // IllegalArgumentException on a malformed hex string.
        window.statusBarColor = Color.parseColor(getSPPrimaryColorHex())
    }
}
