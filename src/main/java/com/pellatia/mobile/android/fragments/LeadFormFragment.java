/*
 * Shows a contact form for one listing as a toolbar dialog, prefilled from a saved form, and
 * submits it as a check-availability request. The request and the analytics travel through the
 * DataStore singleton; only the source page type goes in the arguments Bundle. onCreate makes the
 * repository. onContentViewCreated reads the stored values, builds the presenter, starts loading
 * the listing's dynamic form and binds the form controller. The onSubmitClicked callback sends the
 * request. On success, the listing is marked contacted, the form is saved, the activity may be
 * notified, and the dialog closes.
 */
package com.pellatia.mobile.android.fragments;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.al.LeadType;
import com.pellatia.mobile.android.models.availability.ActivityLogging;
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest;
import com.pellatia.mobile.android.models.availability.DynamicLeadForm;
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.includes.RegisterUserChangeResponse;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.utils.analytics.LeadAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Date;

import unnamed.FormController;
import unnamed.LeadFormBinding;
import unnamed.LeadFormPresenter;
import unnamed.LeadFormRepository;
import unnamed.LeadSubmitListener;

public class LeadFormFragment extends BaseToolbarDialogFragment implements FormController.FormControllerListener {
    public static final String TAG = "LeadFormFragment";
    private static final String KEY_AVAILABILITY_REQUEST = "key_availability_request";
    private static final String KEY_ANALYTICS = "key_analytics";
    private static final String KEY_SOURCE_PAGE_TYPE = "key_source_page_type";


    private CheckAvailabilityRequest availabilityRequest;
    private LeadAnalytics analytics;
    private LeadFormPresenter leadFormPresenter;
    /**
     * This is created with the fragment, so it exists whenever getContentLayout asks it for the
     * layout.
     */
    private FormController formController = new FormController();
    private LeadFormRepository availabilityService;
    private ClickThroughPageType sourcePageType;

    public static LeadFormFragment newInstance(ClickThroughPageType sourcePageType, CheckAvailabilityRequest request,
                                               LeadAnalytics analytics) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SOURCE_PAGE_TYPE, sourcePageType);
        // The request and analytics are stored under fixed keys, not in the Bundle, and
        // onContentViewCreated reads them back.
        DataStore.INSTANCE.put(KEY_AVAILABILITY_REQUEST, request);
        DataStore.INSTANCE.put(KEY_ANALYTICS, analytics);
        LeadFormFragment fragment = new LeadFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        availabilityService = new LeadFormRepository(Repository.INSTANCE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This clears any loading state each time the dialog starts, including one left from a
        // submit that was still pending when it stopped.
        setLoading(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests carrying the repository's tag are cancelled when the dialog stops. The response
        // handlers also check isAdded before touching the UI.
        Repository.INSTANCE.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).cancelForTag(LeadFormRepository.REQUEST_TAG);
    }

    @Override
    protected boolean onMenuItemClick(MenuItem item) {
        // The submit menu item is passed to the form controller and consumed.
        if (item.getItemId() == R.id.submit) {
            formController.submit();
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected int getTitleRes() {
        return R.string.lbl_contact_activity_title;
    }

    @Override
    protected int getContentLayout() {
        // The layout comes from the form controller rather than being fixed here.
        return formController.getLayoutRes();
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        // These two values are read from DataStore, because newInstance never put them in the
        // arguments.
        availabilityRequest = (CheckAvailabilityRequest) DataStore.INSTANCE.get(KEY_AVAILABILITY_REQUEST);
        analytics = (LeadAnalytics) DataStore.INSTANCE.get(KEY_ANALYTICS);
        sourcePageType = (ClickThroughPageType) getArguments().getSerializable(KEY_SOURCE_PAGE_TYPE);
        UserAvailabilityForm initialForm = availabilityService.getSavedForm(getContext());
        ActivityLogging activityLogging = ActivityLogger.getInstance().getActivityLoggingModel(sourcePageType,
                ClickThroughPageType.LeadContact, LeadType.EmailLeadToProperty);
        // The saved form becomes both the request's form and the presenter's starting form, so the
        // fields open prefilled.
        availabilityRequest.setForm(initialForm);
        availabilityRequest.setActivityLogging(activityLogging);
        // The presenter starts with an empty DynamicLeadForm until the fetched one replaces it.
        leadFormPresenter = new LeadFormPresenter(getContext(), initialForm, new DynamicLeadForm());
        availabilityService.initPresenter(leadFormPresenter, leadFormPresenter.getKey(), UserSession.getUserContext());
        fetchLeadForm();
        formController.setListener(this);
        formController.setPresenter(leadFormPresenter);
        LeadFormBinding binding = DataBindingUtil.bind(contentView);
        leadFormPresenter.bind(binding);
        formController.bind(binding);

        AnalyticsTracker.trackLeadFormOpen(availabilityRequest.getListingKey(), analytics, getContext());

        Logger.debug(TAG, "Check availability request: " + availabilityRequest);
    }

    private void fetchLeadForm() {
        // The fetch uses its own repository instance rather than availabilityService.
        LeadFormRepository repo = new LeadFormRepository(Repository.INSTANCE);
        repo.fetchDynamicForm(getContext(), availabilityRequest.getListingKey(), new IResponseHandler<DynamicLeadForm>() {
            @Override
            public void handleResponse(DynamicLeadForm response) {
                Logger.debug(TAG, "response: " + response);
                // A null response leaves the presenter's empty dynamic form in place.
                if (response == null) {
                    return;
                }
                leadFormPresenter.setForm(response);
                formController.onFormLoaded();
            }

            @Override
            public void handleError(int errorCode, Exception exception) {

            }
        });

    }

    @Override
    public void showDatePicker(DatePickerDialog dialog) {
        // The picker is skipped when there is no activity or it is finishing or destroyed, since a
        // dialog fragment cannot be shown there.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            dialog.show(getActivity().getSupportFragmentManager(), "dateTimePickerDialog");
        }
    }

    @Override
    public void onSubmitClicked(View v) {
        KeyboardUtil.hideKeyboard(getActivity(), v);
        // The presenter's current form is copied into the request just before sending.
        availabilityRequest.setForm(leadFormPresenter.getForm());
        // The loading state set here is cleared by either response handler, or by onStart.
        setLoading(true);
        AnalyticsTracker.trackLeadFormSubmit(availabilityRequest.getListingKey(), analytics, getContext());
        submitRequest(availabilityRequest);
    }

    private void submitRequest(final CheckAvailabilityRequest request) {
        availabilityService.submitLead(getActivity(), request, new IResponseHandler<RegisterUserChangeResponse>() {
            @Override
            public void handleResponse(RegisterUserChangeResponse response) {
                // Once the fragment is detached, nothing runs, including the contacted-property
                // update and saveForm.
                if (!isAdded()) return;
                setLoading(false);
                // The listing is recorded as contacted at the current time.
                ContactedPropertiesViewModel.INSTANCE.update(request.getListingKey(), new Date(), null);
                availabilityService.saveForm(leadFormPresenter.getForm(), getContext());
                Toast.makeText(getActivity(), R.string.lead_form_submit_message, Toast.LENGTH_LONG).show();
                // Only an activity that implements LeadSubmitListener is told.
                if (getActivity() instanceof LeadSubmitListener) {
                    ((LeadSubmitListener) getActivity()).onLeadSubmitted();
                }
                dismiss();
            }

            @Override
            public void handleError(int errorCode, Exception exception) {
                if (!isAdded()) return;
                setLoading(false);
                // On failure the dialog stays open with the entered data and shows the exception
                // message.
                Toast.makeText(getActivity(), exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
