/*
 * Shows a permission-rationale alert whose title and message are string resource ids passed to
 * newInstance and kept in the fragment arguments. The two button labels are fixed resources. Their
 * click listeners come from the setters. onCreateDialog reads the listener fields when it builds
 * the dialog, so the setters must be called before the dialog is created. Only the title and
 * message are kept in the arguments; the listeners are plain fields.
 */
package com.aldario.a35.a35logger.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aldario.a35.a35logger.R;

public class A35LoggerPermissionsRationaleFragment extends DialogFragment {
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * title and message must be string resource ids, because onCreateDialog passes them to
     * setTitle and setMessage as resources.
     */
    public static A35LoggerPermissionsRationaleFragment newInstance(int title, int message) {
        A35LoggerPermissionsRationaleFragment rationaleFragment = new A35LoggerPermissionsRationaleFragment();
        Bundle args = new Bundle();
        args.putInt("key_title", title);
        args.putInt("key_message", message);
        rationaleFragment.setArguments(args);
        return rationaleFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Uses the dialog theme from the app's own resources instead of the activity theme.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.storagePermissionDialogTheme);
        dialogBuilder.setTitle(args.getInt("key_title"));
        dialogBuilder.setMessage(args.getInt("key_message"));
        // A listener that is still null when this runs is passed on as null.
        dialogBuilder.setPositiveButton(R.string.storagePermissionRationalePositiveButton, positiveListener);
        dialogBuilder.setNegativeButton(R.string.storagePermissionRationaleNegativeButton, negativeListener);
        return dialogBuilder.create();
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveButtonOnClickListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
