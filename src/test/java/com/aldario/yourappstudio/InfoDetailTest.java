/*
 * Drives the info detail screen and its RSVP dialog against the stub backend, reaching them only
 * the way the app does: Splash, then Main, then a tap on a row of Main's info list, whose started
 * intent each test launches. The helpers fill and submit the dialog, use AppHost.settle to wait
 * for snackbars, dialogs and stored rows, and read back what the stub recorded for an info id and
 * this device and what the DAO stored. The Room singleton is closed and cleared before and after
 * every test, so no test sees another's rows. Tests of outside apps register fake handlers with
 * the package manager and then inspect the intents the screen starts.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.data.database.YADatabase;
import com.aldario.yourappstudio.databinding.CardInfoBinding;
import com.aldario.yourappstudio.dialogfragments.RSVPDialog;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.models.RsvpInfoModel;
import com.aldario.yourappstudio.utils.A35DeviceIDHelperKt;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** Info detail and RSVP, opened the way the app opens it: Splash, Main, a tap on the info list. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailTest {
    /** Each test is a fresh install: the app's Room singleton outlives Robolectric's per-test files. */
    @Before
    @After
    public void closeDatabase() throws Exception {
        // The static field holds the singleton that YADatabase.Companion.getInstance returns.
        Field instance = YADatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Closed before it is cleared, so the connection to the previous test's database file is
        // released; the first test finds nothing to close.
        if (instance.get(null) != null) ((YADatabase) instance.get(null)).close();
        // Null makes the next getInstance call build a fresh database.
        instance.set(null, null);
    }

    @Test
    public void rsvpConfirmedIsStoredSentAndReturnedAsOk() {
        // Started before the app launches, so the app's base URL setting already points at the
        // stub.
        BackendStub backend = AppHost.backend();
        InfoDetailActivity detail = (InfoDetailActivity) AppHost.launch(detailIntent(501));
        View screen = detail.getWindow().getDecorView();
        // The title and contact come from the stub's data for info 501.
        assertTrue(find(screen, "Summer Kickoff Picnic").isShown());
        assertTrue(find(screen, "dana.reyes@example.org").isShown());

        // The RSVP label still reads "not responded", and tapping it opens the RSVP dialog.
        find(screen, string(R.string.not_responded)).performClick();
        answer(detail, "Ann Detail", "2", R.string.going);
        // The snackbar appears only after the send finishes, so the wait allows up to 30 seconds.
        assertTrue(AppHost.settle(() -> string(R.string.rsvp_selection_updated).equals(snackbar(detail)), 30000));

        // The stub's last recorded body for this info and device; "going" is sent as attending 1.
        JsonObject sent = sent(backend, 501);
        assertEquals("Ann Detail", sent.get("rsvpName").getAsString());
        assertEquals(1, sent.get("attending").getAsInt());
        assertEquals(2, sent.get("numberOfAttendees").getAsInt());
        RsvpInfoModel stored = stored(501);
        assertEquals("Ann Detail", stored.getFullName());
        assertEquals(2, stored.getNumAttendees());
        // After a confirmed answer, the label shows the going text followed by the count in
        // parentheses, here "(2)".
        assertTrue(find(screen, string(R.string.going) + "(2)").isShown());

        // Leaving through the home button after an RSVP finishes the screen with RESULT_OK.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void dialogRejectsBadNameAndCountAndCancelChangesNothing() {
        BackendStub backend = AppHost.backend();
        InfoDetailActivity detail = (InfoDetailActivity) AppHost.launch(detailIntent(503));
        View screen = detail.getWindow().getDecorView();
        // Counted first, so POSTs from the launch or earlier tests do not affect the comparison at
        // the end.
        long rsvpsSent = rsvpRequests(backend);

        find(screen, string(R.string.not_responded)).performClick();
        View dialog = dialogView(detail);
        ((EditText) dialog.findViewById(R.id.txtFullName)).setText("Ann Cancel");
        ((EditText) dialog.findViewById(R.id.txtNumAttendees)).setText("3");
        // Cancelling the dialog discards the typed name and count.
        ShadowDialog.getLatestDialog().cancel();
        // A condition that never holds makes settle simply run the loopers for the full 500 ms.
        AppHost.settle(() -> false, 500);
        assertTrue(find(screen, string(R.string.not_responded)).isShown());

        find(screen, string(R.string.not_responded)).performClick();
        // A three-letter name is rejected as too short, and a 41-letter name as too long.
        assertEquals("Please enter a longer name", errorAfter(detail, "Ann", "3", R.id.txtFullName));
        assertEquals("Please enter a shorter name", errorAfter(detail, "A".repeat(41), "3", R.id.txtFullName));
        // A count of 0 and an empty count each give their own error on the count field.
        assertEquals("Must have at least 1 attendee", errorAfter(detail, "Ann Cancel", "0", R.id.txtNumAttendees));
        assertEquals("Number format error", errorAfter(detail, "Ann Cancel", "", R.id.txtNumAttendees));
        // Even with the not-going button, the name is checked first, so the name error is shown.
        assertEquals("Please enter a longer name", errorAfter(detail, "Ann", "", R.id.txtFullName, R.string.not_going));
        // Rejected entries keep the dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A cancel after rejected entries drops them too.
        ShadowDialog.getLatestDialog().cancel();
        AppHost.settle(() -> false, 500);
        find(screen, string(R.string.not_responded)).performClick();
        // After the cancel, reopening the dialog shows an empty name field.
        assertEquals("", ((EditText) dialogView(detail).findViewById(R.id.txtFullName)).getText().toString());

        // No RSVP POST was sent and no row stored, whether the dialog was cancelled or rejected.
        assertEquals(rsvpsSent, rsvpRequests(backend));
        assertNull(stored(503));
        detail.onBackPressed();
        // Leaving by back without an RSVP gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    @Test
    public void dialogKeepsItsEntryWhenTheScreenRotates() {
        AppHost.backend();
        // The controller is kept so recreate can replay a configuration change such as a rotation.
        ActivityController<InfoDetailActivity> controller = Robolectric.buildActivity(InfoDetailActivity.class, detailIntent(501)).setup();
        find(controller.get().getWindow().getDecorView(), string(R.string.not_responded)).performClick();
        ((EditText) dialogView(controller.get()).findViewById(R.id.txtFullName)).setText("Ann Rotated");
        // Recreate builds a new activity, and the RSVP dialog fragment is restored with the text
        // typed before.
        controller.recreate();
        assertEquals("Ann Rotated", ((EditText) dialogView(controller.get()).findViewById(R.id.txtFullName)).getText().toString());
    }

    @Test
    public void declineAfterConfirmReplacesTheStoredAndSentRsvp() {
        BackendStub backend = AppHost.backend();
        InfoDetailActivity detail = (InfoDetailActivity) AppHost.launch(detailIntent(503));
        View screen = detail.getWindow().getDecorView();

        find(screen, string(R.string.not_responded)).performClick();
        answer(detail, "Ann Change", "3", R.string.going);
        // Waits for both the snackbar and the stored row, so the decline that follows replaces an
        // existing RSVP.
        assertTrue(AppHost.settle(() -> snackbar(detail) != null && stored(503) != null, 30000));

        // The label now shows the going text with "(3)"; tapping it reopens the dialog.
        find(screen, string(R.string.going) + "(3)").performClick();
        // Both fields stay as they are; only the button changes.
        answer(detail, null, null, R.string.not_going);
        // Polls the stub until its latest record for this info is the decline, with attending and
        // count both 0.
        assertTrue(AppHost.settle(() -> {
            JsonObject sent = sent(backend, 503);
            return sent.get("attending").getAsInt() == 0 && sent.get("numberOfAttendees").getAsInt() == 0;
        }, 30000));
        RsvpInfoModel stored = stored(503);
        assertTrue(stored.getDeclined());
        assertEquals(0, stored.getNumAttendees());
        // Declining keeps the stored name but sets the count to 0.
        assertEquals("Ann Change", stored.getFullName());
        assertTrue(find(screen, string(R.string.not_going)).isShown());
    }

    @Test
    public void failedSendShowsTheErrorDialog() {
        BackendStub backend = AppHost.backend();
        InfoDetailActivity detail = (InfoDetailActivity) AppHost.launch(detailIntent(501));
        find(detail.getWindow().getDecorView(), string(R.string.not_responded)).performClick();
        // Set before the answer, so the RSVP POST is the next request the stub receives.
        backend.failNext(500);
        answer(detail, "Ann Failure", "1", R.string.going);

        // Waits until the latest dialog shown is an AppCompat AlertDialog, the error dialog, not
        // the RSVP dialog.
        assertTrue(AppHost.settle(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 30000));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(string(R.string.failed_to_send_rsvp_response), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // No success snackbar is shown when the send fails.
        assertNull(snackbar(detail));
    }

    @Test
    public void dateLeaderAndLocationOpenTheirAppsOrShowSnackbars() {
        AppHost.backend();
        Intent intent = detailIntent(501);
        InfoModel item = (InfoModel) intent.getSerializableExtra("key_selected_info_model");
        // The intents the screen should start for the date, the contact email, the phone number
        // and the location; filterEquals compares their action, type and data.
        Intent calendar = new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event");
        Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0101"));
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("Riverside Park, 12 River Road")));
        // The four tapped texts and their no-app snackbars line up by index.
        String[] texts = {item.getDateString(), "dana.reyes@example.org", "555-0101", "Riverside Park, 12 River Road"};
        int[] snackbars = {R.string.no_calendar_app_found, R.string.no_email_app_found, R.string.no_dialer_app_found, R.string.no_map_app_found};

        // No handlers are registered yet, so each tap shows its snackbar and starts nothing.
        Activity without = AppHost.launch(intent);
        for (int i = 0; i < texts.length; i++) {
            find(without.getWindow().getDecorView(), texts[i]).performClick();
            String expected = string(snackbars[i]);
            assertTrue(expected, AppHost.settle(() -> expected.equals(snackbar(without)), 5000));
            assertNull(AppHost.nextStarted());
        }

        // Handlers are registered before a fresh screen is launched, so every tap finds an app.
        for (Intent handled : new Intent[] {calendar, email, dial, map}) handleWithAnApp(handled);
        Activity with = AppHost.launch(intent);
        Intent[] started = new Intent[texts.length];
        for (int i = 0; i < texts.length; i++) {
            find(with.getWindow().getDecorView(), texts[i]).performClick();
            // Each tap's started intent is taken from the queue straight away, keeping the order
            // of the texts.
            started[i] = AppHost.nextStarted();
        }
        assertTrue(started[0].filterEquals(calendar));
        assertEquals("Summer Kickoff Picnic", started[0].getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Community\nBring a dish to share. Games for all ages, music and a raffle.", started[0].getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("Riverside Park, 12 River Road", started[0].getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // Begin and end are in milliseconds; they are 10800000 apart, three hours.
        assertEquals(1812816000000L, started[0].getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1812826800000L, started[0].getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // The email intent is wrapped in a chooser, and the send intent is read back out of it.
        assertEquals(Intent.ACTION_CHOOSER, started[1].getAction());
        Intent mail = started[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.filterEquals(email));
        assertArrayEquals(new String[] {"dana.reyes@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Summer Kickoff Picnic", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(started[2].filterEquals(dial));
        assertTrue(started[3].filterEquals(map));
        // With every app present, no snackbar appears.
        assertNull(snackbar(with));
    }

    @Test
    public void showsHtmlHidesRsvpWhereOffAndScrollHintUntilScrolled() {
        AppHost.backend();
        // Info 504 carries HTML and has RSVP turned off.
        Intent intent = detailIntent(504);
        InfoModel item = (InfoModel) intent.getSerializableExtra("key_selected_info_model");
        Activity detail = AppHost.launch(intent);
        View screen = detail.getWindow().getDecorView();

        WebView html = first(screen, WebView.class);
        // The WebView is loaded with the model's HTML as data with a base URL.
        assertEquals(item.getHTML(), shadowOf(html).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, find(screen, string(R.string.not_responded)).getVisibility());

        TextView hint = find(screen, "Scroll for more");
        // The hint appears while the content is unscrolled; scrolling the root view by 40 pixels
        // hides it.
        assertTrue(AppHost.settle(hint::isShown, 3000));
        detail.findViewById(R.id.svRoot).scrollTo(0, 40);
        assertTrue(AppHost.settle(() -> !hint.isShown(), 3000));
    }

    @Test
    public void withoutItemItFinishesAndBackFromAPushOpensMainOrSplash() {
        AppHost.backend();
        // Without the selected-info extra, the screen finishes during create.
        assertTrue(Robolectric.buildActivity(InfoDetailActivity.class).create().get().isFinishing());

        Intent intent = detailIntent(502);
        InfoModel item = (InfoModel) intent.getSerializableExtra("key_selected_info_model");
        // The item is put back into the intent because the extra was read out as a separate
        // object.
        item.setWasOpenedFromPushNotification(true);
        intent.putExtra("key_selected_info_model", item);
        AppHost.launch(intent).onBackPressed(); // Splash, all checks passed, marked the app loaded
        // With the app marked loaded, back opens Main directly.
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        YAApplication.Companion.setAppLoaded(false); // a fresh process, started by the push
        item.setWasOpenedFromPushNotification(true); // back cleared it; Android would hand a fresh copy
        AppHost.launch(intent).onBackPressed();
        // With the app not loaded, back opens Splash so the start checks run first.
        assertEquals(SplashActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** Starts the app, then taps the info item in Main's list; returns the intent the list starts. */
    private static Intent detailIntent(int infoId) {
        // Splash gets up to a minute to finish its start work and ask for Main.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        Activity main = AppHost.launch(AppHost.nextStarted());
        // One-element arrays let the polling lambda keep its result and scroll position between
        // calls.
        View[] row = new View[1];
        int[] position = {0};
        assertTrue(AppHost.settle(() -> {
            // Main adds the Info list's view as its fragment starts, which may be after launch returns.
            RecyclerView list = main.findViewById(com.aldario.yourappstudio.R.id.recyclerView);
            if (list == null) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                CardInfoBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
                // Rows are matched through their data binding by the info model's id, not by text.
                if (card != null && card.getInfoModel() != null && card.getInfoModel().getId() == infoId) row[0] = list.getChildAt(i);
            }
            // If the row is not laid out yet, each poll scrolls one position further, wrapping by
            // the item count, so the whole list is visited.
            if (row[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(position[0]++ % list.getAdapter().getItemCount());
            }
            return row[0] != null;
        }, 60000));
        row[0].performClick();
        // The started intent is returned rather than launched, so each test can read or change its
        // extras first.
        Intent intent = AppHost.nextStarted();
        assertEquals(InfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Fills the shown RSVP dialog (null keeps a field as it is) and taps the button with that text. */
    private static void answer(AppCompatActivity detail, String name, String count, int button) {
        View dialog = dialogView(detail);
        if (name != null) ((EditText) dialog.findViewById(R.id.txtFullName)).setText(name);
        if (count != null) ((EditText) dialog.findViewById(R.id.txtNumAttendees)).setText(count);
        ((View) find(dialog, string(button)).getParent()).performClick();
        // Gives the dialog's checks and any work they start 300 ms to run.
        AppHost.settle(() -> false, 300);
    }

    private static String errorAfter(AppCompatActivity detail, String name, String count, int field) {
        // Checks with the going button unless another is given.
        return errorAfter(detail, name, count, field, R.string.going);
    }

    private static String errorAfter(AppCompatActivity detail, String name, String count, int field, int button) {
        answer(detail, name, count, button);
        // The field's error after the answer, or null when the entry was accepted.
        CharSequence error = ((EditText) dialogView(detail).findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Waits up to 5 seconds for an RSVPDialog fragment whose dialog is showing; with several, the
     * last in the fragment list wins.
     */
    private static View dialogView(AppCompatActivity detail) {
        Fragment[] shown = new Fragment[1];
        assertTrue(AppHost.settle(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof RSVPDialog && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) shown[0] = f;
            }
            return shown[0] != null;
        }, 5000));
        // The fragment's view is the dialog's content, where the entry fields are found.
        return shown[0].getView();
    }

    /** The RSVP row stored for the info id, read through the app's own DAO. */
    private static RsvpInfoModel stored(int infoId) {
        YADatabase db = YADatabase.Companion.getInstance(YAApplication.application);
        List<RsvpInfoModel> rows = AppHost.await((scope, c) -> db.getRsvpInfoDAO().getAllRsvpInfoModels(c));
        // Rows are filtered by info id, and the check below allows at most one row per info.
        List<RsvpInfoModel> matching = rows.stream().filter(r -> r.getInfoID() == infoId).collect(Collectors.toList());
        assertTrue(matching.size() <= 1);
        return matching.isEmpty() ? null : matching.get(0);
    }

    /** The last RSVP the stub recorded for the info id from this device. */
    private static JsonObject sent(BackendStub backend, int infoId) {
        // The stub keys its records by info id and then by the device id the app itself computes.
        return backend.rsvps().get(infoId).get(A35DeviceIDHelperKt.getDeviceId(RuntimeEnvironment.getApplication()));
    }

    private static long rsvpRequests(BackendStub backend) {
        // Counts the recorded request lines that begin with the RSVP POST.
        return backend.requests().stream().filter(r -> r.startsWith("POST /v1/event/rsvp")).count();
    }

    private static void handleWithAnApp(Intent intent) {
        // A fake activity entry for the intent, so the package manager resolves it to an app and
        // the screen starts it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.handler";
        app.activityInfo.name = "org.example.handler.HandlerActivity";
        app.isDefault = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static String snackbar(Activity activity) {
        // Null when no snackbar is showing.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static TextView find(View root, String text) {
        // Throws when no text view shows exactly that text, naming the text in the message.
        TextView found = first(root, TextView.class, text);
        if (found == null) throw new AssertionError("No view shows \"" + text + "\"");
        return found;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // Matches on type only; the first match found wins.
        T found = first(root, type, null);
        if (found == null) throw new AssertionError("No " + type.getSimpleName());
        return found;
    }

    private static <T extends View> T first(View root, Class<T> type, String text) {
        // The root is checked before its children, so a depth-first walk returns the outermost
        // match first; a text is only compared when one is given, and callers give one only with
        // TextView.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
