/*
 * Binds a SimpleSectionViewModel to a header text view and a content text view. setViewModel
 * registers the model in local slot 0 for change notifications, marks it dirty and asks for a
 * rebind. A property change arrives through onFieldChange and sets one dirty bit per property.
 * executeBindings takes and clears the pending bits under the lock. It then reads only the
 * properties those bits call for and pushes them to the views, hiding the header when the title is
 * null.
 */
package com.pellatia.mobile.android.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SimpleSectionViewModel;

public class ItemSimpleSectionWHeaderBindingImpl extends ItemSimpleSectionWHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills slots 1 and 2 from the layout's binding tags, and
        // the constructor then clears those tags with setTag(null).
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSimpleSectionWHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout at 0, the header at 1 and the content at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSimpleSectionWHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the view model.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.headerTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionContentTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, which both masks 0xb and 0xd include, so the next pass rewrites
                // the title, its visibility and the content.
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
        // Any other variable id returns false, telling the runtime that this layout does not use
        // it.
        boolean variableSet = true;
        // 145: view model variable id
        if (145 == variableId) {
            setViewModel((SimpleSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SimpleSectionViewModel ViewModel) {
        // Moves the change listener from the previous model to the new one in slot 0, so the new
        // model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in both masks, so replacing the model refreshes the header and the content.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field; changes from any other slot are ignored.
            case 0 :
                return onChangeViewModel((SimpleSectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets its own bit and returns true to ask for a rebind; other ids
     * return false and nothing is redrawn. Example: a title change sets 0x2, and 0x2 & 0xb is
     * non-zero while 0x2 & 0xd is zero, so only the header is updated.
     */
    private boolean onChangeViewModel(SimpleSectionViewModel ViewModel, int fieldId) {
        // 0: whole object, 132: title, 19: content
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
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
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned viewModelContent = null;
        int viewModelTitleJavaLangObjectNullViewGoneViewVisible = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleJavaLangObjectNull = false;
        // Read once into a local, so every read in this pass uses the same model even if
        // setViewModel runs meanwhile.
        SimpleSectionViewModel viewModel = mViewModel;

        // 0xf covers bits 0 to 3, so a pass where only the title-null bits are set reads nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: model replaced, content changed or full invalidation; with a
            // null model the content stays null.
            if (((dirtyFlags & 0xdL) != 0) && (viewModel != null)) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
            }
            // 0xb is bits 0, 1 and 3: model replaced, title changed or full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                viewModelTitleJavaLangObjectNull = (viewModelTitle) == (null);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Only a null title hides the header; an empty but non-null title leaves it
                // VISIBLE.
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitleJavaLangObjectNullViewGoneViewVisible = View.GONE;
                } else {
                    viewModelTitleJavaLangObjectNullViewGoneViewVisible = View.VISIBLE;
                }
            }
        }
        // The text and the visibility are applied together, so a null model clears the header and
        // hides it in the same pass.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.headerTextView, viewModelTitle);
            this.headerTextView.setVisibility(viewModelTitleJavaLangObjectNullViewGoneViewVisible);
        }
        // A content-only change skips the header entirely, leaving its text and visibility as they
        // were.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.sectionContentTextView, viewModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.title != null
        flag 5 (0x20L): viewModel.title == null
    flag mapping end*/
}
