/*
 * Declares the views of one navigation drawer row from the row_nav_drawer_item layout, the
 * DrawerItemModel the row shows, and static factories that bind or inflate that layout. The model
 * is written only through the abstract setter, which the subclass implements to register it, mark
 * it dirty and schedule a rebind; the getter simply returns the stored field. Each short factory
 * passes the default component to a deprecated overload that builds the binding through the
 * ViewDataBinding base.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.models.DrawerItemModel;
import com.aldario.yourappstudio.wearebrave.R;

public abstract class RowNavDrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMenuIconDefault;

  @NonNull
  public final ImageView imgMenuIconSelected;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final TextView txtMenuName;

  @NonNull
  public final TextView txtNotificationCount;

  @Bindable
  protected DrawerItemModel mDrawerItemModel;

  protected RowNavDrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMenuIconDefault, ImageView imgMenuIconSelected, View menuDivider,
      TextView txtMenuName, TextView txtNotificationCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenuIconDefault = imgMenuIconDefault;
    this.imgMenuIconSelected = imgMenuIconSelected;
    this.menuDivider = menuDivider;
    this.txtMenuName = txtMenuName;
    this.txtNotificationCount = txtNotificationCount;
  }

  /**
   * The implementation in this package also registers the model for change callbacks and requests
   * a rebind, so assigning mDrawerItemModel directly would leave the views stale.
   */
  public abstract void setDrawerItemModel(@Nullable DrawerItemModel drawerItemModel);

  @Nullable
  public DrawerItemModel getDrawerItemModel() {
    return mDrawerItemModel;
  }

  public static RowNavDrawerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowNavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on views already inflated from row_nav_drawer_item; no inflation happens here.
   */
  @Deprecated
  public static RowNavDrawerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowNavDrawerItemBinding)bind(component, view, R.layout.row_nav_drawer_item);
  }

  @Deprecated
  @NonNull
  public static RowNavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RowNavDrawerItemBinding)inflateInternal(inflater, R.layout.row_nav_drawer_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowNavDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false: the returned root is not inside any container until the
   * caller adds it.
   */
  @Deprecated
  @NonNull
  public static RowNavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RowNavDrawerItemBinding)inflateInternal(inflater, R.layout.row_nav_drawer_item, null, false, component);
  }
}
