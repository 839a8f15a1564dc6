/*
 * Renders one group of listing expenses into a title/description group view. The title is hidden,
 * the description reads as one-time or recurring, and each expense adds a row of amount and type.
 * The one-time flag also drops the description's top padding, and a new view wrapper is created on
 * every bind.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.res.Resources;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBinding;
import com.pellatia.mobile.android.feature.listingprofile.view.TitleDescriptionGroupView;
import com.pellatia.mobile.android.feature.listingprofile.view.impl.TitleDescriptionGroupViewImpl;
import com.pellatia.shared.models.listing.ListingExpense;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class ExpensesViewModel extends BindingViewModel<ListingProfileTitleDescriptionGroupBinding> {

    private List<ListingExpense> mExpenses;
    private final boolean mOneTimeExpense;
    /**
     * Replaced on each onBind; it wraps the binding that was bound last.
     */
    private TitleDescriptionGroupView mView;

    public ExpensesViewModel(List<ListingExpense> expenses, boolean isOneTimeExpense) {
        mExpenses = expenses;
        mOneTimeExpense = isOneTimeExpense;
    }

    public List<ListingExpense> getExpenses() {
        return mExpenses;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_title_description_group;
    }

    @Override
    public void onBind(ListingProfileTitleDescriptionGroupBinding dataBinding) {
        Resources resources = dataBinding.getRoot().getResources();

        mView = new TitleDescriptionGroupViewImpl(dataBinding);
        mView.hideTitle();

        if (mOneTimeExpense) {
            mView.removeDescriptionTopPadding();
        }
        mView.setDescription(resources.getString(mOneTimeExpense ? R.string.expenses_one_time :
                    R.string.expenses_recurring));

        // An empty list leaves just the description; rows are added in list order.
        for (ListingExpense expense : mExpenses) {
            mView.addExtraRow(expense.getAmount(), expense.getType());
        }
    }


}
