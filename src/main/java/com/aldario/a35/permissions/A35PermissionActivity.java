/*
 * Runs a permission request flow started by A35PermissionHelper. onCreate reads the permission
 * list and the force flag from intent extras, classifyPermissions sorts each permission by its
 * current state, and dispatchNextStep chooses one step in order: a system request, then a
 * rationale dialog, then a Settings redirect (only when forced), and finally reporting and
 * finishing. The system result callback and the return from Settings in onResume both lead back to
 * dispatchNextStep, so the flow loops until nothing is left to do. Outcomes build up in results
 * and go to whichever static listener was set before launch.
 */
package com.aldario.a35.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class A35PermissionActivity extends AppCompatActivity {
	/**
	 * Listeners are static because callers set them before starting this activity by intent.
	 * setSingleListener and setMultiListener each clear the other, so only one listener receives
	 * results. Both are cleared when a flow reports.
	 */
	private static IA35PermissionListener listener;
	private static IA35MultiPermissionListener multiListener;

	/**
	 * Set just before opening app Settings, so that onResume reclassifies once when the user
	 * returns.
	 */
	private boolean returningFromSettings;
	/**
	 * When true, denials loop back to the rationale or the Settings redirect instead of being
	 * reported, and the rationale dialog has no decline button.
	 */
	private boolean forcePermissions;

	private A35PermissionRationaleFragment rationaleFragment;
	private A35PermissionRedirectFragment redirectFragment;

	/**
	 * Comes from the launching intent and is not changed afterwards; the single-listener decline
	 * path reads its first entry.
	 */
	private ArrayList<String> requestedPermissions;
	private ArrayList<String> grantedPermissions = new ArrayList<>();
	private ArrayList<String> permissionsToRequest = new ArrayList<>();
	private ArrayList<String> rationaleNeeded = new ArrayList<>();
	private ArrayList<String> neverAskAgainPermissions = new ArrayList<>();

	/**
	 * Each ALLOWED, DENIED or NEVER_ASK_AGAIN outcome is added here and handed to the listener
	 * when the flow ends.
	 */
	private ArrayList<A35PermissionModel> results = new ArrayList<>();

	private void hideActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	/**
	 * The permissions are marked as requested in preferences before the system dialog appears.
	 * hasDeniedPermissionWithNeverAskAgain needs this mark because a permission that was never
	 * asked and one blocked with never-ask-again both return false from
	 * shouldShowRequestPermissionRationale. Request code 255 is the value
	 * onRequestPermissionsResult checks for.
	 */
	private void requestPermissionsNow() {
		A35PermissionSharedPreferencesHelper.getInstance(this).saveUserRequestedPermissions(permissionsToRequest);
		String[] permissionArray = new String[permissionsToRequest.size()];
		ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(permissionArray), 255);
	}

	static void setSingleListener(IA35PermissionListener listener) {
		A35PermissionActivity.multiListener = null;
		A35PermissionActivity.listener = listener;
	}

	static void setMultiListener(IA35MultiPermissionListener multiListener) {
		A35PermissionActivity.listener = null;
		A35PermissionActivity.multiListener = multiListener;
	}

	private void showRedirectDialog() {
		A35PermissionRedirectFragment redirectFragment = getRedirectFragment();
		redirectFragment.setPositiveButtonOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The flag must be set before leaving, because onResume only reclassifies while it
				// is true.
				returningFromSettings = true;
				startActivity(getShowAppDetailSettingsIntent());
			}
		});
		redirectFragment.setNegativeButtonOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Refusing the Settings redirect ends the whole process rather than reporting a
				// result.
				killApp();
			}
		});
		redirectFragment.show(getFragmentManager(), A35PermissionRationaleFragment.tag);
		// Not cancelable, so the user has to pick a button.
		redirectFragment.setCancelable(false);
	}

	private void showRationaleDialog() {
		A35PermissionRationaleFragment rationaleFragment = getRationaleFragment();
		rationaleFragment.setPositiveButtonOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Accepting the rationale moves every pending rationale permission into the
				// request list and asks for all of them in one system request.
				for (String neededRationalePermission : rationaleNeeded) {
					permissionsToRequest.add(neededRationalePermission);
				}
				rationaleNeeded.clear();
				requestPermissionsNow();
			}
		});
		// The fragment adds a decline button only when a negative listener is set, so forced flows
		// show just the positive button.
		if (!forcePermissions) {
			rationaleFragment.setNegativeButtonOnClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A decline reports the results gathered so far. A single listener gets
					// onDenied for the first requested permission. The flow ends, so the
					// listeners are taken and cleared first and the caller is not kept.
					IA35MultiPermissionListener multiListener = A35PermissionActivity.multiListener;
					IA35PermissionListener listener = A35PermissionActivity.listener;
					setSingleListener(null);
					if (multiListener != null) {
						multiListener.onComplete(results);
					} else if (listener != null) {
						listener.onDenied(requestedPermissions.get(0));
					}
					finish();
				}
			});
		}
		rationaleFragment.show(getFragmentManager(), A35PermissionRationaleFragment.tag);
		rationaleFragment.setCancelable(false);
	}

	/**
	 * The three status lists are rebuilt on each pass, but permissionsToRequest is not cleared
	 * here. For each requested permission, an existing result is looked up first so that a repeat
	 * pass does not add a second model. Example: with CAMERA granted and LOCATION never asked,
	 * results gains CAMERA ALLOWED and permissionsToRequest gains LOCATION.
	 */
	private void classifyPermissions() {
		grantedPermissions.clear();
		rationaleNeeded.clear();
		neverAskAgainPermissions.clear();
		for (String perm : requestedPermissions) {
			boolean isInList = false;
			for (A35PermissionModel model : results) {
				if (perm.equals(model.getPermission())) {
					isInList = true;
					break;
				}
			}
			if (hasPermission(perm)) {
				grantedPermissions.add(perm);
				if (!isInList) {
					A35PermissionModel model = new A35PermissionModel();
					model.setPermission(perm);
					model.setStatus(A35PermissionHelper.PermissionStatus.ALLOWED);
					results.add(model);
				}
			} else {
				// The system offers a rationale after an ordinary denial, which routes the
				// permission to the rationale dialog.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
					rationaleNeeded.add(perm);
				} else if (hasDeniedPermissionWithNeverAskAgain(perm)) {
					neverAskAgainPermissions.add(perm);
					// In forced mode no NEVER_ASK_AGAIN result is stored, because the Settings
					// redirect follows and a later pass reclassifies the permission.
					if (!isInList && !forcePermissions) {
						A35PermissionModel model = new A35PermissionModel();
						model.setPermission(perm);
						model.setStatus(A35PermissionHelper.PermissionStatus.NEVER_ASK_AGAIN);
						results.add(model);
					}
				} else {
					permissionsToRequest.add(perm);
				}
			}
		}
	}

	private void initLayout() {
		setContentView(R.layout.activity_permission);
		hideActionBar();
	}

	/**
	 * Order matters: outstanding system requests go first, then rationale, then the redirect. Only
	 * when all three are empty does the flow report and finish.
	 */
	private void dispatchNextStep() {
		if (permissionsToRequest.size() > 0) {
			requestPermissionsNow();
		} else if (rationaleNeeded.size() > 0) {
			showRationaleDialog();
		} else if (neverAskAgainPermissions.size() > 0 && forcePermissions) {
			showRedirectDialog();
		} else { // no more operations - report and finish()
			// The flow ends, so the listeners are taken and cleared first and the caller is not kept.
			IA35MultiPermissionListener multiListener = A35PermissionActivity.multiListener;
			IA35PermissionListener listener = A35PermissionActivity.listener;
			setSingleListener(null);
			if (multiListener != null) {
				multiListener.onComplete(results);
			} else if (listener != null) {
				// A single listener is answered only when exactly one result exists, and the call
				// it receives is chosen by that result's status.
				if (results.size() == 1) {
					String permission = results.get(0).getPermission();
					A35PermissionHelper.PermissionStatus status = results.get(0).getStatus();
					switch (status) {
						case ALLOWED:
							listener.onAllowed(permission);
							break;
						case NEVER_ASK_AGAIN:
							listener.onNeverAskAgain(permission);
							break;
						case DENIED:
							listener.onDenied(permission);
							break;
					}
				} else {
					Log.wtf("A35PermissionsActivity", "Something went wrong in requesting permissions");
					return;
				}
			}
			finish();
		}
	}

	private A35PermissionRationaleFragment getRationaleFragment() {
		if (rationaleFragment == null) {
			rationaleFragment = A35PermissionRationaleFragment.newInstance(getTitleExtra(), getMessage());
		}

		return rationaleFragment;
	}

	private A35PermissionRedirectFragment getRedirectFragment() {
		if (redirectFragment == null) {
			redirectFragment = A35PermissionRedirectFragment.newInstance();
		}

		return redirectFragment;
	}

	/**
	 * Reads the message extra written by startPermissionActivity; both this and the title feed the
	 * rationale fragment.
	 */
	private String getMessage() {
		Bundle extras = getIntent().getExtras();
		return extras.getString("key_message");
	}

	private String getTitleExtra() {
		Bundle extras = getIntent().getExtras();
		return extras.getString("key_title");
	}

	/**
	 * Opens this app's details screen in system Settings. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
	 * that screen out of the back stack and the recent apps list.
	 */
	public Intent getShowAppDetailSettingsIntent() {
		Intent appDetailSettingsIntent = new Intent();
		appDetailSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		appDetailSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
		appDetailSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
		appDetailSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appDetailSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		appDetailSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		return appDetailSettingsIntent;
	}

	/**
	 * True only when the permission is not granted, was requested before according to preferences,
	 * and the system no longer offers a rationale.
	 */
	public boolean hasDeniedPermissionWithNeverAskAgain(String permission) {
		return !hasPermission(permission) && A35PermissionSharedPreferencesHelper.getInstance(this).hasUserRequestedPermission(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
	}

	/**
	 * The task moves to the back first, and then the process is killed.
	 */
	public void killApp() {
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// The extras keys match those that A35PermissionHelper.startPermissionActivity writes.
		requestedPermissions = getIntent().getStringArrayListExtra("key_need_request_permissions");
		forcePermissions = getIntent().getBooleanExtra("key_should_force_permissions", false);
		classifyPermissions();
		dispatchNextStep();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The request list is cleared because its permissions have just been answered; the loop
		// below re-adds any that still need work.
		permissionsToRequest.clear();
		// An empty grantResults means the request was interrupted, and in that case no step is
		// dispatched.
		if (requestCode == 255 && grantResults.length > 0) {
			// Each answer is sorted by its status and by the force flag. Example: in a forced
			// flow, a plain denial goes to rationaleNeeded, so dispatchNextStep shows the
			// rationale again.
			for (int i = 0; i < permissions.length; i++) {
				A35PermissionModel model = new A35PermissionModel();
				model.setPermission(permissions[i]);
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) { // permission was granted
					model.setStatus(A35PermissionHelper.PermissionStatus.ALLOWED);
					results.add(model);
				} else if (hasDeniedPermissionWithNeverAskAgain(permissions[i]) && !forcePermissions) { // no permission; never ask again
					model.setStatus(A35PermissionHelper.PermissionStatus.NEVER_ASK_AGAIN);
					results.add(model);
					neverAskAgainPermissions.add(permissions[i]);
				} else if (hasDeniedPermissionWithNeverAskAgain(permissions[i]) && forcePermissions) { // no permission; never ask again && force
					neverAskAgainPermissions.add(permissions[i]);
				} else if (forcePermissions) {
					rationaleNeeded.add(permissions[i]);
				} else { // no permission but can ask again
					model.setStatus(A35PermissionHelper.PermissionStatus.DENIED);
					results.add(model);
				}
			}
			dispatchNextStep();
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (returningFromSettings) {
			// The flag is cleared first so that later resumes, such as after a rotation or app
			// switch, do not reclassify.
			returningFromSettings = false;
			classifyPermissions();
			dispatchNextStep();
		}
	}

	boolean hasPermission(String perm) {
		return (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
	}
}
