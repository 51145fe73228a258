/*
 * Keeps the legal ViewPager wired to a LegalPagerViewFragment and a SimpleViewPageAdaptor. Neither
 * variable is observed, so changes arrive only through the two setters, which set a dirty bit and
 * request a rebind. executeBindings then passes the fragment and adapter together to one adapter
 * method whenever any bit is set.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Binds the legal pager layout: the fragment listens for page changes and the pager adapter
 * supplies the pages.
 */
public class FragmentLegalPagerViewBindingImpl extends FragmentLegalPagerViewBinding  {

    /**
     * No included layouts; sViewsWithIds below supplies the one view found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tab strip is found by its id and stored at index 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldario.yourappstudio.wearebrave.R.id.pagerTabStrip, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLegalPagerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the pager and 2 the tab strip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLegalPagerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: neither variable is observed.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.PagerTabStrip) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // The root and the pager have their tags cleared here; the tab strip, found by id, is left
        // as is.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the pager gets its adapter and listener once pending
        // bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full rebind always calls
                // setOnPageChangeListener.
                mDirtyFlags = 0x4L;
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
        // Only the fragment and simplePagerAdapter ids are accepted; others return false without
        // any change.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.aldario.yourappstudio.fragments.LegalPagerViewFragment) variable);
        }
        else if (BR.simplePagerAdapter == variableId) {
            setSimplePagerAdapter((com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.aldario.yourappstudio.fragments.LegalPagerViewFragment Fragment) {
        // Stored without registration, so a later change inside the fragment does not trigger a
        // rebind; only calling this setter again does.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setSimplePagerAdapter(@Nullable com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor SimplePagerAdapter) {
        this.mSimplePagerAdapter = SimplePagerAdapter;
        synchronized(this) {
            // Example: a new adapter sets 0x2, and 0x7 & 0x2 is nonzero. The adapter method then
            // receives the adapter along with the current fragment, which is still null if
            // setFragment has not been called.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.simplePagerAdapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so every field change is reported as not relevant.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps setter calls made during binding for the next pass.
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.fragments.LegalPagerViewFragment fragment = mFragment;
        com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor simplePagerAdapter = mSimplePagerAdapter;

        // onPageChangeListener and pagerAdapter go to one adapter method, called when either
        // changes.
        if ((dirtyFlags & 0x7L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setOnPageChangeListener(this.viewPager, fragment, simplePagerAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: fragment
        0x2L: simplePagerAdapter
        0x4L: all bindings
    */
}
