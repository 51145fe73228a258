/*
 * Exposes the privacy policy layout as a binding that holds a PrivacyPolicyFragment variable and a
 * direct reference to its WebView. Every static factory hands R.layout.fragment_privacy_policy to
 * the data binding library, which picks the concrete subclass that stores the fragment and loads
 * its URL into the WebView.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.fragments.PrivacyPolicyFragment;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * This class holds all bindable variables in FragmentPrivacyPolicy.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {

  // Bindable Properties
  @Bindable protected PrivacyPolicyFragment mFragment;

  // Constructor
  protected FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The WebView is taken from the mapped view tree once here and is never reassigned, since the
    // field is final.
    this.webView = webView;
  }

  // Declare views
  @NonNull
  public final WebView webView;

  // Set the name and type of the variable, and generate these default methods.
  public abstract void setFragment(@Nullable PrivacyPolicyFragment _fragment);
  /**
   * Returns whatever setFragment last stored, or null before any fragment is given.
   */
  @Nullable public PrivacyPolicyFragment getFragment() {
    return mFragment;
  }

  // Generated methods for inflating and binding layouts.
  @NonNull public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // Delegates with the library's default component so callers need not supply one.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
      @Nullable Object _component) {
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(_inflater, R.layout.fragment_privacy_policy, _root, _attachToRoot, _component);
  }
  @NonNull public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable Object _component) {
    // Inflates with no parent and does not attach, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(_inflater, R.layout.fragment_privacy_policy, null, false, _component);
  }
  public static FragmentPrivacyPolicyBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static FragmentPrivacyPolicyBinding bind(@NonNull View _view,
      @Nullable Object _component) {
    // Wraps an existing view tree instead of inflating; the layout id tells the library which
    // binding type to build before the cast.
    return (FragmentPrivacyPolicyBinding)bind(_component, _view, R.layout.fragment_privacy_policy);
  }
}
