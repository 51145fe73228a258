/*
 * Declares the public face of the card_info row binding: the row's InfoModel and an observable
 * search string as bindable variables, with abstract setters that the concrete binding implements
 * to register observers and schedule a rebind. The static inflate and bind helpers create a
 * binding for the card_info layout or attach one to it. The overloads without a component pass the
 * default DataBindingComponent, and the deprecated ones take the component as a plain Object.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for one row of the info list. It holds the info model and the list's search term.
 */
public abstract class CardInfoBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.aldario.yourappstudio.models.InfoModel mInfoModel;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mSearchTerm;


    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected CardInfoBinding(Object _bindingComponent, View _root, int localFieldCount
    ) {
        super(_bindingComponent, _root, localFieldCount);
    }
    public abstract void setInfoModel(@Nullable com.aldario.yourappstudio.models.InfoModel InfoModel);
    @Nullable
    public com.aldario.yourappstudio.models.InfoModel getInfoModel() {
        return mInfoModel;
    }
    public abstract void setSearchTerm(@Nullable androidx.databinding.ObservableField<java.lang.String> SearchTerm);
    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getSearchTerm() {
        return mSearchTerm;
    }

    @NonNull
    public static CardInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated row is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the caller adds the row to a parent itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardInfoBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to a view already inflated from card_info rather than inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardInfoBinding>inflateInternal(inflater, R.layout.card_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CardInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardInfoBinding>inflateInternal(inflater, R.layout.card_info, null, false, component);
    }
    @Deprecated
    public static CardInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for the card_info layout id and casts it to this type.
        return (CardInfoBinding)bind(component, view, R.layout.card_info);
    }
}
