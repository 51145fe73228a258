/*
 * Binds the media list screen: a swipe-to-refresh layout around a RecyclerView, plus a text view
 * that shows only when the list is empty and no refresh is running. The view model's visible media
 * list, search term and refreshing flag, and the YACustomPreference singleton, are each registered
 * in a numbered slot. A change in any slot sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and redoes only the view updates whose masks
 * they hit. A pull-to-refresh gesture is handed through mCallback2 to the fragment's onRefresh.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * The binding passes itself to mCallback2 as the Listener, so refresh gestures come back into
 * _internalCallbackOnRefresh on this object.
 */
public class FragmentMediaListBindingImpl extends FragmentMediaListBinding implements com.aldario.yourappstudio.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include table and no id-to-index map, mapBindings fills the bindings array only
        // with the views the layout itself tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the empty-state text. Its visibility is the only property set on it, worked out from
     * the list size and the refreshing flag.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;

    /**
     * 4 is the number of mapped views: the root layout, the swipe layout, the RecyclerView and the
     * text view, at indexes 0, 1, 2 and 3.
     */
    public FragmentMediaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMediaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one slot per watched observable, matching localFieldId 0 to
        // 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's layout tag is cleared once it has been read. setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rcMedia.setTag(null);
        this.srlMediaList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aldario.yourappstudio.generated.callback.OnRefreshListener(this, 1);
        // This runs last so that the first pass sees bit 0x100 and sets up every view, including
        // the refresh listener that only that bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x100 lies in every mask executeBindings
                // tests, so on its own it forces every branch and makes finer bits redundant.
                mDirtyFlags = 0x100L;
        }
        // requestRebind defers executeBindings instead of running it now, so several changes made
        // in one frame share a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and change handlers write with,
        // so a bit set on another thread is seen.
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
            // A value of the wrong type fails this cast with ClassCastException rather than being
            // ignored.
            setFragment((com.aldario.yourappstudio.fragments.MediaListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.MediaListViewModel) variable);
        }
        else {
            // Any id other than fragment or viewModel returns false, telling the caller the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.aldario.yourappstudio.fragments.MediaListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x20 falls only in masks 0x16d and 0x165. A new fragment therefore re-reads the list
            // and search term and redoes the RecyclerView setup, but leaves the empty text, the
            // color and the spinner as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.MediaListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every view-model mask (0x16d, 0x165, 0x149, 0x144, 0x150), so a new
            // view model re-reads and re-registers all of its observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true return
        // makes the base class request a rebind; false drops the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleMediaItemList((androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.MediaModel>) object, fieldId);
            case 1 :
                return onChangeYACustomPreferenceGetInstance((com.aldario.yourappstudio.models.YACustomPreference) object, fieldId);
            case 2 :
                return onChangeViewModelSearchTerm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                // Slots 3 and 4 both watch viewModel.isRefreshing(), each with its own bit: 0x8
                // feeds the empty text and 0x10 feeds the swipe spinner.
                return onChangeViewModelIsRefreshing1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleMediaItemList(androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.MediaModel> ViewModelVisibleMediaItemList, int fieldId) {
        // fieldId BR._all means the whole observable changed, not a single property.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYACustomPreferenceGetInstance(com.aldario.yourappstudio.models.YACustomPreference YACustomPreferenceGetInstance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.primaryColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchTerm(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchTerm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing1(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during this
        // pass sets mDirtyFlags again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.aldario.yourappstudio.models.MediaModel> viewModelVisibleMediaItemList = null;
        com.aldario.yourappstudio.fragments.MediaListFragment fragment = mFragment;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchTerm = null;
        com.aldario.yourappstudio.viewmodels.MediaListViewModel viewModel = mViewModel;
        boolean viewModelVisibleMediaItemListSizeInt0 = false;
        boolean viewModelIsRefreshingGet = false;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing1 = null;
        java.lang.String viewModelSearchTermGet = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingGet1 = false;

        // 0x182 means a full rebind, a primary color change or a change of every preference field.
        if ((dirtyFlags & 0x182L) != 0) {
                // Slot 1 is registered on the singleton on each color pass, so later
                // primaryColorHex changes on it reach onChangeYACustomPreferenceGetInstance.
                updateRegistration(1, com.aldario.yourappstudio.models.YACustomPreference.getInstance());
                // read YACustomPreference.getInstance().getPrimaryColorHex()
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
        }
        if ((dirtyFlags & 0x17dL) != 0) {
            if ((dirtyFlags & 0x16dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVisibleMediaItemList()
                    viewModelVisibleMediaItemList = viewModel.getVisibleMediaItemList();
                }
                // With a null view model the list stays null, and registering null removes the
                // listener from any earlier list.
                updateRegistration(0, viewModelVisibleMediaItemList);

                if ((dirtyFlags & 0x149L) != 0) {
                    // read viewModel.getVisibleMediaItemList().size() > 0
                    viewModelVisibleMediaItemListSizeInt0 = (viewModelVisibleMediaItemList != null ? viewModelVisibleMediaItemList.size() : 0) > 0;
                    if(viewModelVisibleMediaItemListSizeInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Example: a search term change alone (0x4) misses 0x149 and 0x150 but hits 0x16d and
            // 0x165. The list is re-read and the RecyclerView is set up again with the same list.
            if ((dirtyFlags & 0x165L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSearchTerm()
                    viewModelSearchTerm = viewModel.getSearchTerm();
                }
                updateRegistration(2, viewModelSearchTerm);

                if ((dirtyFlags & 0x144L) != 0) {
                        if (viewModelSearchTerm != null) {
                            // read viewModel.getSearchTerm().get()
                            viewModelSearchTermGet = viewModelSearchTerm.get();
                        }
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing()
                    viewModelIsRefreshing1 = viewModel.isRefreshing();
                }
                // Slot 4 is registered on every spinner pass, even with a null view model, so its
                // listener follows the current view model; a missing value leaves the flag false.
                updateRegistration(4, viewModelIsRefreshing1);

                if (viewModelIsRefreshing1 != null) {
                    // read viewModel.isRefreshing().get()
                    viewModelIsRefreshingGet1 = viewModelIsRefreshing1.get();
                }
            }
        }
        // 0x800 exists only on this local copy and is set earlier in this pass when the list is
        // empty, so this read must stay after the size check. Slot 3 is re-registered only while
        // the list is empty.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRefreshing()
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                updateRegistration(3, viewModelIsRefreshing);

                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing().get()
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
        }

        // It starts at 0, which equals View.VISIBLE, but it is applied only under the same 0x149
        // mask that computes it.
        int mboundView3VisibleViewGone = 0;
        if ((dirtyFlags & 0x149L) != 0) {

                // the empty text is hidden while there are items or a refresh is running
                if (viewModelVisibleMediaItemListSizeInt0) {
                        viewModelIsRefreshingGet = true;
                }
                if(viewModelIsRefreshingGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // viewModelIsRefreshingGet is reused as the hide flag. With 2 items it is forced
                // true and gives GONE even when no refresh is running; with an empty list and
                // isRefreshing false it gives VISIBLE.
                mboundView3VisibleViewGone = ((viewModelIsRefreshingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x149L) != 0) {

            this.mboundView3.setVisibility(mboundView3VisibleViewGone);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // This depends only on mask 0x182, so changes to the list or the view model never
            // repaint the background.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.rcMedia, yACustomPreferenceGetInstancePrimaryColorHex);
        }
        if ((dirtyFlags & 0x165L) != 0) {

            // The adapter gets the observable search term itself rather than its current string,
            // along with the fragment and the list. It reruns on mask 0x165: a change to the list,
            // the search term, the fragment or the view model, or a full rebind.
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.setBindingRecyclerViewProperties(this.rcMedia, fragment, com.aldario.yourappstudio.wearebrave.R.layout.card_play_media, "mediaModel", viewModelVisibleMediaItemList, null, java.lang.Boolean.TRUE, null, null, null, null, viewModelSearchTerm, "searchTerm");
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // mCallback2 is final and never replaced, so it is installed only on a full rebind.
            this.srlMediaList.setOnRefreshListener(mCallback2);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // The spinner shows exactly when viewModel.isRefreshing() holds true; a null view
            // model or field leaves it off.
            this.srlMediaList.setRefreshing(viewModelIsRefreshingGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.aldario.yourappstudio.fragments.MediaListFragment fragment = mFragment;



        // With no fragment set, the gesture calls nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        0x1L: viewModel.visibleMediaItemList
        0x2L: YACustomPreference.getInstance()
        0x4L: viewModel.searchTerm
        0x8L: viewModel.isRefreshing (empty text)
        0x10L: viewModel.isRefreshing (swipe refresh)
        0x20L: fragment
        0x40L: viewModel
        0x80L: YACustomPreference.primaryColorHex
        0x100L: all bindings
        0x200L - 0x1000L: branches of the empty text visibility
    */
}
