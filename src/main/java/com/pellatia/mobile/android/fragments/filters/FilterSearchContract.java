/*
 * Defines how the filters screen and its presenter talk. Presenter extends Parcelable so it can
 * travel in fragment arguments. FilterView is what the presenter calls to show the view model and
 * to show or clear rent errors. OnFiltersChangeListener receives the applied view model.
 */
package com.pellatia.mobile.android.fragments.filters;

import android.os.Parcelable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.FragmentManager;

import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel;
import com.pellatia.mobile.android.ui.BasePresenter;
import com.pellatia.shared.models.search.save.CommuteCriteria;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.FilterSearchBinding;

public interface FilterSearchContract {
    interface Presenter extends Parcelable, BasePresenter {
        void applyFilters(FilterSearchBinding binding);
        void searchWithFilters(FilterSearchBinding viewBinding, FragmentManager fragmentManager);
        void clearFilters();
        void attachView(FilterView view);
        /**
         * isMinimumRentField chooses whether an order error appears on the minimum or the maximum
         * field.
         */
        boolean validateRentFields(FilterSearchBinding binding, boolean isMinimumRentField);
        boolean validateRentOrder(FilterSearchBinding binding, boolean isMinimumRentField);
        /**
         * The error is shown on rentLayout.
         */
        boolean validatePriceInput(TextInputEditText editText, TextInputLayout rentLayout);
        void setListener(WeakReference<OnFiltersChangeListener> listener);
    }

    interface FilterView {
        void showFilters(FilterSearchViewModel model);
        void resetErrors();
        void showMinGreaterThanMax();
        void showMaxLessThanMin();
        void onFiltersApplied();
        void showPriceError(int price, TextInputLayout rentLayout);
    }

    interface OnFiltersChangeListener {
        /**
         * criteria may be null; FilterSearchPresenter always passes null.
         */
        void onFiltersChanged(FilterSearchViewModel viewModel, List<CommuteCriteria> criteria);
    }
}
