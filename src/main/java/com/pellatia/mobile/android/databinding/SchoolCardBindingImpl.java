/*
 * Binds a school view model to a frame holding a rating badge, three icon images and five text
 * views, one of which also handles clicks. setViewModel stores the model, registers it as observed
 * local field 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2. Both request a rebind.
 * executeBindings later takes and clears those bits, reads every value from the model in one pass
 * and pushes the values onto the views. A click on mboundView8 goes through mCallback1 to
 * _internalCallbackOnClick, which calls into whichever model is current. After initialization,
 * every read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click listener interface so that mCallback1 can hand clicks back to this
 * instance.
 */
public class SchoolCardBindingImpl extends SchoolCardBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings collects only the tagged views of this layout, with no
     * included layouts and no id-only views.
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and returns an array of 10 slots, one per tagged view,
     * which the private constructor unpacks by index.
     */
    public SchoolCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SchoolCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the view model, the same id
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        // Each view comes from a fixed slot and has its tag cleared once claimed, so the slot
        // order must match the layout's tag order or the casts fail.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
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
        setRootTag(root);
        // listeners
        mCallback1 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so that the first executeBindings both fills the views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them, so the initial all-ones
                // value becomes just 0x2. Only bit 0x2 leads to the listener being attached.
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
        // Only variable id 145 is accepted, and its value is cast to the school view model, so a
        // value of another type under that id throws ClassCastException. Any other id returns
        // false and changes nothing.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel ViewModel) {
        // Moves the observer from the previous model to this one, or drops it when the argument is
        // null, so that later field changes in the model reach onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread all model values but leaves the click listener
            // alone, since attaching it needs bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty. Notifications for other field ids return false
        // and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the rating badge drawable. Like the other locals, it keeps its default of null,
        // false or 0 when the model is null.
        android.graphics.drawable.Drawable viewModelGetRatingBackgroundMboundView1AndroidDrawableGraphicsDrawableDrawableViewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE = null;
        boolean viewModelDisplayNearbyIcon = false;
        boolean viewModelDisplaySchoolZoneIcon = false;
        boolean viewModelDisplayIdentifiedIcon = false;
        int viewModelDisplayIdentifiedIconMboundView4AndroidViewViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetRatingTextMboundView1AndroidStringString = null;
        java.lang.String viewModelTitleMboundView5AndroidStringString = null;
        java.lang.String viewModelSubTitleMboundView6AndroidStringString = null;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel viewModel = mViewModel;
        int viewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAddressMboundView7AndroidStringString = null;
        java.lang.String viewModelPhoneNumberMboundView8AndroidStringString = null;
        java.lang.String viewModelGetStudentCntMboundView9AndroidStringString = null;
        int viewModelDisplaySchoolZoneIconMboundView3AndroidViewViewVISIBLEViewGONE = 0;

        // Either bit 0x1 or bit 0x2 triggers a full reread. With a null model every string and
        // drawable stays null and every flag stays false, so all texts are cleared and all three
        // icons become GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // The methods that take a context receive the root view's context, which lets the
                // model resolve resources for the rating text, the badge background and the
                // student count.
                if (viewModel != null) {
                    // read viewModel.displayNearbyIcon()
                    viewModelDisplayNearbyIcon = viewModel.displayNearbyIcon();
                    // read viewModel.getRatingBackground(context)
                    viewModelGetRatingBackgroundMboundView1AndroidDrawableGraphicsDrawableDrawableViewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE = viewModel.getRatingBackground(getRoot().getContext());
                    // read viewModel.getRatingText(context)
                    viewModelGetRatingTextMboundView1AndroidStringString = viewModel.getRatingText(getRoot().getContext());
                    // read viewModel.getTitle()
                    viewModelTitleMboundView5AndroidStringString = viewModel.getTitle();
                    // read viewModel.displayIdentifiedIcon()
                    viewModelDisplayIdentifiedIcon = viewModel.displayIdentifiedIcon();
                    // read viewModel.displaySchoolZoneIcon()
                    viewModelDisplaySchoolZoneIcon = viewModel.displaySchoolZoneIcon();
                    // read viewModel.getAddress()
                    viewModelAddressMboundView7AndroidStringString = viewModel.getAddress();
                    // read viewModel.getPhoneNumber()
                    viewModelPhoneNumberMboundView8AndroidStringString = viewModel.getPhoneNumber();
                    // read viewModel.getStudentCnt(context)
                    viewModelGetStudentCntMboundView9AndroidStringString = viewModel.getStudentCnt(getRoot().getContext());
                    // read viewModel.getSubTitle()
                    viewModelSubTitleMboundView6AndroidStringString = viewModel.getSubTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDisplayNearbyIcon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDisplayIdentifiedIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDisplaySchoolZoneIcon) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.displayNearbyIcon() ? View.VISIBLE : View.GONE
            viewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE = ((viewModelDisplayNearbyIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.displaySchoolZoneIcon() ? View.VISIBLE : View.GONE
            viewModelDisplaySchoolZoneIconMboundView3AndroidViewViewVISIBLEViewGONE = ((viewModelDisplaySchoolZoneIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.displayIdentifiedIcon() ? View.VISIBLE : View.GONE
            viewModelDisplayIdentifiedIconMboundView4AndroidViewViewVISIBLEViewGONE = ((viewModelDisplayIdentifiedIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a model whose displayNearbyIcon() is true, displaySchoolZoneIcon() false
            // and displayIdentifiedIcon() true makes mboundView2 VISIBLE, mboundView3 GONE and
            // mboundView4 VISIBLE. mboundView1 gets both the rating text and the
            // getRatingBackground drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelGetRatingBackgroundMboundView1AndroidDrawableGraphicsDrawableDrawableViewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetRatingTextMboundView1AndroidStringString);
            this.mboundView2.setVisibility(viewModelDisplayNearbyIconMboundView2AndroidViewViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelDisplaySchoolZoneIconMboundView3AndroidViewViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelDisplayIdentifiedIconMboundView4AndroidViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleMboundView5AndroidStringString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSubTitleMboundView6AndroidStringString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAddressMboundView7AndroidStringString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPhoneNumberMboundView8AndroidStringString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelGetStudentCntMboundView9AndroidStringString);
        }
        // The listener depends only on bit 0x2, so it is attached on the first pass after
        // construction or invalidateAll and not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView8.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local and null-checked, so a click while no model is set
        // does nothing instead of throwing. sourceId is not consulted, since this binding creates
        // only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Hands the model the root view's context when mboundView8 is clicked.
            viewModel.onCallClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.displayIdentifiedIcon() is false
        flag 3 (0x8L): viewModel.displayIdentifiedIcon() is true
        flag 4 (0x10L): viewModel.displayNearbyIcon() is false
        flag 5 (0x20L): viewModel.displayNearbyIcon() is true
        flag 6 (0x40L): viewModel.displaySchoolZoneIcon() is false
        flag 7 (0x80L): viewModel.displaySchoolZoneIcon() is true
    flag mapping end*/
}
