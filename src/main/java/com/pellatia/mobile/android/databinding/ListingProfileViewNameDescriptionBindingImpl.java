/*
 * Concrete binding for the name-and-description block: title goes to txtName, description to
 * txtDescription, and header drives both txtHeader's text and its visibility. Each setter stores
 * its string, ORs its bit into mDirtyFlags under the lock, notifies listeners and requests a
 * rebind. executeBindings takes and clears the flags and updates only the views whose masks match.
 * A header equal to "Rent Specials" hides txtHeader, and any other value, including null, shows
 * it. ivRentSpecial is located by id and no binding here changes it.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ListingProfileViewNameDescriptionBindingImpl extends ListingProfileViewNameDescriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivRentSpecial has no bound value, so it is found by its id and placed in slot 4 of the
        // 5-element array.
        sViewsWithIds.put(R.id.iv_rent_special, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListingProfileViewNameDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListingProfileViewNameDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the image, and slots 3, 2 and 1 are the description, header and name
        // TextViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDescription.setTag(null);
        this.txtHeader.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and every mask in executeBindings includes it.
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
        // 55, 132 and 28 are the ids that setHeader, setTitle and setDescription pass to
        // notifyPropertyChanged; any other id returns false.
        if (55 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (132 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean getterResult = false;
        int txtHeaderAndroidVisibilityGone = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field localHeader
        java.lang.String localHeader = mHeader;
        // field localTitle
        java.lang.String localTitle = mTitle;
        // field localDescription
        java.lang.String localDescription = mDescription;

        if ((dirtyFlags & 0x9L) != 0) {


            // read boolean getter
            if (localHeader != null) {
                // The comparison is exact and case-sensitive, so "rent specials" or a value with
                // extra spaces still shows the header.
                getterResult = ((java.lang.String)(localHeader)).equals("Rent Specials");
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(getterResult) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read header.equals("Rent Specials") ? android.view.View.GONE : android.view.View.VISIBLE
            txtHeaderAndroidVisibilityGone = ((getterResult) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xc is description's 0x4 plus the full-rebind bit 0x8, so setting only the title
        // (flags 0x2) skips this update.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, localDescription);
        }
        // Text and visibility are written under the same 0x9 mask, so a header change always
        // recomputes whether txtHeader is shown.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHeader, localHeader);
            this.txtHeader.setVisibility(txtHeaderAndroidVisibilityGone);
        }
        // Mask 0xa is title's 0x2 plus 0x8; the first pass after construction (flags 0x8) matches
        // every mask and fills all three TextViews.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, localTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): title
        flag 2 (0x4L): description
        flag 3 (0x8L): null
        flag 4 (0x10L): txtHeader.android.visibility.VISIBLE
        flag 5 (0x20L): txtHeader.android.visibility.GONE
    flag mapping end*/
}
