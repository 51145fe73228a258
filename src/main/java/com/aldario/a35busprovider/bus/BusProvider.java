package com.aldario.a35busprovider.bus;

import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The class that is used to retrieve an instance of the otto bus
 */
public class BusProvider {

    /**
     * Tag is "a35_bp_BusProvider", the prefix followed by the simple class name.
     */
    private final static String logTag = "a35_bp_" + BusProvider.class.getSimpleName();

    /**
     * Created lazily by getBus and then shared by every caller of this class.
     */
    private static Bus bus;

    /**
     * Constructor method
     */
    private BusProvider() {
        // Empty constructor here to prevent instance creation
    }
    /**
     * Gets the global instance of the otto bus, creating it on first use.
     *
     * @return an instance of the bus
     */
    private static synchronized Bus getBus() {
        if (bus == null) {
            bus = new Bus(ThreadEnforcer.ANY);
        }
        return bus;
    }

    /**
     * Posts an event to the bus.
     *
     * @param object The object to post to the bus
     */
    public static void post(Object object) {
        // Any exception from the bus is logged and swallowed, so callers never see a failed post.
        try {
            getBus().post(object);
        } catch (Exception t) {
            Log.e(logTag, "Error Posting Event from the Bus");
        }
    }

    /**
     * Register a fragment with the bus
     *
     * @param object The object (Usually a fragment) that is to be registered
     *               with the bus
     */
    public static void registerForEvents(Object object) {
        try {
            getBus().register(object);
        } catch (Exception t) {
            Log.e(logTag, "Error registering for the Bus");
        }
    }

    /**
     * Unregisters the fragment from the bus
     *
     * @param object The object (usually the fragment) that is to be unregistered
     *               with the bus
     */
    public static void unregisterForEvents(Object object) {
        // Otto throws when asked to unregister an object it does not hold; that is caught and
        // logged here.
        try {
            getBus().unregister(object);
        } catch (Exception t) {
            Log.e(logTag, "Error unregistering for the Bus");
        }
    }
}
