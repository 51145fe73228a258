/*
 * Checks that BusProvider's static register, unregister and post calls deliver a posted String
 * only to @Subscribe methods of objects still registered at the time of the post.
 */
package com.aldario.a35busprovider;

import static org.junit.Assert.assertEquals;

import com.aldario.a35busprovider.bus.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusProviderTest {
    public static class Listener {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void postReachesRegisteredSubscribersOnly() {
        Listener registered = new Listener();
        Listener unregistered = new Listener();
        BusProvider.registerForEvents(registered);
        BusProvider.registerForEvents(unregistered);
        // Registered and then removed before the post, so it must receive nothing.
        BusProvider.unregisterForEvents(unregistered);

        BusProvider.post("news");

        assertEquals(List.of("news"), registered.received);
        assertEquals(List.of(), unregistered.received);
        // Unregistered at the end so this listener is not left registered through the static
        // BusProvider for later tests.
        BusProvider.unregisterForEvents(registered);
    }
}
