/*
 * Robolectric tests of push handling. They check how the messaging service turns data messages
 * into status bar notifications, bus events or snackbars depending on what is showing, and how new
 * tokens are stored, broadcast and registered with the backend stub. startProcess resets the
 * per-process registration flag before each test, and leaveApp stops every started activity
 * afterwards. deliver builds each message from key-value pairs and hands it to a newly created
 * service. Results are read from the shadow notification manager, the stub's request log and
 * registrations, the queue of started intents and the Otto bus through BusWatcher.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aldario.a35busprovider.bus.BusProvider;
import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.events.PushReceived;
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService;
import com.aldario.yourappstudio.models.DrawerItemModel;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubs.backend.BackendStub;

/**
 * Push. Firebase Cloud Messaging's part is played by calling the app's service as it does: a
 * new token, and a RemoteMessage with the data keys that NotificationModel reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers to pause and stop in leaveApp; startApp and the foreground test add to it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private BackendStub backend;

    /** Receives what MainActivity posts on the bus while Info shows. */
    public static class BusWatcher {
        /**
         * Each PushReceived the bus delivers, in arrival order.
         */
        final List<PushReceived> events = new ArrayList<>();

        @Subscribe
        public void onPush(PushReceived event) {
            events.add(event);
        }
    }

    @Before
    public void startProcess() {
        backend = AppHost.backend();
        AppHost.startProcessLifecycle();
        // Each test is a new process (this flag lives in memory only; the sandbox keeps statics).
        YAApplication.Companion.setHasRegisteredPushAtLeastOnce(false);
    }

    @After
    public void stopActivities() {
        leaveApp();
    }

    /** Starts the app as the user does and returns Main once it shows. */
    private MainActivity startApp() {
        // The splash runs through setup, and the wait ends once it has started another activity.
        // That started intent is then used to build Main, as the platform would.
        started.add(Robolectric.buildActivity(SplashActivity.class).setup());
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted()).setup();
        started.add(main);
        return main.get();
    }

    /** The user leaves the app: its activities stop, so the process goes to the background. */
    private void leaveApp() {
        // Pause then stop, the platform's order. The background wait is skipped when nothing was
        // started.
        for (ActivityController<?> controller : started) controller.pause().stop();
        if (!started.isEmpty()) assertTrue(AppHost.settle(YAApplication.Companion::getInBackground, 5000));
        // Cleared so the @After call does not stop the same controllers a second time.
        started.clear();
    }

    private YAFirebaseMessagingService service() {
        // A new service for each call, created first so its onCreate runs before the message or
        // token is handed over.
        return Robolectric.buildService(YAFirebaseMessagingService.class).create().get();
    }

    private void deliver(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key and value. An odd count throws on the last key, and a repeated
        // key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        // The builder needs a recipient; the service is only given the data map.
        service().onMessageReceived(new RemoteMessage.Builder("to").setData(data).build());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Notification awaitNotification() {
        // Exactly one notification is expected; a second one would keep this wait from succeeding.
        assertTrue(AppHost.settle(() -> notifications().size() == 1, 20000));
        return notifications().getAllNotifications().get(0);
    }

    private static List<String> actionTitles(Notification notification) {
        List<String> titles = new ArrayList<>();
        // Titles in the notification's own action order, which the tests compare as whole lists.
        for (Notification.Action action : notification.actions) titles.add(action.title.toString());
        return titles;
    }

    private static InfoModel item(Intent intent) {
        return (InfoModel) intent.getSerializableExtra("key_selected_info_model");
    }

    @Test
    public void backgroundMessageBecomesNotificationWithActions() throws Exception {
        // Starting and then leaving the app puts the process in the background, where a message
        // goes to the status bar.
        startApp();
        leaveApp();
        deliver("infoId", "501", "contentTitle", "Picnic moved", "contentText", "Now at noon",
                "subText", "Community", "groupingKey", "events", "notifyUIStyle", "1", "subActions", "[1,2,3,4]",
                "collapsedlargeImageUrl", backend.baseUrl() + "/files/category_1.png",
                "expandedLargeImageUrl", backend.baseUrl() + "/files/event.png");

        Notification notification = awaitNotification();
        // The channel is created under the groupingKey value and named with the info filter
        // string.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("events");
        assertEquals(app.getString(R.string.push_group_filter_info), channel.getName());
        assertEquals("events", notification.getChannelId());
        assertEquals("events", notification.getGroup());
        assertEquals("Picnic moved", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Now at noon", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Community", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        // Both image URLs load from the stub, so notifyUIStyle 1 gives both a large icon and a big
        // picture.
        assertNotNull(notification.getLargeIcon());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // subActions [1,2,3,4] yields four actions in this order: details, calendar, link, store.
        assertEquals(Arrays.asList(app.getString(R.string.see_details_action), app.getString(R.string.add_to_calendar_action),
                app.getString(R.string.open_link_action), app.getString(R.string.open_app_store_action)), actionTitles(notification));

        // A tap opens the splash with the item (the start then shows its details).
        notification.contentIntent.send();
        Intent tap = AppHost.nextStarted();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap's item carries the message's infoId as its id and is marked as opened from a
        // push.
        assertEquals(501, item(tap).getId());
        assertTrue(item(tap).getWasOpenedFromPushNotification());
    }

    @Test
    public void foregroundMessageGoesToTheShowingScreenNotTheStatusBar() throws Exception {
        MainActivity main = startApp();
        BusWatcher watcher = new BusWatcher();
        // The bus is shared by the whole process, so the watcher is removed in finally even when
        // an assertion fails.
        BusProvider.registerForEvents(watcher);
        try {
            // Info shows: the item is handed on over the bus.
            deliver("infoId", "502", "contentTitle", "Game night");
            assertTrue(AppHost.settle(() -> watcher.events.size() == 1, 20000));

            // Another screen shows: the Info badge rises and a snackbar offers the item.
            int preferences = -1;
            // Preferences is found by its label rather than a fixed index.
            for (int i = 0; i < main.getDrawerItemList().size(); i++) {
                if (main.getDrawerItemList().get(i).getLabel().equals(app.getString(R.string.drawer_fragment_preferences))) preferences = i;
            }
            main.onItemClick(main.getDrawerItemList().get(preferences), preferences, main.getWindow().getDecorView());
            deliver("infoId", "502", "contentTitle", "Game night");
            // Item 0 is the Info entry, whose badge count must rise to 1.
            DrawerItemModel info = main.getDrawerItemList().get(0);
            assertTrue(AppHost.settle(() -> info.getNotificationCount() == 1, 20000));
            TextView snackbarText = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(app.getString(R.string.notification_message_title), snackbarText.getText().toString());
            // Still one bus event: the second message reached neither the bus nor the status bar.
            assertEquals(1, watcher.events.size());
            assertEquals(0, notifications().size());

            View snackbarAction = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
            // The snackbar action opens the detail screen with the message's item and clears the
            // missed count to null.
            snackbarAction.performClick();
            Intent opened = AppHost.nextStarted();
            assertEquals(InfoDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(502, item(opened).getId());
            assertTrue(AppHost.settle(() -> YAApplication.getInstance().getMissedNotificationCount().getValue() == null, 2000));

            // The opened detail screen shows the next push's snackbar itself.
            ActivityController<InfoDetailActivity> detail = Robolectric.buildActivity(InfoDetailActivity.class, opened).setup();
            started.add(detail);
            // A message with a different id, delivered while the detail shows, must raise a
            // snackbar inside that activity.
            deliver("infoId", "501", "contentTitle", "Picnic");
            assertTrue(AppHost.settle(() -> detail.get().findViewById(com.google.android.material.R.id.snackbar_text) != null, 20000));
        } finally {
            BusProvider.unregisterForEvents(watcher);
        }
    }

    @Test
    public void forcedMessageIsNotifiedAndUnknownItemIsDropped() {
        // An item the backend does not know (404) gives no notification.
        deliver("infoId", "999", "forceNotifyInStatusBar", "true", "contentTitle", "Lost");
        // Waiting for the detail request shows the message was handled before the absence of a
        // notification is checked.
        assertTrue(AppHost.settle(() -> backend.requests().stream().anyMatch(r -> r.contains("/info/detail/999")), 20000));
        // A condition that never holds makes settle run its full second, giving any late
        // notification time to appear.
        AppHost.settle(() -> false, 1000);
        assertEquals(0, notifications().size());

        // Forced without an info id: nothing is fetched; an event without sub actions gets
        // add-to-calendar; images that don't load leave the plain text style.
        int requests = backend.requests().size();
        // The request baseline taken before this message lets the check below see that it caused
        // no /v1/ request.
        deliver("forceNotifyInStatusBar", "true", "contentTitle", "Office closed", "contentText", "Back on Monday",
                "eventStartTime", "1812816000", "eventStopTime", "1812826800", "notifyUIStyle", "1",
                "collapsedlargeImageUrl", backend.baseUrl() + "/files/missing.png",
                "expandedLargeImageUrl", backend.baseUrl() + "/files/missing.png");
        Notification notification = awaitNotification();
        assertEquals("Office closed", notification.extras.getString(Notification.EXTRA_TITLE));
        // Event times with no subActions still give the add-to-calendar action, and only that one.
        assertEquals(Arrays.asList(app.getString(R.string.add_to_calendar_action)), actionTitles(notification));
        // Both image URLs fail at the stub, so neither the large icon nor the picture is set.
        assertNull(notification.getLargeIcon());
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(backend.requests().subList(requests, backend.requests().size()).stream().noneMatch(r -> r.contains("/v1/")));
        // With no info id, the tap intent carries no InfoModel.
        assertNull(item(shadowOf(notification.contentIntent).getSavedIntent()));
    }

    @Test
    public void tokenBeforeCategoriesIsStoredAndBroadcastThenRegisteredByStart() {
        List<Intent> broadcasts = new ArrayList<>();
        // Registration updates go out as local broadcasts; the receiver keeps each one.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("action_registration_update"));

        // The token arrives before any start, while no categories are known yet.
        service().onNewToken("token-early");
        assertTrue(AppHost.settle(() -> broadcasts.size() == 1, 5000));
        assertEquals("token-early", broadcasts.get(0).getStringExtra("key_token"));
        assertTrue(broadcasts.get(0).getBooleanExtra("registrationSuccess", false));
        assertEquals("token-early", YASharedPreferenceKt.getFirebaseToken());
        // After a full second the stub still has no registration: without categories the token is
        // only stored and broadcast.
        AppHost.settle(() -> false, 1000);
        assertFalse(backend.pushRegistrations().containsKey("token-early"));

        // The start downloads the categories and then registers the token it was given.
        startApp();
        // The start registers the stored token once its categories are in.
        assertTrue(AppHost.settle(() -> backend.pushRegistrations().containsKey("token-early"), 20000));
    }

    @Test
    public void tokenAfterCategoriesIsRegisteredForSubscribedCategoriesOncePerProcess() {
        startApp();
        // Stored after the start but read when the token comes, so id 2 is left out, giving {1, 3,
        // 4}.
        YASharedPreferenceKt.setUserUnsubscribedCategories("[2]");

        service().onNewToken("token-a");
        assertTrue(AppHost.settle(() -> backend.pushRegistrations().containsKey("token-a"), 20000));
        assertEquals(new TreeSet<>(Arrays.asList(1, 3, 4)), backend.pushRegistrations().get("token-a"));

        // Once token-a is registered, the flag blocks a second registration in the same process,
        // so token-b is only stored.
        service().onNewToken("token-b");
        AppHost.settle(() -> false, 1500);
        assertEquals("token-b", YASharedPreferenceKt.getFirebaseToken());
        assertFalse(backend.pushRegistrations().containsKey("token-b"));
    }

    @Test
    public void notificationActionsOpenTheirAppOrToastAndCancel() throws Exception {
        // A stub page, so the link action carries a URL the stub serves.
        String page = backend.baseUrl() + "/files/newsletter.html";
        deliver("infoId", "501", "forceNotifyInStatusBar", "true", "contentTitle", "Picnic", "contentText", "Bring a dish",
                "subActions", "[1,2,3,4]", "actionUrlToOpen", page, "eventLocation", "Riverside Park",
                "eventStartTime", "1812816000", "eventStopTime", "1812826800");
        // The actions are kept so their intents can still be sent after the notification is
        // cancelled. Indexes 0 to 3 are details, calendar, link and store.
        Notification.Action[] actions = awaitNotification().actions;

        // No calendar app on the device: a toast, and the notification is gone.
        actions[1].actionIntent.send();
        // With no calendar activity installed, the calendar action shows a toast, cancels the
        // notification and starts nothing.
        assertTrue(AppHost.settle(() -> notifications().size() == 0, 2000));
        assertEquals(app.getString(R.string.no_app_for_action), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());

        // With a calendar and a browser installed, each action opens its app.
        install("calendar", new IntentFilter(Intent.ACTION_EDIT, "vnd.android.cursor.item/event"));
        // The browser matches ACTION_VIEW on http URLs; the calendar installed above matches
        // ACTION_EDIT on the event item type.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        install("browser", web);

        // The calendar intent carries the message's title and eventLocation.
        Intent calendar = send(actions[1]);
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Picnic", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Riverside Park", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));

        // The link action views the actionUrlToOpen page.
        assertEquals(page, send(actions[2]).getDataString());

        // No store app: the store page opens in the browser.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), send(actions[3]).getDataString());

        // The details action opens the splash with the message's item, the same way a tap on the
        // notification does.
        Intent details = send(actions[0]);
        assertEquals(SplashActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(501, item(details).getId());
    }

    private void install(String name, IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        // Implicit activity starts resolve only to filters with the default category, so it is
        // added here.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered before its filter is attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The user presses the notification's button; returns the activity it asks for. */
    private Intent send(Notification.Action action) throws Exception {
        // Waits for the activity start the action causes, then takes that intent.
        action.actionIntent.send();
        assertTrue(AppHost.settle(AppHost::hasStarted, 5000));
        return AppHost.nextStarted();
    }
}
