/*
 * startPermissionActivity launches A35PermissionActivity with intent extras whose keys the
 * activity reads back in onCreate. A static listener is set on the activity just before launch,
 * because the intent cannot carry it. hasPermission and hasDeniedPermissionWithNeverAskAgain
 * repeat the activity's own checks so that a single request can be answered without a launch, and
 * they rely on the requested flags that the activity stores in
 * A35PermissionSharedPreferencesHelper.
 */
package com.aldario.a35.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Static entry points for requests: requestPermission for one permission answers from the current
 * state when it can, and otherwise launches A35PermissionActivity; requestPermissions for several
 * always launches it, and the activity reports every outcome in one list.
 */
public class A35PermissionHelper {
	/**
	 * Each status is both a per-permission result value and the selector for the single listener's
	 * callback.
	 */
	public enum PermissionStatus {
		ALLOWED,
		DENIED,
		NEVER_ASK_AGAIN
	}

	/**
	 * Checks run in order: granted, then blocked and unforced, then launch. The first two paths
	 * answer at once and tolerate a null listener.
	 */
	public static void requestPermission(Activity activity, String permission, IA35PermissionListener listener, String title, String message, boolean shouldForce) {
		if (hasPermission(activity, permission)) {
			if (listener != null) {
				listener.onAllowed(permission);
			}
		} else if (hasDeniedPermissionWithNeverAskAgain(activity, permission) && !shouldForce) {
			if (listener != null) {
				listener.onNeverAskAgain(permission);
			}
		} else {
			ArrayList<String> permissions = new ArrayList<>();
			permissions.add(permission);
			// The listener has to be set before the activity starts, because the activity reads it
			// statically when the flow finishes.
			A35PermissionActivity.setSingleListener(listener);
			startPermissionActivity(activity, permissions, title, message, shouldForce);
		}
	}

	public static void requestPermissions(Activity activity, ArrayList<String> permissions, IA35MultiPermissionListener listener, String title, String message, boolean shouldForce) {
		// The activity classifies granted and never-ask-again permissions itself.
		A35PermissionActivity.setMultiListener(listener);
		startPermissionActivity(activity, permissions, title, message, shouldForce);
	}

	public static boolean hasPermission(Context context, String perm) {
		return (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
	}

	private static void startPermissionActivity(Activity activity, ArrayList<String> permissions, String title, String message, boolean shouldForce) {
		Intent permissionIntent = new Intent(activity, A35PermissionActivity.class);
		// NEW_TASK lets the activity start from the caller's context without relying on the
		// caller's task stack.
		permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		permissionIntent.putStringArrayListExtra("key_need_request_permissions", permissions);
		permissionIntent.putExtra("key_should_force_permissions", shouldForce);
		permissionIntent.putExtra("key_title", title);
		permissionIntent.putExtra("key_message", message);
		activity.startActivity(permissionIntent);
	}

	/**
	 * Before the activity has stored a requested flag for this permission, this returns false even
	 * when the permission is blocked.
	 */
	public static boolean hasDeniedPermissionWithNeverAskAgain(Activity activity, String perm) {
		return !hasPermission(activity, perm) && A35PermissionSharedPreferencesHelper.getInstance(activity).hasUserRequestedPermission(perm) && !ActivityCompat
				.shouldShowRequestPermissionRationale(activity, perm);
	}
}
