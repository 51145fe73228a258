/*
 * Robolectric tests of the notification preference screen: switching categories on its cards,
 * saving on the way out, the leader contact shortcuts and the primary colour binding. Each test
 * starts Main through MainScreenTest, which records the controllers in started so closeApp can
 * stop them afterwards. leave() taps Info, returns only the /v1/ calls the save produced, and
 * keeps any snackbar text in saved. Stored state is read back through YASharedPreferenceKt. A
 * second start shows that the stored unsubscribed ids drive the next registration.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.firebase.services.YAFirebaseMessagingService;
import com.aldario.yourappstudio.fragments.NotificationsFragment;
import com.aldario.yourappstudio.models.CategoryModel;
import com.aldario.yourappstudio.models.YACustomPreference;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.aldario.yourappstudio.wearebrave.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import stubs.backend.BackendStub;

/**
 * Notification preferences: the drawer's Preferences item on MainActivity as the app
 * starts it, against the stub's four categories (Community, Youth, Volunteering, Music; ids 1-4).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {
    /**
     * Every controller a test starts, stopped after the test in closeApp.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final BackendStub backend = AppHost.backend();
    private MainActivity main;
    /**
     * Snackbar text captured inside leave's wait. It is a field because a lambda may assign a
     * field but not a local variable.
     */
    private String saved;

    @After
    public void closeApp() {
        MainScreenTest.closeApp(started);
    }

    /** Firebase hands over a token; the app registers it. */
    private void receiveToken(String token) {
        // setupService creates the service before the token arrives. The wait ends once the stub
        // holds a registration keyed by that token.
        Robolectric.setupService(YAFirebaseMessagingService.class).onNewToken(token);
        assertTrue(AppHost.settle(() -> backend.pushRegistrations().containsKey(token), 5000));
    }

    /** The category's card on the Preferences screen, scrolled into view. */
    private View card(String name) {
        // The Preferences fragment is taken as the first shown fragment, and its root's first
        // child as the list.
        NotificationsFragment fragment = (NotificationsFragment) MainScreenTest.shown(main).get(0);
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
        // A linear search over the fragment's own model list gives the adapter position. An
        // unknown name runs past the end of the list and throws.
        int position = 0;
        while (!fragment.getCategoryModelList().get(position).getCategoryName().equals(name)) position++;
        int row = position;
        // A row off screen has no view holder until it is scrolled to and laid out, hence the wait
        // below.
        list.scrollToPosition(row);
        assertTrue(AppHost.settle(() -> list.findViewHolderForAdapterPosition(row) != null, 5000));
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private boolean switchOn(String name) {
        return MainDrawer.find(card(name), SwitchCompat.class).isChecked();
    }

    /** Leaves Preferences for Info; returns the /v1/ requests made until the snackbar or a toast. */
    private List<String> leave() {
        // The request and toast counts before the tap mark where this save's traffic starts. A new
        // toast ends the wait when the save fails instead of showing the snackbar.
        int before = backend.requests().size();
        int toasts = ShadowToast.shownToastCount();
        MainScreenTest.tap(main, "Info");
        assertTrue(AppHost.settle(() -> (saved = snackbar(main)) != null || ShadowToast.shownToastCount() > toasts, 10000));
        List<String> sent = new ArrayList<>();
        // Only calls containing /v1/ are kept, so image downloads under /files/ don't count. In
        // the first test this leaves the PUT followed by the DELETE.
        for (String request : backend.requests().subList(before, backend.requests().size())) if (request.contains(" /v1/")) sent.add(request);
        return sent;
    }

    private static String snackbar(MainActivity main) {
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void toggleIsSavedWhenLeavingAndDecidesTheNextStart() {
        main = MainScreenTest.start(started).get();
        receiveToken("token-1");
        MainScreenTest.tap(main, "Preferences");

        View community = card("Community");
        assertEquals(Arrays.asList("Community", "Dana Reyes", "dana.reyes@example.org", "555-0101"), texts(community));
        // Every category starts subscribed. Clicking the card's account-info view flips its
        // switch.
        assertTrue(switchOn("Community"));
        community.findViewById(R.id.cardViewAccountInfo).performClick();
        assertFalse(switchOn("Community"));

        // The leader's e-mail and phone open the device's mail and phone apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain"), new ResolveInfo());
        // Resolve info is registered for the send and dial intents so both find a handler on the
        // shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0101")), new ResolveInfo());
        card("Community").findViewById(R.id.rlLeaderEmail).performClick();
        // The mail click starts a wrapper intent whose EXTRA_INTENT is the send intent carrying
        // the address array.
        Intent mail = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dana.reyes@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        card("Community").findViewById(R.id.rlLeaderPhone).performClick();
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0101", dial.getDataString());

        // With Community off, the save re-registers the three still subscribed ids and then
        // deletes id 1, in that order.
        assertEquals(Arrays.asList(
                "PUT /v1/pushandroid {\"deviceToken\":\"token-1\",\"businessId\":117,\"categories\":[2,3,4],\"version\":\"1.0.0\"}",
                "DELETE /v1/push {\"deviceToken\":\"token-1\",\"categories\":[1]}"), leave());
        assertEquals(new TreeSet<>(Arrays.asList(2, 3, 4)), backend.pushRegistrations().get("token-1"));
        assertEquals("[1]", YASharedPreferenceKt.getUserUnsubscribedCategories());
        assertEquals(main.getString(R.string.preferences_updated), saved);

        // The next start (a new process) reads the stored ids for the switches and the registration.
        YAApplication.Companion.setHasRegisteredPushAtLeastOnce(false);
        // Clearing the in-memory flag makes the new start register again, as a fresh process
        // would. The request baseline isolates that start's calls.
        int before = backend.requests().size();
        started.add(Robolectric.buildActivity(SplashActivity.class).setup());
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        for (CategoryModel category : YAApplication.viewModel.getCategoryList().getValue()) {
            // The message names the failing category. Only id 1, the stored unsubscribed one, must
            // come back unsubscribed.
            assertEquals(category.getCategoryName(), category.getCategoryID() != 1, category.getIsSubscribed());
        }
        // The start's registration sends the same three ids, read back from storage.
        assertTrue(backend.requests().subList(before, backend.requests().size())
                .contains("PUT /v1/pushandroid {\"deviceToken\":\"token-1\",\"businessId\":117,\"categories\":[2,3,4],\"version\":\"1.0.0\"}"));
    }

    @Test
    public void blankTokenOrFailingBackendStoresNothingAndAllOffOnlyDeletes() {
        main = MainScreenTest.start(started).get();

        // No token yet: nothing is sent or stored, and the user is told.
        MainScreenTest.tap(main, "Preferences");
        card("Community").findViewById(R.id.cardViewAccountInfo).performClick();
        // Without a token, leaving makes no /v1/ call and ends on the toast instead of a snackbar.
        assertTrue(leave().isEmpty());
        assertEquals(main.getString(R.string.unable_to_register_selected_notification_prefs), ShadowToast.getTextOfLatestToast());
        assertEquals("", YASharedPreferenceKt.getUserUnsubscribedCategories());

        // The backend refuses the registration: no deletion follows, nothing is stored.
        receiveToken("token-2");
        MainScreenTest.tap(main, "Preferences");
        card("Community").findViewById(R.id.cardViewAccountInfo).performClick();
        // failNext makes the stub answer the next request with status 500; that request is the
        // PUT.
        backend.failNext(500);
        // Only the refused PUT is sent; no DELETE follows it.
        assertEquals(1, leave().size());
        // Two toasts in all: the no-token one above and this failure.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.unable_to_register_selected_notification_prefs), ShadowToast.getTextOfLatestToast());
        assertEquals("", YASharedPreferenceKt.getUserUnsubscribedCategories());
        // The stub still holds the four ids from receiveToken's registration, since the refused
        // PUT changed nothing.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4)), backend.pushRegistrations().get("token-2"));

        // Every category off: only the deletion is sent, and all ids are stored.
        MainScreenTest.tap(main, "Preferences");
        for (String name : Arrays.asList("Youth", "Volunteering", "Music")) card(name).findViewById(R.id.cardViewAccountInfo).performClick();
        // Community is still off from the refused save, so all four categories are now off.
        assertFalse(switchOn("Community"));
        // With nothing subscribed, no PUT goes out, and the single DELETE lists all four ids.
        assertEquals(Arrays.asList("DELETE /v1/push {\"deviceToken\":\"token-2\",\"categories\":[1,2,3,4]}"), leave());
        assertTrue(backend.pushRegistrations().get("token-2").isEmpty());
        assertEquals("[1,2,3,4]", YASharedPreferenceKt.getUserUnsubscribedCategories());
        assertEquals(main.getString(R.string.preferences_updated), saved);
    }

    @Test
    public void backgroundFollowsAPrimaryColourChange() {
        main = MainScreenTest.start(started).get();
        MainScreenTest.tap(main, "Preferences");
        View screen = MainScreenTest.shown(main).get(0).getView();
        // The screen starts with the stub's primary colour as its ColorDrawable background.
        assertEquals(Color.parseColor("#1E3A8A"), ((ColorDrawable) screen.getBackground()).getColor());
        YASharedPreferenceKt.setSPPrimaryColorHex("#AA0000");
        // The new hex is stored first, then announced for primaryColorHex through the shared
        // YACustomPreference instance, which the background follows.
        YACustomPreference.getInstance().notifyPropertyChanged(BR.primaryColorHex);
        assertTrue(AppHost.settle(() -> ((ColorDrawable) screen.getBackground()).getColor() == Color.parseColor("#AA0000"), 2000));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // SwitchCompat is itself a TextView, so it is excluded to keep switch labels out of the
        // list. Unlike MediaTest's helper, hidden views are included.
        if (view instanceof TextView && !(view instanceof SwitchCompat)) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
