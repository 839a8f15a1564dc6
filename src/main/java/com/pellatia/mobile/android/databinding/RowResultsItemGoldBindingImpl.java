/*
 * Concrete binding for row_results_item_gold that resolves its views once, at construction, and
 * has no variables or expressions to evaluate. mapBindings walks the root's tree into a 19-slot
 * array using the static ID-to-slot table. The constructor then hands those slots to the parent
 * class and to private fields for the unnamed frames and includes. The dirty-flag methods only
 * record whether a rebind is pending: invalidateAll sets one bit and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class RowResultsItemGoldBindingImpl extends RowResultsItemGoldBinding {

    /**
     * Null, so mapBindings receives no include descriptors from this class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to indexes in the bindings array that the constructor reads. Slots 0 to 3
        // and 6 have no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_section_apply, 4);
        sViewsWithIds.put(R.id.row_result_add_note, 5);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.image_coming_soon_text, 8);
        sViewsWithIds.put(R.id.price_range, 9);
        sViewsWithIds.put(R.id.tv_total_monthly_price, 10);
        sViewsWithIds.put(R.id.tv_plus_fees, 11);
        sViewsWithIds.put(R.id.tv_lease_term, 12);
        sViewsWithIds.put(R.id.bed_range, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.address, 15);
        sViewsWithIds.put(R.id.address2, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.button_favorite, 18);
    }
    // views
    @Nullable
    private final com.pellatia.mobile.android.databinding.RowResultsHighlightBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.pellatia.mobile.android.databinding.RowResultsMainPhotoGoldBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public RowResultsItemGoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, one more than slot 18, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RowResultsItemGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , bindings[4] != null ? com.pellatia.mobile.android.databinding.RowResultsSmallContactSectionBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[5] != null ? com.pellatia.mobile.android.databinding.RowResultsAddANoteBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[17]
            );
        // invalidateAll at the end of the constructor overwrites this at once with the single bit
        // 0x1.
        this.mDirtyFlags = -1;
        // An included binding is created only when its root was found. Otherwise the field stays
        // null, and so do the two included bindings passed to super.
        this.mboundView0 = bindings[6] != null ? com.pellatia.mobile.android.databinding.RowResultsHighlightBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears the view's tag once it has been mapped; the same is done for mboundView2 and the
        // row parent.
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[3] != null ? com.pellatia.mobile.android.databinding.RowResultsMainPhotoGoldBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rowParentLayout.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup of the binding for that
        // view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, both here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID and stores nothing, because the layout declares no variables
        // to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags: with no expressions, there are no view properties to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
