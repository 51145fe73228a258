/*
 * Holds typed references to the divider and root layout of the nav_drawer_header layout, and
 * offers static factories that either bind a view tree already inflated from that layout or
 * inflate it. Each short overload passes DataBindingUtil's default component to a deprecated twin.
 * That twin calls the ViewDataBinding base and casts the result to this type.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

public abstract class NavDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View menuDivider;

  @NonNull
  public final RelativeLayout navHeaderDrawer;

  /**
   * _localFieldCount sizes the base's table of observed objects; the two views are the ones a
   * subclass found when it mapped the layout.
   */
  protected NavDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View menuDivider, RelativeLayout navHeaderDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuDivider = menuDivider;
    this.navHeaderDrawer = navHeaderDrawer;
  }

  public static NavDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree that is already inflated and inflates nothing; the layout id tells the base
   * which binding class to build for it.
   */
  @Deprecated
  public static NavDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavDrawerHeaderBinding)bind(component, view, R.layout.nav_drawer_header);
  }

  @Deprecated
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NavDrawerHeaderBinding)inflateInternal(inflater, R.layout.nav_drawer_header, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and never attaches, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NavDrawerHeaderBinding)inflateInternal(inflater, R.layout.nav_drawer_header, null, false, component);
  }
}
