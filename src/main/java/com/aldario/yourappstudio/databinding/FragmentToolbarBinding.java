/*
 * Exposes the toolbar layout as a binding with no variables, holding only a direct reference to
 * its Toolbar. The static factories pass R.layout.fragment_toolbar to the data binding library,
 * which builds the concrete subclass and supplies the Toolbar to the constructor.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * This class holds the views of FragmentToolbar.
 */
public abstract class FragmentToolbarBinding extends ViewDataBinding {

  // Constructor
  protected FragmentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Kept final so the Toolbar found when the tree was mapped stays the one exposed.
    this.toolbar = toolbar;
  }

  // Declare views
  @NonNull
  public final Toolbar toolbar;

  // Generated methods for inflating and binding layouts.
  @NonNull public static FragmentToolbarBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // Uses the library's default component so the caller need not pass one.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentToolbarBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
      @Nullable Object _component) {
    return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(_inflater, R.layout.fragment_toolbar, _root, _attachToRoot, _component);
  }
  @NonNull public static FragmentToolbarBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentToolbarBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable Object _component) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(_inflater, R.layout.fragment_toolbar, null, false, _component);
  }
  public static FragmentToolbarBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static FragmentToolbarBinding bind(@NonNull View _view,
      @Nullable Object _component) {
    // Attaches to a tree that is already inflated; the layout id selects the binding type that the
    // cast expects.
    return (FragmentToolbarBinding)bind(_component, _view, R.layout.fragment_toolbar);
  }
}
