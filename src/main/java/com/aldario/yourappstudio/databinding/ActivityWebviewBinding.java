package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding for R.layout.activity_webview. It has no variables; the included toolbar is its only
 * field, and the page itself is shown by the MenuItemDetailsFragment declared in the layout.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarMainBinding toolbar;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_webview.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebviewBinding)inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityWebviewBinding)inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }
}
