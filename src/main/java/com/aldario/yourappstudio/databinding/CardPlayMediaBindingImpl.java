/*
 * Keeps the four views of one media row in step with a MediaModel and a search-term
 * ObservableField. Setters and observer callbacks only record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and uses masks to decide
 * which getters to read and which views to update. The model is observed through slot 0 and the
 * search term through slot 1, both registered by the setters, and onFieldChange routes each
 * notification to the matching handler.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

/**
 * Binds one media list row: thumbnail, title and details. Title and details highlight the list's
 * search term.
 */
public class CardPlayMediaBindingImpl extends CardPlayMediaBinding  {

    /**
     * With no included layouts and no views found by id, all four views are located through their
     * binding tags.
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

    public CardPlayMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the card, 1 the thumbnail, 2 the title and 3 the details.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardPlayMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: the media model and the search term.
        super(bindingComponent, root, 2
            );
        // Each view's binding tag is cleared once the view is captured, and setRootTag records
        // this binding on the root view.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so a new row shows its data once pending bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than mediaModel and searchTerm, and changes nothing
     * in that case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mediaModel == variableId) {
            setMediaModel((com.aldario.yourappstudio.models.MediaModel) variable);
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
    public void setMediaModel(@Nullable com.aldario.yourappstudio.models.MediaModel MediaModel) {
        // Moves observation in slot 0 to the new model; a null model drops the previous
        // registration, so changes to the old model stop reaching this row.
        updateRegistration(0, MediaModel);
        this.mMediaModel = MediaModel;
        synchronized(this) {
            // 0x1 alone triggers every model read and view update, because 0x1 is in each of the
            // 0x25, 0x27, 0x29, 0x2b and 0x31 masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaModel);
        super.requestRebind();
    }
    @Override
    public void setSearchTerm(@Nullable androidx.databinding.ObservableField<java.lang.String> SearchTerm) {
        // Slot 1 observes the ObservableField itself, so a later set on it arrives at
        // onChangeSearchTerm with BR._all.
        updateRegistration(1, SearchTerm);
        this.mSearchTerm = SearchTerm;
        synchronized(this) {
            // Example: if only 0x2 is set, executeBindings skips all model reads (0x3d & 0x2 is
            // 0). It reads the term and reapplies both highlights through 0x27 and 0x2b, but
            // leaves the texts and thumbnail alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchTerm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for the model and 1 for the term.
     * Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaModel((com.aldario.yourappstudio.models.MediaModel) object, fieldId);
            case 1 :
                return onChangeSearchTerm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notification marks the model as replaced, while a single property marks only
     * its own bit. For example, a title change (0x4) rereads and rehighlights the title without
     * touching details or the thumbnail, since 0x29, 0x2b and 0x31 exclude 0x4. Unrecognised
     * properties return false.
     */
    private boolean onChangeMediaModel(com.aldario.yourappstudio.models.MediaModel MediaModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.details) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.thumbnailUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is recognised, which is what a whole-value change of the field reports.
     */
    private boolean onChangeSearchTerm(androidx.databinding.ObservableField<java.lang.String> SearchTerm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes arriving while the views
        // update set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.models.MediaModel mediaModel = mMediaModel;
        androidx.databinding.ObservableField<java.lang.String> searchTerm = mSearchTerm;
        java.lang.String searchTermGet = null;
        java.lang.String mediaModelTitle = null;
        java.lang.String mediaModelDetails = null;
        java.lang.String mediaModelThumbnailUrl = null;

        // 0x3d is the union of the title, details and thumbnail masks (0x25 | 0x29 | 0x31). 0x2 is
        // excluded because a search term change never requires a model read.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                    // A null model leaves the strings null, and that null is what the text and
                    // thumbnail calls below receive.
                    if (mediaModel != null) {
                        // read mediaModel.title
                        mediaModelTitle = mediaModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (mediaModel != null) {
                        // read mediaModel.details
                        mediaModelDetails = mediaModel.getDetails();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (mediaModel != null) {
                        // read mediaModel.thumbnailUrl
                        mediaModelThumbnailUrl = mediaModel.getThumbnailUrl();
                    }
            }
        }
        // 0x2f: a highlighted text changed, or the search term did.
        if ((dirtyFlags & 0x2fL) != 0) {

                if (searchTerm != null) {
                    // read searchTerm.get()
                    searchTermGet = searchTerm.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The thumbnail reloads only when the model or its thumbnailUrl changed, or on a full
            // rebind.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadThumbnail(this.mboundView1, mediaModelThumbnailUrl);
        }
        // Each highlighted text is set first; the highlight then marks the term in the view's
        // current text.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mediaModelTitle);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // searchTermGet stays null when no term field is set, and the highlight call receives
            // that null.
            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.searchTextChanged(this.mboundView2, searchTermGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mediaModelDetails);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter.XmlAdapter.searchTextChanged(this.mboundView3, searchTermGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mediaModel
        0x2L: searchTerm
        0x4L: mediaModel.title
        0x8L: mediaModel.details
        0x10L: mediaModel.thumbnailUrl
        0x20L: all bindings
    */
}
