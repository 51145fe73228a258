/*
 * Exposes the open-source screen layout as a binding that holds an OpenSourceFragment variable and
 * a direct reference to its PDFView. The static inflate and bind factories all pass
 * R.layout.fragment_open_source to the data binding library, which builds the concrete subclass
 * and hands the PDFView to this constructor.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.fragments.OpenSourceFragment;
import com.aldario.yourappstudio.wearebrave.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * This class holds all bindable variables in FragmentOpenSource.
 */
public abstract class FragmentOpenSourceBinding extends ViewDataBinding {

  // Bindable Properties
  @Bindable protected OpenSourceFragment mFragment;

  // Constructor
  protected FragmentOpenSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfOpenSource) {
    super(_bindingComponent, _root, _localFieldCount);
    // The PDFView arrives already located in the inflated tree, so callers can use pdfOpenSource
    // without a findViewById lookup.
    this.pdfOpenSource = pdfOpenSource;
  }

  // Declare views
  @NonNull
  public final PDFView pdfOpenSource;

  // Set the name and type of the variable, and generate these default methods.
  public abstract void setFragment(@Nullable OpenSourceFragment _fragment);
  /**
   * Returns the last value given to setFragment, or null until one is set.
   */
  @Nullable public OpenSourceFragment getFragment() {
    return mFragment;
  }

  // Generated methods for inflating and binding layouts.
  @NonNull public static FragmentOpenSourceBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentOpenSourceBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
      @Nullable Object _component) {
    // Both deprecated overloads take an explicit component object in place of the default one.
    return ViewDataBinding.<FragmentOpenSourceBinding>inflateInternal(_inflater, R.layout.fragment_open_source, _root, _attachToRoot, _component);
  }
  @NonNull public static FragmentOpenSourceBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentOpenSourceBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable Object _component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<FragmentOpenSourceBinding>inflateInternal(_inflater, R.layout.fragment_open_source, null, false, _component);
  }
  public static FragmentOpenSourceBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static FragmentOpenSourceBinding bind(@NonNull View _view,
      @Nullable Object _component) {
    // Binds to a view tree that already exists instead of inflating a new one; the cast relies on
    // the library returning this layout's binding type.
    return (FragmentOpenSourceBinding)bind(_component, _view, R.layout.fragment_open_source);
  }
}
