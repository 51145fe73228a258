/*
 * Drives SplashActivity through its stopping dialogs and side paths, using the backend from
 * AppHost.backend() and the Play-services status held in ShadowGoogleApiAvailability. Each dialog
 * test starts a splash with startUntilDialog, reads the dialog's text with message and clicks one
 * of its buttons. Shared state a test changes is put back in restore after every test.
 */
package com.aldario.yourappstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.activities.SplashActivity;
import com.aldario.yourappstudio.application.YAApplication;
import com.aldario.yourappstudio.models.InfoModel;
import com.aldario.yourappstudio.utils.YASharedPreferenceKt;
import com.aldario.yourappstudio.viewmodels.SplashViewModel;
import com.aldario.yourappstudio.wearebrave.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import stubs.backend.BackendStub;

/** The start's error paths and side roads (SplashActivity.confirmAppSetup). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Runs after every test: the status field is static and the backend's data is shared, so a
     * SERVICE_MISSING status or a raised minimum version would otherwise carry into later tests.
     */
    @After
    public void restore() {
        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
        AppHost.backend().failNext(0);
        AppHost.backend().data().getAsJsonObject("appVersions").addProperty("androidMinimumVersion", "1.0.0");
    }

    /** Starts the splash and waits for the dialog that stops it; returns its message. */
    private static AlertDialog startUntilDialog(SplashActivity[] splash) {
        // The one-element array carries the activity back to the caller, since the return value is
        // already the dialog.
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Fails the test if no dialog is showing within 60000 ms; the dialog is cast to the
        // AppCompat type so its buttons can be fetched.
        assertTrue(AppHost.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 60000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the TextView in which an AlertDialog shows its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void offlineShowsTheInternetDialogAndOkCloses() {
        AppHost.backend();
        // With no active network info, the connectivity check sees the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity[] splash = new SplashActivity[1];
        AlertDialog dialog = startUntilDialog(splash);
        assertEquals(splash[0].getString(R.string.error_no_internet_message), message(dialog));
        // The negative button closes the offline dialog; the short wait below lets the click take
        // effect before isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(() -> false, 200);
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void tooOldAVersionForcesTheUpdateDialog() {
        // Raising the minimum to 9.0.0 puts the running app below it, which brings up the
        // forced-update dialog.
        AppHost.backend().data().getAsJsonObject("appVersions").addProperty("androidMinimumVersion", "9.0.0");
        SplashActivity[] splash = new SplashActivity[1];
        AlertDialog dialog = startUntilDialog(splash);
        assertEquals("New Version of the app is now available, this is a required update", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(() -> false, 200);
        // The positive button opens a link whose data holds the app's package name, read from the
        // next started intent.
        Intent store = shadowOf(splash[0]).getNextStartedActivity();
        assertTrue(store.getData().toString().contains(splash[0].getPackageName()));
    }

    @Test
    public void failedLoadsAndMissingPlayServicesShowTheirDialogs() {
        BackendStub backend = AppHost.backend();
        SplashActivity[] splash = new SplashActivity[1];
        // Arms a 500 response for the categories request, so the first start stops at the
        // categories dialog.
        backend.failNext(500, "categories");
        AlertDialog dialog = startUntilDialog(splash);
        assertEquals(splash[0].getString(R.string.unable_to_load_categories), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(() -> false, 200);
        assertTrue(splash[0].isFinishing());

        // Clears the latest dialog, so startUntilDialog waits for the next start's dialog and not
        // the one already shown.
        ShadowDialog.reset();
        backend.failNext(500, "business");
        assertTrue(message(startUntilDialog(splash)).length() > 0);
        // The last recorded request is the business drawer call, which confirms which load failed.
        assertTrue(backend.requests().get(backend.requests().size() - 1).startsWith("GET /v1/business/drawer/117"));

        ShadowDialog.reset();
        ShadowGoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        assertEquals(splash[0].getString(R.string.google_play_error_message), message(startUntilDialog(splash)));
    }

    @Test
    public void startWithAnInfoItemOpensItsDetailAndRegistersAStoredToken() {
        BackendStub backend = AppHost.backend();
        // A token already fetched but not yet registered, so the splash is expected to register it
        // during the start.
        YASharedPreferenceKt.setFirebaseToken("token-splash");
        YASharedPreferenceKt.setHasGottenFirebasePushToken(true);
        YAApplication.Companion.setHasRegisteredPushAtLeastOnce(false);
        InfoModel info = new Gson().fromJson("{\"id\":501,\"title\":\"Summer Kickoff Picnic\"}", InfoModel.class);
        // The info item travels as an extra under key_selected_info_model; with it the start goes
        // to that item's detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("key_selected_info_model", info);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        assertTrue(AppHost.settle(AppHost::hasStarted, 60000));
        assertEquals(InfoDetailActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Registration can finish after the activity switch, so this waits up to 10000 ms for the
        // token to appear.
        assertTrue(AppHost.settle(() -> backend.pushRegistrations().containsKey("token-splash"), 10000));
        assertEquals(Set.of(1, 2, 3, 4), backend.pushRegistrations().get("token-splash"));
        assertTrue(!YASharedPreferenceKt.getIsFirstTimeLaunch(true));

        View logo = splash.findViewById(R.id.logoImage);
        // The debug label is taken to be the second child of the parent it shares with the logo.
        View debugLabel = ((android.view.ViewGroup) logo.getParent()).getChildAt(1);
        assertEquals(View.GONE, debugLabel.getVisibility());
        int[] changes = {0};
        // observeForever needs no lifecycle owner and delivers the value already held as soon as
        // it is added.
        new ViewModelProvider(splash).get(SplashViewModel.class).getDebugEasterEggEnabled().observeForever(on -> changes[0]++);
        logo.performLongClick();
        AppHost.settle(() -> false, 200);
        assertEquals(View.VISIBLE, debugLabel.getVisibility());
        assertEquals(2, changes[0]); // the value it had, then the one toggle
    }
}
