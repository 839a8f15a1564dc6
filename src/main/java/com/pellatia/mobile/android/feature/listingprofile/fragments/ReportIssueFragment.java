/*
 * Shows a dialog form for reporting a problem with one listing: a reason spinner, a free-text
 * field and a submit button. onAttach creates the SubmitErrorViewModel, onCreate reads the
 * ListingDetail from DataHolder, setupUi wires the views, and onActivityCreated starts observing
 * the result. Submitting builds a ReportIssueRequest from the listing and the form and hands it to
 * the view model. The observer then shows a success or failure toast, hides the progress indicator
 * and closes the dialog.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Observer;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.ReportIssueRequest;
import com.pellatia.mobile.android.viewmodels.listingprofile.SubmitErrorViewModel;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

/**
 * To submit an issue or report a problem associated to a listing.
 */
public class ReportIssueFragment extends BaseToolbarDialogFragment {

    public static final String TAG = "reportissuefragment";
    /**
     * DataHolder key for the listing; this fragment sets no arguments.
     */
    private static final String PARAM = "listingDetailReport";
    /**
     * Stays null when DataHolder has nothing under PARAM.
     */
    private ListingDetail mListingDetail;
    private AppCompatSpinner mSpinnerReason;
    private TextInputLayout mTextInputInfo;
    private SubmitErrorViewModel submitErrorViewModel;

    public static ReportIssueFragment newInstance(final ListingDetail detail) {

        DataHolder.INSTANCE.put(PARAM, detail);

        return new ReportIssueFragment();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_listing_report_issue;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 0;
    }

    @Override
    protected void setStyleOnCreate() {
        super.setStyleOnCreate();
    }

    @Override
    protected int getTitle() {
        return R.string.details_lbl_report_an_issue;
    }

    /**
     * set listeners
     */
    @Override
    protected void setupUi(View view, Bundle savedInstanceState) {

        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the form stays in
        // view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mSpinnerReason = view.findViewById(R.id.reasonSpinner);

        mTextInputInfo = view.findViewById(R.id.txtInputInfo);

        // The spinner entries come from this string array in resource order, with zero-based
        // positions.
        String[] reasonCodes = getResources().getStringArray(R.array.spinner_report_issue_type);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.custom_spinner_item,
                reasonCodes);

        mSpinnerReason.setAdapter(spinnerArrayAdapter);

        View submitButton = view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(v -> save());

    }

    /**
     * check the user input then trigger the service call
     */
    private void save() {

        if (checkInput()) {
            showProgress(true);

            // Compares the numeric values of the two listing types.
            boolean isApartmentCommunity = mListingDetail.getListingType().getValue() == ListingType.ApartmentCommunity.getValue();

            // The reason code is the spinner position plus one, so the first entry sends 1. The
            // free text is trimmed before it is sent.
            ReportIssueRequest request = new ReportIssueRequest(
                    mSpinnerReason.getSelectedItemPosition() + 1,
                    mListingDetail.getListingKey(),
                    mTextInputInfo.getEditText().getText().toString().trim(),
                    mListingDetail.getFeedTypeId(),
                    isApartmentCommunity,
                    mListingDetail.getListingType().getValue()
            );

            // The result comes back through onIssueToReport.
            submitErrorViewModel.reportIssue(request);

        }
    }

    /**
     * save listing detail if found in the data holder
     *
     * @param savedInstanceState - bundle saved
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataHolder dataHolder = DataHolder.INSTANCE;
        // Leaves mListingDetail null when DataHolder has no entry under PARAM.
        if (dataHolder.containsKey(PARAM)) {
            mListingDetail = (ListingDetail) dataHolder.get(PARAM);
        }
    }


    /**
     * check the user input
     *
     * @return false if any validation fails
     */
    private boolean checkInput() {
        boolean validated = true;

        return validated;
    }

    /**
     * An empty string counts as failure and any other value as success. In both cases the progress
     * indicator hides and the dialog closes.
     */
    private Observer<String> onIssueToReport = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            if (s.isEmpty())
                Toast.makeText(getContext(), R.string.listing_profile_report_failed, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getContext(), R.string.details_lbl_scam_alert_thank_you_for_reporting, Toast.LENGTH_SHORT).show();

            showProgress(false);

            // dismiss can throw IllegalStateException, for example once state has been saved. It
            // is caught and printed so the observer does not crash.
            try {
                dismiss();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tied to the view lifecycle, so delivery stops once the dialog's view is destroyed.
        submitErrorViewModel.getIssueToReport().observe(getViewLifecycleOwner(), onIssueToReport);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Created at attach, so it exists before onActivityCreated subscribes and before any
        // submit.
        submitErrorViewModel = new SubmitErrorViewModel(context);

    }
}
