/*
 * Keeps the filter screen's state in a view model that is filled once from the listing criteria,
 * and checks the minimum and maximum rent fields. It then either hands the updated view model to a
 * listener or opens a listing search built from a copy of the criteria. attachView must be called
 * before onResume, applyFilters, clearFilters or any failing validation, because these call the
 * view with no null check. The listener is held weakly, and applyFilters does nothing when there
 * is none or it has been collected.
 */
package com.pellatia.mobile.android.fragments.filters;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.pellatia.mobile.android.models.search.criteria.ListingSearchCriteria;
import com.pellatia.mobile.android.models.search.save.CommuteCriteria;
import com.pellatia.mobile.android.utils.ListingModals;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppConfigProvider;
import unnamed.FilterSearchBinding;
import unnamed.JsonSerializer;

public class FilterSearchPresenter implements FilterSearchContract.Presenter{
    private FilterSearchViewModel viewModel;
    private FilterSearchContract.FilterView view;
    private WeakReference<FilterSearchContract.OnFiltersChangeListener> listener;

    private ListingSearchCriteria listingCriteria;
    private List<CommuteCriteria> commuteCriteria;
    private String source;

    /**
     * The view model reads the criteria only here. listingCriteria is kept as the base that
     * searchWithFilters starts from.
     */
    public FilterSearchPresenter(ListingSearchCriteria criteria, List<CommuteCriteria> commuteCriteria, String source) {
        this.viewModel = new FilterSearchViewModel();
        this.viewModel.readFromCriteria(criteria);

        this.listingCriteria = criteria;
        this.commuteCriteria = commuteCriteria;

        this.source = source;
    }

    @Override
    public void onResume() {
        view.showFilters(this.viewModel);
    }

    @Override
    public void applyFilters(FilterSearchBinding viewBinding){
        // This returns before errors are reset or fields validated, so with no live listener a tap
        // has no visible effect at all.
        if (listener == null || listener.get() == null) return;
        view.resetErrors();
        // Passing true means that an order failure is reported on the minimum field.
        if (!validateRentFields(viewBinding, true)) return;

        viewModel.updateFromView(viewBinding);

        this.listener.get().onFiltersChanged(this.viewModel, null);
        view.onFiltersApplied();
    }

    @Override
    public void searchWithFilters(FilterSearchBinding viewBinding, FragmentManager fragmentManager) {
        // Unlike applyFilters, this does not need a listener.
        if (!validateRentFields(viewBinding, true)) return;

        viewModel.updateFromView(viewBinding);

        JsonSerializer serializer = new JsonSerializer();
        // The criteria are serialized and deserialized to get the object the view model is applied
        // to, rather than applying the values to listingCriteria itself.
        ListingSearchCriteria finalCriteria = serializer.deserialize(serializer.serialize(listingCriteria), ListingSearchCriteria.class);
        viewModel.applyToCriteria(finalCriteria);

        ListingModals.show(fragmentManager, finalCriteria, commuteCriteria, source, AppConfigProvider.getInstance(viewBinding.getRoot().getContext()).getConfig());
    }

    @Override
    public void setListener(WeakReference<FilterSearchContract.OnFiltersChangeListener> listener) {
        this.listener = listener;
    }

    @Override
    public void clearFilters() {
        view.resetErrors();
        this.viewModel.clearFields();
        this.viewModel.resetSort();
    }

    @Override
    public void attachView(FilterSearchContract.FilterView view) {
        this.view = view;
    }

    @Override
    public boolean validateRentFields(FilterSearchBinding binding, boolean isMinimumRentField) {
        // The checks run in order: minimum range, then min/max order, then maximum range. Each
        // later check runs only if the earlier ones pass, so a minimum of "$300" shows its range
        // error and the order is never checked.
        if (validatePriceInput(binding.minRentEdit, binding.minRentLayout) && validateRentOrder(binding, isMinimumRentField)) {
            return validatePriceInput(binding.maxRentEdit, binding.maxRentLayout);
        } else return false;
    }

    @Override
    public boolean validateRentOrder(FilterSearchBinding binding, boolean isMinimumRentField) {
        // If either field is empty, no order is enforced.
        if (binding.minRentEdit.getText().toString().equals("") || binding.maxRentEdit.getText().toString().equals("")) {
            return true;
        } else {
            // Removing "$" and "," turns "$1,500" into 1500. Any other character left in the text
            // makes Integer.valueOf throw NumberFormatException to the caller.
            Integer rentMinimum = Integer.valueOf(binding.minRentEdit.getText().toString().replace("$", "").replace(",", ""));
            Integer rentMaximum = Integer.valueOf(binding.maxRentEdit.getText().toString().replace("$", "").replace(",", ""));

            // Equal values pass.
            if (rentMinimum > rentMaximum) {
                // The flag decides which field gets the order error.
                if (isMinimumRentField)
                    view.showMinGreaterThanMax();
                else
                    view.showMaxLessThanMin();
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean validatePriceInput(TextInputEditText editText, TextInputLayout rentLayout) {
        String input = editText.getText().toString();

        // An empty field counts as valid, meaning no limit.
        if (TextUtils.isEmpty(input)) return true;
        Integer rent = Integer.valueOf(input.replace("$", "").replace(",", ""));

        // The allowed range is 400 to 100000 inclusive, so 399 fails and 400 passes.
        if ((rent < 400) || (rent > 100000)) {
            view.showPriceError(rent, rentLayout);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must stay in the order the Parcel constructor reads. view and listener are not written,
        // so they are null after restoring.
        out.writeValue(this.viewModel);
        out.writeString(this.source);
        out.writeValue(this.listingCriteria);
        out.writeValue(this.commuteCriteria);
    }

    public static final Parcelable.Creator<FilterSearchPresenter> CREATOR = new Parcelable.Creator<FilterSearchPresenter>() {
        @Override
        public FilterSearchPresenter createFromParcel(Parcel source) {
            return new FilterSearchPresenter(source);
        }

        @Override
        public FilterSearchPresenter[] newArray(int size) {
            return new FilterSearchPresenter[size];
        }
    };

    /**
     * The parceled view model is restored as it is, not rebuilt from the criteria. view and
     * listener stay null until attachView and setListener are called again.
     */
    public FilterSearchPresenter(Parcel parcel) {
        viewModel = (FilterSearchViewModel) parcel.readValue(FilterSearchViewModel.class.getClassLoader());
        source = parcel.readString();
        listingCriteria = (ListingSearchCriteria) parcel.readValue(ListingSearchCriteria.class.getClassLoader());
        //noinspection unchecked
        commuteCriteria = (List<CommuteCriteria>) parcel.readValue(CommuteCriteria.class.getClassLoader());
    }


}
