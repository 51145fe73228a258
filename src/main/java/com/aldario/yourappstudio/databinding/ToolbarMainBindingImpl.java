package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Colours the toolbar from the YACustomPreference singleton: its background from primaryColorHex
 * and its title and subtitle from primaryTextColorHex.
 */
public class ToolbarMainBindingImpl extends ToolbarMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // txtNotificationCount has an id but no expression, so it still needs slot 1 to be
        // exposed as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtNotificationCount, 1);
    }

    public ToolbarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root Toolbar and 1 is the notification count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; the colours are read on a full rebind.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // read YACustomPreference.getInstance().primaryColorHex
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
                // read YACustomPreference.getInstance().primaryTextColorHex
                yACustomPreferenceGetInstancePrimaryTextColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryTextColorHex();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setToolbarBackgroundFromHex(this.toolbar, yACustomPreferenceGetInstancePrimaryColorHex);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setToolbarTextColorFromHex(this.toolbar, yACustomPreferenceGetInstancePrimaryTextColorHex);
        }
    }
    // 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
