/*
 * Binds a TransportationViewModel to a row made of a LinearLayout, two text views and a
 * RecyclerView. The first text view shows the formatted walk score and the second the formatted
 * transit score, each set to GONE when its score is unavailable; the list gets the model's adapter
 * and decoration. setViewModel and the model's property callbacks only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes those bits, reads only
 * the model values they call for and writes the matching views. The constructor ends with
 * invalidateAll, so the first pass writes every view.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ItemListingProfileTransportationBindingImpl extends ItemListingProfileTransportationBinding  {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so
     * mapBindings fills the array from the layout's tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemListingProfileTransportationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 views: index 0 is the root LinearLayout, 1 and 2 are the text
        // views and 3 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileTransportationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; only the view model is watched, in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x61, 0x45, 0x49, 0x51, 0x43),
                // so this one bit refreshes every view; assigning rather than OR-ing only drops
                // bits it already covers.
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
        // Only variable id 145 goes to setViewModel; any other id returns false and changes
        // nothing, and an object of another type makes the cast throw ClassCastException.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel ViewModel) {
        // Moves the slot 0 listener to the new model, so its property changes arrive in
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes every view on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as a new model; each
        // other known id sets the one bit named for it in the flag mapping, returns true and so
        // asks for a rebind, while unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    // The decoration has no bit of its own; it is reread only with the adapter
                    // bit, a new model or invalidateAll.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change landing during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTransitScoreVisibility = 0;
        java.lang.String transUtilsTransitScoreViewModelTransitScore = null;
        int viewModelWalkScoreVisibility = 0;
        java.lang.String transUtilsWalkScoreViewModelWalkScore = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationTransitViewModel> viewModelAdapter = null;
        boolean viewModelIsWalkScoreAvailable = false;
        boolean viewModelIsTransitScoreAvailable = false;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelDecoration = null;
        java.lang.String viewModelTransitScore = null;
        java.lang.String viewModelWalkScore = null;

        // 0x7f covers every input bit, 0 to 6, so no model value is read when none is stale.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {


                    // With no model, a null adapter and null decoration are still passed to
                    // setUpRecyclerView.
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.decoration
                        viewModelDecoration = viewModel.getDecoration();
                    }
            }
            // A null model leaves availability false, so the walk score view becomes GONE.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walkScoreAvailable
                        viewModelIsWalkScoreAvailable = viewModel.isWalkScoreAvailable();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelIsWalkScoreAvailable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModelIsWalkScoreAvailable ? View.VISIBLE : View.GONE
                    viewModelWalkScoreVisibility = ((viewModelIsWalkScoreAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null model still formats the string, with null as the argument.
            if ((dirtyFlags & 0x49L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.transitScore
                        viewModelTransitScore = viewModel.getTransitScore();
                    }


                    // format R.string.trans_transit_score with viewModel.transitScore
                    transUtilsTransitScoreViewModelTransitScore = this.mboundView2.getResources().getString(R.string.trans_transit_score, viewModelTransitScore);
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transitScoreAvailable
                        viewModelIsTransitScoreAvailable = viewModel.isTransitScoreAvailable();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelIsTransitScoreAvailable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModelIsTransitScoreAvailable ? View.VISIBLE : View.GONE
                    viewModelTransitScoreVisibility = ((viewModelIsTransitScoreAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x43L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.walkScore
                        viewModelWalkScore = viewModel.getWalkScore();
                    }


                    // format R.string.trans_walk_score with viewModel.walkScore
                    transUtilsWalkScoreViewModelWalkScore = this.mboundView1.getResources().getString(R.string.trans_walk_score, viewModelWalkScore);
            }
        }
        // Each write uses the same mask as its read, so only views whose inputs may have changed
        // are touched; for example a walk score change sets only 0x2, 0x2 & 0x43 is non-zero and
        // every other mask gives zero, so just the first view's text is set.
        if ((dirtyFlags & 0x61L) != 0) {

            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.list, viewModelAdapter, null, viewModelDecoration);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, transUtilsWalkScoreViewModelWalkScore);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Text and visibility are separate writes, so a change to availability alone leaves
            // the text as it was.
            this.mboundView1.setVisibility(viewModelWalkScoreVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, transUtilsTransitScoreViewModelTransitScore);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView2.setVisibility(viewModelTransitScoreVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.walkScore
        flag 2 (0x4L): viewModel.walkScoreAvailable
        flag 3 (0x8L): viewModel.transitScore
        flag 4 (0x10L): viewModel.transitScoreAvailable
        flag 5 (0x20L): viewModel.adapter
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.walkScoreAvailable ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.walkScoreAvailable ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.transitScoreAvailable ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.transitScoreAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
