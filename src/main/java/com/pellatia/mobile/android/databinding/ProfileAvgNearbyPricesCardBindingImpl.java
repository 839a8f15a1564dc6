/*
 * Binds the nearby prices card by feeding a RecyclerView the adapter and layout manager its view
 * model supplies. setViewModel registers the model for observation and sets a dirty bit. The
 * model's own property changes set further bits through onFieldChange. Each requested rebind
 * reaches executeBindings, which copies and clears the mask under a lock. Any set bit re-reads
 * both adapter and layout manager and sets up the recycler again, while nested scrolling is
 * switched off only on a full refresh.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.adapters.binding.BindingAdapter;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AverageNearbyPricesCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.GridViewModel;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;

public class ProfileAvgNearbyPricesCardBindingImpl extends ProfileAvgNearbyPricesCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views come from binding tags: the root LinearLayout in slot 0 and
        // the RecyclerView in slot 1, hence the two slots requested below.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ProfileAvgNearbyPricesCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileAvgNearbyPricesCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: only the view model, at slot 0, is observed.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit and the only one that reapplies the nested
                // scrolling setting, so that runs on the first pass and after later invalidateAll
                // calls only.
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
        if (145 == variableId) {
            setViewModel((AverageNearbyPricesCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AverageNearbyPricesCardViewModel ViewModel) {
        // Registering before storing moves the property listener to the new model, so its later
        // changes arrive in onFieldChange case 0.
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
                return onChangeViewModel((AverageNearbyPricesCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AverageNearbyPricesCardViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 like a replaced model, while ids 1 and 70 set 0x2 and 0x4. All three
        // fall inside 0xf, so any of them re-reads adapter and layout manager together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the setters' lock lets changes that arrive during the pass
            // schedule another pass rather than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is held as a GridViewModel, so the card view model has to be assignable to it;
        // that type supplies getAdapter and getLayoutManager.
        GridViewModel viewModel = mViewModel;
        GridLayoutManager layoutManager = null;
        BindingRecyclerAdapter adapter = null;

        // A null view model leaves adapter and layout manager null, and those nulls are still
        // passed to setUpRecyclerView.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapter = viewModel.getAdapter();
                    // read viewModel.layoutManager
                    layoutManager = viewModel.getLayoutManager();
                }
        }
        // Example: a field 70 change leaves the mask at 0x4. 0x4 & 0xf is nonzero, so the recycler
        // is set up again, while 0x4 & 0x8 is zero, so nested scrolling is not touched.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapter.setSupportNestedScrolling(this.recycler, false);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapter.setUpRecyclerView(this.recycler, adapter, layoutManager, null);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
