package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Fills the drawer list from activity.drawerItemList with row_nav_drawer_item rows whose clicks go
 * to the activity, colours the toolbar from YACustomPreference, and sends taps on the empty drawer
 * area beneath the list to activity.drawerMenuBeneathClicked().
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.aldario.yourappstudio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The drawer panel (slot 4) holds the nav_drawer_header include, whose binding goes to
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(4,
            new String[] {"nav_drawer_header"},
            new int[] {5},
            new int[] {R.layout.nav_drawer_header});
        // The placeholder has an id but no expression; it is exposed as a field from slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragPlaceholder, 6);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the drawer layout, 1 the toolbar, 2 the drawer list, 3 the area beneath
        // it, 4 the drawer panel, 5 the header include and 6 the placeholder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0: the activity's drawer item list.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (com.aldario.yourappstudio.databinding.NavDrawerHeaderBinding) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.drawerLayout.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // The included binding is executed and invalidated together with this one.
        setContainedBinding(this.navHeaderDrawer);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        navHeaderDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navHeaderDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.activity and BR.viewModel. Any other id is refused with false.
        if (BR.activity == variableId) {
            setActivity((com.aldario.yourappstudio.activities.MainActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.aldario.yourappstudio.activities.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.MainViewModel ViewModel) {
        // The view model is stored for the layout but no expression reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navHeaderDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDrawerItemList((androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.DrawerItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDrawerItemList(androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.DrawerItemModel> ActivityDrawerItemList, int fieldId) {
        // Any insertion, removal or change in the list arrives as fieldId BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.activities.MainActivity activity = mActivity;
        androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.DrawerItemModel> activityDrawerItemList = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = null;

        // 0xb is 0x1, 0x2 and 0x8: the list changed, the activity changed or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {

                if (activity != null) {
                    // read activity.drawerItemList
                    activityDrawerItemList = activity.getDrawerItemList();
                }
                // With no activity this passes null, which removes the listener from any earlier
                // list.
                updateRegistration(0, activityDrawerItemList);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read YACustomPreference.getInstance().primaryColorHex
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
                // read YACustomPreference.getInstance().primaryTextColorHex
                yACustomPreferenceGetInstancePrimaryTextColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryTextColorHex();
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Each row is row_nav_drawer_item under the name "drawerItemModel"; row clicks go to
            // the activity's onItemClick. An empty list with no adapter yet binds nothing, and the
            // list's first insertion brings this back.
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.mboundView2, activity, com.aldario.yourappstudio.wearebrave.R.layout.row_nav_drawer_item, "drawerItemModel", activityDrawerItemList, null, java.lang.Boolean.TRUE, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object never changes, so it is attached only on a full rebind.
            this.mboundView3.setOnClickListener(mCallback1);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setToolbarBackgroundFromHex(this.toolbar, yACustomPreferenceGetInstancePrimaryColorHex);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setToolbarTextColorFromHex(this.toolbar, yACustomPreferenceGetInstancePrimaryTextColorHex);
        }
        executeBindingsOn(navHeaderDrawer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.aldario.yourappstudio.activities.MainActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The activity is read when the tap happens; with no activity the tap does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.drawerMenuBeneathClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: activity.drawerItemList
        0x2L: activity
        0x4L: viewModel
        0x8L: all bindings
    */
}
