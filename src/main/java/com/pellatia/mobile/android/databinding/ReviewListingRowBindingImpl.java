/*
 * Concrete binding for the review listing row: it maps the layout's views into an array once,
 * passes them to the base constructor, and tracks a pending rebind in a single dirty-flag word. It
 * observes no local fields. executeBindings only clears the flags, invalidateAll sets them and
 * requests a rebind, and hasPendingBindings reports them until that rebind runs. Every read and
 * write of the flags happens inside a block synchronized on the binding.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ReviewListingRowBindingImpl extends ReviewListingRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts need to be resolved for this row.
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is reserved for
        // the root LinearLayout, so ids start at slot 1 and the highest slot is 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerStars, 1);
        sViewsWithIds.put(R.id.star1, 2);
        sViewsWithIds.put(R.id.star2, 3);
        sViewsWithIds.put(R.id.star3, 4);
        sViewsWithIds.put(R.id.star4, 5);
        sViewsWithIds.put(R.id.star5, 6);
        sViewsWithIds.put(R.id.show_date, 7);
        sViewsWithIds.put(R.id.reviewTitle, 8);
        sViewsWithIds.put(R.id.reviewDescription, 9);
        sViewsWithIds.put(R.id.reviewDescription2, 10);
        sViewsWithIds.put(R.id.hasPropertyManager, 11);
        sViewsWithIds.put(R.id.txt_nothing_there, 12);
        sViewsWithIds.put(R.id.reviewHelpfulCount, 13);
        sViewsWithIds.put(R.id.buttonDeleteReview, 14);
        sViewsWithIds.put(R.id.buttonContainer, 15);
        sViewsWithIds.put(R.id.reviewHelpfulText, 16);
        sViewsWithIds.put(R.id.buttonHelpful, 17);
        sViewsWithIds.put(R.id.buttonFlagged, 18);
        sViewsWithIds.put(R.id.buttonFlag, 19);
        sViewsWithIds.put(R.id.rv_comments, 20);
        sViewsWithIds.put(R.id.buttonReadMore, 21);
    }
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ReviewListingRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: slot 0 for the root plus slots 1 to 21 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReviewListingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; each cast must match the view type at that base constructor
        // position, e.g. R.id.buttonContainer maps to 15, so bindings[15] is passed first as the
        // LinearLayout buttonContainer.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind so the scheduled pass finds pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs pushing into the views; clearing the flags ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
