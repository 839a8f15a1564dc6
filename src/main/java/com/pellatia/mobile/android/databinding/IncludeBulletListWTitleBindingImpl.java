/*
 * Implements the titled bullet list binding on four mapped views: a root LinearLayout, a title
 * text view, a RecyclerView and a comment text view. The setters for title, comment and adapter
 * set bits 0x1, 0x2 and 0x4 in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock. It then writes the title, hides the comment view when the comment is
 * null, and hides the list when the adapter reports empty. It also hands the adapter to
 * BindingAdapter.setUpRecyclerView. The bits from 0x10 to 0x80 record which visibility branch was
 * taken in the current pass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeBulletListWTitleBindingImpl extends IncludeBulletListWTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, none of the four slots is registered by id here.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public IncludeBulletListWTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root, two text views and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeBulletListWTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first pass to evaluate every binding block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks used below (0x9, 0xa and 0xc), so an invalidation
                // reapplies the title, the comment and the list.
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
        // Each id is the same one the matching setter reports through notifyPropertyChanged. Any
        // other id returns false.
        if (132 == variableId) {
            setTitle((String) variable);
        }
        else if (16 == variableId) {
            setComment((String) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable String Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 covers both the list's visibility and its adapter setup, which are refreshed
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter that runs mid-pass
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String comment = mComment;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter adapter = mAdapter;
        boolean adapterEmpty = false;
        int adapterIsEmptyViewGONEViewVISIBLE = 0;
        boolean commentEmpty = false;
        int CommentEmptyViewGONEViewVISIBLE = 0;

        // 0xa is the comment bit 0x2 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // Only null counts as empty. An empty string keeps the comment view VISIBLE with no
            // text.
            if (comment == null) {
                commentEmpty = true;
            } else {
                commentEmpty = false;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(commentEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    CommentEmptyViewGONEViewVISIBLE = commentEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null adapter counts as non-empty, so the list stays VISIBLE and setUpRecyclerView
            // receives null.
            if (adapter != null) {
                // isEmpty is read only when this block is dirty. Items added to the same adapter
                // later do not change the visibility unless setAdapter or invalidateAll runs
                // again, because onFieldChange reports no observed fields.
                adapterEmpty = adapter.isEmpty();
            } else {
                adapterEmpty = false;
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(adapterEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                    adapterIsEmptyViewGONEViewVISIBLE = adapterEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x9 is the title bit plus the invalidate bit. A pass caused only by setComment leaves
        // the title untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The visibility is set before the adapter is attached, and both use the same mask.
            this.mboundView2.setVisibility(adapterIsEmptyViewGONEViewVISIBLE);
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.mboundView2, adapter, null, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, comment);
            // The text is written even when it is null, and the view is then set to GONE.
            this.mboundView3.setVisibility(CommentEmptyViewGONEViewVISIBLE);
        }
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll then replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): comment
        flag 2 (0x4L): adapter
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): comment != null ? android.view.View.VISIBLE
        flag 5 (0x20L): comment == null ? android.view.View.GONE
        flag 6 (0x40L): adapter not empty ? android.view.View.VISIBLE
        flag 7 (0x80L): adapter empty ? android.view.View.GONE
    flag mapping end*/
}
