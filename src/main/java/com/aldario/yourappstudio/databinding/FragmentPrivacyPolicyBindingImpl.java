/*
 * Loads the URL held by a PrivacyPolicyFragment into the layout's WebView and reloads it whenever
 * the fragment or its observable URL changes. setFragment and the URL listener set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads fragment.getWebViewUrl(), registers
 * on that ObservableField as local field 0 and passes its current value to
 * BindingAdapterMethods.loadUrl.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.fragments.PrivacyPolicyFragment;

/**
 * This class implements all bindable variables in FragmentPrivacyPolicy.
 * Sets the data from the observable variable FragmentPrivacyPolicy#mFragment 
 * to the desired views.
 */
public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Bits are 0x1 for a changed URL value, 0x2 for a new fragment and 0x4 for full invalidation.
   * The value starts at -1 until the constructor's invalidateAll sets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds));
  }
  private FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1
    , (android.webkit.WebView) bindings[0]
    );
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((PrivacyPolicyFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable PrivacyPolicyFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Marks the fragment bit so the next pass re-reads getWebViewUrl and moves the listener to
      // the new fragment's field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  /**
   * Executes the bindings in a single frame.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fragmentWebViewUrlGet=null;
    // fragment
    PrivacyPolicyFragment fragment = mFragment;
    // fragment.webViewUrl
    androidx.databinding.ObservableField<java.lang.String> fragmentWebViewUrl = null;

    // 0x7 covers all three bits, so every pass with any bit set reloads the page. For example, a
    // URL change leaves dirtyFlags at 0x1, and 0x1 & 0x7 = 1.
    if ((dirtyFlags & 0x7L) != 0) {

        if (fragment != null) {
          // read fragment.webViewUrl
          fragmentWebViewUrl = fragment.getWebViewUrl();
        }
        // A null field unregisters local field 0, so the old URL field of a replaced fragment
        // stops triggering reloads.
        updateRegistration(0, fragmentWebViewUrl);
        if (fragmentWebViewUrl != null) {
          // read fragment.webViewUrl.get()
          fragmentWebViewUrlGet = fragmentWebViewUrl.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Called even when no URL could be read, so loadUrl receives null if the fragment or its
      // field is null or the field holds no value.
      com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.webView, fragmentWebViewUrlGet);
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
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  /**
   * Any change on the field with id BR._all marks the URL dirty; all other ids are ignored.
   */
  private boolean onChangeFragmentWebViewUrl(ObservableField<String> fragmentWebViewUrl,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only registration made, and it is made in executeBindings.
        return onChangeFragmentWebViewUrl((ObservableField<String>) object, fieldId);
    }
    return false;
  }
}
