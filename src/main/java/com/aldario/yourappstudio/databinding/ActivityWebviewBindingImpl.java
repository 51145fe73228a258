/*
 * Binds the web view activity layout, whose root LinearLayout holds the toolbar_main include and
 * no expressions of its own. The constructor maps the views, registers the toolbar binding as
 * contained, and then invalidates everything. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the toolbar binding, so both update as one unit. The only
 * local state is mDirtyFlags, guarded by this object's lock, and its single bit records that a
 * rebind is due.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding implementation for ActivityWebview. It binds nothing itself and only drives the
 * included toolbar_main binding.
 */
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds the toolbar_main include, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_main});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 2 slots of the root view tree, the root layout and the toolbar binding described by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldario.yourappstudio.databinding.ToolbarMainBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used to find this view.
        this.mboundView0.setTag(null);
        // The included binding is executed and invalidated together with this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Starts with a full rebind so the toolbar is bound once before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the toolbar as well lets a full refresh reach the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variables of its own, so no id is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered (local field count 0), so there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is set here; the pass only runs the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
