/*
 * Keeps the drawer header's background and title text colour in step with two hex colour strings
 * from the YACustomPreference singleton. Change callbacks from that singleton arrive in
 * onFieldChange, which records what changed as bits in mDirtyFlags and returns true so a rebind is
 * scheduled. executeBindings later takes and clears those bits under the lock, reads only the
 * colours the bits call for and hands them to the binding adapters. The singleton is registered as
 * observed slot 0 inside executeBindings, so nothing is observed until the first pass has run.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.wearebrave.R;

public class NavDrawerHeaderBindingImpl extends NavDrawerHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider has an id entry, mapped to array index 2; the root and the text view
        // fill indices 0 and 1 without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuDivider, 2);
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public NavDrawerHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 3 views, one for each index that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavDrawerHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects; slot 0 is the preference singleton registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.navHeaderDrawer.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can return it.
        setRootTag(root);
        // Runs after the all-ones field initializer and replaces it with the full-rebind bit 0x8
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, 0xb and 0xd, so the first pass applies both colours.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeYACustomPreferenceGetInstance((com.aldario.yourappstudio.models.YACustomPreference) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks the binding for a rebind, while other field ids return false and are
     * ignored. For example, a primaryTextColorHex change sets 0x4, which lies in mask 0xd but not
     * in 0xb, so the next pass refreshes only the text colour.
     */
    private boolean onChangeYACustomPreferenceGetInstance(com.aldario.yourappstudio.models.YACustomPreference YACustomPreferenceGetInstance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.primaryColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.primaryTextColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = null;

        // 0xb is 0x1 | 0x2 | 0x8: every field or the primary colour changed, or a full rebind is
        // pending.
        if ((dirtyFlags & 0xbL) != 0) {
                // Registering on each pass that reads the singleton keeps slot 0 listening to the
                // object getInstance returns at that moment.
                updateRegistration(0, com.aldario.yourappstudio.models.YACustomPreference.getInstance());
                // read YACustomPreference.getInstance().primaryColorHex
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
        }
        // 0xd is 0x1 | 0x4 | 0x8: every field or the primary text colour changed, or a full rebind
        // is pending.
        if ((dirtyFlags & 0xdL) != 0) {
                updateRegistration(0, com.aldario.yourappstudio.models.YACustomPreference.getInstance());
                // read YACustomPreference.getInstance().primaryTextColorHex
                yACustomPreferenceGetInstancePrimaryTextColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryTextColorHex();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.mboundView1, yACustomPreferenceGetInstancePrimaryTextColorHex);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.navHeaderDrawer, yACustomPreferenceGetInstancePrimaryColorHex);
        }
    }
    // one bit per observed field; 0x8L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
