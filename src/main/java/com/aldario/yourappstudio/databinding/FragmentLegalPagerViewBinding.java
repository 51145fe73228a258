/*
 * Declares the binding for the fragment_legal_pager_view layout. The subclass constructor hands in
 * the pager and tab strip, which stay fixed for the binding's life. The abstract setters pair with
 * getters that return the protected mFragment and mSimplePagerAdapter. Inflate and bind overloads
 * without a component substitute DataBindingUtil's default and delegate to the component-taking
 * overloads, which inflate or look up R.layout.fragment_legal_pager_view.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for the legal pager layout. It exposes the pager and its tab strip and holds the
 * fragment and pager adapter variables.
 */
public abstract class FragmentLegalPagerViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.viewpager.widget.PagerTabStrip pagerTabStrip;
    /**
     * The pager whose adapter and page-change listener the subclass sets from the two variables.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Bindable
    protected com.aldario.yourappstudio.fragments.LegalPagerViewFragment mFragment;
    /**
     * Starts null; getSimplePagerAdapter returns whatever an implementation last stored here.
     */
    @Bindable
    protected com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor mSimplePagerAdapter;


    /**
     * pagerTabStrip and viewPager arrive already located by the subclass; localFieldCount passes
     * through to ViewDataBinding.
     */
    protected FragmentLegalPagerViewBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.viewpager.widget.PagerTabStrip pagerTabStrip
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.pagerTabStrip = pagerTabStrip;
        this.viewPager = viewPager;
    }
    /**
     * Only declared here; getFragment reads mFragment, so an implementation must assign it.
     */
    public abstract void setFragment(@Nullable com.aldario.yourappstudio.fragments.LegalPagerViewFragment Fragment);
    @Nullable
    public com.aldario.yourappstudio.fragments.LegalPagerViewFragment getFragment() {
        return mFragment;
    }
    public abstract void setSimplePagerAdapter(@Nullable com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor SimplePagerAdapter);
    @Nullable
    public com.aldario.yourappstudio.adapters.SimpleViewPageAdaptor getSimplePagerAdapter() {
        return mSimplePagerAdapter;
    }

    /**
     * Supplies DataBindingUtil's default component; root and attachToRoot pass through unchanged.
     */
    @NonNull
    public static FragmentLegalPagerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent and attachToRoot false.
     */
    @NonNull
    public static FragmentLegalPagerViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static FragmentLegalPagerViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLegalPagerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_legal_pager_view through the given component
        // and returns it typed as this class.
        return ViewDataBinding.<FragmentLegalPagerViewBinding>inflateInternal(inflater, R.layout.fragment_legal_pager_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLegalPagerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLegalPagerViewBinding>inflateInternal(inflater, R.layout.fragment_legal_pager_view, null, false, component);
    }
    @Deprecated
    public static FragmentLegalPagerViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having come from R.layout.fragment_legal_pager_view.
        return (FragmentLegalPagerViewBinding)bind(component, view, R.layout.fragment_legal_pager_view);
    }
}
