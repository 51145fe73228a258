/*
 * Holds a RecyclerView, a SwipeRefreshLayout and a TextView from the fragment_info_list layout,
 * plus two bindable variables: an InfoListFragment and an InfoListViewModel. A concrete subclass
 * supplies the setters for the variables, and the getters return the stored fields. Static inflate
 * and bind methods create the binding. The short overloads pass DataBindingUtil's default
 * component to the longer ones, which hand off to ViewDataBinding.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

public abstract class FragmentInfoListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvInfo;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlInfoList;
    @NonNull
    public final android.widget.TextView txtNewInfo;
    // variables
    @Bindable
    protected com.aldario.yourappstudio.fragments.InfoListFragment mFragment;
    @Bindable
    protected com.aldario.yourappstudio.viewmodels.InfoListViewModel mViewModel;


    /**
     * localFieldCount goes straight to ViewDataBinding. The three views are located by the
     * subclass and stored here as public final fields.
     */
    protected FragmentInfoListBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcvInfo
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlInfoList
        , android.widget.TextView txtNewInfo
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.rcvInfo = rcvInfo;
        this.srlInfoList = srlInfoList;
        this.txtNewInfo = txtNewInfo;
    }
    /**
     * This is abstract, so storing the fragment and refreshing the views are left to the subclass.
     */
    public abstract void setFragment(@Nullable com.aldario.yourappstudio.fragments.InfoListFragment Fragment);
    @Nullable
    public com.aldario.yourappstudio.fragments.InfoListFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.InfoListViewModel ViewModel);
    @Nullable
    public com.aldario.yourappstudio.viewmodels.InfoListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInfoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInfoListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentInfoListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInfoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the layout id so that inflateInternal builds the matching binding for
        // fragment_info_list, optionally attaching it to root.
        return ViewDataBinding.<FragmentInfoListBinding>inflateInternal(inflater, R.layout.fragment_info_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentInfoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoListBinding>inflateInternal(inflater, R.layout.fragment_info_list, null, false, component);
    }
    @Deprecated
    public static FragmentInfoListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view passed in is expected to be the root of a fragment_info_list layout, and the
        // result of the lookup is cast to this type.
        return (FragmentInfoListBinding)bind(component, view, R.layout.fragment_info_list);
    }
}
