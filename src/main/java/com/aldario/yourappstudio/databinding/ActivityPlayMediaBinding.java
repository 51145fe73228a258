package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.activities.PlayMediaActivity;
import com.aldario.yourappstudio.viewmodels.PlayMediaViewModel;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binding for R.layout.activity_play_media. The portrait layout is bound by
 * ActivityPlayMediaBindingImpl and the landscape one by ActivityPlayMediaBindingLandImpl; both
 * share these fields and variables.
 */
public abstract class ActivityPlayMediaBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarMainBinding toolbar;

  @Bindable
  protected PlayMediaActivity mActivity;

  @Bindable
  protected PlayMediaViewModel mViewModel;

  protected ActivityPlayMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable PlayMediaActivity activity);

  @Nullable
  public PlayMediaActivity getActivity() {
    return mActivity;
  }

  /**
   * The view model's mediaModel must be set before the first bind reads it.
   */
  public abstract void setViewModel(@Nullable PlayMediaViewModel viewModel);

  @Nullable
  public PlayMediaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static ActivityPlayMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from either configuration of activity_play_media.
    return (ActivityPlayMediaBinding)bind(component, view, R.layout.activity_play_media);
  }

  @Deprecated
  @NonNull
  public static ActivityPlayMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPlayMediaBinding)inflateInternal(inflater, R.layout.activity_play_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlayMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityPlayMediaBinding)inflateInternal(inflater, R.layout.activity_play_media, null, false, component);
  }
}
