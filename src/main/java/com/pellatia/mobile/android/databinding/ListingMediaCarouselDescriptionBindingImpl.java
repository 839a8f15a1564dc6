/*
 * Fills the four description TextViews from four String setters. Each setter sets one dirty bit
 * and requests a rebind, and executeBindings copies only the changed strings into their views.
 * When the rent-range text contains the R.string.person string, it also adds an end drawable to
 * that TextView. There are no observable objects, so changes arrive only through the setters,
 * which the carousel binding calls through setVariable.
 */
package com.pellatia.mobile.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ListingMediaCarouselDescriptionBindingImpl extends ListingMediaCarouselDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither table is needed: nothing is included, and every mapped view carries a binding
        // expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListingMediaCarouselDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views: the root LinearLayout at index 0 and the four TextViews at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListingMediaCarouselDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because every variable is a plain String.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFirstLine.setTag(null);
        this.txtSecondLineBedBath.setTag(null);
        this.txtSecondLineRentRange.setTag(null);
        this.txtSecondLineSquareFeet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so this
                // bit refreshes all four TextViews.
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
        // The ids match the values the carousel binding sends: 48 firstLine, 111 bed/bath, 112
        // rent range, 113 square feet. Other ids return false.
        boolean variableSet = true;
        if (111 == variableId) {
            setSecondLineBedBath((java.lang.String) variable);
        }
        else if (112 == variableId) {
            setSecondLineRentRange((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setFirstLine((java.lang.String) variable);
        }
        else if (113 == variableId) {
            setSecondLineSquareFeet((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondLineBedBath(@Nullable java.lang.String SecondLineBedBath) {
        // Stores the value and sets bit 0x1; the other setters use 0x2 (rent range), 0x4 (first
        // line) and 0x8 (square feet) in the same way.
        this.mSecondLineBedBath = SecondLineBedBath;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setSecondLineRentRange(@Nullable java.lang.String SecondLineRentRange) {
        this.mSecondLineRentRange = SecondLineRentRange;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setFirstLine(@Nullable java.lang.String FirstLine) {
        this.mFirstLine = FirstLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setSecondLineSquareFeet(@Nullable java.lang.String SecondLineSquareFeet) {
        this.mSecondLineSquareFeet = SecondLineSquareFeet;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter called during this pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondLineBedBath = mSecondLineBedBath;
        Drawable TxtSecondLineRentRangeDrawableEnd = null;
        boolean displayTxtSecondLineRentRangeContainsTxtSecon = false;
        java.lang.String secondLineRentRange = mSecondLineRentRange;
        java.lang.String firstLine = mFirstLine;
        java.lang.String secondLineSquareFeet = mSecondLineSquareFeet;

        // The person string is read from the view's resources on each pass. For example, if
        // secondLineRentRange contains it, the flag becomes true and ic_bed_unit_grid_scaled is
        // loaded. A null or non-matching value leaves the flag false, so the drawable is null and
        // any earlier icon is removed.
        if ((dirtyFlags & 0x12L) != 0) {

                if (secondLineRentRange != null) {
                    // read secondLineRentRange.contains(txtSecondLineRentRange.getResources().getString(R.string.person))
                    displayTxtSecondLineRentRangeContainsTxtSecon = secondLineRentRange.contains(txtSecondLineRentRange.getResources().getString(R.string.person));
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(displayTxtSecondLineRentRangeContainsTxtSecon) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read secondLineRentRange.contains(...) ? R.drawable.ic_bed_unit_grid_scaled : null
                TxtSecondLineRentRangeDrawableEnd = ((displayTxtSecondLineRentRangeContainsTxtSecon) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(txtSecondLineRentRange.getContext(), R.drawable.ic_bed_unit_grid_scaled)) : (null));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs for bit 0x4 or a full invalidation. A null firstLine sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFirstLine, firstLine);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecondLineBedBath, secondLineBedBath);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The end drawable and the rent-range text share bit 0x12, so the icon is always set
            // from the same string that is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.txtSecondLineRentRange, TxtSecondLineRentRangeDrawableEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecondLineRentRange, secondLineRentRange);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Square feet is refreshed only for bit 0x8 or a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSecondLineSquareFeet, secondLineSquareFeet);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
