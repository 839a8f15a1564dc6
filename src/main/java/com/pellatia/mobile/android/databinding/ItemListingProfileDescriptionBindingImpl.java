/*
 * Drives the expandable description item. A view model supplies the text, whether it can expand,
 * whether it is expanded and a collapsed line count, and a toggle button writes the user's choice
 * back through toggleExpand. Setting the view model, or receiving one of its property changes, ORs
 * a bit into mDirtyFlags. executeBindings snapshots those bits and recomputes only the text, the
 * toggle visibility or the max line count as they require. The checked-change listener is attached
 * on a full refresh and calls back into this class.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel;

public class ItemListingProfileDescriptionBindingImpl extends ItemListingProfileDescriptionBinding implements com.pellatia.mobile.android.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings fills only the 3 tagged slots: root, text and toggle.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 view model, 0x2, 0x4 and 0x8 set by field ids 28, 42 and 43, and 0x10 full
     * refresh; higher bits appear only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ToggleButton mboundView2;
    /**
     * The single checked-change callback, created with source id 1 and routed to
     * _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback20;

    public ItemListingProfileDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ToggleButton) bindings[2];
        this.mboundView2.setTag(null);
        this.txtDesc.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full bind can attach it to the toggle.
        mCallback20 = new com.pellatia.mobile.android.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, and it alone triggers attaching
                // the toggle listener.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false; a value of another type throws ClassCastException.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PropertyDescriptionViewModel ViewModel) {
        // Registers the view model as observed local field 0 so its property changes arrive in
        // onFieldChange.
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
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each field id to one bit. Field 28 sets 0x2, read only by the description block; field
     * 42 sets 0x4, read by the expand and max-lines blocks. Field 43 sets 0x8, read by the
     * toggle-visibility block, and field 0 sets 0x1, which every block reads. Any other field id
     * returns false.
     */
    private boolean onChangeViewModel(PropertyDescriptionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String descriptionText = null;
        boolean expand = false;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel viewModel = mViewModel;
        int viewModelDefaultLineCount = 0;
        int txtDescMaxLines = 0;
        boolean viewModelIsExpandable = false;
        int mboundView2Visibility = 0;

        // 0x19 is the view-model bit, bit 0x8 and full refresh; a null view model counts as not
        // expandable, so the toggle is hidden.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isExpandable()
                    viewModelIsExpandable = viewModel.isExpandable();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsExpandable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isExpandable() ? View.VISIBLE : View.GONE
                mboundView2Visibility = ((viewModelIsExpandable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDescription()
                    descriptionText = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isExpand()
                    expand = viewModel.isExpand();
                }
            // Local bit 0x20 marks the collapsed case that gates the next block.
            if((dirtyFlags & 0x15L) != 0) {
                if(expand) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // the default line count is only needed while collapsed
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDefaultLineCount()
                    viewModelDefaultLineCount = viewModel.getDefaultLineCount();
                }
        }
        // Example: expanded gives Integer.MAX_VALUE lines, and collapsed with a default count of 3
        // gives 3. A null view model leaves expand false and the count 0, so setMaxLines receives
        // 0.
        if ((dirtyFlags & 0x15L) != 0) {

                // read viewModel.isExpand() ? Integer.MAX_VALUE : viewModel.getDefaultLineCount()
                txtDescMaxLines = ((expand) ? (Integer.MAX_VALUE) : (viewModelDefaultLineCount));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        // The callback object never changes, so it is attached only on a full refresh; the null
        // InverseBindingListener means the checked state has no two-way binding.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, mCallback20, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, descriptionText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.txtDesc.setMaxLines(txtDescMaxLines);
        }
    }

    /**
     * Runs on each checked change of the toggle; sourceId is not checked because only one callback
     * exists. The new checked state goes to toggleExpand, and the text updates later only if the
     * view model reports a change that onChangeViewModel maps to a bit.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A null view model makes the toggle a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleExpand(callbackArg_1);
        }
    }
}
