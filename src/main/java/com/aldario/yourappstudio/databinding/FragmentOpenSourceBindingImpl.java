/*
 * Backs the open-source binding with a PDFView and a stored OpenSourceFragment but binds no data.
 * setFragment only keeps the reference, and executeBindings only clears the dirty flags. Nothing
 * is observed, so onFieldChange always returns false and no rebind follows a new fragment.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.fragments.OpenSourceFragment;

/**
 * This class implements all bindable variables in FragmentOpenSource.
 */
public class FragmentOpenSourceBindingImpl extends FragmentOpenSourceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  private long mDirtyFlags = -1L;

  public FragmentOpenSourceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds));
  }
  private FragmentOpenSourceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The base receives 0 observed fields; the 1 given to mapBindings above is the count of views,
    // so the PDFView sits at bindings[0].
    super(bindingComponent, root, 0
    , (com.github.barteksc.pdfviewer.PDFView) bindings[0]
    );
    this.pdfOpenSource.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((OpenSourceFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable OpenSourceFragment fragment) {
    // No dirty bit is set and no rebind is requested, so assigning a fragment here changes nothing
    // on screen.
    this.mFragment = fragment;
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
        // 0x2 is the only bit used, and it just marks the binding as pending until the next
        // executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
