/*
 * Builds the expenses card. At construction it creates up to two ExpensesViewModel rows, one for
 * one-time and one for recurring expenses, and only for lists that are non-null and non-empty. On
 * each bind the card's root is cleared back to its first child and the title is set. Each existing
 * row view model is then inflated, added to the root, bound and flushed, with one-time before
 * recurring.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBinding;
import com.pellatia.mobile.android.databinding.ListingProfileTitleGroupCardBinding;
import com.pellatia.shared.models.listing.ListingExpense;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class ExpensesCardViewModel extends BindingViewModel<ListingProfileTitleGroupCardBinding> {

    /**
     * Null when the matching list was null or empty; addExpenses then skips it.
     */
    private ExpensesViewModel mOnetimeExpensesVM;
    private ExpensesViewModel mRecurringExpensesVM;

    public ExpensesCardViewModel(List<ListingExpense> oneTimeExpenseList, List<ListingExpense> recurringExpenseList){

        if (oneTimeExpenseList != null && oneTimeExpenseList.size() > 0){
            mOnetimeExpensesVM = new ExpensesViewModel(oneTimeExpenseList, true);
        }

        if (recurringExpenseList != null && recurringExpenseList.size() > 0){
            mRecurringExpensesVM = new ExpensesViewModel(recurringExpenseList, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_title_group_card;
    }

    @Override
    public void onBind(ListingProfileTitleGroupCardBinding dataBinding) {

        // leave the first item alone
        for (int iIndex = ((ViewGroup) dataBinding.getRoot()).getChildCount()-1; iIndex > 0; iIndex--) {
                    ((ViewGroup) dataBinding.getRoot()).removeViewAt(iIndex);
        }

        dataBinding.setTitle(dataBinding.getRoot().getResources().getString(R.string.details_lbl_expenses));
        this.addExpenses(dataBinding, mOnetimeExpensesVM);
        this.addExpenses(dataBinding, mRecurringExpensesVM);

    }

    private void addExpenses(ListingProfileTitleGroupCardBinding dataBinding, ExpensesViewModel expensesVM) {
        if (expensesVM != null) {

            int iRowViewLayout = expensesVM.getLayoutId();
            // Inflated without a parent, then attached explicitly; the cast below assumes the
            // row's layout generates a ListingProfileTitleDescriptionGroupBinding.
            View row = View.inflate(dataBinding.getRoot().getContext(), iRowViewLayout, null);

            ((ViewGroup) dataBinding.getRoot()).addView(row);

            ViewDataBinding binding = DataBindingUtil.bind(row);
            expensesVM.onBind((ListingProfileTitleDescriptionGroupBinding) binding);
            // Applies the bound values immediately instead of waiting for the next frame.
            binding.executePendingBindings();
        }

    }
}
