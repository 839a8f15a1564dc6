/*
 * Dialog for editing one commute (destination place, travel mode, rush-hour choice and travel time
 * in minutes) that asks the server for a commute polygon. newInstance puts the criteria list and a
 * map location into the arguments, and setupUi reads them back, adds a default criterion when none
 * arrive, fills the views from the first criterion and wires the listeners. Each user edit sets
 * isCommuteUpdated, and View Results submits only when that flag is set and validateForm passes.
 * submitForm copies the view state into the first criterion, requests the polygon from
 * CommuteViewModel and hands both to the host through ICommute before dismissing.
 */
package com.pellatia.mobile.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.CommuteFragmentBinding;
import com.pellatia.mobile.android.helpers.PlacesTypeAheadHelper;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadRequest;
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponse;
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponseItem;
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.CommutePolygon;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.KeyboardUtility;
import com.pellatia.shared.viewmodel.commute.CommuteViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommuteFragment extends BaseToolbarDialogFragment
{
    public final String LOG_TAG = CommuteFragment.class.getSimpleName();
    private static final String PARAM_CRITERIA = "criteria";
    private static final String PARAM_LOC = "location";
    private CommuteFragmentBinding binding;
    public static final String TAG = CommuteFragment.class.getSimpleName();

    /**
     * Place chosen in the type-ahead. It is null until a suggestion is picked and reset to null
     * when the search is cleared; submitForm copies its location and description into the
     * criterion.
     */
    PlacesTypeAheadResponseItem placesResponse = null;

    /**
     * Criteria taken from the arguments. Only element 0 is shown and edited, but the whole list is
     * passed back to the host.
     */
    private ArrayList<CommuteCriteria> commuteCriteria;
    private CommuteViewModel commuteViewModel;
    PlacesTypeAheadHelper helper = null;
    private TypeAheadViewModel typeAheadViewModel;
    /**
     * Set by any edit to the search, mode, traffic or time. While it is false, View Results
     * dismisses without sending a request.
     */
    private boolean isCommuteUpdated = false;

    /**
     * Optional hook called just before each self-dismiss; assigned through setCallback.
     */
    ICallback callback = null;

    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.commute_fragment;
    }

    @Override
    protected int getTitle()
    {
        return R.string.commute_title;
    }

    @Override
    protected float getGuideLinePercentage()
    {
        return 0f;
    }

    /**
     * Host that receives results, held through a WeakReference so this fragment does not keep it
     * reachable.
     */
    private WeakReference<ICommute> mCallback;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The cast throws ClassCastException when the host does not implement ICommute; that
            // case is only logged and mCallback is not assigned.
            mCallback = new WeakReference<>((ICommute) context);
        }
        catch (Exception ex)
        {
            LoggingUtility.e(LOG_TAG, context.toString() + " must implement ICommute");
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel()
    {
        // Both view models take the current Context; the type-ahead one serves place queries and
        // the commute one serves submitForm.
        commuteViewModel = new CommuteViewModel(getContext());
        typeAheadViewModel = new TypeAheadViewModel(getContext());
    }


    /**
     * Puts a copy of the criteria list into the arguments (skipped when null), plus the location
     * used to center place suggestions.
     */
    public static CommuteFragment newInstance(List<CommuteCriteria> criteria, CSLatLng loc)
    {
        CommuteFragment f = new CommuteFragment();
        Bundle args = new Bundle();

        if (criteria != null)
        {
            args.putParcelableArrayList(PARAM_CRITERIA, new ArrayList<CommuteCriteria>(criteria));
        }
        args.putParcelable(PARAM_LOC, loc);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void setupUi(View rootView, Bundle savedInstanceState)
    {
        showProgress(false);

        //hook up views
        binding = DataBindingUtil.bind(rootView);

        // Criteria come only from the arguments; a missing key or a null list becomes an empty
        // list in the next step.
        if (getArguments() != null && getArguments().containsKey(PARAM_CRITERIA))
        {
            commuteCriteria = getArguments().getParcelableArrayList(PARAM_CRITERIA);
        }

        if (commuteCriteria == null)
        {
            commuteCriteria = new ArrayList<>();
        }

        // An empty list gets one default criterion: car, no rush hour, 45 minutes, with the
        // destination left unset.
        if(commuteCriteria.size() == 0)
        {
            CommuteCriteria crit = new CommuteCriteria();
            // travel modes: 1 = car, 2 = bus, 3 = bike, 4 = walk
            crit.setTravelMode(1);
            crit.setIncludeRushHour(false);
            crit.setTravelTime(45);

            commuteCriteria.add(crit);
        }

        // Only the first criterion is displayed; any further elements are carried through
        // unchanged.
        setDataToView(commuteCriteria.get(0));


        connectTravelModeListeners();
        connectTrafficListeners();
        connectButtons();
        connectAutoComplete();
        connectSeekBar();
    }

    private void connectSeekBar()
    {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromTouch)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                KeyboardUtility.hideKeyboard(getActivity(), binding.btnCar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                isCommuteUpdated = true;
                // Progress is zero-based and minutes start at 1, so progress 44 shows 45. The
                // label updates only when the drag ends, because onProgressChanged is empty.
                String minute = String.valueOf(seekBar.getProgress() + 1);
                binding.txtTime.setText(minute);
            }
        });
    }

    private void connectAutoComplete()
    {
        // Without arguments no helper is created, so the search view offers no suggestions.
        if (getArguments() == null) return;

        CSLatLng loc = getArguments().getParcelable(PARAM_LOC);

        // The helper watches the search view and calls back here for queries, clears and
        // selections; loc is the location from newInstance and may be null.
        helper = new PlacesTypeAheadHelper(getContext(), binding.search, loc, new PlacesTypeAheadHelper.IPlacesTypeAhead()
        {
            @Override
            public void onTypeAheadQuery(CSLatLng loc, String message)
            {
                PlacesTypeAheadRequest request = new PlacesTypeAheadRequest();
                request.setSearch(message);
                request.setMaxItems(40);

                if(loc != null)
                {
                    // The center goes longitude first, then latitude: a point at latitude 47.6,
                    // longitude -122.3 is sent as [-122.3, 47.6].
                    List<Double> center = new ArrayList<>();
                    center.add(loc.longitude);
                    center.add(loc.latitude);
                    request.setCenter(center);
                }

                typeAheadViewModel.getSearchSuggestionsForPlaces(request, new IResponseHandler<PlacesTypeAheadResponse>()
                {
                    @Override
                    public void handleResponse(PlacesTypeAheadResponse placesTypeAheadResponse)
                    {
                        //Pass the results to the type-ahead helper
                        helper.handleTypeAheadResponse(placesTypeAheadResponse);
                    }

                    @Override
                    public void handleError(int responseCode, @NotNull Exception ex)
                    {
                        //errors are ignored
                    }
                });
            }

            @Override
            public void typeAheadCleared()
            {
                // Clearing drops the picked place, so validateForm must then rely on an origin
                // already stored in the first criterion.
                isCommuteUpdated = true;
                placesResponse = null;
                KeyboardUtility.hideKeyboard(getActivity(), binding.btnCar);
            }

            @Override
            public void typeAheadItemSelected(PlacesTypeAheadResponseItem item)
            {
                // A null selection keeps the previous pick and leaves the updated flag as it was.
                if (item != null)
                {
                    isCommuteUpdated = true;
                    placesResponse = item;
                }
                KeyboardUtility.hideKeyboard(getActivity(), binding.btnBike);
            }
        });
    }

    /**
     * Connect the rush hour / no traffic buttons.
     */
    private void connectTrafficListeners()
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                KeyboardUtility.hideKeyboard(getActivity(), binding.btnCar);
                isCommuteUpdated = true;
                // Selection by identity makes the two buttons a radio pair: only the clicked one
                // ends up selected.
                binding.btnRushHour.setSelected(v == binding.btnRushHour);
                binding.btnNoTraffic.setSelected(v == binding.btnNoTraffic);
            }
        };

        binding.btnRushHour.setOnClickListener(listener);
        binding.btnNoTraffic.setOnClickListener(listener);
    }

    /**
     * Connect the travel mode buttons.
     */
    private void connectTravelModeListeners()
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                KeyboardUtility.hideKeyboard(getActivity(), binding.btnCar);
                isCommuteUpdated = true;
                binding.btnCar.setSelected(v == binding.btnCar);
                binding.btnBus.setSelected(v == binding.btnBus);
                binding.btnWalk.setSelected(v == binding.btnWalk);
                binding.btnBike.setSelected(v == binding.btnBike);

                // The traffic pair is shown only for car. Its selection survives while hidden, and
                // submitForm ignores it for the other modes.
                if(v == binding.btnCar)
                {
                    binding.btnRushHour.setVisibility(View.VISIBLE);
                    binding.btnNoTraffic.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.btnRushHour.setVisibility(View.GONE);
                    binding.btnNoTraffic.setVisibility(View.GONE);
                }
            }
        };

        binding.btnCar.setOnClickListener(listener);
        binding.btnBus.setOnClickListener(listener);
        binding.btnWalk.setOnClickListener(listener);
        binding.btnBike.setOnClickListener(listener);
    }

    private void connectButtons()
    {
        // clear button
        binding.btnClear.setOnClickListener(view -> {
            clearView();
            // Clear reports null criteria and a null polygon to the host and then dismisses
            // without a request.
            mCallback.get().onCommuteCriteriaUpdated(null, null);
            // notify the callback and dismiss
            if (callback != null)
            {
                callback.onDismiss();
            }
            dismiss();
        });

        // view results button
        binding.btnViewResults.setOnClickListener(view -> {
            // There are three outcomes. Nothing changed, or the form fails validation, both just
            // dismiss; otherwise submitForm runs and dismisses only on success.
            if(isCommuteUpdated)
            {
                if(validateForm())
                {
                    submitForm();
                } else {
                    if (callback != null)
                    {
                        callback.onDismiss();
                    }
                    dismiss();
                }
            }
            else
            {
                if (callback != null)
                {
                    callback.onDismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Resets the views only, to car, no traffic and progress 0. commuteCriteria, placesResponse
     * and isCommuteUpdated keep their values.
     */
    private void clearView()
    {
        binding.search.setQuery(null, false);

        binding.btnCar.setSelected(true);
        binding.btnBus.setSelected(false);
        binding.btnWalk.setSelected(false);
        binding.btnBike.setSelected(false);

        binding.btnRushHour.setVisibility(View.GONE);
        binding.btnNoTraffic.setVisibility(View.GONE);
        binding.btnNoTraffic.setSelected(true);
        binding.btnRushHour.setSelected(false);

        binding.seekBar.setProgress(0);
        binding.txtTime.setText(String.valueOf(0));
    }

    private void setDataToView(CommuteCriteria criteria)
    {
        // destination
        binding.search.setQuery(criteria.getDestination(), false);

        // time
        int travelTime = criteria.getTravelTime();
        // The seek bar holds minutes minus one, so 45 minutes sets progress 44; submitForm adds
        // the one back.
        binding.seekBar.setProgress(travelTime - 1);
        binding.txtTime.setText(String.valueOf(travelTime));

        // travel mode
        int travelMode = criteria.getTravelMode();
        // The same mode numbers are read back by submitForm: walk is 4 and bike is 3.
        binding.btnCar.setSelected(travelMode == 1);
        binding.btnBus.setSelected(travelMode == 2);
        binding.btnWalk.setSelected(travelMode == 4);
        binding.btnBike.setSelected(travelMode == 3);

        // traffic
        if(travelMode == 1)
        {
            binding.btnRushHour.setVisibility(View.VISIBLE);
            binding.btnNoTraffic.setVisibility(View.VISIBLE);

            // Both buttons follow isIncludeRushHour, so exactly one of them is selected.
            binding.btnNoTraffic.setSelected(!criteria.isIncludeRushHour());
            binding.btnRushHour.setSelected(criteria.isIncludeRushHour());
        }
        else
        {
            binding.btnRushHour.setVisibility(View.GONE);
            binding.btnNoTraffic.setVisibility(View.GONE);
            //set No Traffic as default selected
            binding.btnNoTraffic.setSelected(true);
            binding.btnRushHour.setSelected(false);
        }
    }

    /**
     * Send the data to the server to get the commute polygon.
     */
    private void submitForm()
    {
        // The first criterion is edited in place, so the list later handed to the host carries the
        // new values.
        CommuteCriteria crit = commuteCriteria.get(0);


        if(placesResponse != null)
        {
            // Place locations are longitude first, so index 1 is latitude and index 0 longitude,
            // the same order as the type-ahead request center.
            crit.setOriginLatitude(placesResponse.getLocation().get(1));
            crit.setOriginLongitude(placesResponse.getLocation().get(0));

            crit.setDestination(placesResponse.getDescription());
        }

        // Car is the fallback when walk, bus and bike are all unselected; the checks run walk,
        // then bus, then bike.
        int travelMode = 1;
        if(binding.btnWalk.isSelected())
        {
            travelMode = 4;
        }
        else if (binding.btnBus.isSelected())
        {
            travelMode = 2;
        }
        else if (binding.btnBike.isSelected())
        {
            travelMode = 3;
        }
        crit.setTravelMode(travelMode);
        crit.setTravelTime(binding.seekBar.getProgress() + 1);

        if (travelMode == 1)
        {
            // Rush hour is kept only for car; every other mode sends false.
            crit.setIncludeRushHour(binding.btnRushHour.isSelected());
        }
        else
        {
            crit.setIncludeRushHour(false);
        }
        showProgress(true);
        commuteViewModel.getCommutePolygon(crit, new IResponseHandler<CommutePolygon>()
        {
            @Override
            public void handleResponse(@Nullable CommutePolygon commutePolygon)
            {
                showProgress(false);

                // The host gets the whole list, whose first element was just updated, along with
                // the polygon, which may be null.
                mCallback.get().onCommuteCriteriaUpdated(commuteCriteria, commutePolygon);

                showProgress(false);

                // notify the callback and dismiss
                if (callback != null)
                {
                    callback.onDismiss();
                }
                dismiss();
            }

            @Override
            public void handleError(int responseCode, @NotNull Exception ex)
            {
                // On error the dialog stays open and shows a toast, so the user can submit again.
                showProgress(false);

                Toast.makeText(getContext(), getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A newly picked place is enough. Otherwise the first criterion must already carry a non-zero
     * origin latitude from an earlier selection.
     */
    private boolean validateForm()
    {
        if (placesResponse != null){
            return true;
        }

        if (commuteCriteria == null || (commuteCriteria.size() <= 0) || !(commuteCriteria.get(0).getOriginLatitude() != 0 )){
            return false;
        }

        return true;
    }

    /**
     * Implemented by the hosting context. It receives the submitted criteria and polygon, or two
     * nulls after Clear.
     */
    public interface ICommute
    {
        void onCommuteCriteriaUpdated(List<CommuteCriteria> criteriaList, CommutePolygon polygon);
    }

    /**
     * Called before the dialog dismisses itself on Clear, on View Results without a request, and
     * after a successful response.
     */
    public interface ICallback
    {
        void onDismiss();
    }

    public void setCallback(ICallback callback)
    {
        this.callback = callback;
    }
}
