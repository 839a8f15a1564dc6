/*
 * Pushes the footer text, header text and separator switch into the report footer's views. Each
 * setter stores its value, ORs in its own bit (0x1, 0x2, 0x4), notifies listeners and requests a
 * rebind. invalidateAll sets the full-rebind bit 0x8, and the constructor calls it so the first
 * pass binds everything. executeBindings takes and clears the bits under the instance lock. If any
 * of the four bits is set, it rewrites all three views' text and visibility together from the
 * current field values.
 */
package com.pellatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.BR;
import com.pellatia.R;

/**
 * Written in the style of the generated bindings: every view with an id gets a slot (the root is
 * slot 0); each variable has a dirty bit, the last bit marks a full rebind.
 */
public class ApplicationReportFooterBindingImpl extends ApplicationReportFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.tv_report_header, 2);
        // separator is a plain View, and the constructor casts slot 3 to View accordingly.
        sViewsWithIds.put(R.id.separator, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ApplicationReportFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApplicationReportFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, one past the three variable bits.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id picks the setter; an unknown id returns false and changes nothing, and a value of
        // the wrong type throws on the cast.
        if (BR.footerData == variableId) {
            setFooterData((java.lang.String) variable);
        }
        else if (BR.headerData == variableId) {
            setHeaderData((java.lang.String) variable);
        }
        else if (BR.showSeparator == variableId) {
            setShowSeparator((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFooterData(@Nullable java.lang.String FooterData) {
        this.mFooterData = FooterData;
        synchronized(this) {
            // Bit 0x1 marks footerData. Setting it twice before a pass still leaves one bit, so
            // there is one rewrite using the latest value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.footerData);
        super.requestRebind();
    }

    public void setHeaderData(@Nullable java.lang.String HeaderData) {
        this.mHeaderData = HeaderData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerData);
        super.requestRebind();
    }

    public void setShowSeparator(@Nullable java.lang.Boolean ShowSeparator) {
        this.mShowSeparator = ShowSeparator;
        synchronized(this) {
            // Bit 0x4 marks showSeparator; a null value is stored as given.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showSeparator);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, and the switch has no cases, so every report returns false.
        switch (localFieldId) {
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
        java.lang.String footerData = mFooterData;
        java.lang.String headerData = mHeaderData;
        java.lang.Boolean showSeparator = mShowSeparator;
        // 0xf covers all four bits, so a change to any one value rewrites all three views. For
        // example, calling only setShowSeparator gives flags 0x4, and 0x4 & 0xf != 0, so the
        // footer and header texts are set again too.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, footerData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportHeader, headerData);
            // Only null hides the header; an empty string keeps it VISIBLE with no text.
            this.tvReportHeader.setVisibility(headerData == null ? android.view.View.GONE : android.view.View.VISIBLE);
            // Null and false both give GONE, and only true shows the separator. The null check
            // comes first, so the unboxing cannot throw.
            this.separator.setVisibility(showSeparator != null && showSeparator ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): footerData
        flag 1 (0x2L): headerData
        flag 2 (0x4L): showSeparator
        flag 3 (0x8L): null
    flag mapping end*/
}
