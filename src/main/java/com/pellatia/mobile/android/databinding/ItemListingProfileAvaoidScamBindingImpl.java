/*
 * Wires the avoid-scam item's two text links to an AvoidScamBindingViewModel. The only view work
 * is attaching two click listeners, on the pass that follows invalidateAll. Each listener is built
 * with this binding and a source id of 1 or 2, and clicks come back into _internalCallbackOnClick
 * with that id. There the current mViewModel is read at click time and called, so a view model set
 * later applies to the next click without rebinding any view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class ItemListingProfileAvaoidScamBindingImpl extends ItemListingProfileAvaoidScamBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry ids but no expressions take slots 3 to 5; slots 0 to 2 are the root and
        // the two link texts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avoid_scam, 3);
        sViewsWithIds.put(R.id.avoid_scam_title, 4);
        sViewsWithIds.put(R.id.view_separator, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ItemListingProfileAvaoidScamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total slot count: 3 expression views plus 3 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileAvaoidScamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLearnMore.setTag(null);
        this.tvReportIssue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only 0x2, so listener attachment happens after this call,
                // while the view-model bit 0x1 changes no view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel ViewModel) {
        // Slot 0 lets the view model's notifications reach onChangeViewModel, where only the
        // all-properties id 0 sets a bit.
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
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing but invalidateAll sets 0x2, so a later setViewModel leaves the attached
        // listeners as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvLearnMore.setOnClickListener(mCallback16);
            this.tvReportIssue.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel.onAvoidScamSelected(view, url_avoid_scams)
                com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel viewModel = mViewModel;
                // Clicks made before any view model is set do nothing.
                if (viewModel != null) {
                    // The URL argument comes from a string resource, resolved through
                    // tvLearnMore's resources at each click.
                    viewModel.onAvoidScamSelected(view, tvLearnMore.getResources().getString(R.string.url_avoid_scams));
                }
                break;
            }
            case 2: {
                // viewModel.reportButtonClicked(view)
                com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Same null guard as the first link: without a view model the click is
                    // dropped.
                    viewModel.reportButtonClicked(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
