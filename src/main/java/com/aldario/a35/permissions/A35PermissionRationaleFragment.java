/*
 * Shows the rationale dialog for A35PermissionActivity. newInstance stores the title and message
 * in the fragment arguments, and the setters store button listeners as fields. onCreateDialog
 * reads these to build an AlertDialog, so the listeners must be set before the dialog is created.
 * The decline button appears only when a negative listener was given.
 */
package com.aldario.a35.permissions;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class A35PermissionRationaleFragment extends DialogFragment {
    /**
     * Used by the activity as the fragment tag for both the rationale and redirect dialogs.
     */
    static final String tag = A35PermissionRationaleFragment.class.getSimpleName();
    private Context context;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    public static A35PermissionRationaleFragment newInstance(String title, String message) {
        A35PermissionRationaleFragment instance = new A35PermissionRationaleFragment();


        Bundle arguments = new Bundle();
        arguments.putString("key_title", title);
        arguments.putString("key_message", message);

        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept because onCreateDialog needs it to build the themed
        // AlertDialog.
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alertDialogTheme);
        builder.setTitle(arguments.getString("key_title"));
        builder.setMessage(arguments.getString("key_message"));
        // The positive button is always added; with a null listener it only dismisses the dialog.
        builder.setPositiveButton(R.string.rationalePositiveButton, positiveListener);
        if (negativeListener != null) {
            builder.setNegativeButton(R.string.rationaleNegativeButton, negativeListener);
        }
        return builder.create();
    }

    public void setNegativeButtonOnClickListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveButtonOnClickListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
