/*
 * Drives one drawer row from two observed sources, the DrawerItemModel in observed slot 0 and the
 * YACustomPreference singleton in slot 1. Setter calls and field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots the bits and reads from the
 * model only the values those bits require. It applies label, notification count, icons,
 * visibility and colours to the ten mapped views. Because the selection flag chooses between
 * preference colours, the singleton's getters run only for the branch chosen, and bits above 0x400
 * are set on the local copy to record which branch each condition took.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;

public class RowNavDrawerItemBindingImpl extends RowNavDrawerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all ten array slots itself; the constructor below
        // fixes which view each index is.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public RowNavDrawerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the view array, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowNavDrawerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the model and 1 for the preference singleton. Index 9 is the
        // divider, and 5 and 6 are the name and count text views.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.imgMenuIconDefault.setTag(null);
        this.imgMenuIconSelected.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.menuDivider.setTag(null);
        this.txtMenuName.setTag(null);
        this.txtNotificationCount.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with the single full-rebind bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 lies in every mask executeBindings tests, so a full rebind recomputes
                // every output and reads each model getter once.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.drawerItemModel is the model variable id. Any other id is refused with false.
            if (BR.drawerItemModel == variableId) {
                setDrawerItemModel((com.aldario.yourappstudio.models.DrawerItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawerItemModel(@Nullable com.aldario.yourappstudio.models.DrawerItemModel DrawerItemModel) {
        // Moves the slot 0 listener to the new model, so callbacks stop coming from the old one
        // and start from the new one; with null there is nothing left to observe.
        updateRegistration(0, DrawerItemModel);
        this.mDrawerItemModel = DrawerItemModel;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so replacing the model refreshes all model-driven
            // outputs, including the icons and skipNavIcon, which have no bit of their own.
            mDirtyFlags |= 0x1L;
        }
        // Same id BR.drawerItemModel that setVariable accepts.
        notifyPropertyChanged(BR.drawerItemModel);
        // Schedules executeBindings instead of running it, so several setter calls in a row can
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerItemModel((com.aldario.yourappstudio.models.DrawerItemModel) object, fieldId);
            case 1 :
                return onChangeYACustomPreferenceGetInstance((com.aldario.yourappstudio.models.YACustomPreference) object, fieldId);
        }
        return false;
    }
    /**
     * Model bits: 0x4 isSelected, 0x8 useRightAlignText, 0x10 label and 0x20
     * notificationCount.
     */
    private boolean onChangeDrawerItemModel(com.aldario.yourappstudio.models.DrawerItemModel DrawerItemModel, int fieldId) {
        // BR._all means every property changed and maps to 0x1, the same bit as replacing the
        // model. Any field id not listed returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.useRightAlignText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.notificationCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Preference bits: 0x40 primaryColorHex, 0x80 white, 0x100 primaryTextColorHex
     * and 0x200 black.
     */
    private boolean onChangeYACustomPreferenceGetInstance(com.aldario.yourappstudio.models.YACustomPreference YACustomPreferenceGetInstance, int fieldId) {
        // BR._all on the preference maps to 0x2, which lies in the colour masks 0x7c7, 0x4c7 and
        // 0x707 but in none of the model-only masks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.primaryColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.white) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.primaryTextColorHex) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.black) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that changes during this pass set new
        // bits for another pass; the branch bits added below touch only this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model. A null model leaves count
        // 0, label and icons null and every flag false.
        com.aldario.yourappstudio.models.DrawerItemModel drawerItemModel = mDrawerItemModel;
        boolean drawerItemModelIsSelected = false;
        int drawerItemModelIsSelectedViewVISIBLEViewGONE = 0;
        int drawerItemModelIsSelectedViewGONEViewVISIBLE = 0;
        int drawerItemModelUseRightAlignTextViewVISIBLEViewGONE = 0;
        int drawerItemModelUseRightAlignTextViewGONEViewVISIBLE = 0;
        int drawerItemModelSkipNavIconViewGONEViewVISIBLE = 0;
        int drawerItemModelNotificationCountInt0ViewVISIBLEViewGONE = 0;
        java.lang.String drawerItemModelNotificationCountString = null;
        java.lang.String drawerItemModelLabel = null;
        java.lang.String drawerItemModelIconSelected = null;
        java.lang.String drawerItemModelIconUnselected = null;

        // 0x7ff covers every input bit. With none of them set, the model is not read at all.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x421 is full rebind, notificationCount (0x20) or model (0x1). For example, a count
            // of 3 gives text "3" and VISIBLE, while 0, a negative count or a null model gives
            // GONE.
            if ((dirtyFlags & 0x421L) != 0) {
                int drawerItemModelNotificationCount = 0;
                if (drawerItemModel != null) {
                    // read drawerItemModel.notificationCount
                    drawerItemModelNotificationCount = drawerItemModel.getNotificationCount();
                }
                drawerItemModelNotificationCountString = java.lang.Integer.toString(drawerItemModelNotificationCount);
                boolean drawerItemModelNotificationCountInt0 = drawerItemModelNotificationCount > 0;
                if (drawerItemModelNotificationCountInt0) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // read drawerItemModel.notificationCount > 0 ? View.VISIBLE : View.GONE
                drawerItemModelNotificationCountInt0ViewVISIBLEViewGONE = (drawerItemModelNotificationCountInt0) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x409 is full rebind, useRightAlignText (0x8) or model. A null model counts as
            // false, which hides mboundView7 and shows mboundView1 and the divider.
            if ((dirtyFlags & 0x409L) != 0) {
                boolean drawerItemModelUseRightAlignText = false;
                if (drawerItemModel != null) {
                    // read drawerItemModel.useRightAlignText
                    drawerItemModelUseRightAlignText = drawerItemModel.getUseRightAlignText();
                }
                if(drawerItemModelUseRightAlignText) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                // read drawerItemModel.useRightAlignText ? View.VISIBLE : View.GONE
                drawerItemModelUseRightAlignTextViewVISIBLEViewGONE = (drawerItemModelUseRightAlignText) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read drawerItemModel.useRightAlignText ? View.GONE : View.VISIBLE
                drawerItemModelUseRightAlignTextViewGONEViewVISIBLE = (drawerItemModelUseRightAlignText) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x401 has no field bit, so icons and skipNavIcon are reread only on a model change,
            // _all on the model or a full rebind. skipNavIcon true gives GONE for mboundView2.
            if ((dirtyFlags & 0x401L) != 0) {
                boolean drawerItemModelSkipNavIcon = false;
                if (drawerItemModel != null) {
                    // read drawerItemModel.iconSelected
                    drawerItemModelIconSelected = drawerItemModel.getIconSelected();
                    // read drawerItemModel.skipNavIcon
                    drawerItemModelSkipNavIcon = drawerItemModel.skipNavIcon();
                    // read drawerItemModel.iconUnselected
                    drawerItemModelIconUnselected = drawerItemModel.getIconUnselected();
                }
                if(drawerItemModelSkipNavIcon) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // read (drawerItemModel.skipNavIcon) ? (View.GONE) : (View.VISIBLE)
                drawerItemModelSkipNavIconViewGONEViewVISIBLE = ((drawerItemModelSkipNavIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x7c7 is every input that any selection-dependent output uses: icon visibility,
            // background and text colour.
            if ((dirtyFlags & 0x7c7L) != 0) {
                // isSelected is read whenever any selection or colour input changed, because icon
                // visibility and both colour choices depend on it; a null model counts as not
                // selected.
                if (drawerItemModel != null) {
                    // read drawerItemModel.isSelected
                    drawerItemModelIsSelected = drawerItemModel.getIsSelected();
                }
                // Records the selection branch for the icon visibility and mboundView7 outputs
                // under mask 0x405.
                if ((dirtyFlags & 0x405L) != 0) {
                    if(drawerItemModelIsSelected) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The next two blocks set the colour branch bits: 0x400000 or 0x200000 picks
                // primaryColorHex or white, and 0x1000000 or 0x800000 picks primaryTextColorHex or
                // black. The singleton reads below test exactly these bits.
                if ((dirtyFlags & 0x4c7L) != 0) {
                    if(drawerItemModelIsSelected) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x707L) != 0) {
                    if(drawerItemModelIsSelected) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Selected shows imgMenuIconSelected and hides imgMenuIconDefault; not selected
                // does the reverse.
                if ((dirtyFlags & 0x405L) != 0) {
                    // read drawerItemModel.isSelected ? View.VISIBLE : View.GONE
                    drawerItemModelIsSelectedViewVISIBLEViewGONE = (drawerItemModelIsSelected) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read drawerItemModel.isSelected ? View.GONE : View.VISIBLE
                    drawerItemModelIsSelectedViewGONEViewVISIBLE = (drawerItemModelIsSelected) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            // 0x411 is full rebind, label (0x10) or model; with a null model the label stays null.
            if ((dirtyFlags & 0x411L) != 0 && drawerItemModel != null) {
                    // read drawerItemModel.label
                    drawerItemModelLabel = drawerItemModel.getLabel();
            }
        }
        // the colour getters are read only for the branch the selection state picked above
        if ((dirtyFlags & 0x1e00000L) != 0) {
            // 0x1e00000 is the four colour branch bits. The singleton is registered in slot 1 only
            // on a pass that will read one of its colours, and it stays registered on later passes
            // that skip this call.
            updateRegistration(1, com.aldario.yourappstudio.models.YACustomPreference.getInstance());
        }
        // Worked example: a row becomes selected, so onChangeDrawerItemModel sets 0x4. The pass
        // reads isSelected as true and sets 0x400000 and 0x1000000, so only primaryColorHex and
        // primaryTextColorHex are fetched, and white and black stay null and unused.
        java.lang.String yACustomPreferenceGetInstanceBlack = (dirtyFlags & 0x800000L) != 0 ? com.aldario.yourappstudio.models.YACustomPreference.getInstance().getBlack() : null;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = (dirtyFlags & 0x400000L) != 0 ? com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex() : null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = (dirtyFlags & 0x1000000L) != 0 ? com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryTextColorHex() : null;
        java.lang.String yACustomPreferenceGetInstanceWhite = (dirtyFlags & 0x200000L) != 0 ? com.aldario.yourappstudio.models.YACustomPreference.getInstance().getWhite() : null;
        java.lang.String drawerItemModelIsSelectedPrimaryColorHexWhite = null;
        java.lang.String drawerItemModelIsSelectedPrimaryTextColorHexBlack = null;
        // These two choices are applied further down under the same masks, so a value is only ever
        // set on views in the pass that computed it.
        if ((dirtyFlags & 0x4c7L) != 0) {
                // read drawerItemModel.isSelected ? primaryColorHex : white
                drawerItemModelIsSelectedPrimaryColorHexWhite = ((drawerItemModelIsSelected) ? (yACustomPreferenceGetInstancePrimaryColorHex) : (yACustomPreferenceGetInstanceWhite));
        }
        if ((dirtyFlags & 0x707L) != 0) {
                // read drawerItemModel.isSelected ? primaryTextColorHex : black
                drawerItemModelIsSelectedPrimaryTextColorHexBlack = ((drawerItemModelIsSelected) ? (yACustomPreferenceGetInstancePrimaryTextColorHex) : (yACustomPreferenceGetInstanceBlack));
        }

        // 0x405 is full rebind, isSelected or model. backgroundDrawableChange receives the
        // selection flag for mboundView7.
        if ((dirtyFlags & 0x405L) != 0) {
            this.imgMenuIconDefault.setVisibility(drawerItemModelIsSelectedViewGONEViewVISIBLE);
            this.imgMenuIconSelected.setVisibility(drawerItemModelIsSelectedViewVISIBLEViewGONE);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.backgroundDrawableChange(this.mboundView7, drawerItemModelIsSelected);
        }
        // Both icons are loaded only under 0x401, not on a selection change; selection then
        // switches between them through visibility alone.
        if ((dirtyFlags & 0x401L) != 0) {
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadImage(this.imgMenuIconDefault, drawerItemModelIconUnselected, null);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadImage(this.imgMenuIconSelected, drawerItemModelIconSelected, null);
            this.mboundView2.setVisibility(drawerItemModelSkipNavIconViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4c7L) != 0) {
            // 0x4c7: the model, selection, every preference field, primaryColorHex or white
            // changed, or a full rebind is pending.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.mboundView1, drawerItemModelIsSelectedPrimaryColorHexWhite);
        }
        // Right-aligned rows show mboundView7 and hide mboundView1 and the divider; other rows get
        // the reverse.
        if ((dirtyFlags & 0x409L) != 0) {
            this.mboundView1.setVisibility(drawerItemModelUseRightAlignTextViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(drawerItemModelUseRightAlignTextViewVISIBLEViewGONE);
            this.menuDivider.setVisibility(drawerItemModelUseRightAlignTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x707L) != 0) {
            // 0x707: the model, selection, every preference field, primaryTextColorHex or black
            // changed, or a full rebind is pending.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.mboundView8, drawerItemModelIsSelectedPrimaryTextColorHexBlack);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.txtMenuName, drawerItemModelIsSelectedPrimaryTextColorHexBlack);
        }
        // The same label is set on both mboundView8 and txtMenuName, matching the text colour both
        // received above.
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, drawerItemModelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuName, drawerItemModelLabel);
        }
        // Text and visibility come from the same count read, so a hidden badge still holds the
        // count's text.
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotificationCount, drawerItemModelNotificationCountString);
            this.txtNotificationCount.setVisibility(drawerItemModelNotificationCountInt0ViewVISIBLEViewGONE);
        }
    }
    // one bit per observed field; 0x400L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
