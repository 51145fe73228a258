/*
 * Maps the toolbar layout's views and binds no data. With no variables or observables,
 * executeBindings only clears the dirty flag and setVariable stores nothing.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding implementation for FragmentToolbar; it has no bindable variables.
 */
public class FragmentToolbarBindingImpl extends FragmentToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The Toolbar is found by its view id and placed at index 1 of the bindings array, leaving
    // index 0 for the root CoordinatorLayout.
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the size of the bindings array, with the root at 0 and the Toolbar at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
        sIncludes, sViewsWithIds));
  }
  private FragmentToolbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The base gets 0 observed fields, since nothing is registered for change notifications.
    super(bindingComponent, root, 0
    , (androidx.appcompat.widget.Toolbar) bindings[1]
    );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports every id as handled without storing any value.
    return variableSet;
  }

  /**
   * Executes the bindings in a single frame.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 is the single bit, and it marks the binding as pending until executeBindings clears
        // it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
