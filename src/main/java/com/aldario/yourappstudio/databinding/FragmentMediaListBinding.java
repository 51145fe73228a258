/*
 * Declares the data-binding base for the media list layout, holding its recycler and swipe-refresh
 * views plus the fragment and view model variables that the layout's expressions read. Subclasses
 * store the variables through the abstract setters, and the getters return whatever is stored.
 * Each static factory fills in the default binding component and ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_media_list.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for the media list layout. It exposes the recycler and the swipe layout and holds the
 * fragment and view model variables.
 */
public abstract class FragmentMediaListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcMedia;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlMediaList;
    // variables
    @Bindable
    protected com.aldario.yourappstudio.fragments.MediaListFragment mFragment;
    @Bindable
    protected com.aldario.yourappstudio.viewmodels.MediaListViewModel mViewModel;


    /**
     * localFieldCount goes straight to ViewDataBinding, and the two views arrive already found in
     * the inflated layout.
     */
    protected FragmentMediaListBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcMedia
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlMediaList
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.rcMedia = rcMedia;
        this.srlMediaList = srlMediaList;
    }
    public abstract void setFragment(@Nullable com.aldario.yourappstudio.fragments.MediaListFragment Fragment);
    /**
     * Returns mFragment as stored, which is null until a subclass setter assigns it.
     */
    @Nullable
    public com.aldario.yourappstudio.fragments.MediaListFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.MediaListViewModel ViewModel);
    @Nullable
    public com.aldario.yourappstudio.viewmodels.MediaListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component and defers to the four-argument overload below.
     */
    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMediaListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true; with a null root the caller
        // must add the returned root view itself.
        return ViewDataBinding.<FragmentMediaListBinding>inflateInternal(inflater, R.layout.fragment_media_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the layout is inflated detached with no parent.
        return ViewDataBinding.<FragmentMediaListBinding>inflateInternal(inflater, R.layout.fragment_media_list, null, false, component);
    }
    @Deprecated
    public static FragmentMediaListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The shared bind returns a plain ViewDataBinding, so the result is cast to this layout's
        // type.
        return (FragmentMediaListBinding)bind(component, view, R.layout.fragment_media_list);
    }
}
