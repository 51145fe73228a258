package com.aldario.yourappstudio.fragments

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35busprovider.bus.BusProvider
import com.aldario.yourappstudio.application.YAApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Base Fragment class for the project.  Just implements where the other classes
 * inherit
 */
abstract class BaseFragment : Fragment() {
    //region Variables and Properties
    // Properties
    protected lateinit var firebaseAnalytics: FirebaseAnalytics
    protected var logTag = "is_BaseFragment"
        private set
    var includedBundle: Bundle? = null
    var shouldHidePreviousFragment = false
    // endregion


    //region Abstract Methods

    /**
     * Abstract method that returns the title resource ID
     */
    @StringRes
    abstract fun getTitleResourceId(): Int
    //endregion


    //region Overridden Methods/Virtual Methods specific to Android Fragment Life Cycles
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reassigned per subclass, so "is_BaseFragment" is only the fallback before attach; for
        // example, InfoListFragment logs as "ya_InfoListFragment".
        logTag = "ya_${this::class.java.simpleName}"
        A35Log.v(logTag, "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logTag = "ya_${this::class.java.simpleName}"

        super.onCreate(savedInstanceState)

        lifecycle.coroutineScope.apply {

            // Event logging to the console.
            A35Log.v(logTag, "onCreate")
            A35Log.v(logTag, "Registering For Events: ${this@BaseFragment::class.java.simpleName}")
            // firebaseAnalytics is lateinit and set only here, so calling logGoogleAnalyticsEvent
            // before onCreate throws UninitializedPropertyAccessException.
            firebaseAnalytics = FirebaseAnalytics.getInstance(YAApplication.application)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Event logging:
        A35Log.v(logTag,"onOptionsItemSelected($menu)")

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        A35Log.v(logTag, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        A35Log.v(logTag, "onDetach")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Event Log
        A35Log.v(logTag,"onOptionsItemSelected(${this.resources.getResourceEntryName(item.itemId)})")

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        A35Log.v(logTag, "onPause")

        // This class takes care of unregistering itself once it has been inherited
        A35Log.v(logTag, "Unregistering for Events: ${this@BaseFragment::class.java}")
        BusProvider.unregisterForEvents(this)
    }

    override fun onResume() {
        super.onResume()
        A35Log.v(logTag, "onResume")       // Log this event

        //
        // This class takes care of registering itself once it has been inherited, saves us a ton of headaches!
        //
        A35Log.v(logTag, "Registering for Events: ${this@BaseFragment::class.java}")
        // Paired with the unregister in onPause, so subclasses receive bus events only while
        // resumed and are never left registered after pausing.
        BusProvider.registerForEvents(this)
    }
    //endregion

    //region Public Methods
    /**
     * A virtual method that subclasses can override that will default to FALSE.  This provides
     * the ability for any of these items to manage the back button seperate from the calling
     * activity.
     */
    open fun onBackPressed(): Boolean {
        // False means the fragment did not consume the back press, so the activity handles it.
        return false
    }

    /**
     * Logs a Google Analytics Event
     */
    fun logGoogleAnalyticsEvent(category: String, action: String, value: String)
    {
        val bundle = Bundle()
        // The category, action and value are sent as ITEM_CATEGORY, ITEM_NAME and VALUE under one
        // SELECT_CONTENT event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action)
        bundle.putString(FirebaseAnalytics.Param.VALUE, value)
        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
    //endregion

}
