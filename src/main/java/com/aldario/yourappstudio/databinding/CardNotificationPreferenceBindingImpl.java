/*
 * Keeps one notification preference row in sync with a CategoryModel. setCategoryModel and
 * onFieldChange only set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings then takes and clears the bits and refreshes each view whose mask matches. A
 * single observer slot watches the model, so every property change arrives through
 * onChangeCategoryModel. The three views found by id go to the base class and get no values here;
 * only the seven tagged views are bound.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Binds one notification preference row: category icon, name and subscription switch, and the
 * category leader's name, e-mail and phone. Clicks reach the fragment through the list adapter,
 * which looks for the views tagged "clickable".
 */
public class CardNotificationPreferenceBindingImpl extends CardNotificationPreferenceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views keep their "clickable" tag, so they are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldario.yourappstudio.wearebrave.R.id.cardViewAccountInfo, 7);
        sViewsWithIds.put(com.aldario.yourappstudio.wearebrave.R.id.rlLeaderEmail, 8);
        sViewsWithIds.put(com.aldario.yourappstudio.wearebrave.R.id.rlLeaderPhone, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CardNotificationPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Indexes 0 to 6 are the tagged views, 7 to 9 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardNotificationPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: the category model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker the mapping step used.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; nothing is bound during this call.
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
        // Any other id returns false and leaves the binding unchanged.
        if (BR.categoryModel == variableId) {
            setCategoryModel((com.aldario.yourappstudio.models.CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryModel(@Nullable com.aldario.yourappstudio.models.CategoryModel CategoryModel) {
        // Moves the slot-0 observer to the new model. With null, no model is observed, and on the
        // next pass the text views get null and the switch is unchecked.
        updateRegistration(0, CategoryModel);
        this.mCategoryModel = CategoryModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new model refreshes all six bound
            // child views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.categoryModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryModel((com.aldario.yourappstudio.models.CategoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryModel(com.aldario.yourappstudio.models.CategoryModel CategoryModel, int fieldId) {
        // BR._all is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.categoryName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isSubscribed) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.leaderFullName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.leaderEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.leaderPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown properties cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model.
        com.aldario.yourappstudio.models.CategoryModel categoryModel = mCategoryModel;
        java.lang.String categoryModelImageUrl = null;
        java.lang.String categoryModelCategoryName = null;
        // The switch defaults to unchecked when there is no model.
        boolean categoryModelIsSubscribed = false;
        java.lang.String categoryModelLeaderFullName = null;
        java.lang.String categoryModelLeaderEmail = null;
        java.lang.String categoryModelLeaderPhone = null;

        // 0xff is the union of all bits, so this guard passes whenever any flag is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is the view's own bit plus 0x1 (new model) and 0x80 (full rebind).
            if ((dirtyFlags & 0x83L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.imageUrl
                        categoryModelImageUrl = categoryModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.categoryName
                        categoryModelCategoryName = categoryModel.getCategoryName();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.isSubscribed
                        categoryModelIsSubscribed = categoryModel.getIsSubscribed();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.leaderFullName
                        categoryModelLeaderFullName = categoryModel.getLeaderFullName();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.leaderEmail
                        categoryModelLeaderEmail = categoryModel.getLeaderEmail();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (categoryModel != null) {
                        // read categoryModel.leaderPhone
                        categoryModelLeaderPhone = categoryModel.getLeaderPhone();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The icon reloads only for mask 0x83; null is passed as the third argument.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadImage(this.mboundView1, categoryModelImageUrl, null);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, categoryModelCategoryName);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Sets the switch from the model only; this binding attaches no change listener to it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, categoryModelIsSubscribed);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, categoryModelLeaderFullName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, categoryModelLeaderEmail);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The phone text is set as given, with no formatting in this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, categoryModelLeaderPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: categoryModel
        0x2L: categoryModel.imageUrl
        0x4L: categoryModel.categoryName
        0x8L: categoryModel.isSubscribed
        0x10L: categoryModel.leaderFullName
        0x20L: categoryModel.leaderEmail
        0x40L: categoryModel.leaderPhone
        0x80L: all bindings
    */
}
