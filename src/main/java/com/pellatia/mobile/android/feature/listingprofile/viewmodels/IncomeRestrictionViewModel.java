/*
 * One cell of the income restrictions table holding a single text, drawn with either the title
 * layout or the plain cell layout.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class IncomeRestrictionViewModel extends BindingViewModel{

    private final boolean mIsTitle;
    private final String mText;

    /**
     * Plain cells use this constructor; mIsTitle is false.
     */
    public IncomeRestrictionViewModel(String text) {
        mText = text;
        mIsTitle = false;
    }

    public IncomeRestrictionViewModel(String text, boolean isTitle) {
        mText = text;
        mIsTitle = isTitle;
    }

    @Override
    public int getLayoutId() {
        return mIsTitle ? R.layout.item_listing_income_restriction_title_cell
                : R.layout.item_listing_income_restriction_cell;
    }

    @Override
    public void onBind(ViewDataBinding dataBinding) {
        // The same variable id is set whichever of the two layouts was chosen.
        dataBinding.setVariable(128, mText);
    }
}
