/*
 * Concrete management-company binding that watches its view model and redraws the whole card on
 * any change. setViewModel puts the model in observer slot 0 and marks bit 0x1. A change event
 * with field id 0 marks the same bit, and executeBindings then reads the logo URI, company name,
 * nearby-properties flag and website URI once and applies image, visibility and text to every
 * view. Bit 0x2, set only by invalidateAll, attaches a click listener whose callback asks the
 * current model to show nearby properties. Bits 0x4 to 0x80 only mark which branch each visibility
 * choice took, and only in the local copy.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ListingProfileManagementCompanyBindingImpl extends ListingProfileManagementCompanyBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so all five bound views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ListingProfileManagementCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListingProfileManagementCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, which holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.text.setTag(null);
        this.textViewPropertyWebsiteTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x2, but that bit is inside the 0x3 mask, so the first pass also fills
        // every view from the current model, even a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: with bits 0x2, 0x2 & 0x3 is nonzero so every view property is applied,
                // and 0x2 & 0x2 is nonzero so the click listener is attached.
                mDirtyFlags = 0x2L;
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
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel ViewModel) {
        // Moves the slot-0 observer from the previous model to this one before the field is
        // replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by updateRegistration in setViewModel.
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel ViewModel, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Events naming a single property are dropped, so the model must report its changes with
        // field id 0 for the card to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel viewModel = mViewModel;
        java.lang.String viewModelPropertyWebsiteUri = null;
        java.lang.String viewModelCompanyName = null;
        boolean viewModelNearbyProperties = false;
        java.lang.String viewModelLogoUri = null;
        java.lang.String websiteTitleWithUri = null;
        boolean viewModelLogoUriEmpty = false;
        boolean viewModelPropertyWebsiteUriNotNull = false;
        int viewModelNearbyPropertiesVisibility = 0;
        int viewModelPropertyWebsiteUriVisibility = 0;
        int viewModelLogoUriVisibility = 0;
        java.lang.String websiteTitleText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the defaults: null strings and false for the nearby flag.
                if (viewModel != null) {
                    // read viewModel.logoUri
                    viewModelLogoUri = viewModel.getLogoUri();
                    // read viewModel.companyName
                    viewModelCompanyName = viewModel.getCompanyName();
                    // read viewModel.nearbyProperties
                    viewModelNearbyProperties = viewModel.isNearbyProperties();
                    // read viewModel.propertyWebsiteUri
                    viewModelPropertyWebsiteUri = viewModel.getPropertyWebsiteUri();
                }
                // These branch bits are set only in the local copy; later checks test only 0x3 and
                // 0x2, so they change nothing that is drawn.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelNearbyProperties) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read android.text.TextUtils.isEmpty(viewModel.logoUri)
                viewModelLogoUriEmpty = android.text.TextUtils.isEmpty(viewModelLogoUri);
                // read viewModel.nearbyProperties ? View.VISIBLE : View.GONE
                viewModelNearbyPropertiesVisibility = ((viewModelNearbyProperties) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (textViewPropertyWebsiteTitle.getResources().getString(R.string.details_lbl_text_url_part_1)) + (viewModel.propertyWebsiteUri)
                websiteTitleWithUri = (textViewPropertyWebsiteTitle.getResources().getString(R.string.details_lbl_text_url_part_1)) + (viewModelPropertyWebsiteUri);
                // read (viewModel.propertyWebsiteUri) != (null)
                viewModelPropertyWebsiteUriNotNull = (viewModelPropertyWebsiteUri) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPropertyWebsiteUriNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (((textViewPropertyWebsiteTitle.getResources().getString(R.string.details_lbl_text_url_part_1)) + (viewModel.propertyWebsiteUri)) + (textViewPropertyWebsiteTitle.getResources().getString(R.string.details_lbl_text_url_part_2)))
                websiteTitleText = (websiteTitleWithUri) + (textViewPropertyWebsiteTitle.getResources().getString(R.string.details_lbl_text_url_part_2));
                // read (viewModel.propertyWebsiteUri != null) ? View.VISIBLE : View.GONE
                viewModelPropertyWebsiteUriVisibility = ((viewModelPropertyWebsiteUriNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: a logo URI of "" or null makes isEmpty true, which takes bit 0x4 and makes
            // the logo GONE; "x" takes 0x8 and makes it VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(!viewModelLogoUriEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !android.text.TextUtils.isEmpty(viewModel.logoUri) ? View.VISIBLE : View.GONE
                viewModelLogoUriVisibility = ((!viewModelLogoUriEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x1 or 0x2 re-applies every view together, so no view keeps values from an older
        // model.
        if ((dirtyFlags & 0x3L) != 0) {

            // Called even when the URI is empty or null; the visibility set on the next line hides
            // the image in that case.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setImageUrl(this.mboundView3, viewModelLogoUri);
            this.mboundView3.setVisibility(viewModelLogoUriVisibility);
            this.mboundView4.setVisibility(viewModelNearbyPropertiesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelCompanyName);
            // Receives part_1 + URI + part_2. With a null URI the string holds the text "null",
            // but the visibility set next hides the view.
            com.pellatia.mobile.android.helpers.map.BindingAdaptersKt.bindUrlToTextView(this.textViewPropertyWebsiteTitle, websiteTitleText);
            this.textViewPropertyWebsiteTitle.setVisibility(viewModelPropertyWebsiteUriVisibility);
        }
        // Attached only on invalidation passes, not on model changes, because the callback reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView4.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel viewModel = mViewModel;



        // Reads the field at click time, so a click reaches whichever model is current then; with
        // no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the context of the binding's root view.
            viewModel.showNearbyProperties(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): !android.text.TextUtils.isEmpty(viewModel.logoUri) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): !android.text.TextUtils.isEmpty(viewModel.logoUri) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.propertyWebsiteUri != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.propertyWebsiteUri != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.nearbyProperties ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.nearbyProperties ? View.VISIBLE : View.GONE
    flag mapping end*/
}
