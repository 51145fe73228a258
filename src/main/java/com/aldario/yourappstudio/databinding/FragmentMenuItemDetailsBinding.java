/*
 * Declares the binding for the menu item details layout. It exposes the text, video and web views
 * as final fields and holds the fragment variable, while a subclass supplies setFragment and the
 * view updates. Each static inflate and bind method goes through ViewDataBinding with
 * R.layout.fragment_menu_item_details, using DataBindingUtil's default component unless a
 * component is given.
 */
package com.aldario.yourappstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.fragments.MenuItemDetailsFragment;
import com.aldario.yourappstudio.wearebrave.R;

public abstract class FragmentMenuItemDetailsBinding extends ViewDataBinding {
    /**
     * This is written by the subclass's setFragment; getFragment returns it as is and gives null
     * before one is set.
     */
    @Bindable
    protected MenuItemDetailsFragment mFragment;

    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final VideoView videoPlayerMenuItem;
    @NonNull
    public final WebView webView;

    /**
     * _localFieldCount is how many observables the subclass watches; the three views come from its
     * mapped bindings array.
     */
    protected FragmentMenuItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtInfo, VideoView videoPlayerMenuItem, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtInfo = txtInfo;
        this.videoPlayerMenuItem = videoPlayerMenuItem;
        this.webView = webView;
    }

    /**
     * The implementation stores the fragment, marks it dirty and requests a rebind.
     */
    public abstract void setFragment(@Nullable MenuItemDetailsFragment Fragment);

    @Nullable
    public MenuItemDetailsFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMenuItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_menu_item_details and returns the binding tied to that
        // layout, which is cast here to this type.
        return (FragmentMenuItemDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_item_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This always inflates with no parent and without attaching.
        return (FragmentMenuItemDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_item_details, null, false, component);
    }

    public static FragmentMenuItemDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static FragmentMenuItemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Unlike inflate, this binds a view that is already inflated from this layout instead of
        // creating a new one.
        return (FragmentMenuItemDetailsBinding) bind(component, view, R.layout.fragment_menu_item_details);
    }
}
