package com.aldario.yourappstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldario.yourappstudio.BR;
import com.aldario.yourappstudio.wearebrave.R;

/**
 * The bottom label shows viewModel.bottomLabelText and is visible only while
 * viewModel.debugEasterEggEnabled is true. Both are LiveData, observed through the lifecycle owner.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The logo has an id but no expression; it is exposed as a field from slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the debug label and 2 the logo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is bottomLabelText and 1 is debugEasterEggEnabled.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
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
        // BR.viewModel is the viewModel variable id. Any other id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.aldario.yourappstudio.viewmodels.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aldario.yourappstudio.viewmodels.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomLabelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDebugEasterEggEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomLabelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBottomLabelText, int fieldId) {
        // A LiveData reports every change as fieldId BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebugEasterEggEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDebugEasterEggEnabled, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBottomLabelText = null;
        java.lang.String viewModelBottomLabelTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDebugEasterEggEnabled = null;
        java.lang.Boolean viewModelDebugEasterEggEnabledGetValue = null;
        int viewModelDebugEasterEggEnabledVisibility = 0;
        com.aldario.yourappstudio.viewmodels.SplashViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8: the label text changed, the view model changed or a full
            // rebind is pending.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomLabelText
                        viewModelBottomLabelText = viewModel.getBottomLabelText();
                    }
                    updateLiveDataRegistration(0, viewModelBottomLabelText);

                    if (viewModelBottomLabelText != null) {
                        // read viewModel.bottomLabelText.getValue()
                        viewModelBottomLabelTextGetValue = viewModelBottomLabelText.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8, mirroring the mask above for the debug switch.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.debugEasterEggEnabled
                        viewModelDebugEasterEggEnabled = viewModel.getDebugEasterEggEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelDebugEasterEggEnabled);

                    if (viewModelDebugEasterEggEnabled != null) {
                        // read viewModel.debugEasterEggEnabled.getValue()
                        viewModelDebugEasterEggEnabledGetValue = viewModelDebugEasterEggEnabled.getValue();
                    }
                    // A null value counts as false, which hides the label.
                    viewModelDebugEasterEggEnabledVisibility = com.aldario.yourappstudio.adapters.BindingAdapterMethods.convertBooleanToVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDebugEasterEggEnabledGetValue));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBottomLabelTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelDebugEasterEggEnabledVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.bottomLabelText
        0x2L: viewModel.debugEasterEggEnabled
        0x4L: viewModel
        0x8L: all bindings
    */
}
