package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.activities.InfoDetailActivity;
import com.aldario.yourappstudio.viewmodels.InfoDetailViewModel;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding for R.layout.activity_info_detail. The view model's infoModel fills the screen, the
 * activity receives the row clicks and showScrollIndicator shows the hint at the bottom.
 */
public abstract class ActivityInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @Bindable
  protected InfoDetailActivity mActivity;

  /**
   * Its infoModel must be set before the view model is given to the binding.
   */
  @Bindable
  protected InfoDetailViewModel mViewModel;

  @Bindable
  protected boolean mShowScrollIndicator;

  protected ActivityInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView svRoot, ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svRoot = svRoot;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable InfoDetailActivity activity);

  @Nullable
  public InfoDetailActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable InfoDetailViewModel viewModel);

  @Nullable
  public InfoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setShowScrollIndicator(boolean showScrollIndicator);

  public boolean getShowScrollIndicator() {
    return mShowScrollIndicator;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static ActivityInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_info_detail.
    return (ActivityInfoDetailBinding)bind(component, view, R.layout.activity_info_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityInfoDetailBinding)inflateInternal(inflater, R.layout.activity_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityInfoDetailBinding)inflateInternal(inflater, R.layout.activity_info_detail, null, false, component);
  }
}
