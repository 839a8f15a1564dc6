/*
 * Connects the credit score view to two variables, a score string and a view model. Each setter
 * stores its value, sets its dirty bit under the object lock and requests a rebind.
 * executeBindings then takes and clears all the bits at once. If any bit was set, it writes the
 * raw string to the title and a parsed integer to the score indicator. The constructor maps the
 * layout's views into slots, hands them to the base type and calls invalidateAll, so the first
 * pass always runs.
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
public class ApplicationCreditScoreViewBindingImpl extends ApplicationCreditScoreViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 1 to 4 must match the indices
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.score_indicator, 2);
        sViewsWithIds.put(R.id.whats_this, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit starts set; the constructor's invalidateAll then narrows this to the rebind bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public ApplicationCreditScoreViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ApplicationCreditScoreViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.pellatia.onlineleasing.myapplications.ui.ScoreIndicatorView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the rebind bit alone is enough because the mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.creditScore == variableId) {
            setCreditScore((java.lang.String) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCreditScore(@Nullable java.lang.String CreditScore) {
        this.mCreditScore = CreditScore;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set from another
            // thread is not lost; several setters before the next frame share one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creditScore);
        super.requestRebind();
    }

    public void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so this always returns false.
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
        java.lang.String creditScore = mCreditScore;
        com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel model = mModel;
        // Mask 0x7 covers both variables and the rebind bit, so a change to either one refreshes
        // both views.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, creditScore);
            // Trims before parsing: " 712 " gives 712, while null, "" or "N/A" give 0; the title
            // still shows the untrimmed string.
            int score = 0; try { score = creditScore == null ? 0 : Integer.parseInt(creditScore.trim()); } catch (NumberFormatException e) { score = 0; }
            this.scoreIndicator.setCreditScore(score);
        }
    }
    /* flag mapping
        flag 0 (0x1L): creditScore
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
