/*
 * A filters dialog that is the view side of FilterSearchContract and leaves state and rent
 * validation to the presenter. While the user types, the rent fields are reformatted as dollar
 * amounts and validated; they are validated again when they lose focus. Apply passes the binding
 * to the presenter, whose success path calls onFiltersApplied to dismiss. Search opens results
 * through the child fragment manager. onAttach takes the host context as the
 * OnFiltersChangeListener and hands it to the presenter, either then or once onContentViewCreated
 * has found the presenter.
 */
package com.pellatia.mobile.android.fragments.filters;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.InputFilterUtil;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.AuthResultListener;
import unnamed.FilterSearchBinding;

public class FiltersFragment extends BaseToolbarDialogFragment implements FilterSearchContract.FilterView, AuthResultListener {
    /**
     * This is null until onContentViewCreated, so onAttach passes it the listener only when it
     * already exists.
     */
    private FilterSearchContract.Presenter presenter;
    private FilterSearchBinding binding;
    /**
     * This stays null if the attached context does not implement OnFiltersChangeListener.
     */
    private WeakReference<FilterSearchContract.OnFiltersChangeListener> listener;

    /**
     * The presenter travels through DataStore under "FilterPresenter", and under the same key in
     * the arguments Bundle, which a screen recreated by the system gets back.
     */
    public static FiltersFragment newInstance(FilterSearchContract.Presenter presenter) {
        FiltersFragment fragment = new FiltersFragment();

        Bundle args = new Bundle();
        args.putParcelable("FilterPresenter", presenter);

        DataStore.INSTANCE.put("FilterPresenter", presenter);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onContentViewCreated(View contentView) {
        presenter = (FilterSearchContract.Presenter) DataStore.INSTANCE.get("FilterPresenter");
        // A recreated screen finds the entry cleared and takes the presenter from its arguments.
        if (presenter == null)
            presenter = getArguments().getParcelable("FilterPresenter");
        this.presenter.attachView(this);
        // onAttach runs before the content view is created, so the listener it set up is given to
        // the presenter here.
        this.presenter.setListener(this.listener);

        binding = DataBindingUtil.bind(contentView);

        // The premium banner is hidden unless the screen is large.
        if (!ApartmentsApp.isLargeScreen()) {
            binding.premiumBanner.setVisibility(View.GONE);
        }

        // The flag tells each watcher whether its field is the minimum one, which decides where
        // order errors go.
        binding.minRentEdit.addTextChangedListener(new PriceTextWatcher(binding.minRentEdit, true));
        binding.maxRentEdit.addTextChangedListener(new PriceTextWatcher(binding.maxRentEdit, false));
        binding.squareFeetInput.setFilters(new InputFilter[]{InputFilterUtil.DECIMALDIGITS});

        //focus change listeners
        setupFocusValidation(binding.minRentEdit, binding.minRentLayout);
        setupFocusValidation(binding.maxRentEdit, binding.maxRentLayout);

        //apply listener
        binding.buttons.applyButton.setOnClickListener(v -> {
            binding.squareFeetInput.clearFocus();
            KeyboardUtil.hideKeyboard(getActivity(), getView());
            // The presenter validates and may show errors instead of applying.
            presenter.applyFilters(binding);
        });
        //search listener
        binding.buttons.searchButton.setOnClickListener(v -> onSearchClicked());
        //touch listener
        View.OnTouchListener listener = (v, motionEvent1) -> {
            binding.minRentEdit.clearFocus();
            binding.maxRentEdit.clearFocus();
            KeyboardUtil.hideKeyboard(getActivity(), v);
            return false;
        };

        binding.scrollView.setOnTouchListener(listener);
        binding.contentLayout.setOnTouchListener(listener);
        binding.filterSectionOne.setOnTouchListener(listener);
        binding.filterSectionTwo.setOnTouchListener(listener);
        binding.filterSectionThree.setOnTouchListener(listener);

        // This empties the entry newInstance filled, once the presenter has been taken and set up.
        DataStore.INSTANCE.put("FilterPresenter", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This enables the options menu so onCreateOptionsMenu can recolor the clear item.
        setHasOptionsMenu(true);
    }

    private void onSearchClicked() {
        binding.squareFeetInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity(), getView());
        // The child fragment manager ties the search modal to this dialog.
        presenter.searchWithFilters(binding, getChildFragmentManager());
    }

    private void setupFocusValidation(TextInputEditText editText, TextInputLayout rentLayout) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus clears only that field's error.
            if (hasFocus) {
                if (binding.minRentEdit == editText)
                    clearMinError();
                else
                    clearMaxError();
            } else {
                // When a field loses focus, its range is checked first, and the order is checked
                // only if the range passes. The field losing focus decides which one shows an
                // order error.
                Boolean isValid = presenter.validatePriceInput(editText, rentLayout);
                if(isValid) {
                    presenter.validateRentOrder(binding, binding.minRentEdit == editText);
                }
            }
        });
    }

    @Override
    protected boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            presenter.clearFilters();
            return true;
        }
        return super.onMenuItemClick(item);
    }

    public class PriceTextWatcher implements TextWatcher {
        private DecimalFormat formatter = new DecimalFormat("#,###");
        private EditText editText;
        private final boolean isMin;

        public PriceTextWatcher(EditText editText, boolean isMinimum) {
            super();
            formatter.setDecimalSeparatorAlwaysShown(true);
            this.editText = editText;
            isMin = isMinimum;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher removes itself so that its own setText does not call afterTextChanged
            // again. It is added back at the end, including after an exception.
            editText.removeTextChangedListener(this);
            try {
                // For example, "$1,5000" becomes "15000", then "$15,000", with the cursor moved to
                // the end.
                String str = editable.toString().replace("$", "").replace(",", "");

                if (str.length() > 0) {
                    // Integer.valueOf throws for non-digit text or values beyond int range, such
                    // as ten digits. Any exception in this block, including one raised while
                    // validating, empties this field.
                    Integer rent = Integer.valueOf(str);
                    String formattedString = NumberFormat.getNumberInstance(Locale.US).format(rent);
                    editText.setText("$" + formattedString);
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.setText("");
                }

                // Only this field's error is cleared, and only when every rent check passes.
                // Failing checks show their errors through the presenter.
                if (presenter.validateRentFields(binding, isMin)) {
                    if (isMin) {
                        clearMinError();
                    } else {
                        clearMaxError();
                    }
                }

            } catch (Exception e) {
                editText.setText("");
            }
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void onFilterSelected(int categoryId) {
        onFilterCleared(categoryId);
    }

    @Override
    public void onFilterCleared(int categoryId) {
        onSearchClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement the interface, the cast throws and the error is
            // logged. The listener is then left as it was, so applyFilters does nothing.
            listener = new WeakReference<>((FilterSearchContract.OnFiltersChangeListener) context);
            if (this.presenter != null)
                this.presenter.setListener(this.listener);
        } catch (Exception e) {
            Logger.error("FiltersFragment", context.toString() + " must implement OnFiltersChangeListener");
        }
    }

    @Override
    public void showFilters(FilterSearchViewModel viewModel) {
        binding.setViewModel(viewModel);
        // Pending bindings are run so the fields show the model at once, before errors are
        // cleared.
        binding.executePendingBindings();
        resetErrors();
    }

    @Override
    public void onFiltersApplied() {
        KeyboardUtil.hideKeyboard(getActivity());
        this.dismiss();
    }

    @Override
    public void resetErrors() {
        clearMinError();
        clearMaxError();
    }

    @Override
    public void showPriceError(int price, TextInputLayout rentLayout) {
        rentLayout.setErrorEnabled(true);

        String errorMessage;
        // The same bounds as the presenter's range check pick the message, and a price inside the
        // range gets an empty message.
        if (price < 400) {
            errorMessage = getString(R.string.txt_filter_error_rent_min_400);
        } else if (price > 100000) {
            errorMessage = getString(R.string.txt_filter_error_rent_max_100000);
        } else {
            errorMessage = "";
        }

        rentLayout.setError(errorMessage);
    }

    @Override
    public void showMaxLessThanMin() {
        binding.maxRentLayout.setErrorEnabled(true);
        binding.maxRentLayout.setError(getString(R.string.txt_filter_error_rent_max_less_min));
    }

    @Override
    public void showMinGreaterThanMax() {
        binding.minRentLayout.setErrorEnabled(true);
        binding.minRentLayout.setError(getString(R.string.txt_filter_error_rent_min_higher_max));
    }

    private void clearMaxError() {
        // The error text is cleared and then error display is turned off, which also removes the
        // space kept for it.
        binding.maxRentLayout.setError(null);
        binding.maxRentLayout.setErrorEnabled(false);
    }

    private void clearMinError() {
        binding.minRentLayout.setError(null);
        binding.minRentLayout.setErrorEnabled(false);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_fragment_filters;
    }

    @Override
    protected int getTitleRes() {
        return R.string.filters;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.filters_fragment;
    }

    public boolean isFragmentAdded() {
        return this.isAdded();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The presenter already exists here because onContentViewCreated runs before onResume, and
        // it pushes the view model back into the binding.
        presenter.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem clearMenuItem = menu.findItem(R.id.clear);
        if (clearMenuItem != null) {
            // A span covering the whole title colors the clear item with primaryColor.
            SpannableString s = new SpannableString(clearMenuItem.getTitle());
            int color = (int) ContextCompat.getColor(this.getContext(), R.color.primaryColor);
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
            clearMenuItem.setTitle(s);
        }
    }
}
