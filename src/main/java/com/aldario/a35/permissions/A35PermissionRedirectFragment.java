/*
 * Shows the Settings-redirect dialog, using fixed string resources for its title, message and
 * buttons. Its listeners are stored by the setters and read in onCreateDialog, so they must be set
 * before the dialog is shown. A35PermissionActivity wires the positive button to app Settings and
 * the negative button to ending the process.
 */
package com.aldario.a35.permissions;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class A35PermissionRedirectFragment extends DialogFragment {

    private Context context;
	private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    public static A35PermissionRedirectFragment newInstance() {
        return new A35PermissionRedirectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The context comes from onAttach, so the dialog can only be built once the fragment is
        // attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alertDialogTheme);
        builder.setTitle(R.string.redirectTitle);
        builder.setMessage(R.string.redirectMessage);
        builder.setPositiveButton(R.string.redirectPositiveButton, positiveListener);
        // Both buttons are always added, unlike the rationale dialog, where the decline button is
        // optional.
        builder.setNegativeButton(R.string.redirectNegativeButton, negativeListener);
        return builder.create();
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveButtonOnClickListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
