/*
 * Supplies the concrete binding for row_results_item_platinum. The constructor maps the inflated
 * hierarchy into a 20-slot array, passes the slots to the parent's fields and keeps three extra
 * references of its own. The binding declares no variables, so dirty tracking comes down to a
 * single bit: invalidateAll raises it, executeBindings clears it and hasPendingBindings reports
 * it. The methods that touch mDirtyFlags lock on this.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class RowResultsItemPlatinumBindingImpl extends RowResultsItemPlatinumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 4 and 7 have no entry here, yet
        // the constructor still reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_section_apply, 5);
        sViewsWithIds.put(R.id.row_result_add_note, 6);
        sViewsWithIds.put(R.id.image_coming_soon_text, 8);
        sViewsWithIds.put(R.id.tv_specials, 9);
        sViewsWithIds.put(R.id.price_range, 10);
        sViewsWithIds.put(R.id.tv_lease_term, 11);
        sViewsWithIds.put(R.id.tv_total_monthly_price, 12);
        sViewsWithIds.put(R.id.tv_plus_fees, 13);
        sViewsWithIds.put(R.id.tv_price_per_person, 14);
        sViewsWithIds.put(R.id.button_favorite, 15);
        sViewsWithIds.put(R.id.bed_range, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.address2, 19);
    }
    @Nullable
    private final RowResultsHighlightBinding highlightBinding;
    @Nullable
    private final RowResultsMainPhotoBinding mainPhotoBinding;
    @NonNull
    private final FrameLayout photoFrame;

    public RowResultsItemPlatinumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 20 slots, one per indexed view; the null
        // checks below handle slots left empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RowResultsItemPlatinumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot numbers: address is
        // slot 18 but the first view argument. The included layouts in slots 5 and 6 are wrapped
        // by their own bind only when present, and are null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (bindings[5] != null) ? RowResultsSmallContactSectionBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[6] != null) ? RowResultsAddANoteBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Slots 0 to 3 have no entry in sViewsWithIds; their layout tags are cleared once mapping
        // is done.
        this.flPhoto.setTag(null);
        this.llContact.setTag(null);
        this.highlightBinding = (bindings[7] != null) ? RowResultsHighlightBinding.bind((android.view.View) bindings[7]) : null;
        this.mainPhotoBinding = (bindings[4] != null) ? RowResultsMainPhotoBinding.bind((android.view.View) bindings[4]) : null;
        this.photoFrame = (android.widget.FrameLayout) bindings[3];
        this.photoFrame.setTag(null);
        this.rowParentLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass; hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so this returns true for every id and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
