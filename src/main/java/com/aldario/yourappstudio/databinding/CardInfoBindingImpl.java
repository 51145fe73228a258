/*
 * Keeps one info list row in sync with an InfoModel and a shared search term. The setters and
 * onFieldChange only set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask shares a
 * bit with them. Three observers are registered: slot 0 on the model, slot 1 on the search term,
 * and slot 2 on the model's RSVP model. executeBindings registers slot 2 again each time it reads
 * the RSVP model, so a replaced RSVP model is followed.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Binds one info list row: category image, title, category name, date, details and, for items
 * that take RSVPs, the RSVP label. Title, category and details highlight the list's search term.
 */
public class CardInfoBindingImpl extends CardInfoBinding  {

    /**
     * No includes and no views found by id, so every bound view is reached through its tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the card, 1 the image, 2 title, 3 category, 4 date, 5 details and 6 the RSVP
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: the info model, the search term and the info model's RSVP model.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing each tag removes the marker the mapping step used.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask in executeBindings.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows old data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set variables by BR id; an unknown id returns false and changes
        // nothing.
        if (BR.infoModel == variableId) {
            setInfoModel((com.aldario.yourappstudio.models.InfoModel) variable);
        }
        else if (BR.searchTerm == variableId) {
            setSearchTerm((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoModel(@Nullable com.aldario.yourappstudio.models.InfoModel InfoModel) {
        // Moves the slot-0 observer from the old model to this one, so only the current model's
        // changes arrive; with null, no model is observed.
        updateRegistration(0, InfoModel);
        this.mInfoModel = InfoModel;
        synchronized(this) {
            // Bit 0x1 is in every model mask and in 0x45b, so a new model refreshes all views, the
            // highlights and the RSVP chain.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.infoModel);
        // Only schedules the pass, so several setter calls made before it runs share one rebind.
        super.requestRebind();
    }
    @Override
    public void setSearchTerm(@Nullable androidx.databinding.ObservableField<java.lang.String> SearchTerm) {
        // Slot 1 watches the search term, so a change to the shared field highlights this row
        // again.
        updateRegistration(1, SearchTerm);
        this.mSearchTerm = SearchTerm;
        synchronized(this) {
            // Bit 0x2 reaches only the search term read (0x45b) and the three highlight calls
            // (0x40b, 0x413, 0x443), not the setText calls.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchTerm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the observer slot that fired; returning true marks the binding dirty and
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoModel((com.aldario.yourappstudio.models.InfoModel) object, fieldId);
            case 1 :
                return onChangeSearchTerm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                // Slot 2 holds the RSVP model, which is not a variable; executeBindings registers
                // it.
                return onChangeInfoModelRsvpInfoModel((com.aldario.yourappstudio.models.RsvpInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoModel(com.aldario.yourappstudio.models.InfoModel InfoModel, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.rsvpInfoModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.categoryName) {
            // 0x10 refreshes the category text and its highlight (0x411, 0x413).
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateString) {
            // 0x20 touches only the date text (0x421).
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.details) {
            // 0x40 refreshes the details text and its highlight (0x441, 0x443).
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.categoryImageUrl) {
            // 0x80 reloads only the icon (0x481).
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.enableRSVP) {
            // 0x100 drives only the RSVP label's visibility (0x501).
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unknown properties are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeSearchTerm(androidx.databinding.ObservableField<java.lang.String> SearchTerm, int fieldId) {
        // Only BR._all is handled, because an ObservableField reports every set that way.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoModelRsvpInfoModel(com.aldario.yourappstudio.models.RsvpInfoModel InfoModelRsvpInfoModel, int fieldId) {
        // Fires for the RSVP model that executeBindings registered in slot 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.rSVPDisplayLabel) {
            // 0x200 appears only in mask 0x605, so the label text is recomputed without touching
            // other views.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes that arrive during
            // binding set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works on one model and one term.
        com.aldario.yourappstudio.models.InfoModel infoModel = mInfoModel;
        androidx.databinding.ObservableField<java.lang.String> searchTerm = mSearchTerm;
        // Locals start null, so a null model clears the text views on the next pass.
        java.lang.String searchTermGet = null;
        java.lang.String infoModelTitle = null;
        java.lang.String infoModelCategoryName = null;
        java.lang.String infoModelDateString = null;
        java.lang.String infoModelDetails = null;
        java.lang.String infoModelCategoryImageUrl = null;
        java.lang.Boolean infoModelEnableRSVP = null;
        com.aldario.yourappstudio.models.RsvpInfoModel infoModelRsvpInfoModel = null;
        java.lang.String infoModelRsvpInfoModelRSVPDisplayLabel = null;

        // 0x5fd covers every model property bit plus 0x1 and 0x400, so this block is skipped when
        // only the search term (0x2) or the RSVP label (0x200) changed.
        if ((dirtyFlags & 0x5fdL) != 0) {

            // Each mask is the property's own bit plus 0x1 (new model) and 0x400 (full rebind).
            if ((dirtyFlags & 0x409L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.title
                        infoModelTitle = infoModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.categoryName
                        infoModelCategoryName = infoModel.getCategoryName();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.dateString
                        infoModelDateString = infoModel.getDateString();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.details
                        infoModelDetails = infoModel.getDetails();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.categoryImageUrl
                        infoModelCategoryImageUrl = infoModel.getCategoryImageUrl();
                    }
            }
            // enableRSVP stays null when there is no model.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (infoModel != null) {
                        // read infoModel.enableRSVP
                        infoModelEnableRSVP = infoModel.getEnableRSVP();
                    }
            }
        }
        // 0x605: the info model, its RSVP model, the RSVP label or a full rebind.
        if ((dirtyFlags & 0x605L) != 0) {

                if (infoModel != null) {
                    // read infoModel.rsvpInfoModel
                    infoModelRsvpInfoModel = infoModel.getRsvpInfoModel();
                }
                // Registering on every read moves the slot-2 observer to the current RSVP model,
                // or drops it when there is none. In that case the label falls back to the
                // not_responded string from mboundView6's resources.
                updateRegistration(2, infoModelRsvpInfoModel);

                // read infoModel.rsvpInfoModel != null ? infoModel.rsvpInfoModel.rSVPDisplayLabel : @string/not_responded
                infoModelRsvpInfoModelRSVPDisplayLabel = ((infoModelRsvpInfoModel) != (null)) ? (infoModelRsvpInfoModel.getRSVPDisplayLabel()) : (mboundView6.getResources().getString(com.aldario.yourappstudio.wearebrave.R.string.not_responded));
        }
        // 0x45b: any text that carries the highlight changed, or the search term did.
        if ((dirtyFlags & 0x45bL) != 0) {

                // A null search term leaves searchTermGet null for the highlight calls.
                if (searchTerm != null) {
                    // read searchTerm.get()
                    searchTermGet = searchTerm.get();
                }
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // The icon reloads only for mask 0x481: its URL bit, a new model or a full rebind.
            // null is passed as the third argument.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadImage(this.mboundView1, infoModelCategoryImageUrl, null);
        }
        // Each highlighted text is set first; the highlight then marks the term in the view's
        // current text.
        if ((dirtyFlags & 0x409L) != 0) {

            // A null title is passed as is, leaving the view with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoModelTitle);
        }
        if ((dirtyFlags & 0x40bL) != 0) {

            // Mask 0x40b is the title mask plus 0x2, so a search change highlights the title again
            // without setting its text.
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.searchTextChanged(this.mboundView2, searchTermGet);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoModelCategoryName);
        }
        if ((dirtyFlags & 0x413L) != 0) {

            // Same pattern for the category text (0x413 is 0x411 plus 0x2).
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.searchTextChanged(this.mboundView3, searchTermGet);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The date has no highlight, and its mask lacks 0x2, so the search term never touches
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoModelDateString);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoModelDetails);
        }
        if ((dirtyFlags & 0x443L) != 0) {

            // The details get the highlight too (0x443 is 0x441 plus 0x2).
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.searchTextChanged(this.mboundView5, searchTermGet);
        }
        // safeUnbox turns a null enableRSVP, including the case with no model, into false before
        // it becomes a visibility.
        if ((dirtyFlags & 0x501L) != 0) {

            // the RSVP label shows only for items that take RSVPs
            this.mboundView6.setVisibility(com.aldario.yourappstudio.adapters.BindingAdapterMethods.convertBooleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(infoModelEnableRSVP)));
        }
        if ((dirtyFlags & 0x605L) != 0) {

            // Text and visibility have separate masks, so the label text is still set while it is
            // hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoModelRsvpInfoModelRSVPDisplayLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: infoModel
        0x2L: searchTerm
        0x4L: infoModel.rsvpInfoModel
        0x8L: infoModel.title
        0x10L: infoModel.categoryName
        0x20L: infoModel.dateString
        0x40L: infoModel.details
        0x80L: infoModel.categoryImageUrl
        0x100L: infoModel.enableRSVP
        0x200L: infoModel.rsvpInfoModel.rSVPDisplayLabel
        0x400L: all bindings
    */
}
