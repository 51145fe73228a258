/*
 * Declares the binding for the card_play_media row layout. Subclasses implement the two abstract
 * setters and store into the protected fields that the getters read. The static inflate and bind
 * overloads that take no component fill in DataBindingUtil's default component and pass through to
 * the overloads that take one. Those overloads inflate or look up R.layout.card_play_media and
 * cast the result.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for one row of the media list. It holds the media model and the list's search term.
 */
public abstract class CardPlayMediaBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.aldario.yourappstudio.models.MediaModel mMediaModel;
    /**
     * The search term is held as the ObservableField itself rather than its String, so an
     * implementation can observe it and react when the term is set.
     */
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mSearchTerm;


    /**
     * localFieldCount is the number of observable slots the subclass will register; it is handed
     * straight to ViewDataBinding.
     */
    protected CardPlayMediaBinding(Object _bindingComponent, View _root, int localFieldCount
    ) {
        super(_bindingComponent, _root, localFieldCount);
    }
    /**
     * Implementations must also assign mMediaModel, since getMediaModel only reads that field.
     */
    public abstract void setMediaModel(@Nullable com.aldario.yourappstudio.models.MediaModel MediaModel);
    @Nullable
    public com.aldario.yourappstudio.models.MediaModel getMediaModel() {
        return mMediaModel;
    }
    public abstract void setSearchTerm(@Nullable androidx.databinding.ObservableField<java.lang.String> SearchTerm);
    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getSearchTerm() {
        return mSearchTerm;
    }

    /**
     * Uses DataBindingUtil's default component; root and attachToRoot pass unchanged to the
     * four-argument overload.
     */
    @NonNull
    public static CardPlayMediaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the view is inflated detached: root is null and attachToRoot is false.
     */
    @NonNull
    public static CardPlayMediaBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static CardPlayMediaBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardPlayMediaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.card_play_media through the given component and
        // returns the binding typed as this class.
        return ViewDataBinding.<CardPlayMediaBinding>inflateInternal(inflater, R.layout.card_play_media, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CardPlayMediaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardPlayMediaBinding>inflateInternal(inflater, R.layout.card_play_media, null, false, component);
    }
    @Deprecated
    public static CardPlayMediaBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind looks up the binding for R.layout.card_play_media on the view; the cast
        // assumes the view was inflated from that layout.
        return (CardPlayMediaBinding)bind(component, view, R.layout.card_play_media);
    }
}
