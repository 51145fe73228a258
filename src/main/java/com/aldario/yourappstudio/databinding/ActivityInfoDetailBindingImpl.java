/*
 * Binding implementation that turns view model and model changes into targeted view updates. The
 * constructor caches the views mapped into 14 slots, creates five click callbacks and calls
 * invalidateAll, which sets the full-rebind bit. The setters and onFieldChange only OR bits into
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings later takes and
 * clears those bits, reads just the model paths whose masks match, writes just the views under the
 * same masks and then runs the toolbar include. Clicks come back through _internalCallbackOnClick,
 * which reads mActivity at tap time.
 */
package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Shows viewModel.infoModel: image, title, category, date, location, details, HTML, the category
 * leader's e-mail and phone, and the RSVP label, which follows the RSVP model as the dialog edits
 * it. The date, location, e-mail, phone and RSVP views forward their clicks to the activity.
 */
public class ActivityInfoDetailBindingImpl extends ActivityInfoDetailBinding implements com.aldario.yourappstudio.generated.callback.OnClickListener.Listener {

    /**
     * Static, so every instance shares one include table built once in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds the toolbar_main include, whose binding goes to slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The three arrays run in parallel: entry 0 binds the include named toolbar_main into slot
        // 11 from layout toolbar_main.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {11},
            new int[] {R.layout.toolbar_main});
        // The scroll view has an id but no expression; it is exposed as a field from slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svRoot, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Header image, loaded from contentImageUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Category name; the date and location rows that follow also carry the click callbacks 1 and
     * 2.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * RSVP label: its text follows rSVPDisplayLabel, its visibility follows enableRSVP, it takes
     * callback 5 and the preference colours.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Scroll hint, shown or hidden by showScrollIndicator and coloured from the preferences.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * WebView in slot 13 that receives the model's HTML.
     */
    @NonNull
    private final android.webkit.WebView mboundView13;
    // click callbacks: 1 date, 2 location, 3 e-mail, 4 phone, 5 RSVP
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 the root, 1 to 10 the bound views, 11 the toolbar include, 12 the scroll
        // view and 13 the HTML view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the layout gives it, so a layout whose slot types differ fails
     * here with a ClassCastException.
     */
    private ActivityInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is viewModel.infoModel and 1 its rsvpInfoModel.
        super(bindingComponent, root, 2
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.aldario.yourappstudio.databinding.ToolbarMainBinding) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapBindings, which leaves the tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.webkit.WebView) bindings[13];
        this.mboundView13.setTag(null);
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The included binding is executed and invalidated together with this one.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.aldario.yourappstudio.generated.callback.OnClickListener(this, 5);
        // Runs last so that the first pass finds every view field and callback already set; that
        // pass attaches the listeners under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so it alone refreshes every
                // view.
                mDirtyFlags = 0x100L;
        }
        // The include is refreshed in full as well, so both bindings start from a complete pass.
        toolbar.invalidateAll();
        // Bits only accumulate until executeBindings takes them, so several setter calls before
        // that pass share a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only by the fallback branch, so a known id reports true even
        // when the value is null.
        boolean variableSet = true;
        // Accepts BR.activity, BR.viewModel and BR.showScrollIndicator. Any other id is refused.
        if (BR.activity == variableId) {
            setActivity((com.aldario.yourappstudio.activities.InfoDetailActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.InfoDetailViewModel) variable);
        }
        else if (BR.showScrollIndicator == variableId) {
            // The value must be a non-null Boolean, because the cast unboxes it.
            setShowScrollIndicator((boolean) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.aldario.yourappstudio.activities.InfoDetailActivity Activity) {
        // The activity is only read when a click happens, so a later replacement takes effect
        // without a rebind.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so the pass this requests writes
            // no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.InfoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x109, 0x149 and 0x1ab masks, so a new view model rereads
            // infoModel, re-registers both observed fields and rewrites every data view, though
            // not the listeners or colours.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setShowScrollIndicator(boolean ShowScrollIndicator) {
        this.mShowScrollIndicator = ShowScrollIndicator;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x110 block, so just the hint's visibility is rewritten.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showScrollIndicator);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner, so both bindings observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one given to updateRegistration; true marks this binding dirty and
        // brings a rebind, while false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfoModel((com.aldario.yourappstudio.models.InfoModel) object, fieldId);
            case 1 :
                return onChangeViewModelInfoModelRsvpInfoModel((com.aldario.yourappstudio.models.RsvpInfoModel) object, fieldId);
        }
        return false;
    }
    /**
     * Model bits: 0x20 rsvpInfoModel and 0x40 category.
     */
    private boolean onChangeViewModelInfoModel(com.aldario.yourappstudio.models.InfoModel ViewModelInfoModel, int fieldId) {
        // BR._all arrives when the whole model reports a change; bit 0x1 is in the 0x109, 0x149
        // and 0x1ab masks, so every model-driven view is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.rsvpInfoModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.category) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other field id is ignored, so a change to another model property shows only after
        // bit 0x1, 0x8 or 0x100 is set.
        return false;
    }
    /**
     * RSVP bit: 0x80 rSVPDisplayLabel, which numAttendees also notifies.
     */
    private boolean onChangeViewModelInfoModelRsvpInfoModel(com.aldario.yourappstudio.models.RsvpInfoModel ViewModelInfoModelRsvpInfoModel, int fieldId) {
        // Bit 0x2 is only in the 0x1eb and 0x1ab masks, so a change to the whole RSVP model
        // rewrites just the RSVP text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.rSVPDisplayLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so the whole pass works from one view model and one flag
        // value.
        com.aldario.yourappstudio.viewmodels.InfoDetailViewModel viewModel = mViewModel;
        boolean showScrollIndicator = mShowScrollIndicator;
        // These defaults are what gets written when the view model or a model along the path is
        // null, so text views then receive null text.
        com.aldario.yourappstudio.models.InfoModel viewModelInfoModel = null;
        java.lang.String viewModelInfoModelContentImageUrl = null;
        java.lang.String viewModelInfoModelTitle = null;
        java.lang.String viewModelInfoModelCategoryName = null;
        java.lang.String viewModelInfoModelDateString = null;
        java.lang.String viewModelInfoModelLocation = null;
        java.lang.String viewModelInfoModelDetails = null;
        java.lang.String viewModelInfoModelHTML = null;
        java.lang.Boolean viewModelInfoModelEnableRSVP = null;
        int viewModelInfoModelEnableRSVPVisibility = 0;
        com.aldario.yourappstudio.models.CategoryModel viewModelInfoModelCategory = null;
        java.lang.String viewModelInfoModelCategoryLeaderEmail = null;
        java.lang.String viewModelInfoModelCategoryLeaderPhone = null;
        com.aldario.yourappstudio.models.RsvpInfoModel viewModelInfoModelRsvpInfoModel = null;
        java.lang.String viewModelInfoModelRsvpInfoModelRSVPDisplayLabel = null;
        int showScrollIndicatorVisibility = 0;
        java.lang.String yACustomPreferenceGetInstancePrimaryColorHex = null;
        java.lang.String yACustomPreferenceGetInstancePrimaryTextColorHex = null;

        // 0x1eb covers every bit except 0x4 (activity) and 0x10 (scroll indicator); with none of
        // them set the model is not read at all.
        if ((dirtyFlags & 0x1ebL) != 0) {

                // With no view model, infoModel stays null and the registration below drops any
                // earlier model.
                if (viewModel != null) {
                    // read viewModel.infoModel
                    viewModelInfoModel = viewModel.getInfoModel();
                }
                // Slot 0 now observes this model; passing a different object moves the listener
                // from the old model to the new one.
                updateRegistration(0, viewModelInfoModel);

            // 0x109 is 0x1, 0x8 and 0x100: the model itself, the view model or a full rebind.
            if ((dirtyFlags & 0x109L) != 0) {

                    // With a null model every value here stays null, so the image, texts and HTML
                    // are written with null.
                    if (viewModelInfoModel != null) {
                        // read viewModel.infoModel.contentImageUrl
                        viewModelInfoModelContentImageUrl = viewModelInfoModel.getContentImageUrl();
                        // read viewModel.infoModel.title
                        viewModelInfoModelTitle = viewModelInfoModel.getTitle();
                        // read viewModel.infoModel.categoryName
                        viewModelInfoModelCategoryName = viewModelInfoModel.getCategoryName();
                        // read viewModel.infoModel.dateString
                        viewModelInfoModelDateString = viewModelInfoModel.getDateString();
                        // read viewModel.infoModel.location
                        viewModelInfoModelLocation = viewModelInfoModel.getLocation();
                        // read viewModel.infoModel.details
                        viewModelInfoModelDetails = viewModelInfoModel.getDetails();
                        // read viewModel.infoModel.HTML
                        viewModelInfoModelHTML = viewModelInfoModel.getHTML();
                        // read viewModel.infoModel.enableRSVP
                        viewModelInfoModelEnableRSVP = viewModelInfoModel.getEnableRSVP();
                    }
                    // read viewModel.infoModel.enableRSVP ? View.VISIBLE : View.GONE; a null model
                    // hides the RSVP view.
                    viewModelInfoModelEnableRSVPVisibility = com.aldario.yourappstudio.adapters.BindingAdapterMethods.convertBooleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoModelEnableRSVP));
            }
            // 0x149 adds 0x40, a newly set category, to the mask above.
            if ((dirtyFlags & 0x149L) != 0) {

                    // A null model leaves the category null, and the e-mail and phone rows are
                    // then written with null text.
                    if (viewModelInfoModel != null) {
                        // read viewModel.infoModel.category
                        viewModelInfoModelCategory = viewModelInfoModel.getCategory();
                    }
                    // The leader rows show the same category values that the click handlers use.
                    if (viewModelInfoModelCategory != null) {
                        // read viewModel.infoModel.category.leaderEmail
                        viewModelInfoModelCategoryLeaderEmail = viewModelInfoModelCategory.getLeaderEmail();
                        // read viewModel.infoModel.category.leaderPhone
                        viewModelInfoModelCategoryLeaderPhone = viewModelInfoModelCategory.getLeaderPhone();
                    }
            }
            // 0x1ab is 0x1, 0x2, 0x8, 0x20, 0x80 and 0x100: anything on the way to the RSVP label.
            if ((dirtyFlags & 0x1abL) != 0) {

                    // The path is read again even when only the RSVP bits are set, because
                    // rsvpInfoModel itself may have been replaced.
                    if (viewModelInfoModel != null) {
                        // read viewModel.infoModel.rsvpInfoModel
                        viewModelInfoModelRsvpInfoModel = viewModelInfoModel.getRsvpInfoModel();
                    }
                    // A replaced rsvpInfoModel is observed in slot 1 from here on.
                    updateRegistration(1, viewModelInfoModelRsvpInfoModel);

                    // A null RSVP model leaves the label null, so the RSVP view's text is cleared.
                    if (viewModelInfoModelRsvpInfoModel != null) {
                        // read viewModel.infoModel.rsvpInfoModel.rSVPDisplayLabel
                        viewModelInfoModelRsvpInfoModelRSVPDisplayLabel = viewModelInfoModelRsvpInfoModel.getRSVPDisplayLabel();
                    }
            }
        }
        // 0x110 is 0x10 and 0x100.
        if ((dirtyFlags & 0x110L) != 0) {

                // read showScrollIndicator ? View.VISIBLE : View.GONE
                showScrollIndicatorVisibility = com.aldario.yourappstudio.adapters.BindingAdapterMethods.convertBooleanToVisibility(showScrollIndicator);
        }
        // The preference colours are read only on a full rebind, so a later change there shows
        // only after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

                // read YACustomPreference.getInstance().primaryColorHex
                yACustomPreferenceGetInstancePrimaryColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryColorHex();
                // read YACustomPreference.getInstance().primaryTextColorHex
                yACustomPreferenceGetInstancePrimaryTextColorHex = com.aldario.yourappstudio.models.YACustomPreference.getInstance().getPrimaryTextColorHex();
        }
        // Each write block uses the same mask as the block that read its values, so no view is
        // written with a value this pass did not compute.
        if ((dirtyFlags & 0x109L) != 0) {

            // The image loads without a request listener.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadImage(this.mboundView1, viewModelInfoModelContentImageUrl, (com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelInfoModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelInfoModelCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelInfoModelDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelInfoModelLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelInfoModelDetails);
            // The HTML goes to the WebView in slot 13.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadHTML(this.mboundView13, viewModelInfoModelHTML);
            // Visibility sits under 0x109 and the text under 0x1ab, so a change to the RSVP model
            // alone leaves visibility as it was.
            this.mboundView9.setVisibility(viewModelInfoModelEnableRSVPVisibility);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            // The e-mail and phone rows are rewritten together whenever 0x149 matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelInfoModelCategoryLeaderEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelInfoModelCategoryLeaderPhone);
        }
        if ((dirtyFlags & 0x1abL) != 0) {

            // The RSVP view shows whatever label the RSVP model gives it at this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelInfoModelRsvpInfoModelRSVPDisplayLabel);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // The hint follows showScrollIndicator alone, apart from a full rebind.
            this.mboundView10.setVisibility(showScrollIndicatorVisibility);
        }
        // Clicks and colours are set only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            // The listeners are set once; since each reads mActivity at click time, they never
            // need to be set again.
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
            // The RSVP label and the hint below it get the same two preference colours.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.mboundView9, yACustomPreferenceGetInstancePrimaryColorHex);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.mboundView9, yACustomPreferenceGetInstancePrimaryTextColorHex);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setBackgroundFromHex(this.mboundView10, yACustomPreferenceGetInstancePrimaryColorHex);
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.setTextColorFromHex(this.mboundView10, yACustomPreferenceGetInstancePrimaryTextColorHex);
        }
        // Runs on every pass, after this binding's own writes, so the toolbar include's pending
        // changes are applied too.
        executeBindingsOn(toolbar);
    }
    // callback impls: 1 date, 2 location, 3 e-mail, 4 phone, 5 RSVP
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.aldario.yourappstudio.activities.InfoDetailActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // When no activity has been set, the click does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        // This check covers all five ids, so none of the activity's handlers runs while the
        // activity is null.
        if (!activityJavaLangObjectNull) {
            return;
        }
        // Each id comes from the listener a view received: 1 slot 4, 2 slot 5, 3 slot 7, 4 slot 8,
        // 5 slot 9; any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                activity.eventDateClicked();
                break;
            }
            case 2: {
                activity.eventLocationClicked();
                break;
            }
            case 3: {
                activity.eventLeaderEmailClicked();
                break;
            }
            case 4: {
                // The phone row's handler is the one named eventLeaderPhoneViewClicked.
                activity.eventLeaderPhoneViewClicked();
                break;
            }
            case 5: {
                // Handles taps on the RSVP label, which is clickable only while it is visible.
                activity.rsvpViewClicked();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.infoModel
        0x2L: viewModel.infoModel.rsvpInfoModel
        0x4L: activity
        0x8L: viewModel
        0x10L: showScrollIndicator
        0x20L: viewModel.infoModel.rsvpInfoModel
        0x40L: viewModel.infoModel.category
        0x80L: viewModel.infoModel.rsvpInfoModel.rSVPDisplayLabel
        0x100L: all bindings
    */
}
