/*
 * Declares the binding for the dialog_fragment_rsvp layout. The subclass constructor hands in the
 * two EditText fields, which are fixed for the binding's life. The getters return the protected
 * variables as the abstract setters left them. Inflate and bind overloads without a component use
 * DataBindingUtil's default one and delegate to the overloads that take a component, which inflate
 * or look up R.layout.dialog_fragment_rsvp.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for the RSVP dialog layout. It exposes the two entry fields and holds the info model
 * and dialog variables.
 */
public abstract class DialogFragmentRsvpBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText txtFullName;
    /**
     * Public and final, so callers read the attendee entry directly; it is assigned once in the
     * constructor.
     */
    @NonNull
    public final android.widget.EditText txtNumAttendees;
    // variables
    @Bindable
    protected com.aldario.yourappstudio.models.InfoModel mInfoModel;
    /**
     * Stays null until setDialog stores an RSVPDialog here.
     */
    @Bindable
    protected com.aldario.yourappstudio.dialogfragments.RSVPDialog mDialog;


    /**
     * The subclass passes in both EditText views after locating them; localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected DialogFragmentRsvpBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.EditText txtFullName
        , android.widget.EditText txtNumAttendees
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.txtFullName = txtFullName;
        this.txtNumAttendees = txtNumAttendees;
    }
    /**
     * Only declared here; getInfoModel reads mInfoModel, so an implementation must store into it.
     */
    public abstract void setInfoModel(@Nullable com.aldario.yourappstudio.models.InfoModel InfoModel);
    @Nullable
    public com.aldario.yourappstudio.models.InfoModel getInfoModel() {
        return mInfoModel;
    }
    public abstract void setDialog(@Nullable com.aldario.yourappstudio.dialogfragments.RSVPDialog Dialog);
    @Nullable
    public com.aldario.yourappstudio.dialogfragments.RSVPDialog getDialog() {
        return mDialog;
    }

    /**
     * Delegates with DataBindingUtil's default component, keeping root and attachToRoot as given.
     */
    @NonNull
    public static DialogFragmentRsvpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent: root is null and attachToRoot is false.
     */
    @NonNull
    public static DialogFragmentRsvpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches a binding to a view already inflated from this layout.
     */
    public static DialogFragmentRsvpBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogFragmentRsvpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_fragment_rsvp with the given component and
        // returns it typed as this class.
        return ViewDataBinding.<DialogFragmentRsvpBinding>inflateInternal(inflater, R.layout.dialog_fragment_rsvp, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogFragmentRsvpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentRsvpBinding>inflateInternal(inflater, R.layout.dialog_fragment_rsvp, null, false, component);
    }
    @Deprecated
    public static DialogFragmentRsvpBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only when the view came from R.layout.dialog_fragment_rsvp.
        return (DialogFragmentRsvpBinding)bind(component, view, R.layout.dialog_fragment_rsvp);
    }
}
