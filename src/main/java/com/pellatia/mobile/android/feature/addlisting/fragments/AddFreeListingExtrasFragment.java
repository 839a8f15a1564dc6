/*
 * Runs the extras step of adding or editing a free listing: description, parking type and fee,
 * laundry type, and pet and amenity toggles. newInstance hands the listing over through DataStore
 * and logs an add or edit event, and onViewCreated fills the widgets from the inherited
 * listingDetail. updateListingModel reads every widget back into a new listing through
 * updateBasicInfo and passes it to the host activity's onListingRefreshed. On large screens each
 * change pushes the model at once. Otherwise the Done item runs createHelper, which checks a
 * non-empty description for profanity before pushing. On large screens, spinner positions sit one
 * place after the stored codes.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.ProgressDialogHelper;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.ListingModals;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.NumberParser;
import com.pellatia.shared.DataStore;

import java.lang.ref.WeakReference;

import unnamed.AddListingExtrasListener;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.shared.ui.textwatchers.NumberMaskedTextWatcher;
import unnamed.CompletionObserver;

public class AddFreeListingExtrasFragment extends BaseAddFreeListingFragment
{
    public static final String TAG = AddFreeListingExtrasFragment.class.getSimpleName();

    /**
     * Set in onAttach from the host context; updateListingModel dereferences it to report every
     * rebuilt listing.
     */
    private WeakReference<AddListingExtrasListener> listenerRef;
    private EditText parkingFeeEditText;
    private View parkingFeeLayout;
    private EditText descriptionEditText;
    private Spinner parkingTypeSpinner;
    private Spinner laundryTypeSpinner;

    private ToggleButton noPetsToggle;
    private ToggleButton dogsToggle;
    private ToggleButton catsToggle;

    private ToggleButton furnishedToggle;
    private ToggleButton noSmokingToggle;
    private ToggleButton wheelchairToggle;



    /**
     * The listing goes into DataStore under "paramListingDetail" rather than into fragment
     * arguments. A null listing key counts as a new listing and logs the Add event; any key logs
     * the Edit event.
     */
    public static AddFreeListingExtrasFragment newInstance(MyListingDetail listingDetail)
    {
        DataStore.INSTANCE.put("paramListingDetail", listingDetail);
        if(listingDetail.getListingKey() == null)
        {
            AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Extras_Add, ApartmentsApp.getAppContext());
        }
        else
        {
            AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Extras_Edit, ApartmentsApp.getAppContext());
        }
        return new AddFreeListingExtrasFragment();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_add_free_listing_extras;
    }

    /**
     * Always true, so the Done item always goes on to createHelper.
     */
    public boolean canSubmit()
    {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Unless the flow keeps the default menu, the menu is replaced by one holding only the
        // done item, which onOptionsItemSelected handles.
        if(!ListingFlowUtils.keepsDefaultMenu(getContext()))
        {
            menu.clear();
            inflater.inflate(R.menu.done, menu);
        }
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if(!ApartmentsApp.isLargeScreen())
        {
            getActivity().setTitle(getString(R.string.lbl_add_a_free_listing_extras_title));
        }

        descriptionEditText = (EditText)view.findViewById(R.id.txtDescription);
        NumberParser.attach(descriptionEditText);

        parkingFeeEditText = (EditText)view.findViewById(R.id.txtParkingFee);
        parkingFeeLayout = view.findViewById(R.id.layout_parking_fee);
        // Starts visible; updateParkingFeeVisibility at the end of this method hides it when the
        // selected parking type has no fee.
        parkingFeeLayout.setVisibility(View.VISIBLE);

        laundryTypeSpinner = view.findViewById(R.id.spinnerLaundryType);
        ArrayAdapter<CharSequence> laundryArrayAdapter = ArrayAdapter.createFromResource(getContext(), R.array.spinner_laundry_type, R.layout.aal_custom_spinner_item);
        laundryArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        laundryTypeSpinner.setAdapter(laundryArrayAdapter);

        parkingTypeSpinner = view.findViewById(R.id.spinnerParkingType);
        ArrayAdapter<CharSequence> parkingArrayAdapter = ArrayAdapter.createFromResource(getContext(), R.array.spinner_parking_type, R.layout.aal_custom_spinner_item);
        parkingArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        parkingTypeSpinner.setAdapter(parkingArrayAdapter);

        noPetsToggle = view.findViewById(R.id.btnFiltersNoPets);
        dogsToggle = view.findViewById(R.id.btnFiltersPetDogs);
        catsToggle = view.findViewById(R.id.btnFiltersPetCats);

        furnishedToggle = view.findViewById(R.id.btnAmenitiesFurnished);
        noSmokingToggle = view.findViewById(R.id.btnAmenitiesNoSmoking);
        wheelchairToggle = view.findViewById(R.id.btnAmenitiesWheelchair);

        setupGuidelinesLink();

        if(listingDetail.getDescription() != null)
        {
            descriptionEditText.setText(listingDetail.getDescription());
        }

        // The mask watcher is attached before the stored fee is set, so the loaded number is
        // formatted too. The model-pushing watcher below is added only after setText, so loading
        // the fee does not push the model.
        parkingFeeEditText.addTextChangedListener(new NumberMaskedTextWatcher(parkingFeeEditText, "$###,###,###"));
        if(listingDetail.getParkingFee() != null)
        {
            parkingFeeEditText.setText(String.valueOf(listingDetail.getParkingFee()));
        }

        parkingFeeEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                if(ApartmentsApp.isLargeScreen())
                {
                    updateListingModel();
                }
            }
        });
        // Pets are a bitmask: 1 no pets, 2 dogs, 4 cats. For example, allowedPets 6 checks dogs (6
        // & 2 == 2) and cats (6 & 4 == 4) but not no pets (6 & 1 == 0).
        noPetsToggle.setChecked(hasFlag(listingDetail.getAllowedPets(), 1));
        dogsToggle.setChecked(hasFlag(listingDetail.getAllowedPets(), 2));
        catsToggle.setChecked(hasFlag(listingDetail.getAllowedPets(), 4));

        // Amenities use the same scheme: 1 furnished, 2 no smoking, 4 wheelchair access.
        furnishedToggle.setChecked(hasFlag(listingDetail.getAmenities(), 1));
        noSmokingToggle.setChecked(hasFlag(listingDetail.getAmenities(), 2));
        wheelchairToggle.setChecked(hasFlag(listingDetail.getAmenities(), 4));

        // These listeners are set after the initial setChecked calls, so loading the stored flags
        // does not fire them. Checking no pets clears dogs and cats, and checking either of those
        // clears no pets, so no pets never stays on together with a pet.
        noPetsToggle.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if(isChecked)
            {
                catsToggle.setChecked(false);
                dogsToggle.setChecked(false);
            }
            if(ApartmentsApp.isLargeScreen())
            {
                updateListingModel();
            }
        });
        dogsToggle.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if(isChecked)
            {
                noPetsToggle.setChecked(false);
            }
            if(ApartmentsApp.isLargeScreen())
            {
                updateListingModel();
            }
        });
        catsToggle.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if(isChecked)
            {
                noPetsToggle.setChecked(false);
            }
            if(ApartmentsApp.isLargeScreen())
            {
                updateListingModel();
            }
        });

        // A negative index means no stored or known type, and the spinner keeps its default
        // position.
        int parkingIndex = getParkingTypeIndex();
        if(parkingIndex >= 0)
            parkingTypeSpinner.setSelection(parkingIndex);

        int laundryIndex = getLaundryTypeIndex();
        if(laundryIndex >= 0)
            laundryTypeSpinner.setSelection(laundryIndex);

        // Only large screens push amenity, laundry and description changes as they happen; small
        // screens read them when Done is pressed.
        if(ApartmentsApp.isLargeScreen())
        {
            setupAmenityListeners();
        }

        // Called last so it sees the parking selection restored just above.
        updateParkingFeeVisibility();
    }

    /**
     * Maps the stored parking code to a spinner position: 0→0, 1→1, 3→2, 4→3, 5→4, 7→5. Codes 2, 6
     * and any other value have no position. On large screens the result moves up by one, so code 3
     * becomes position 3.
     */
    private int getParkingTypeIndex()
    {
        if(listingDetail.getParkingType() == null)
            return -1;

        int parkingIndex;
        if(listingDetail.getParkingType() == 0)
            parkingIndex = 0;
        else if(listingDetail.getParkingType() == 1)
            parkingIndex = 1;
        else if(listingDetail.getParkingType() == 3)
            parkingIndex = 2;
        else if(listingDetail.getParkingType() == 4)
            parkingIndex = 3;
        else if(listingDetail.getParkingType() == 5)
            parkingIndex = 4;
        else if(listingDetail.getParkingType() == 7)
            parkingIndex = 5;
        else
            parkingIndex = -1;

        if(ApartmentsApp.isLargeScreen())
            parkingIndex++;

        return parkingIndex;
    }

    /**
     * Inverse of getParkingTypeIndex. For example, on a large screen position 3 becomes 2 after
     * the shift and yields code 3. Position 0 there becomes -1 and yields null.
     */
    private Integer getParkingTypeFromSpinner()
    {
        int selectedPosition = parkingTypeSpinner.getSelectedItemPosition();
        if(ApartmentsApp.isLargeScreen())
            selectedPosition--;

        Integer parkingSetting;
        if(selectedPosition == 0)
            parkingSetting = 0;
        else if (selectedPosition == 1)
            parkingSetting = 1;
        else if (selectedPosition == 2)
            parkingSetting = 3;
        else if (selectedPosition == 3)
            parkingSetting = 4;
        else if (selectedPosition == 4)
            parkingSetting = 5;
        else if (selectedPosition == 5)
            parkingSetting = 7;
        else
            parkingSetting = null;

        return parkingSetting;
    }

    /**
     * Laundry codes 0–3 map directly to positions 0–3, shifted up by one on large screens like the
     * parking spinner.
     */
    private int getLaundryTypeIndex()
    {
        if(listingDetail.getLaundryType() == null)
            return -1;

        int laundryIndex;
        if(listingDetail.getLaundryType() == 0)
            laundryIndex = 0;
        else if(listingDetail.getLaundryType() == 1)
            laundryIndex = 1;
        else if(listingDetail.getLaundryType() == 2)
            laundryIndex = 2;
        else if(listingDetail.getLaundryType() == 3)
            laundryIndex = 3;
        else
            laundryIndex = -1;

        if(ApartmentsApp.isLargeScreen())
            laundryIndex++;

        return laundryIndex;
    }

    /**
     * Inverse of getLaundryTypeIndex; any position outside the four codes after the shift yields
     * null.
     */
    private Integer getLaundryTypeFromSpinner()
    {
        int selectedIndex = laundryTypeSpinner.getSelectedItemPosition();
        if(ApartmentsApp.isLargeScreen())
            selectedIndex--;

        Integer laundrySetting;
        if(selectedIndex == 0)
            laundrySetting = 0;
        else if(selectedIndex == 1)
            laundrySetting = 1;
        else if(selectedIndex == 2)
            laundrySetting = 2;
        else if(selectedIndex == 3)
            laundrySetting = 3;
        else
            laundrySetting = null;

        return laundrySetting;
    }

    /**
     * No parking type, or code 0, hides the fee field and clears it. Clearing fires the fee
     * watchers, so on large screens the model is pushed with a null fee. INVISIBLE keeps the
     * field's space in the layout.
     */
    private void updateParkingFeeVisibility()
    {
        Integer parkingSetting = getParkingTypeFromSpinner();
        if(parkingSetting == null || parkingSetting.equals(0))
        {
            parkingFeeLayout.setVisibility(View.INVISIBLE);
            parkingFeeEditText.setText("");
        }
        else
        {
            parkingFeeLayout.setVisibility(View.VISIBLE);
        }

        // Repeats the same visibility rule on every later selection. On large screens it also
        // pushes the model and recolours the shown item.
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Integer parkingSetting = getParkingTypeFromSpinner();

                if(parkingSetting == null || parkingSetting.equals(0))
                {
                    parkingFeeLayout.setVisibility(View.INVISIBLE);
                    parkingFeeEditText.setText("");
                }
                else
                {
                    parkingFeeLayout.setVisibility(View.VISIBLE);
                }

                if(ApartmentsApp.isLargeScreen())
                {
                    updateSpinnerTextColor(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        };
        parkingTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * On large screens, leaving the description field runs the profanity check. A laundry
     * selection pushes the model and recolours the item, and each amenity toggle pushes the model.
     */
    private void setupAmenityListeners()
    {
        descriptionEditText.setOnFocusChangeListener((view, hasFocus) ->
           {
               if(!hasFocus)
               {
                   createHelper();
               }
           });

        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                updateSpinnerTextColor(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        };
        laundryTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);

        CompoundButton.OnCheckedChangeListener checkChangeListener = (buttonView, isChecked) -> updateListingModel();

        furnishedToggle.setOnCheckedChangeListener(checkChangeListener);
        noSmokingToggle.setOnCheckedChangeListener(checkChangeListener);
        wheelchairToggle.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Pushes the model first. The spinner's first child is the view showing the selected item: it
     * is grey at position 0 and black otherwise. The instanceof test skips any layout whose item
     * view is not a TextView.
     */
    private void updateSpinnerTextColor(AdapterView<?> parent, @SuppressWarnings("unused") View view, int position, @SuppressWarnings("unused") long id)
    {
        updateListingModel();

        int grayColor;
        if(position == 0)
        {
            grayColor = ContextCompat.getColor(getActivity(), R.color.gray);
            if(parent != null && parent.getChildAt(0) != null && parent.getChildAt(0) instanceof TextView)
            {
                ((TextView) parent.getChildAt(0)).setTextColor(grayColor);
            }
        }
        else
        {
            grayColor = ContextCompat.getColor(getActivity(), R.color.black);
            if(parent != null && parent.getChildAt(0) != null && parent.getChildAt(0) instanceof TextView)
            {
                ((TextView) parent.getChildAt(0)).setTextColor(grayColor);
            }
        }
    }

    /**
     * Null flags count as unset. The test needs every bit of flag, so hasFlag(5, 4) is true and
     * hasFlag(5, 2) is false.
     */
    private boolean hasFlag(Integer flags, int flag)
    {
        return flags != null && (flags & flag) == flag;
    }

    /**
     * The host must implement AddListingExtrasListener. Otherwise the cast fails and is rethrown
     * with a message naming the context.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            listenerRef = new WeakReference<>((AddListingExtrasListener) context);
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement IAddListingExtrasFragment");
        }
    }

    /**
     * Reapplies the link styling. It also dismisses a progress dialog left open when a profanity
     * check finished while the fragment was hidden.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        setupGuidelinesLink();
        ProgressDialogHelper.getInstance().dismissProgress();
    }

    /**
     * The done item is always consumed (returns true), even when nothing is submitted. Every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() != R.id.done)
        {
            return super.onOptionsItemSelected(item);
        }

        if(canSubmit())
        {
            createHelper();
        }
        return true;
    }

    /**
     * Gates model updates behind a server-side profanity check of the description. The host
     * activity must be a BaseDrawerActivity, since the subscription is added to its disposables.
     */
    public void createHelper()
    {
        String description = descriptionEditText.getText().toString();

        // If there is no description in the editText field, nothing to check. Update the model.
        if(TextUtils.isEmpty(description))
        {
            updateListingModel();
            return;
        }

        // A hidden fragment neither starts the check nor updates the model.
        if(!isVisible())
        {
            return;
        }
        ProgressDialogHelper.getInstance().showProgress(getActivity());
        ((BaseDrawerActivity) getActivity()).disposables.add(helper.service.
            checkProfanity(description) // SUBMIT REQUEST
            .subscribeWith(new CompletionObserver()
            {
                @Override
                public void onComplete()
                {
                    // When hidden, this returns without dismissing the progress dialog; onResume
                    // dismisses it later. The model is updated only when the fragment is also
                    // resumed.
                    if(!isVisible())
                    {
                        return;
                    }
                    ProgressDialogHelper.getInstance().dismissProgress();
                    if(!isResumed())
                    {
                        return;
                    }
                    updateListingModel();
                }

                @Override
                public void onError(Throwable e)
                {
                    // Every error from the check, whatever its cause, is shown as the profanity
                    // message on the field and in an alert. The model is not updated.
                    if(!isResumed() || !isVisible())
                    {
                        return;
                    }
                    descriptionEditText.setError(getString(R.string.aal_profanity_description));
                    ProgressDialogHelper.getInstance().dismissProgress();
                    DialogUtils.showAlert(null, getString(R.string.aal_profanity_description), getActivity());
                }
            }));
    }

    private void updateListingModel()
    {
        // Stays null when the fee field is empty or holds only mask characters.
        Integer parkingFee = null;
        Integer allowedPets;
        Integer amenities;

        if(parkingFeeEditText.getText().length() > 0)
        {
            String parkingText = ValidationUtility.INSTANCE.cleanMaskedText(parkingFeeEditText.getText());
            if(parkingText.length() > 0)
            {
                // The mask allows at most nine digits, so the largest value, 999999999, fits in an
                // int.
                parkingFee = Integer.parseInt(parkingText);
            }
        }

        // No pets is stored alone as 1. Otherwise dogs add 2 and cats add 4, so both give 6 and
        // neither gives 0.
        if(noPetsToggle.isChecked())
        {
            allowedPets = 1;
        }
        else
        {
            allowedPets = 0;
            if(catsToggle.isChecked())
                allowedPets += 4;
            if(dogsToggle.isChecked())
                allowedPets += 2;
        }

        // Amenities are rebuilt from the three toggles alone, starting at 0, so bits beyond 1, 2
        // and 4 in the stored value are not kept. For example, furnished plus wheelchair gives 1 +
        // 4 = 5.
        amenities = 0;
        if(listingDetail.getAmenities() == null)
        {
            amenities = 0;
        }

        if(furnishedToggle.isChecked())
            amenities += 1;
        if(noSmokingToggle.isChecked())
            amenities += 2;
        if(wheelchairToggle.isChecked())
            amenities += 4;


        // updateBasicInfo returns the listing to keep, which replaces the field before the host is
        // notified.
        listingDetail = listingDetail.updateBasicInfo(descriptionEditText.getText().toString(), parkingFee, allowedPets, amenities,
                                                      getParkingTypeFromSpinner(), getLaundryTypeFromSpinner());

        Logger.debug(TAG, "model after update: " + listingDetail);
        listenerRef.get().onListingRefreshed(listingDetail);
    }

    /**
     * Called from onViewCreated and onResume, after the view exists, since it looks the text view
     * up through getView. OR-ing UNDERLINE_TEXT_FLAG keeps the existing paint flags, and a tap
     * opens the guidelines address from resources in a browser.
     */
    private void setupGuidelinesLink()
    {
        TextView guidelinesTextView = getView().findViewById(R.id.extras_guidelines);

        guidelinesTextView.setPaintFlags(guidelinesTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        guidelinesTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        guidelinesTextView.setText(R.string.txt_guidelines);
        guidelinesTextView.setOnClickListener(v ->
          {
              String linkGuidelines = getString(R.string.link_guidelines);
              BrowserUtils.INSTANCE.openBrowser(getActivity(), linkGuidelines);
          });

        Log.d("AddFreeListingExtras", "Set Guidelines Hyperlink");
    }
}
