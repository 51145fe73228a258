/*
 * Runs a storage-permission prompt from an activity. showRationaleDialog builds a rationale
 * fragment, attaches both button listeners, and shows it through the supplied FragmentManager. The
 * positive button asks the system for write and read external storage. The negative button shows a
 * Snackbar with a retry action that calls showRationaleDialog again, so a declining user can
 * reopen the prompt from the Snackbar.
 */
package com.aldario.a35.a35logger.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.aldario.a35.a35logger.R;
import com.aldario.a35.a35logger.fragments.A35LoggerPermissionsRationaleFragment;
import com.google.android.material.snackbar.Snackbar;

public class A35LPermissionsHelper {
	private Activity activity;
	private View rootView;
	private FragmentManager fragmentManager;

	/**
	 * rootView anchors the Snackbar, and fragmentManager hosts the dialog; both must stay valid
	 * while the prompt is on screen.
	 */
	public A35LPermissionsHelper(Activity activity, View rootView, FragmentManager fragmentManager) {
		this.activity = activity;
		this.rootView = rootView;
		this.fragmentManager = fragmentManager;
	}

	private void attachNegativeListener(A35LoggerPermissionsRationaleFragment rationaleFragment) {
		rationaleFragment.setNegativeButtonOnClickListener(new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// A short Snackbar gives the user a brief chance to retry before it disappears.
				Snackbar snackbar = Snackbar.make(rootView, R.string.storagePermissionDeniedMessage,
						Snackbar.LENGTH_SHORT);
				configureSnackbarAction(snackbar);
				snackbar.show();
			}
		});
	}

	private void attachPositiveListener(A35LoggerPermissionsRationaleFragment rationaleFragment) {
		rationaleFragment.setPositiveButtonOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestStoragePermissions();
			}
		});
	}


	public interface RequestCallbacks{

	}

	/**
	 * Both storage permissions are requested together with request code 0, so the activity's
	 * result callback receives them as one batch.
	 */
	private void requestStoragePermissions() {
		requestPermissionsArray(new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE
		}, 0);
	}

	private void requestPermissionsArray(String[] permissions, int permissionRequestCode) {
		ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
	}

	private void configureSnackbarAction(Snackbar snackbar) {
		snackbar.setAction(R.string.storagePermissionRetryAction, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry builds and attaches a fresh fragment rather than reusing the dismissed
				// one.
				showRationaleDialog();
			}
		});
	}

	public void showRationaleDialog() {
		// The tag identifies this dialog in the FragmentManager.
		showRationaleFragment(R.string.storagePermissionRationaleTitle, R.string.storagePermissionRationaleMessage, "tag_external_storage");
	}

	private void showRationaleFragment(int titleRes, int rationaleRes, String tag) {
		A35LoggerPermissionsRationaleFragment rationaleFragment = A35LoggerPermissionsRationaleFragment.newInstance(titleRes, rationaleRes);
		attachNegativeListener(rationaleFragment);
		attachPositiveListener(rationaleFragment);
		rationaleFragment.show(fragmentManager, tag);
	}
}
