/*
 * Keeps the RSVP dialog's views in step with its models. It shows two colours from the shared
 * YACustomPreference instance and the name and attendee count from InfoModel's RsvpInfoModel, and
 * it sends clicks on two rows to the RSVPDialog. Setters and change callbacks from the observed
 * objects set bits in mDirtyFlags and ask for a rebind. executeBindings then takes those bits and
 * refreshes only the views that depend on them. Text typed into the two EditTexts flows back into
 * RsvpInfoModel through inverse-binding listeners. The full-refresh bit 0x100 makes the first pass
 * attach all listeners.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Implementing the Listener interface lets each OnClickListener wrapper built in the constructor
 * hand its click back to _internalCallbackOnClick along with its own numeric id.
 */
public class DialogFragmentRsvpBindingImpl extends DialogFragmentRsvpBinding implements com.aldario.yourappstudio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views looked up only by id, mapBindings receives null
        // for both tables.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public DialogFragmentRsvpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-element array in which each bound view
        // sits at its binding index, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFragmentRsvpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used with updateRegistration: 0 for
        // YACustomPreference, 1 for InfoModel and 2 for RsvpInfoModel. bindings[2] and bindings[3]
        // become the superclass fields txtFullName and txtNumAttendees.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.txtFullName.setTag(null);
        this.txtNumAttendees.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so only the full-refresh bit remains.
                // Every mask tested in executeBindings includes 0x100, so this single bit forces
                // every block to run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the dialog bit 0x8 that no binding block reads, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is false for any variable id other than infoModel and dialog, which tells the
        // caller that this layout does not use that variable.
        boolean variableSet = true;
        if (BR.infoModel == variableId) {
            setInfoModel((com.aldario.yourappstudio.models.InfoModel) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((com.aldario.yourappstudio.dialogfragments.RSVPDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoModel(@Nullable com.aldario.yourappstudio.models.InfoModel InfoModel) {
        // Slot 1 moves the change listener from the previous InfoModel to the new one, so that
        // changes in the new object arrive at onFieldChange case 1.
        updateRegistration(1, InfoModel);
        this.mInfoModel = InfoModel;
        synchronized(this) {
            // Bit 0x2 is part of the masks 0x1c6, 0x186 and 0x146, so a new InfoModel makes the
            // next pass re-read rsvpInfoModel and both text fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.infoModel);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.aldario.yourappstudio.dialogfragments.RSVPDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, because the dialog is read only when a click
            // arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a bit was set and a rebind is needed, while false means the change is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeYACustomPreferenceGetInstance((com.aldario.yourappstudio.models.YACustomPreference) object, fieldId);
            case 1 :
                return onChangeInfoModel((com.aldario.yourappstudio.models.InfoModel) object, fieldId);
            case 2 :
                return onChangeInfoModelRsvpInfoModel((com.aldario.yourappstudio.models.RsvpInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeYACustomPreferenceGetInstance(com.aldario.yourappstudio.models.YACustomPreference YACustomPreferenceGetInstance, int fieldId) {
        // A change to the whole preference object sets 0x1, which both the 0x111 and 0x121 masks
        // contain, so both colours are re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.primaryColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.primaryTextColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoModel(com.aldario.yourappstudio.models.InfoModel InfoModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.rsvpInfoModel) {
            // When rsvpInfoModel itself is replaced, the next pass fetches the new object,
            // re-registers slot 2 and refreshes both text fields, because 0x4 lies in all three
            // rsvp masks.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoModelRsvpInfoModel(com.aldario.yourappstudio.models.RsvpInfoModel RsvpInfoModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.fullName) {
            // For example, a fullName change sets 0x40. Then 0x40 & 0x1c6 is non-zero, so
            // rsvpInfoModel is read. 0x40 & 0x186 is 0, so numAttendeesStr is skipped. 0x40 &
            // 0x146 is non-zero, so only txtFullName gets new text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.numAttendeesStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoModelRsvpInfoModelFullName = null;
        java.lang.String infoModelRsvpInfoModelNumAttendeesStr = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = null;
        com.aldario.yourappstudio.models.InfoModel infoModel = mInfoModel;
        com.aldario.yourappstudio.models.RsvpInfoModel infoModelRsvpInfoModel = null;
        com.aldario.yourappstudio.models.YACustomPreference YACustomPreferenceGetInstance = null;

        // 0x1c6 combines 0x100, 0x80, 0x40, 0x4 and 0x2, which are all the bits that can change
        // the nested RSVP values.
        if ((dirtyFlags & 0x1c6L) != 0) {


            if (infoModel != null) {
                // read infoModel.rsvpInfoModel
                infoModelRsvpInfoModel = infoModel.getRsvpInfoModel();
            }
            // This also runs when the object is null, which drops the listener on any previous
            // RsvpInfoModel in slot 2.
            updateRegistration(2, infoModelRsvpInfoModel);


            // 0x186 leaves out 0x40, so a change to the name alone does not re-read the attendee
            // count.
            if ((dirtyFlags & 0x186L) != 0) {
                    if (infoModelRsvpInfoModel != null) {
                        // read infoModel.rsvpInfoModel.numAttendeesStr
                        infoModelRsvpInfoModelNumAttendeesStr = infoModelRsvpInfoModel.getNumAttendeesStr();
                    }
            }
            if ((dirtyFlags & 0x146L) != 0) {
                    if (infoModelRsvpInfoModel != null) {
                        // read infoModel.rsvpInfoModel.fullName
                        infoModelRsvpInfoModelFullName = infoModelRsvpInfoModel.getFullName();
                    }
            }
        }
        // 0x111 is 0x100, 0x10 and 0x1.
        if ((dirtyFlags & 0x111L) != 0) {


                // read YACustomPreference.getInstance()
                YACustomPreferenceGetInstance = com.aldario.yourappstudio.models.YACustomPreference.getInstance();
                // Registering the shared instance in slot 0 means its colour property changes
                // later arrive as bits 0x10 or 0x20.
                updateRegistration(0, YACustomPreferenceGetInstance);


                // read YACustomPreference.getInstance().getPrimaryColorHex()
                yACustomPreferenceGetInstancePrimaryColorHex = YACustomPreferenceGetInstance.getPrimaryColorHex();
        }
        // 0x121 is 0x100, 0x20 and 0x1.
        if ((dirtyFlags & 0x121L) != 0) {


                // read YACustomPreference.getInstance()
                YACustomPreferenceGetInstance = com.aldario.yourappstudio.models.YACustomPreference.getInstance();
                updateRegistration(0, YACustomPreferenceGetInstance);


                // read YACustomPreference.getInstance().getPrimaryTextColorHex()
                yACustomPreferenceGetInstancePrimaryTextColorHex = YACustomPreferenceGetInstance.getPrimaryTextColorHex();
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Only the TextView at index 1 takes the preference colours: the background here and
            // the text colour below.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.mboundView1, yACustomPreferenceGetInstancePrimaryColorHex);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.mboundView1, yACustomPreferenceGetInstancePrimaryTextColorHex);
        }
        // Listeners are attached only on a full refresh, because the click wrappers and inverse
        // listeners never change after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView4.setOnClickListener(mCallback8);
            this.mboundView5.setOnClickListener(mCallback9);
            // The last argument is the inverse listener, so every edit in txtFullName is written
            // back to RsvpInfoModel. The three null callbacks add no other text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtFullName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtFullNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtNumAttendees, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtNumAttendeesandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x146L) != 0) {

            // When InfoModel or RsvpInfoModel is null, the local stays null and the field is given
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFullName, infoModelRsvpInfoModelFullName);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNumAttendees, infoModelRsvpInfoModelNumAttendeesStr);
        }
    }
    // callback impls: source 1 declines, source 2 confirms
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // dialog
                com.aldario.yourappstudio.dialogfragments.RSVPDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                // When no dialog has been set, the click is dropped without effect.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.declineClicked();
                }
                break;
            }
            case 2: {
                // dialog
                com.aldario.yourappstudio.dialogfragments.RSVPDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.confirmClicked();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtFullNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of infoModel.rsvpInfoModel.fullName
            //         is infoModel.rsvpInfoModel.setFullName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtFullName);
            // infoModel != null
            boolean infoModelJavaLangObjectNull = false;
            // infoModel.rsvpInfoModel != null
            boolean infoModelRsvpInfoModelJavaLangObjectNull = false;
            // infoModel
            com.aldario.yourappstudio.models.InfoModel infoModel = mInfoModel;
            // infoModel.rsvpInfoModel
            com.aldario.yourappstudio.models.RsvpInfoModel infoModelRsvpInfoModel = null;


            // Both links of the chain must be non-null. Otherwise the typed text stays only in the
            // EditText and is not stored anywhere.
            infoModelJavaLangObjectNull = (infoModel) != (null);
            if (infoModelJavaLangObjectNull) {


                infoModelRsvpInfoModel = infoModel.getRsvpInfoModel();

                infoModelRsvpInfoModelJavaLangObjectNull = (infoModelRsvpInfoModel) != (null);
                if (infoModelRsvpInfoModelJavaLangObjectNull) {




                    infoModelRsvpInfoModel.setFullName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener txtNumAttendeesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of infoModel.rsvpInfoModel.numAttendeesStr
            //         is infoModel.rsvpInfoModel.setNumAttendeesStr((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtNumAttendees);
            // infoModel.rsvpInfoModel != null
            boolean infoModelRsvpInfoModelJavaLangObjectNull = false;
            // infoModel.rsvpInfoModel
            com.aldario.yourappstudio.models.RsvpInfoModel infoModelRsvpInfoModel = null;
            // infoModel != null
            boolean infoModelJavaLangObjectNull = false;
            // infoModel
            com.aldario.yourappstudio.models.InfoModel infoModel = mInfoModel;


            // When InfoModel or RsvpInfoModel is null, the typed count is not stored.
            infoModelJavaLangObjectNull = (infoModel) != (null);
            if (infoModelJavaLangObjectNull) {


                infoModelRsvpInfoModel = infoModel.getRsvpInfoModel();

                infoModelRsvpInfoModelJavaLangObjectNull = (infoModelRsvpInfoModel) != (null);
                if (infoModelRsvpInfoModelJavaLangObjectNull) {




                    infoModelRsvpInfoModel.setNumAttendeesStr(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
