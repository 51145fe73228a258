/*
 * Gives typed access to the activity_main views and to its two layout variables, while
 * ActivityMainBindingImpl implements the setters, which store the value, mark it dirty and request
 * a rebind. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which hand R.layout.activity_main to ViewDataBinding and cast the result.
 * The getters only return the fields that the setters write.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.aldario.yourappstudio.activities.MainActivity;
import com.aldario.yourappstudio.viewmodels.MainViewModel;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding for R.layout.activity_main: the drawer, its header and item list, the toolbar and the
 * placeholder that the selected fragment is swapped into.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragPlaceholder;

  /**
   * The header is a separate binding; the subclass invalidates it, executes it and passes the
   * lifecycle owner to it together with this one.
   */
  @NonNull
  public final NavDrawerHeaderBinding navHeaderDrawer;

  /**
   * Its background and text colours are set from YACustomPreference, and only on a full rebind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Supplies the drawer items and handles their clicks.
   */
  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks;
   * ActivityMainBindingImpl passes 1, for the activity's drawer item list.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout fragPlaceholder,
      NavDrawerHeaderBinding navHeaderDrawer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.fragPlaceholder = fragPlaceholder;
    this.navHeaderDrawer = navHeaderDrawer;
    this.toolbar = toolbar;
  }

  /**
   * A new activity also makes the next pass re-read its drawerItemList and rebind the drawer list.
   */
  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  /**
   * No layout expression reads the view model, so setting it only records it and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
