/*
 * Drives the permission library without a device. The helper is called from a plain host activity,
 * the A35PermissionActivity it starts is built from the captured intent, and the test answers its
 * system requests and presses its dialog buttons. Grants live in the shadow application and
 * rationale flags in the shadow package manager, so each is set before the activity reads it. A
 * shared listener logs single-permission outcomes as strings, while the multi-permission tests
 * record status and name from each model in the reported list. idle() follows each step so that
 * posted work has run before anything is asserted.
 */
package com.aldario.a35.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A35PermissionHelper.requestPermission from a calling activity, and A35PermissionActivity's flow
 * with the test playing the system (its answers and rationale flag) and the user (dialog buttons).
 * Each test asks for permissions of its own: the library keeps the asked ones process-wide.
 */
@RunWith(RobolectricTestRunner.class)
public class A35PermissionsTest {
    /**
     * The caller whose startActivity captures the helper's intent; it never shows the dialogs
     * itself.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Entries such as "allowed <permission>" in arrival order, so tests check both which callback
     * fired and in what order.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final IA35PermissionListener listener = new IA35PermissionListener() {
        @Override public void onAllowed(String permission) { outcomes.add("allowed " + permission); }
        @Override public void onNeverAskAgain(String permission) { outcomes.add("never " + permission); }
        @Override public void onDenied(String permission) { outcomes.add("denied " + permission); }
    };

    @Test
    public void eachSystemAnswerReachesTheListenerAndKnownAnswersComeAtOnce() {
        // The outcome depends on the answer plus the rationale flag after it: granted gives
        // allowed, denied with the rationale still shown gives denied, and denied with no
        // rationale gives never ask again.
        answer(request(Manifest.permission.CAMERA, false, false).get(), true, false);
        answer(request(Manifest.permission.RECORD_AUDIO, false, false).get(), false, true);
        answer(request(Manifest.permission.READ_CONTACTS, false, false).get(), false, false);
        assertEquals(List.of("allowed " + Manifest.permission.CAMERA, "denied " + Manifest.permission.RECORD_AUDIO,
                "never " + Manifest.permission.READ_CONTACTS), outcomes);

        outcomes.clear();
        shadowOf(host).clearNextStartedActivities(); // the system's permission dialogs
        // When asked again, the granted camera and the blocked contacts are answered at once,
        // during the call itself.
        A35PermissionHelper.requestPermission(host, Manifest.permission.CAMERA, listener, "Camera", "Why", false);
        A35PermissionHelper.requestPermission(host, Manifest.permission.READ_CONTACTS, listener, "Contacts", "Why", false);
        assertEquals(List.of("allowed " + Manifest.permission.CAMERA, "never " + Manifest.permission.READ_CONTACTS), outcomes);
        // Nothing new was started, so both answers came without a second permission activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void rationaleComesBeforeTheRequestAndDecliningItReportsDenied() {
        // With the rationale flag true from the start, the activity shows its dialog first and
        // sends no system request yet.
        A35PermissionActivity accepting = request(Manifest.permission.ACCESS_FINE_LOCATION, true, false).get();
        assertNull(shadowOf(accepting).getLastRequestedPermission());
        AlertDialog rationale = latestDialog();
        // The title and message are the "Title" and "Why" strings that request() passes to the
        // helper.
        assertEquals("Title", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Why", ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Accepting sends the request, and answer() then answers that pending request.
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        answer(accepting, true, false);

        A35PermissionActivity declining = request(Manifest.permission.SEND_SMS, true, false).get();
        // Declining the rationale ends the flow: no system request is sent, the activity finishes,
        // and the listener hears denied.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(declining).getLastRequestedPermission());
        assertTrue(declining.isFinishing());
        assertEquals(List.of("allowed " + Manifest.permission.ACCESS_FINE_LOCATION, "denied " + Manifest.permission.SEND_SMS), outcomes);
    }

    @Test
    public void forceModeOffersOnlyAcceptThenRedirectsABlockedPermissionToTheAppSettings() {
        String permission = Manifest.permission.READ_CALENDAR;
        ActivityController<A35PermissionActivity> controller = request(permission, false, true);
        A35PermissionActivity activity = controller.get();
        // The first refusal keeps the rationale flag true, so force mode shows its rationale
        // dialog again.
        answer(activity, false, true);
        AlertDialog rationale = latestDialog();
        // In force mode the rationale offers no visible decline button.
        assertTrue(rationale.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        // The second refusal clears the rationale flag, which outside force mode is reported as
        // never ask again; here nothing is reported yet and a redirect dialog follows instead.
        answer(activity, false, false);
        assertEquals(List.of(), outcomes);

        AlertDialog redirect = latestDialog();
        assertEquals(activity.getString(R.string.redirectTitle),
                ((TextView) redirect.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(redirect, DialogInterface.BUTTON_POSITIVE);
        // The redirect opens this app's details page in system settings through a package: URI.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

        shadowOf(activity.getApplication()).grantPermissions(permission); // the user allows it there
        // Coming back from settings takes the activity through restart and resume, where the newly
        // granted permission is reported as allowed and the activity finishes.
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of("allowed " + permission), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void severalPermissionsAreAskedInOneFlowAndReportedInOneList() {
        List<String> results = new ArrayList<>();
        IA35MultiPermissionListener multiListener = models -> {
            for (A35PermissionModel model : models) results.add(model.getStatus() + " " + model.getPermission());
        };
        String granted = Manifest.permission.READ_PHONE_STATE, allowed = Manifest.permission.BODY_SENSORS,
                denied = Manifest.permission.WRITE_CALENDAR;
        // READ_PHONE_STATE is granted up front, and READ_SMS too for the second flow below.
        shadowOf(host.getApplication()).grantPermissions(granted, Manifest.permission.READ_SMS);
        A35PermissionActivity activity = requestAll(multiListener, false, granted, allowed, denied).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the two permissions not yet granted go to the system, in the order they were asked.
        assertEquals(List.of(allowed, denied), List.of(request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(allowed);
        // The denied permission keeps its rationale, so it is reported as DENIED rather than as
        // never ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(denied, true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        // One callback lists every permission asked for, in the order asked, including the one
        // granted beforehand.
        assertEquals(List.of("ALLOWED " + granted, "ALLOWED " + allowed, "DENIED " + denied), results);
        assertTrue(activity.isFinishing());

        results.clear();
        // Coarse location starts with the rationale flag set, so the multi flow shows its dialog
        // before requesting anything.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        A35PermissionActivity declining = requestAll(multiListener, false, Manifest.permission.READ_SMS,
                Manifest.permission.ACCESS_COARSE_LOCATION).get();
        // Declining sends no request; the report lists only the granted READ_SMS and leaves the
        // declined permission out.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(declining).getLastRequestedPermission());
        assertEquals(List.of("ALLOWED " + Manifest.permission.READ_SMS), results);
        assertTrue(declining.isFinishing());
    }

    @Test
    public void forceModeReportsEachPermissionOnceAfterTheSettingsVisit() {
        List<String> results = new ArrayList<>();
        String granted = Manifest.permission.CALL_PHONE, blocked = Manifest.permission.READ_CALL_LOG;
        ActivityController<A35PermissionActivity> controller = requestAll(models -> {
            for (A35PermissionModel model : models) results.add(model.getStatus() + " " + model.getPermission());
        }, true, granted, blocked);
        A35PermissionActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(granted);
        // A device's answer comes back across a process boundary: other String objects than the requested ones.
        activity.onRequestPermissionsResult(request.requestCode, new String[] {new String(granted), new String(blocked)},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The blocked permission's rationale flag was never set, so it reads false and the
        // activity offers the settings redirect.
        idle();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE); // Settings
        shadowOf(activity.getApplication()).grantPermissions(blocked); // the user allows it there
        controller.pause().stop().restart().start().resume();
        // Both are now granted, and each must appear exactly once; with the String copies above
        // this holds only if answers are matched to requests by equals.
        assertEquals(List.of("ALLOWED " + granted, "ALLOWED " + blocked), results);
        assertTrue(activity.isFinishing());
    }

    private ActivityController<A35PermissionActivity> requestAll(IA35MultiPermissionListener multiListener, boolean force,
            String... permissions) {
        // A mutable ArrayList copy is handed over rather than the fixed-size List.of result.
        A35PermissionHelper.requestPermissions(host, new ArrayList<>(List.of(permissions)), multiListener, "Title", "Why", force);
        // The activity is built from the intent the helper started, just as Android would launch
        // it.
        ActivityController<A35PermissionActivity> controller = Robolectric.buildActivity(A35PermissionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    /** Asks as a calling program does, then starts the activity the helper started, as Android would. */
    private ActivityController<A35PermissionActivity> request(String permission, boolean rationale, boolean force) {
        A35PermissionHelper.requestPermission(host, permission, listener, "Title", "Why", force);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails unless the helper started the permission activity rather than answering at once.
        assertEquals(A35PermissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<A35PermissionActivity> controller = Robolectric.buildActivity(A35PermissionActivity.class, intent);
        // Set before setup so that the activity sees this flag when it first checks.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        controller.setup();
        idle();
        return controller;
    }

    /** The system answers the activity's pending request; rationaleAfter is what it reports next. */
    private void answer(A35PermissionActivity activity, boolean grant, boolean rationaleAfter) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is answered, which suits the single-permission flows
        // that call this.
        String permission = request.requestedPermissions[0];
        if (grant) {
            // Granting in the shadow application keeps any later self-check in line with the
            // granted result.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // Set before the result is delivered, because a denial is classified by the rationale flag
        // the activity reads afterwards.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationaleAfter);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    private static AlertDialog latestDialog() {
        // The dialog shown most recently, whichever activity showed it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        // Fails if the dialog was already dismissed; idle then runs whatever the click posted.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
