/*
 * Exposes the notifications layout as a binding object that holds a NotificationsFragment
 * variable. Its static factories either inflate R.layout.fragment_notifications or attach to a
 * view tree that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the data binding library uses that id to pick the
 * concrete subclass that stores mFragment and runs the bindings.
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

import com.aldario.yourappstudio.fragments.NotificationsFragment;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * This class holds all bindable variables in FragmentNotifications.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {

  // Bindable Properties
  @Bindable protected NotificationsFragment mFragment;

  // Constructor
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  // Set the name and type of the variable, and generate these default methods.
  public abstract void setFragment(@Nullable NotificationsFragment _fragment);
  /**
   * Returns whatever setFragment in the subclass last stored, or null until a fragment is
   * supplied.
   */
  @Nullable public NotificationsFragment getFragment() {
    return mFragment;
  }

  // Generated methods for inflating and binding layouts.
  @NonNull public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // Uses the library's default DataBindingComponent, which is null unless the app has set one.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentNotificationsBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot,
      @Nullable Object _component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(_inflater, R.layout.fragment_notifications, _root, _attachToRoot, _component);
  }
  @NonNull public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated @NonNull public static FragmentNotificationsBinding inflate(
      @NonNull LayoutInflater _inflater, @Nullable Object _component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no layout params
    // from a container until the caller adds it to one.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(_inflater, R.layout.fragment_notifications, null, false, _component);
  }
  public static FragmentNotificationsBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated public static FragmentNotificationsBinding bind(@NonNull View _view,
      @Nullable Object _component) {
    return (FragmentNotificationsBinding)bind(_component, _view, R.layout.fragment_notifications);
  }
}
