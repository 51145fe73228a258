/*
 * Pushes state from a NotificationsFragment and the YACustomPreference singleton into two views.
 * The root RelativeLayout takes its background from the preference's primary colour hex, and the
 * RecyclerView is wired to the fragment's category list. Setters and observable callbacks only set
 * bits in mDirtyFlags under the object lock and call requestRebind. executeBindings later
 * snapshots and clears those bits and redoes only the work whose bits are set. Two observables are
 * watched: local field 0 is the preference singleton and local field 1 is the category list.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.fragments.NotificationsFragment;
import com.aldario.yourappstudio.models.YACustomPreference;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * This class implements all bindable variables in FragmentNotifications.
 * Sets the data from the observable variable FragmentNotifications#mFragment 
 * to the desired views.
 */
public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final RecyclerView mboundView1;
  /**
   * Bits are 0x1 for any preference change, 0x2 for a list change, 0x4 for a new fragment, 0x8 for
   * a primaryColorHex change and 0x10 for full invalidation. The value starts at -1 (all bits set)
   * until the constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 here is the number of bound views, so bindings[0] is the root layout and bindings[1]
    // is the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
        sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 2
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.fragment is routed to setFragment. Any other id returns false, so the caller knows
    // it was not consumed.
    if (BR.fragment == variableId) {
      setFragment((NotificationsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable NotificationsFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Only the list branch (mask 0x16) tests bit 0x4, so a new fragment makes the next pass
      // re-read getCategoryModelList but not the colour.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  /**
   * Executes the bindings in a single frame.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and then zeroing under the lock means a change that arrives during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.CategoryModel> fragmentCategoryModelList=null;
    // fragment
    NotificationsFragment fragment = mFragment;
    String yaCustomPreferenceGetPrimaryColorHex = null;

    // 0x16 = 0x10 | 0x4 | 0x2, meaning full invalidation, a replaced fragment or a changed list.
    // For example, after setFragment alone dirtyFlags is 0x4, and 0x4 & 0x16 = 0x4, so this branch
    // runs.
    if ((dirtyFlags & 0x16L) != 0) {
      if (fragment != null) {
        // read fragment.categoryModelList
        fragmentCategoryModelList = fragment.getCategoryModelList();
      }
      // Registering null when the fragment or its list is null drops the listener on the previous
      // list, so a stale list no longer triggers rebinds.
      updateRegistration(1, fragmentCategoryModelList);
    }
    // 0x19 = 0x10 (invalidateAll) | 0x8 (primaryColorHex changed) | 0x1 (every preference
    // field changed).
    if ((dirtyFlags & 0x19L) != 0) {
        updateRegistration(0, YACustomPreference.getInstance());
        yaCustomPreferenceGetPrimaryColorHex = YACustomPreference.getInstance().getPrimaryColorHex();
    }
    if ((dirtyFlags & 0x19L) != 0) {
      com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.mboundView0, yaCustomPreferenceGetPrimaryColorHex);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // Runs even when fragmentCategoryModelList is null, passing the fragment, the
      // card_notification_preference item layout and the variable name categoryModel to the
      // adapter helper.
      com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.mboundView1, fragment, R.layout.card_notification_preference, "categoryModel", fragmentCategoryModelList, null, true, true, null, null, null, null, null);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  private boolean onChangeYACustomPreferenceGetInstance(YACustomPreference YACustomPreferenceGetInstance,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }

      else if (fieldId == BR.primaryColorHex) {
          synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }

    return false;
  }
  private boolean onChangeFragmentCategoryModelList(androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.CategoryModel> fragmentCategoryModelList,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the index passed to updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeYACustomPreferenceGetInstance((YACustomPreference) object, fieldId);
      case 1 :
        return onChangeFragmentCategoryModelList((androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.CategoryModel>) object, fieldId);
    }
    return false;
  }
}
