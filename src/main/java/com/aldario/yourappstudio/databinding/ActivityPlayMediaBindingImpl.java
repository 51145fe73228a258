package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * Binds the portrait activity_play_media: the video view plays viewModel.mediaModel.videoUrl
 * and the text below it shows the media details.
 */
public class ActivityPlayMediaBindingImpl extends ActivityPlayMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds the toolbar_main include, whose binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_main"},
            new int[] {3},
            new int[] {R.layout.toolbar_main});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.VideoView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityPlayMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlayMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields: nothing in MediaModel notifies changes.
        super(bindingComponent, root, 0
            , (com.aldario.yourappstudio.databinding.ToolbarMainBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.VideoView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The included binding is executed and invalidated together with this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.activity and BR.viewModel. Any other id is refused with false.
        if (BR.activity == variableId) {
            setActivity((com.aldario.yourappstudio.activities.PlayMediaActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.PlayMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.aldario.yourappstudio.activities.PlayMediaActivity Activity) {
        // The activity is stored for the layout but no expression reads it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.PlayMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.viewmodels.PlayMediaViewModel viewModel = mViewModel;
        com.aldario.yourappstudio.models.MediaModel viewModelMediaModel = null;
        java.lang.String viewModelMediaModelVideoUrl = null;
        java.lang.String viewModelMediaModelDetails = null;

        // 0x6 is 0x2 and 0x4: a new view model or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mediaModel
                    viewModelMediaModel = viewModel.getMediaModel();
                }


                if (viewModelMediaModel != null) {
                    // read viewModel.mediaModel.videoUrl
                    viewModelMediaModelVideoUrl = viewModelMediaModel.getVideoUrl();
                    // read viewModel.mediaModel.details
                    viewModelMediaModelDetails = viewModelMediaModel.getDetails();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The loadUrl adapter starts playback, so it runs again only for a new view model.
            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.mboundView1, viewModelMediaModelVideoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMediaModelDetails);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: activity
        0x2L: viewModel
        0x4L: all bindings
    */
}
