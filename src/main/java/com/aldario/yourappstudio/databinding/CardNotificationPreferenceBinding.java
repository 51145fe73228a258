/*
 * Declares the public face of the card_notification_preference row binding. Three views are public
 * final fields for code outside the layout, and one bindable CategoryModel has an abstract setter
 * that the concrete binding implements. The constructor fills the view fields once from views the
 * subclass has already mapped, and they are never reassigned. The static inflate and bind helpers
 * create a binding for the card_notification_preference layout or attach one to it; the shorter
 * overloads use the default DataBindingComponent.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.wearebrave.R;

/**
 * Base type for one row of the notification preferences list. It exposes the three views tagged
 * "clickable" (the subscription card and the leader e-mail and phone rows) and holds the category
 * model.
 */
public abstract class CardNotificationPreferenceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardViewAccountInfo;
    @NonNull
    public final android.widget.RelativeLayout rlLeaderEmail;
    @NonNull
    public final android.widget.RelativeLayout rlLeaderPhone;
    // variables
    @Bindable
    protected com.aldario.yourappstudio.models.CategoryModel mCategoryModel;


    /**
     * The three views come from the subclass, which finds them by id in its mapped array;
     * localFieldCount is its number of observable slots.
     */
    protected CardNotificationPreferenceBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.cardview.widget.CardView cardViewAccountInfo
        , android.widget.RelativeLayout rlLeaderEmail
        , android.widget.RelativeLayout rlLeaderPhone
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.cardViewAccountInfo = cardViewAccountInfo;
        this.rlLeaderEmail = rlLeaderEmail;
        this.rlLeaderPhone = rlLeaderPhone;
    }
    public abstract void setCategoryModel(@Nullable com.aldario.yourappstudio.models.CategoryModel CategoryModel);
    @Nullable
    public com.aldario.yourappstudio.models.CategoryModel getCategoryModel() {
        // Returns the last model passed to setCategoryModel, or null if none has been set.
        return mCategoryModel;
    }

    @NonNull
    public static CardNotificationPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root; the default binding
        // component is used.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardNotificationPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, for callers that add the row themselves.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardNotificationPreferenceBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from card_notification_preference.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardNotificationPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id so the matching binding type is built for the inflated view.
        return ViewDataBinding.<CardNotificationPreferenceBinding>inflateInternal(inflater, R.layout.card_notification_preference, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CardNotificationPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardNotificationPreferenceBinding>inflateInternal(inflater, R.layout.card_notification_preference, null, false, component);
    }
    @Deprecated
    public static CardNotificationPreferenceBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the binding found for this layout id back to this type.
        return (CardNotificationPreferenceBinding)bind(component, view, R.layout.card_notification_preference);
    }
}
