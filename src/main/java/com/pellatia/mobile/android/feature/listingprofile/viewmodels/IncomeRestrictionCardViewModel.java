/*
 * Fills the income restrictions card's adapter with cells: two header cells, then a person-count
 * cell and a maximum-income cell for each restriction, in list order. The adapter is created and
 * set on the binding the first time and cleared on later binds, so rebinding does not duplicate
 * cells.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.res.Resources;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileIncomeRestrictionsBinding;
import com.pellatia.shared.models.listing.ListingIncomeRestriction;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class IncomeRestrictionCardViewModel extends BindingViewModel<ListingProfileIncomeRestrictionsBinding> {

    private List<ListingIncomeRestriction> mIncomeRestrictions;

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_income_restrictions;
    }

    @Override
    public void onBind(ListingProfileIncomeRestrictionsBinding dataBinding) {

        BindingRecyclerAdapter<IncomeRestrictionViewModel> adapter = dataBinding.getAdapter();

        if (adapter == null) {
            adapter = new BindingRecyclerAdapter<>();
            dataBinding.setAdapter(adapter);
        } else {
            adapter.clear();
        }

        // Header texts come from the application context's resources, not the bound view's.
        Resources resources = ApartmentsApp.getContext().getResources();
        adapter.add(new IncomeRestrictionViewModel(resources.getString(R.string.income_restriction_persons), true));
        adapter.add(new IncomeRestrictionViewModel(resources.getString(R.string.income_restriction_income), true));

        // Cells alternate count then income; two restrictions give six cells: both headers, then
        // count, income, count, income.
        for (ListingIncomeRestriction restriction : mIncomeRestrictions) {
            adapter.add(new IncomeRestrictionViewModel(Integer.toString(restriction.getPersonCount())));
            adapter.add(new IncomeRestrictionViewModel(restriction.getMaximumIncome()));
        }
    }

    public IncomeRestrictionCardViewModel(List<ListingIncomeRestriction> incomeRestrictions){
        mIncomeRestrictions = incomeRestrictions;
    }
}
