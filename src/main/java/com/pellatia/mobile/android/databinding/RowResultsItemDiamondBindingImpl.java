/*
 * Concrete binding for the diamond results row. Its constructor has the library scan the view tree
 * into a 21-slot array, then hands the slots to the parent's typed fields and binds the included
 * sections. It keeps a single dirty flag: construction and invalidateAll set it and request a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class RowResultsItemDiamondBindingImpl extends RowResultsItemDiamondBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slots 0 to 4 and 7 are not keyed by
        // ID here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_section_apply, 5);
        sViewsWithIds.put(R.id.row_result_add_note, 6);
        sViewsWithIds.put(R.id.image_coming_soon_text, 8);
        sViewsWithIds.put(R.id.tv_specials, 9);
        sViewsWithIds.put(R.id.price_range, 10);
        sViewsWithIds.put(R.id.tv_total_monthly_price, 11);
        sViewsWithIds.put(R.id.tv_plus_fees, 12);
        sViewsWithIds.put(R.id.tv_price_per_person, 13);
        sViewsWithIds.put(R.id.button_favorite, 14);
        sViewsWithIds.put(R.id.tv_lease_term, 15);
        sViewsWithIds.put(R.id.bed_range, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.address2, 19);
        sViewsWithIds.put(R.id.tv_amenities, 20);
    }
    /**
     * These are bindings for the views in slots 7 and 4, held only by this class and null when the
     * scan left that slot empty.
     */
    @Nullable
    private final RowResultsHighlightBinding mboundView0;
    @Nullable
    private final RowResultsMainPhotoBinding mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public RowResultsItemDiamondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array: one more than 20, the highest slot index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RowResultsItemDiamondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, so onFieldChange has nothing to
        // report. The included sections in slots 5 and 6 are wrapped in their own binding classes,
        // or passed as null when the scan found no view there.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (bindings[5] != null) ? RowResultsSmallContactSectionBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[6] != null) ? RowResultsAddANoteBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (bindings[7] != null) ? RowResultsHighlightBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView1 = (bindings[4] != null) ? RowResultsMainPhotoBinding.bind((android.view.View) bindings[4]) : null;
        // These views' tags are cleared once mapping has located them.
        this.flPhoto.setTag(null);
        this.llContact.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rowParentLayout.setTag(null);
        // Stores this binding on the root view so that later lookups from the root can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock keeps this write from interleaving with the read in hasPendingBindings
        // and the clear in executeBindings.
        synchronized(this) {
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then reports false until
        // invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x1 before the binding is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
