/*
 * Drives the info list screen from an InfoListFragment and an InfoListViewModel. The two variables
 * are plain fields. What gets observed are the objects reached through them: the view model's
 * visible item list, search term and refreshing flag, and the fragment's popup LiveData.
 * executeBindings registers these into slots 0 to 3 each time it reads them. Changes to those
 * objects land in onFieldChange and set dirty bits, and executeBindings then re-reads only the
 * affected values and pushes them to the recycler, swipe layout and popup. Swipe and click events
 * reach the fragment through two callback objects built in the constructor.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Binds the info list layout: a recycler of info cards inside a swipe-to-refresh wrapper and the
 * new-info popup. The class is the target of the swipe and popup callbacks and forwards them to the
 * fragment.
 */
public class FragmentInfoListBindingImpl extends FragmentInfoListBinding implements com.aldario.yourappstudio.generated.callback.OnClickListener.Listener, com.aldario.yourappstudio.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Refresh callback with source id 1, attached to the swipe layout only on a full rebind.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback3;

    public FragmentInfoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the swipe layout, 2 the recycler and 3 the new-info popup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInfoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // super received index 2 as the recycler, 1 as the swipe layout and 3 as the popup; the
        // tag clearing below covers those views and the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcvInfo.setTag(null);
        this.srlInfoList.setTag(null);
        this.txtNewInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.aldario.yourappstudio.generated.callback.OnRefreshListener(this, 1);
        // Both callbacks point back at this binding, which forwards each event to whatever
        // fragment is set when the event fires.
        mCallback4 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, because the full rebind it schedules is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.aldario.yourappstudio.fragments.InfoListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.InfoListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment itself takes no observation slot. 0x10 hits 0x73 and 0x58 but not 0x64, so the
     * recycler is rebound with the new fragment and the popup LiveData is re-read.
     */
    @Override
    public void setFragment(@Nullable com.aldario.yourappstudio.fragments.InfoListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Example: a new view model sets 0x20, which hits 0x73 and 0x64 but not 0x58. The list, term
     * and refreshing flag are re-read and re-registered, while the popup is untouched.
     */
    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.InfoListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slots match the registration calls in executeBindings: 0 is the list, 1 the search term, 2
     * the refreshing flag and 3 the popup LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleInfoItemList((androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.InfoModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchTerm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFragmentNewInfoPopupIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A list change reported as BR._all sets 0x1, which falls in 0x73, so the recycler is rebound
     * with the current list and term.
     */
    private boolean onChangeViewModelVisibleInfoItemList(androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.InfoModel> ViewModelVisibleInfoItemList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchTerm(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchTerm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: toggling isRefreshing sets 0x4. Only the 0x64 block runs, so setRefreshing gets the
     * new value and the recycler is not rebound.
     */
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached only while the LiveData is registered in slot 3 and a lifecycle owner is set on the
     * binding, since data binding observes LiveData only with an owner.
     */
    private boolean onChangeFragmentNewInfoPopupIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentNewInfoPopupIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.fragments.InfoListFragment fragment = mFragment;
        com.aldario.yourappstudio.viewmodels.InfoListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.InfoModel> viewModelVisibleInfoItemList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchTerm = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentNewInfoPopupIsVisible = null;
        java.lang.Boolean fragmentNewInfoPopupIsVisibleGetValue = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;

        // 0x73: the list, the search term, the fragment, the view model or a full rebind.
        if ((dirtyFlags & 0x73L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibleInfoItemList
                    viewModelVisibleInfoItemList = viewModel.getVisibleInfoItemList();
                    // read viewModel.searchTerm
                    viewModelSearchTerm = viewModel.getSearchTerm();
                }
                // Registering on each pass moves observation to the current objects; with a null
                // view model, null is registered and the old list and term observations are
                // dropped.
                updateRegistration(0, viewModelVisibleInfoItemList);
                updateRegistration(1, viewModelSearchTerm);
        }
        // 0x64: the refresh state, the view model or a full rebind.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                // Re-registered before reading, so slot 2 follows a replaced ObservableBoolean; a
                // null one leaves the flag false.
                updateRegistration(2, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
        }
        // 0x58: the popup state, the fragment or a full rebind.
        if ((dirtyFlags & 0x58L) != 0) {

                if (fragment != null) {
                    // read fragment.newInfoPopupIsVisible
                    fragmentNewInfoPopupIsVisible = fragment.getNewInfoPopupIsVisible();
                }
                // LiveData goes through its own registration call. A null fragment leaves the
                // value null, which safeUnbox below turns into false.
                updateLiveDataRegistration(3, fragmentNewInfoPopupIsVisible);

                if (fragmentNewInfoPopupIsVisible != null) {
                    // read fragment.newInfoPopupIsVisible.getValue()
                    fragmentNewInfoPopupIsVisibleGetValue = fragmentNewInfoPopupIsVisible.getValue();
                }
        }
        // The primary colour is read only on a full rebind, so later preference changes reach the
        // recycler background only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

                // read YACustomPreference.getInstance().getPrimaryColorHex()
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
        }
        // The listeners and background are applied only on full rebinds; ordinary variable changes
        // leave them as attached.
        if ((dirtyFlags & 0x40L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.rcvInfo, yACustomPreferenceGetInstancePrimaryColorHex);
            this.srlInfoList.setOnRefreshListener(mCallback3);
            this.txtNewInfo.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // Each item uses card_info under the name "infoModel"; the search term ObservableField
            // goes to every row under the name "searchTerm".
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.rcvInfo, fragment, com.aldario.yourappstudio.wearebrave.R.layout.card_info, "infoModel", viewModelVisibleInfoItemList, null, java.lang.Boolean.TRUE, null, null, null, null, viewModelSearchTerm, "searchTerm");
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.srlInfoList.setRefreshing(viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // safeUnbox maps a null Boolean to false before convertBooleanToVisibility chooses the
            // visibility.
            this.txtNewInfo.setVisibility(com.aldario.yourappstudio.adapters.BindingAdapterMethods.convertBooleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(fragmentNewInfoPopupIsVisibleGetValue)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // fragment
        com.aldario.yourappstudio.fragments.InfoListFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // mFragment is read when the swipe fires, not when the listener was attached, and the
        // event is dropped if no fragment is set. sourceId is not consulted, since there is a
        // single refresh source.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.onRefresh();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.aldario.yourappstudio.fragments.InfoListFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // The popup click follows the same pattern: the current fragment gets newInfoClicked, or
        // nothing happens when the fragment is null. The clicked view is not used.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.newInfoClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.visibleInfoItemList
        0x2L: viewModel.searchTerm
        0x4L: viewModel.isRefreshing
        0x8L: fragment.newInfoPopupIsVisible
        0x10L: fragment
        0x20L: viewModel
        0x40L: all bindings
    */
}
