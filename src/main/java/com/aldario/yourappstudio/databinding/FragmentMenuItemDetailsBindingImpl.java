/*
 * Binds the menu item details screen, where the fragment's content type decides which of four
 * viewers is visible: a web view, a video view, a PDF view or a text view. The fragment supplies
 * an observable int for the type and one observable string per viewer, each registered in its own
 * slot. A change to any of them sets a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits, shows the viewer matching the type, if any, and hides the rest. It also passes
 * each changed URL to BindingAdapterMethods.loadUrl for its viewer.
 */
package com.aldario.yourappstudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldario.yourappstudio.BR;

public class FragmentMenuItemDetailsBindingImpl extends FragmentMenuItemDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include or id tables, only the five tagged views are mapped.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The base class has no public field for the PDF viewer, so its URL and visibility are set
     * only through this reference.
     */
    @NonNull
    private final com.github.barteksc.pdfviewer.PDFView mboundView3;

    public FragmentMenuItemDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of mapped views: the root at 0, then the web view, video view, PDF view
        // and text view at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMenuItemDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the observable slot count, matching the content type case and the four URL
        // cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.github.barteksc.pdfviewer.PDFView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtInfo.setTag(null);
        this.videoPlayerMenuItem.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // This queues a full pass with 0x40, which lies in every mask executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, since 0x40 already forces every
                // branch.
                mDirtyFlags = 0x40L;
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
        if (BR.fragment == variableId) {
            setFragment((com.aldario.yourappstudio.fragments.MenuItemDetailsFragment) variable);
        }
        else {
            // Only the fragment variable belongs to this layout; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.aldario.yourappstudio.fragments.MenuItemDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x20 lies in every per-field mask (0x61, 0x62, 0x64, 0x68, 0x70). A new fragment
            // therefore re-reads all five observables and moves each registration to the new
            // fragment's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 is the type, 1 the video URL, 2 the text
        // URL, 3 the web URL and 4 the PDF URL. A true return asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMContentType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFragmentMVideoViewUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentMTxtViewUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentMWebViewUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentMPDFViewUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMContentType(androidx.databinding.ObservableInt FragmentMContentType, int fieldId) {
        // An ObservableInt or ObservableField reports a new value with BR._all, so this check
        // catches every change to it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMVideoViewUrl(androidx.databinding.ObservableField<java.lang.String> FragmentMVideoViewUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMTxtViewUrl(androidx.databinding.ObservableField<java.lang.String> FragmentMTxtViewUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMWebViewUrl(androidx.databinding.ObservableField<java.lang.String> FragmentMWebViewUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMPDFViewUrl(androidx.databinding.ObservableField<java.lang.String> FragmentMPDFViewUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock, so a change during the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldario.yourappstudio.fragments.MenuItemDetailsFragment fragment = mFragment;
        int fragmentMContentTypeInt0FragmentMWebViewVISIBLEViewGONE = 0;
        int fragmentMContentTypeInt1FragmentMVideoViewVISIBLEViewGONE = 0;
        int fragmentMContentTypeInt2FragmentMPDFViewVISIBLEViewGONE = 0;
        int fragmentMContentTypeInt3FragmentMTxtViewVISIBLEViewGONE = 0;
        java.lang.String fragmentMVideoViewUrlGet = null;
        int fragmentMContentTypeGet = 0;
        androidx.databinding.ObservableInt fragmentMContentType = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMTxtViewUrl = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMVideoViewUrl = null;
        boolean fragmentMContentTypeInt0 = false;
        boolean fragmentMContentTypeInt1 = false;
        boolean fragmentMContentTypeInt2 = false;
        boolean fragmentMContentTypeInt3 = false;
        androidx.databinding.ObservableField<java.lang.String> fragmentMPDFViewUrl = null;
        java.lang.String fragmentMPDFViewUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> fragmentMWebViewUrl = null;
        java.lang.String fragmentMWebViewUrlGet = null;
        java.lang.String fragmentMTxtViewUrlGet = null;


        // 0x7f covers all five field bits plus the fragment and full-rebind bits. Each inner block
        // narrows this to its own bit together with 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a video URL change (0x2) skips this block, so visibility stays as it is and
            // only the video branch runs.
            if ((dirtyFlags & 0x61L) != 0) {

                if (fragment != null) {
                    // read fragment.mContentType
                    fragmentMContentType = fragment.getMContentType();
                }
                updateRegistration(0, fragmentMContentType);


                // A null fragment or field leaves the type at 0, which selects the web view.
                // Example: type 2 shows only the PDF view, while type 5 matches no case and hides
                // all four.
                if (fragmentMContentType != null) {
                    // read fragment.mContentType.get()
                    fragmentMContentTypeGet = fragmentMContentType.get();
                }
                // content type 0: web view, 1: video, 2: PDF, 3: text
                fragmentMContentTypeInt2 = fragmentMContentTypeGet == 2;
                fragmentMContentTypeInt3 = fragmentMContentTypeGet == 3;
                fragmentMContentTypeInt1 = fragmentMContentTypeGet == 1;
                fragmentMContentTypeInt0 = fragmentMContentTypeGet == 0;
                if(fragmentMContentTypeInt2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if(fragmentMContentTypeInt3) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if(fragmentMContentTypeInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(fragmentMContentTypeInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // The four equality tests exclude one another, so at most one viewer gets VISIBLE.
                fragmentMContentTypeInt2FragmentMPDFViewVISIBLEViewGONE = ((fragmentMContentTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                fragmentMContentTypeInt3FragmentMTxtViewVISIBLEViewGONE = ((fragmentMContentTypeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                fragmentMContentTypeInt1FragmentMVideoViewVISIBLEViewGONE = ((fragmentMContentTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                fragmentMContentTypeInt0FragmentMWebViewVISIBLEViewGONE = ((fragmentMContentTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x62L) != 0) {



                        if (fragment != null) {
                            // read fragment.mVideoViewUrl
                            fragmentMVideoViewUrl = fragment.getMVideoViewUrl();
                        }
                        // When the fragment is null, registering a null field removes the listener
                        // from the old fragment's field.
                        updateRegistration(1, fragmentMVideoViewUrl);


                        if (fragmentMVideoViewUrl != null) {
                            // read fragment.mVideoViewUrl.get()
                            fragmentMVideoViewUrlGet = fragmentMVideoViewUrl.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {



                        if (fragment != null) {
                            // read fragment.mTxtViewUrl
                            fragmentMTxtViewUrl = fragment.getMTxtViewUrl();
                        }
                        updateRegistration(2, fragmentMTxtViewUrl);


                        if (fragmentMTxtViewUrl != null) {
                            // read fragment.mTxtViewUrl.get()
                            fragmentMTxtViewUrlGet = fragmentMTxtViewUrl.get();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {



                        if (fragment != null) {
                            // read fragment.mWebViewUrl
                            fragmentMWebViewUrl = fragment.getMWebViewUrl();
                        }
                        updateRegistration(3, fragmentMWebViewUrl);


                        if (fragmentMWebViewUrl != null) {
                            // read fragment.mWebViewUrl.get()
                            fragmentMWebViewUrlGet = fragmentMWebViewUrl.get();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {



                        if (fragment != null) {
                            // read fragment.mPDFViewUrl
                            fragmentMPDFViewUrl = fragment.getMPDFViewUrl();
                        }
                        updateRegistration(4, fragmentMPDFViewUrl);


                        if (fragmentMPDFViewUrl != null) {
                            // read fragment.mPDFViewUrl.get()
                            fragmentMPDFViewUrlGet = fragmentMPDFViewUrl.get();
                        }
            }
        }
        // loadUrl receives the plain string, which is null when the fragment or the field is
        // missing.
        if ((dirtyFlags & 0x70L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.mboundView3, fragmentMPDFViewUrlGet);
        }
        // All four visibilities are set together, so a type change both shows the new viewer and
        // hides the old one.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setVisibility(fragmentMContentTypeInt2FragmentMPDFViewVISIBLEViewGONE);
            this.txtInfo.setVisibility(fragmentMContentTypeInt3FragmentMTxtViewVISIBLEViewGONE);
            this.videoPlayerMenuItem.setVisibility(fragmentMContentTypeInt1FragmentMVideoViewVISIBLEViewGONE);
            this.webView.setVisibility(fragmentMContentTypeInt0FragmentMWebViewVISIBLEViewGONE);
        }
        // Each viewer reloads only on its own URL bit, a fragment change or a full rebind, so
        // updating one URL never reloads the others.
        if ((dirtyFlags & 0x64L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.txtInfo, fragmentMTxtViewUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.videoPlayerMenuItem, fragmentMVideoViewUrlGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.aldario.yourappstudio.adapters.BindingAdapterMethods.loadUrl(this.webView, fragmentMWebViewUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        0x1L: fragment.mContentType
        0x2L: fragment.mVideoViewUrl
        0x4L: fragment.mTxtViewUrl
        0x8L: fragment.mWebViewUrl
        0x10L: fragment.mPDFViewUrl
        0x20L: fragment
        0x40L: all bindings
        0x80L - 0x4000L: branches of the content type visibilities
    */
}
