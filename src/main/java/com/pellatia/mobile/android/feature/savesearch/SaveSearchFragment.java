/*
 * Dialog that lets a logged-in user save the current listing search under a new name or overwrite
 * one of their existing saved searches. newInstance packs the search criteria, optional commute
 * criteria and optional geo text into the arguments. setupUi reads them back, builds a default
 * name, binds the SaveSearchViewModel and wires up the radio group, the submit button and the name
 * field. onResume requests the user's saved searches, and the response fills the list of existing
 * searches held by SaveSearchViewModel. Submitting either validates the name and saves a new
 * search or updates the selected one, and a second observer then dismisses the dialog with a toast
 * on success or toasts the error message.
 */
package com.pellatia.mobile.android.feature.savesearch;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.FragmentSaveSearchBinding;
import com.pellatia.mobile.android.helpers.SaveSearchNameBuilder;
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary;
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse;
import com.pellatia.mobile.android.viewmodels.savedsearch.SavedSearchViewModel;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.LiveDataWrapper;
import com.pellatia.repository.includes.RegisterUserChangeResponse;
import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog;
import com.pellatia.shared.utils.InputFilterUtil;
import com.pellatia.shared.utils.KeyboardUtility;

import java.util.ArrayList;
import java.util.List;

public class SaveSearchFragment extends BaseCustomToolbarDialog {

    public static final String TAG = "SaveSearchFragment";
    public static final String LOG_TAG = "SaveSearchFragment";

    /**
     * Argument key that is only written when geo text was given, so reading it can return null.
     */
    private static final String PARAM_GEO_TEXT = "GeoText";

    private FragmentSaveSearchBinding mBinding;
    private SaveSearchViewModel mViewModel;
    /**
     * Created in initViewModels only when a Context is available; it sends the save, update and
     * list requests whose results arrive through the two observers.
     */
    private SavedSearchViewModel mSavedSearchViewModel;
    /**
     * Read from the arguments in setupUi and passed to both the save and the update requests.
     */
    private String mGeoText;

    private void clearError() {
        mBinding.searchNameInputLayout.setError(null);
    }

    /**
     * getViewLifecycleOwner needs the fragment's view, so this runs from setupUi, and the
     * observers stop when that view is destroyed.
     */
    private void initViewModels() {
        mViewModel = new SaveSearchViewModel();
        final Context context = getContext();
        if (context != null) {
            mSavedSearchViewModel = new SavedSearchViewModel(context);

            mSavedSearchViewModel.getSaveSearchAcknowledge().observe(getViewLifecycleOwner(), mSaveSearchObserver);
            mSavedSearchViewModel.getSavedSearches().observe(getViewLifecycleOwner(), mSavedSearchesObserver);
        }
    }

    private void loadSaveSearches() {
        mSavedSearchViewModel.requestSavedSearches();
    }

    /**
     * Example: with null commute criteria and null geo text only the search criteria key is
     * stored.
     */
    public static SaveSearchFragment newInstance(@NonNull final ListingSearchCriteria listingSearchCriteria,
                                                 @Nullable final List<CommuteCriteria> commuteCriteria,
                                                 @Nullable final String geoText) {
        final Bundle args = new Bundle();
        if (geoText != null) {
            args.putString(PARAM_GEO_TEXT, geoText);
        }
        final SaveSearchFragment fragment = new SaveSearchFragment();
        fragment.setArguments(args);

        args.putParcelable("ListingSearchCriteria", listingSearchCriteria);
        if (commuteCriteria != null) {
            // The list is put into an ArrayList because putParcelableArrayList accepts only that
            // type.
            args.putParcelableArrayList("CommuteCriteria", new ArrayList<>(commuteCriteria));
        }

        return fragment;
    }

    private void onSearchSaveError(@Nullable String errorMessage) {
        // A result can arrive after the dialog stops being visible; nothing is shown then.
        if (!isVisible()) {
            return;
        }
        Toast.makeText(getActivity(),
                errorMessage,
                Toast.LENGTH_SHORT).show();
    }

    private void onSearchSaved() {
        if (!isVisible()) {
            return;
        }

        // The dialog closes first, and the toast is shown on the hosting activity.
        dismiss();
        Toast.makeText(getActivity(),
                R.string.search_saved_successfully,
                Toast.LENGTH_SHORT).show();
    }

    private void saveSearch() {
        // The raw, untrimmed text is sent; submitForm used the trimmed form only for its emptiness
        // check.
        final String searchName = mBinding.txtSearchName.getText().toString();

        final ListingSearchCriteria listingSearchCriteria = getArguments().getParcelable("ListingSearchCriteria");
        final ArrayList<CommuteCriteria> commuteCriteria = getArguments().getParcelableArrayList("CommuteCriteria");
        // Without search criteria no request is sent and the dialog stays open.
        if (listingSearchCriteria != null) {
            mSavedSearchViewModel.saveSearch(searchName,
                                             mGeoText,
                                             listingSearchCriteria,
                                             commuteCriteria);
        }

    }

    private void showNameIsNotValidError() {
        mBinding.searchNameInputLayout.setError(getString(R.string.save_search_name_validation_error));
    }

    /**
     * Only new-search mode checks the name, and update mode relies on the spinner selection; for
     * example a name of "   " trims to empty, shows the error and sends nothing.
     */
    private void submitForm() {
        KeyboardUtility.hideKeyboard(this.getActivity(), mBinding.txtSearchName);
        if (mViewModel.isNewSearch()) {
            final String searchName = mBinding.searchNameInputLayout.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(searchName)) {
                showNameIsNotValidError();
                return;
            }
            saveSearch();
        } else {
            updateSaveSearch();
        }
    }

    private void updateSaveSearch() {
        // The spinner position indexes the list from the last saved-searches response, the same
        // list that supplied the spinner names.
        final SavedSearchSummary savedSearchToUpdate = mViewModel.getSavedSearchAt(mBinding.existedSearchSpinner.getSelectedItemPosition());

        final ArrayList<CommuteCriteria> commuteCriteria
                = getArguments().getParcelableArrayList("CommuteCriteria");
        final ListingSearchCriteria listingSearchCriteria
                = getArguments().getParcelable("ListingSearchCriteria");

        if (listingSearchCriteria != null) {
            mSavedSearchViewModel.updateSaveSearch(savedSearchToUpdate,
                                                   mGeoText,
                                                   listingSearchCriteria,
                                                   commuteCriteria);
        }
    }

    private final Observer<RegisterUserChangeResponse> mSaveSearchObserver = new Observer<RegisterUserChangeResponse>() {
        @Override
        public void onChanged(RegisterUserChangeResponse registerUserChangeResponse) {
            try {
                // A failure shows the response's message; an exception, such as from a null
                // response, is printed and swallowed.
                if (!registerUserChangeResponse.getSuccess()) {
                    onSearchSaveError(registerUserChangeResponse.getErrorMessage());
                } else {
                    onSearchSaved();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final Observer<LiveDataWrapper<SavedSearchesResponse>> mSavedSearchesObserver = new Observer<LiveDataWrapper<SavedSearchesResponse>>() {
        @Override
        public void onChanged(LiveDataWrapper<SavedSearchesResponse> response) {
            try {
                // Any error clears the list, and refreshView in the finally block ends the loading
                // state even if reading the data threw.
                if(null == response.getError()) {
                    final List<SavedSearchSummary> savedSearchSummaryList = response.getData().getItems();
                    mViewModel.setExistedSavedSearches(savedSearchSummaryList);
                } else {
                    mViewModel.setExistedSavedSearches(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mViewModel.refreshView();
            }
        }
    };

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_save_search;
    }

    @Override
    protected int getTitleResId() {
        return R.string.save_search_lbl_filter;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 0f;
    }

    @Override
    protected void onDismissListener() {
        //do nothing...
    }

    @Override
    protected void setupUi(final View mainView, final Bundle savedInstanceState) {
        LoggingUtility.d(LOG_TAG, "setting up ui");

        initViewModels();

        // Null when newInstance received no geo text.
        mGeoText = getArguments().getString(PARAM_GEO_TEXT);

        final ArrayList<CommuteCriteria> commuteCriteria
                = getArguments().getParcelableArrayList("CommuteCriteria");
        final ListingSearchCriteria listingSearchCriteria
                = getArguments().getParcelable("ListingSearchCriteria");

        // The built name reaches the layout through the default display name property.
        mViewModel.setDefaultDisplayName(SaveSearchNameBuilder.buildName(listingSearchCriteria,
                                                                         commuteCriteria,
                                                                         mGeoText));

        // Binds the already-inflated view, and setting the model before executePendingBindings
        // applies its initial state right away.
        mBinding = (FragmentSaveSearchBinding) DataBindingUtil.bind(mainView);
        mBinding.setModel(mViewModel);
        mBinding.executePendingBindings();

        mBinding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked radio button's id picks the mode, and any id other than the new-search
            // button selects update mode.
            mViewModel.setIsNewSearch(i == R.id.radioBtnNewSearch);
            clearError();
            KeyboardUtility.hideKeyboard(getActivity(), mBinding.txtSearchName);
        });

        mBinding.btnSubmit.setOnClickListener((view) -> submitForm());

        // setFilters replaces any filters already set, leaving only the emoji filter on the name
        // field.
        mBinding.searchNameInputLayout.getEditText().setFilters(new InputFilter[] {InputFilterUtil.EMOJI_FILTER});
        // Any focus change, gained or lost, clears the validation error.
        mBinding.searchNameInputLayout.getEditText().setOnFocusChangeListener((view, b) -> clearError());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When not logged in no request is made, so the loading flag stays at its initial true.
        if (Repository.isLoggedIn()) {
            loadSaveSearches();
        }
    }
}
