/*
 * Handles the basics step of adding or editing a listing: beds, baths, rent, deposit, square feet,
 * lease length and available date. newInstance puts the listing detail in the shared DataStore and
 * logs an add or edit event. onViewCreated then binds the views, attaches masked number watchers,
 * prefills fields from listingDetail, and wires the date picker and the bed and bath steppers. On
 * large screens, edits, stepper taps and date picks call updateModel(false), which writes the
 * inputs back into listingDetail and passes it to the host's onSummaryRequested. The Done menu
 * item calls updateModel(true), which validates first.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.utils.TimeUtils;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.NumberParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AddListingBasicsListener;
import unnamed.LengthRangeFilter;
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher;

public class AddFreeListingBasicsFragment extends BaseAddFreeListingFragment {

    public static final String TAG = "AddFreeListingBasicsFragment";
    /**
     * Twelve bath counts in half steps from 0.5 to 6. bathsIndex indexes both this array and the
     * baths string array, so index 3 stores 2.0 baths.
     */
    private static final Double[] BATH_VALUES = {0.5, 1d, 1.5,
            2d, 2.5, 3d,
            3.5, 4d
            , 4.5, 5d, 5.5, 6d};

    private View bedsDecreaseButton;

    private View bathsDecreaseButton;

    private View bedsIncreaseButton;

    private View bathsIncreaseButton;

    private TextView currentBedsTextView;
    private TextView currentBathsTextView;

    private DatePickerDialog datePickerDialog;

    /**
     * Starts as the stored date or now, and the date picker's callback replaces it. It must be set
     * before setupDatePicker runs, because the picker's initial selection is read from it.
     */
    private Date availableDate;
    /**
     * Used directly as an index into the beds string array, so 0 selects that array's first label.
     */
    private Integer beds = 0;
    /**
     * Defaults to index 1, which is 1 bath in BATH_VALUES, whenever the stored baths value is
     * missing or not in that array.
     */
    private Integer bathsIndex = 1;

    private EditText availableDateEditText;
    private EditText depositEditText;
    private EditText leaseLengthEditText;
    private EditText rentEditText;
    private EditText sqFeetEditText;
    private EditText unitQuantityEditText;
    private EditText propertyTypeEditText;
    private TextInputLayout leaseLengthInputLayout;
    private TextInputLayout sqFeetInputLayout;
    private TextInputLayout rentInputLayout;
    /**
     * The sq feet, rent and deposit values sent to the model come from these watchers'
     * getInputText, not from the raw EditText text.
     */
    private NumberMaskedTextWatcher rentWatcher;
    private NumberMaskedTextWatcher sqFeetWatcher;
    private NumberMaskedTextWatcher depositWatcher;

    /**
     * Held weakly so the fragment does not keep the host activity alive. It is filled in onAttach.
     */
    private WeakReference<AddListingBasicsListener> listener;
    /**
     * The detail is handed over through the DataStore entry "paramListingDetail", not through
     * fragment arguments. A null listing key means a new listing, so the Add event is tracked, and
     * otherwise the Edit event.
     */
    public static AddFreeListingBasicsFragment newInstance(MyListingDetail paramItem) {
        DataStore.INSTANCE.put("paramListingDetail", paramItem);
        if (paramItem.getListingKey() == null) {
            AnalyticsTracker.track(AnalyticsEvent.AddListing_Basics_Add, ApartmentsApp.getAppContext());
        } else {
            AnalyticsTracker.track(AnalyticsEvent.AddListing_Basics_Edit, ApartmentsApp.getAppContext());
        }
        AddFreeListingBasicsFragment addListingBasicsFragment = new AddFreeListingBasicsFragment();

        return addListingBasicsFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_free_listing_basics;
    }

    /**
     * Fails fast when the host does not implement AddListingBasicsListener, because updateModel
     * calls back into it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = new WeakReference<>((AddListingBasicsListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IAddListingBasics");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is only set on small screens.
        if (!ApartmentsApp.isLargeScreen()) {
            getActivity().setTitle(getString(R.string.lbl_add_a_free_listing_basics_title));
        }
        bathsDecreaseButton = view.findViewById(R.id.btn_baths_decrease);
        bathsIncreaseButton = view.findViewById(R.id.btn_baths_increase);
        bedsDecreaseButton = view.findViewById(R.id.btn_beds_decrease);
        bedsIncreaseButton = view.findViewById(R.id.btn_beds_increase);
        currentBathsTextView = view.findViewById(R.id.txtCurrentBaths);
        currentBedsTextView = view.findViewById(R.id.txtCurrentBeds);
        availableDateEditText = view.findViewById(R.id.txtAvailableDate);
        ImageView calendarImageView = view.findViewById(R.id.calendarImage);
        depositEditText = view.findViewById(R.id.txtDeposit);
        leaseLengthEditText = view.findViewById(R.id.txtLeaseLength);
        rentEditText = view.findViewById(R.id.txtRentMo);
        sqFeetEditText = view.findViewById(R.id.txtSqFeet);
        unitQuantityEditText = view.findViewById(R.id.txtUnitQuantity);
        propertyTypeEditText = view.findViewById(R.id.txtPropertyType);
        sqFeetInputLayout = view.findViewById(R.id.sqFeetInputLayout);
        rentInputLayout = view.findViewById(R.id.rentInputLayout);
        leaseLengthInputLayout = view.findViewById(R.id.leaseLengthInputLayout);

        // One shared handler decides which validations to run from the id of the view that lost
        // focus.
        View.OnFocusChangeListener focusChangeListener = this::handleFocusChange;
        rentEditText.setOnFocusChangeListener(focusChangeListener);
        sqFeetEditText.setOnFocusChangeListener(focusChangeListener);
        depositEditText.setOnFocusChangeListener(focusChangeListener);
        leaseLengthEditText.setOnFocusChangeListener(focusChangeListener);

        // Tapping the date field first shows any errors in the sq feet, rent and lease length
        // fields, then opens the picker. The calendar icon only opens the picker. datePickerDialog
        // is created later in this method by setupDatePicker, before either listener can fire.
        availableDateEditText.setOnClickListener((v) -> {
            validateSqFeet();
            validateRent();
            validateLeaseLength();
            FragmentManager fragmentManager = getParentFragmentManager();
            datePickerDialog.show(fragmentManager, "dateTimePickerDialog");
        });

        if (calendarImageView != null) {
            calendarImageView.setOnClickListener((v) -> {
                FragmentManager fragmentManager = getParentFragmentManager();
                datePickerDialog.show(fragmentManager, "dateTimePickerDialog");
            });
        }

        // The watchers are attached before the fields are prefilled below, so the prefilled
        // setText calls pass through them.
        setupTextWatchers();

        // Only large screens show the unit count and property type, and these are only filled for
        // existing listings.
        if (ApartmentsApp.isLargeScreen()) {
            populateListingDetails();
        }

        if (listingDetail.getDateAvailable() != null) {
            availableDate = listingDetail.getDateAvailable();
            availableDateEditText.setText(TimeUtils.getFormattedDateTime(availableDate, "MMMM dd, yyyy"));
        } else {
            availableDate = new Date();
        }

        // A null or non-positive stored value leaves the field empty, so the hint shows instead of
        // "0". The same rule applies to rent, deposit and lease length below.
        if (listingDetail.getAreaInSqFt() != null && listingDetail.getAreaInSqFt() > 0) {
            sqFeetEditText.setText(listingDetail.getAreaInSqFt().toString());
        }

        if (listingDetail.getRent() != null && listingDetail.getRent() > 0) {
            rentEditText.setText(listingDetail.getRent().toString());
        }

        if (listingDetail.getDeposit() != null && listingDetail.getDeposit() > 0) {
            depositEditText.setText(listingDetail.getDeposit().toString());
        }

        if (listingDetail.getLeaseLength() != null && listingDetail.getLeaseLength() > 0) {
            leaseLengthEditText.setText(listingDetail.getLeaseLength().toString());
        }

        setupDatePicker();
        setupBedsControls();
        setupBathsControls();

        // This first push sends the prefilled values to the host. The recalculation watchers are
        // added after the prefill, so the setText calls above do not each trigger an update.
        if (ApartmentsApp.isLargeScreen()) {
            updateModel(false);
        }

        if (ApartmentsApp.isLargeScreen()) {
            addRecalculationWatchers();
        }

        setLeaseLengthFilters();
        setEditorActionListeners();
    }

    /**
     * Editor actions only chain focus on large screens. Small screens keep the keyboard's default
     * behaviour.
     */
    private void setEditorActionListeners() {
        if (ApartmentsApp.isLargeScreen()) {
            rentEditText.setOnEditorActionListener(editorActionListener);
            depositEditText.setOnEditorActionListener(editorActionListener);
            sqFeetEditText.setOnEditorActionListener(editorActionListener);
            leaseLengthEditText.setOnEditorActionListener(editorActionListener);
            availableDateEditText.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * On Done or Next, focus moves rent → deposit → sq feet → lease length → available date, and
     * true consumes the action. Any other action, or the date field itself, returns false so the
     * default handling runs.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            boolean rValue = false;

            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (view.equals(rentEditText)) {
                    depositEditText.requestFocus();
                    rValue = true;
                } else if (view.equals(depositEditText)) {
                    sqFeetEditText.requestFocus();
                    rValue = true;
                } else if (view.equals(sqFeetEditText)) {
                    leaseLengthEditText.requestFocus();
                    rValue = true;
                } else if (view.equals(leaseLengthEditText)) {
                    availableDateEditText.requestFocus();
                    rValue = true;
                }
            }

            return rValue;
        }
    };

    /**
     * The length filter caps input at two characters. The range bounds 1 and 36 are checked again
     * in validateInputs and validateLeaseLength.
     */
    private void setLeaseLengthFilters() {
        leaseLengthEditText.setFilters(new InputFilter[] { new LengthRangeFilter(MIN_LEASE_LENGTH, MAX_LEASE_LENGTH),
                new InputFilter.LengthFilter(2)});
    }

    private static final Integer MIN_LEASE_LENGTH = 1;
    private static final Integer MAX_LEASE_LENGTH = 36;


    /**
     * Rent and deposit share the same currency mask. Only rent and sq feet are given an input
     * layout.
     */
    private void setupTextWatchers() {
        rentWatcher = new NumberMaskedTextWatcher(rentEditText, "$###,###,###", rentInputLayout);
        depositWatcher = new NumberMaskedTextWatcher(depositEditText, "$###,###,###");
        sqFeetWatcher = new NumberMaskedTextWatcher(sqFeetEditText, sqFeetInputLayout);

        rentEditText.addTextChangedListener(rentWatcher);
        depositEditText.addTextChangedListener(depositWatcher);
        sqFeetEditText.addTextChangedListener(sqFeetWatcher);
        // Any edit to the lease length clears an error shown on its layout, so a stale range or
        // empty message does not remain while typing.
        leaseLengthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (leaseLengthInputLayout != null && leaseLengthInputLayout.getError() != null) {
                    leaseLengthInputLayout.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One watcher is shared across six fields and calls updateModel(false) on each text change.
     * That includes the display-only unit and property type fields. It is only added on large
     * screens.
     */
    private void addRecalculationWatchers() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateModel(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        depositEditText.addTextChangedListener(watcher);
        leaseLengthEditText.addTextChangedListener(watcher);
        rentEditText.addTextChangedListener(watcher);
        sqFeetEditText.addTextChangedListener(watcher);
        unitQuantityEditText.addTextChangedListener(watcher);
        propertyTypeEditText.addTextChangedListener(watcher);
    }

    private void populateListingDetails() {
        // Only existing listings, those with a listing key, show these fields. Type codes 1 and 2
        // both show the apartment label. Unlisted codes leave the field's text unchanged, but it
        // is still made visible.
        if (listingDetail.getListingKey() != null) {
            if (!TextUtils.isEmpty(listingDetail.getUnitNumber())) {
                String unitsWithCount = listingDetail.getUnitNumber() + " " + getString(R.string.txt_units);
                unitQuantityEditText.setText(unitsWithCount);
                unitQuantityEditText.setVisibility(View.VISIBLE);
            }
            propertyTypeEditText.setVisibility(View.VISIBLE);
            int listingType = listingDetail.getListingType();
            switch (listingType) {
                case 1:
                    propertyTypeEditText.setText(getString(R.string.txt_type_apartment));
                    break;

                case 5:
                    propertyTypeEditText.setText(getString(R.string.txt_type_townhome));
                    break;
                case 7:
                    propertyTypeEditText.setText(getString(R.string.txt_type_condo));
                    break;
                case 3:
                    propertyTypeEditText.setText(getString(R.string.txt_type_single_family_home));
                    break;
                case 2:
                    propertyTypeEditText.setText(getString(R.string.txt_type_apartment));
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * The Done menu replaces the current menu only when ListingFlowUtils reports that this is not
     * a free listing flow.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!ListingFlowUtils.isFreeListing(getContext())) {
            menu.clear();
            inflater.inflate(R.menu.done, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Done saves with validation, so invalid input leaves the model untouched and errors show
        // on the fields.
        if (itemId == R.id.done) {
            createHelper();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker opens on the current availableDate, and today is the earliest date it allows.
     */
    private void setupDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(availableDate);
        datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            // The Calendar starts from now and only its year, month and day are replaced, so the
            // stored date keeps the current time of day.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.MONTH, monthOfYear);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            availableDate = calendar1.getTime();
            availableDateEditText.setText(TimeUtils.getFormattedDateTime(availableDate, "MMMM dd, yyyy"));
            // Clears the error on the date field itself, as opposed to the layout-based errors
            // used by the other fields.
            availableDateEditText.setError(null);
            if (ApartmentsApp.isLargeScreen()) {
                updateModel(false);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        datePickerDialog.setMinDate(Calendar.getInstance());

        // the latest selectable date is December 31 of the year after the selected date's year,
        // but never earlier than December 31 of the current year
        Calendar oneYearFromNow = Calendar.getInstance();
        // For example, a stored date in year Y allows picking up to December 31 of year Y+1,
        // or of the current year when Y+1 is earlier.
        oneYearFromNow.set(Calendar.YEAR, Math.max(calendar.get(Calendar.YEAR) + 1, oneYearFromNow.get(Calendar.YEAR)));
        oneYearFromNow.set(Calendar.MONTH, 11);
        oneYearFromNow.set(Calendar.DAY_OF_MONTH, 31);

        datePickerDialog.setMaxDate(oneYearFromNow);

        datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
    }

    /**
     * The stored bed count is used as-is as the array index. Increase stops at the last label and
     * decrease stops at 0. For example, with 5 labels, beds=4 ignores further increases.
     */
    private void setupBedsControls() {
        if (listingDetail.getBeds() != null) {
            beds = listingDetail.getBeds();
        }

        final String[] bedsList = getResources().getStringArray(R.array.add_listing_beds_options);
        currentBedsTextView.setHint(bedsList[beds]);

        bedsIncreaseButton.setOnClickListener(v -> {
            if ((beds + 1) == bedsList.length) {
                return;
            }
            // The pre-increment changes beds before it is read, so the label and the stored count
            // stay in step.
            currentBedsTextView.setHint(bedsList[++beds]);
            if (ApartmentsApp.isLargeScreen()) {
                updateModel(false);
            }
        });

        bedsDecreaseButton.setOnClickListener(v -> {
            if (beds == 0) {
                return;
            }
            currentBedsTextView.setHint(bedsList[--beds]);
            if (ApartmentsApp.isLargeScreen()) {
                updateModel(false);
            }
        });
    }

    /**
     * The stored baths value must match an entry exactly. For example, 2.5 gives index 4, while
     * 2.25 is not found and keeps the default index 1.
     */
    private void setupBathsControls() {

        final List<Double> listBaths = Arrays.asList(BATH_VALUES);
        final String[] bathsList = getResources().getStringArray(R.array.add_listing_baths_options);

        if (listingDetail.getBaths() != null && listBaths.contains(listingDetail.getBaths())) {
            bathsIndex = listBaths.indexOf(listingDetail.getBaths());
        }

        currentBathsTextView.setHint(bathsList[bathsIndex]);

        bathsIncreaseButton.setOnClickListener(v -> {
            // The upper bound comes from the string array's length, while updateModel reads
            // BATH_VALUES[bathsIndex], so both arrays are read with the same index.
            if ((bathsIndex + 1) == bathsList.length) {
                return;
            }
            currentBathsTextView.setHint(bathsList[++bathsIndex]);
            if (ApartmentsApp.isLargeScreen()) {
                updateModel(false);
            }
        });

        bathsDecreaseButton.setOnClickListener(v -> {
            if (bathsIndex == 0) {
                return;
            }
            currentBathsTextView.setHint(bathsList[--bathsIndex]);
            if (ApartmentsApp.isLargeScreen()) {
                updateModel(false);
            }
        });
    }


    /**
     * Entry point for saving from the menu. It always validates before updating the model.
     */
    public void createHelper() {
        updateModel(true);
    }

    /**
     * With doValidate false, no error is checked or shown, and the model is written from whatever
     * is currently entered. With true, a failed validateInputs returns before the model or the
     * listener is touched.
     */
    public void updateModel(boolean doValidate) {
        if (doValidate && !validateInputs()) {
            return;
        }

        // Beds and the bath value are taken from the steppers, e.g. bathsIndex 3 gives 2.0. Sq
        // feet, rent and deposit are parsed from the watchers' input text, and lease length is
        // parsed from the raw field text.
        listingDetail = listingDetail.updateFromContactUi(beds,
                BATH_VALUES[bathsIndex],
                availableDate,
                NumberParser.parseInt(sqFeetWatcher.getInputText()),
                NumberParser.parseInt(rentWatcher.getInputText()),
                NumberParser.parseInt(depositWatcher.getInputText()),
                NumberParser.parseInt(leaseLengthEditText.getText().toString()));
        Logger.debug(TAG, "model after basics update: " + listingDetail);
        // The host receives the updated detail after every update, validated or not.
        listener.get().onSummaryRequested(listingDetail);
    }

    /**
     * Java's & binds tighter than &&, so each later line reads as (rValue & emptyCheck) &&
     * greaterThanCheck. The rent and lease empty checks always run and can show their errors, but
     * rent's greater-than-zero check runs only if every earlier check passed. For example, an
     * empty sq feet field still marks an empty rent field, but leaves a rent of 0 unflagged.
     */
    public boolean validateInputs() {
        boolean rValue = ValidationUtility.INSTANCE.ValidateEmpty(sqFeetEditText,
                sqFeetInputLayout,
                getString(R.string.aal_error_sf_is_empty)) &&
                ValidationUtility.INSTANCE.validateGreaterThan(sqFeetEditText,
                sqFeetInputLayout,
                0,
                getString(R.string.aal_error_sf_min_val,
                0));
        rValue = rValue & ValidationUtility.INSTANCE.ValidateEmpty(rentEditText,
                rentInputLayout,
                getString(R.string.aal_error_rent_is_empty)) &&
                ValidationUtility.INSTANCE.validateGreaterThan(rentEditText,
                rentInputLayout,
                0,
                getString(R.string.aal_error_rent_min_val,
                0));
        rValue = rValue & ValidationUtility.INSTANCE.ValidateEmpty(leaseLengthEditText,
                leaseLengthInputLayout,
                getString(R.string.error_message_empty));
        // The range check below runs only when all the empty and greater-than checks have passed.
        // For example, lease "40" passes the empty check and then fails here because it is above
        // 36.
        if (!rValue) {
            return false;
        }
        try {
            int value = NumberParser.parseInt(leaseLengthEditText.getText().toString());
            if (value < MIN_LEASE_LENGTH || value > MAX_LEASE_LENGTH) {
                leaseLengthInputLayout.setError(getString(R.string.add_listing_basics_error_lease_length));
                rValue = false;
            }
        } catch (NumberFormatException e) {
            // an unparseable lease length skips the range check
        }
        return rValue;
    }

    /**
     * The greater-than-zero check runs only when the field is not empty, so at most one of the two
     * messages is shown.
     */
    public void validateSqFeet() {
        if (ValidationUtility.INSTANCE.ValidateEmpty(sqFeetEditText,
                sqFeetInputLayout,
                getString(R.string.aal_error_sf_is_empty))) {
            ValidationUtility.INSTANCE.validateGreaterThan(sqFeetEditText,
                    sqFeetInputLayout,
                    0,
                    getString(R.string.aal_error_sf_min_val,
                    0));
        }
    }

    public void validateRent() {
        if (ValidationUtility.INSTANCE.ValidateEmpty(rentEditText,
                rentInputLayout,
                getString(R.string.aal_error_rent_is_empty))) {
            ValidationUtility.INSTANCE.validateGreaterThan(rentEditText,
                    rentInputLayout,
                    0,
                    getString(R.string.aal_error_rent_min_val,
                    0));
        }
    }

    /**
     * Shows the same errors as the lease part of validateInputs, without returning a result. It is
     * used on focus loss and before the date picker opens.
     */
    public void validateLeaseLength() {
        if (!ValidationUtility.INSTANCE.ValidateEmpty(leaseLengthEditText,
                leaseLengthInputLayout,
                getString(R.string.error_message_empty))) {
            return;
        }
        try {
            int value = NumberParser.parseInt(leaseLengthEditText.getText().toString());
            if (value < MIN_LEASE_LENGTH || value > MAX_LEASE_LENGTH) {
                leaseLengthInputLayout.setError(getString(R.string.add_listing_basics_error_lease_length));
            }
        } catch (NumberFormatException e) {
            // an unparseable lease length skips the range check
        }
    }

    /**
     * Runs only when a field loses focus. Sq feet always checks itself, and also checks rent on
     * large screens. Rent and deposit both check rent, and also check sq feet on small screens.
     * Lease length checks all three fields.
     */
    public void handleFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.txtSqFeet:
                    if (ApartmentsApp.isLargeScreen()) {
                        validateRent();
                    }
                    validateSqFeet();
                    break;
                case R.id.txtDeposit:
                    if (!ApartmentsApp.isLargeScreen()) {
                        validateSqFeet();
                    }
                    validateRent();
                    break;
                case R.id.txtRentMo:
                    if (!ApartmentsApp.isLargeScreen()) {
                        validateSqFeet();
                    }
                    validateRent();
                    break;
                case R.id.txtLeaseLength:
                    validateSqFeet();
                    validateRent();
                    validateLeaseLength();
                    break;
            }
        }
    }
}
