/*
 * Application subclass that publishes itself, a shared YAApplicationViewModel and the app version
 * through companion fields, and tracks whether the process is in the foreground. onCreate must run
 * before anything reads application, instance, viewModel or appVersion, since these are lateinit.
 * It registers itself with ProcessLifecycleOwner, so process-wide ON_START and ON_STOP toggle
 * inBackground, and ON_START notifies every IAppToForegroundListener. The order of the listener
 * list matters: its last entry is treated as the screen in front.
 */
package com.aldario.yourappstudio.application

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.viewmodels.YAApplicationViewModel

class YAApplication : Application(), LifecycleObserver {

    private val tag = "ya_${YAApplication::class.java.simpleName}"

    val missedNotificationCount = MutableLiveData<Int>()

    companion object{
        // Gives Java callers a static getInstance(); it reads the lateinit application field, so
        // it throws until onCreate has run.
        @JvmStatic
        val instance:YAApplication
            get() = application

        lateinit var viewModel: YAApplicationViewModel
        lateinit var application: YAApplication
        var appLoaded = false

        var businessId:Int=117

        // Order matters: shouldHandleBackgroundReturn and onLowMemory read the last element as the
        // frontmost listener.
        val appForegroundListenerList = arrayListOf<IAppToForegroundListener>()
        var inBackground = false
        lateinit var appVersion:String


        val pushLock = Object()
        var hasRegisteredPushAtLeastOnce = false
    }

    /**
     * True only for the last entry, e.g. with [A, B] it is true for B (index 1 == size 1 - 1) and
     * false for A. The contains check matters on an empty list, where indexOf gives -1 and size -
     * 1 is also -1. A listener listed twice, as in [B, A, B], gets false because indexOf finds its
     * first position.
     */
    fun shouldHandleBackgroundReturn(activity: IAppToForegroundListener): Boolean = appForegroundListenerList.contains(activity) && appForegroundListenerList.size -1 == appForegroundListenerList.indexOf(activity)


    interface IAppToForegroundListener{
        fun onAppReturnedFromBackground()
    }

    private fun loadAppVersion() {
        //get application version
        try
        {
            // Any failure is caught and falls back to "Unknown", including a missing package or a
            // null versionName that makes !! throw.
            val pInfo = packageManager.getPackageInfo(packageName,0)
            appVersion=pInfo.versionName!!
        }catch (e: Exception) {
            appVersion="Unknown"
        }
    }

    // Intentionally does nothing.
    inline fun setAlreadyRegisteredFromSplashScreen(alreadyRegistered:Boolean)
    {
    }

    /**
     * ProcessLifecycleOwner sends this for the whole process once no activity is started, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        inBackground = true

    }

    override fun onCreate() {
        super.onCreate()
        A35Log.v(tag, "onCreate")

        // Assigned first, so application is already readable while the view model is constructed.
        application = this
        viewModel = YAApplicationViewModel(this)

        //Get application version
        loadAppVersion()

        A35Log.setCurrentLogLevel(Log.ERROR)

        // New observers are brought up to the current process state, so onForeground first runs
        // when the first activity starts.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        inBackground = false
        // Every registered listener is notified, not only the frontmost;
        // shouldHandleBackgroundReturn tells a listener whether it is the one in front.
        for(foregroundListener in appForegroundListenerList)
            foregroundListener.onAppReturnedFromBackground()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        A35Log.e(tag, "onLowMemory")
        // Any exception while building or showing the dialog is caught and only logged.
        try{
            // Only an activity has a window for a dialog: the one in front is the last listener.
            val builder = AlertDialog.Builder(appForegroundListenerList.lastOrNull() as? Context ?: this)
            builder.setMessage("Your device memory is very low, application must close")
            // The empty handler means OK just dismisses the dialog, which AlertDialog does by
            // default on a button click.
            builder.setPositiveButton("OK") { dialog, which ->

            }

            val alertDialog = builder.create()
            alertDialog.setTitle("MEMORY WARNING")
            alertDialog.show()
        }catch (ex:Exception)
        {
            A35Log.e(tag, "error showing out of memory dialog")
        }


    }

    override fun onTerminate() {
        super.onTerminate()
        A35Log.v(tag, "onTerminate")
    }
}
