/*
 * A view model drives a lead form screen as a one-way loop: the screen sends events, handleEvent
 * turns each into a copy of the immutable State, and the screen redraws from uiState. OnInitialize
 * must come first, because it stores the application context that submission needs, logs the form
 * opening, and prefills contact fields from the signed-in user and beds and baths from the chosen
 * unit. Field errors are string resource ids, with null meaning valid. Submitting validates every
 * field, builds a check-availability request from the form data and the listing and unit
 * parameters, sends it through LeadViewModel, and turns the reply into a navigation state.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import com.pellatia.mobile.android.feature.common.sanitizePhoneForWaf
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import com.pellatia.mobile.android.viewmodels.lead.LeadViewModel
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.shared.utils.TimeUtils
import android.content.Context
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.shared.utils.analytics.LeadAnalytics
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.launch

/**
 * The listing, unit and analytics parameters are fixed for the life of the view model; unitParams
 * is null when no unit or model was chosen, and then the unit fields of the request stay null.
 */
class DynamicLeadFormViewModel(
    private val sourceContext: LeadFormSourceContext,
    private val listingInfo: ListingInfoParams,
    private val analyticsParams: LeadAnalyticsParams,
    private val unitParams: UnitParams?,
) : ComposeViewModel<DynamicLeadFormContract.Event, DynamicLeadFormContract.State>() {

    override fun createInitialState(): DynamicLeadFormContract.State {
        return DynamicLeadFormContract.State(formData = DynamicLeadFormContract.FormData())
    }

    /**
     * Every event is handled on the caller's thread by a single setState, except OnInitialize and
     * OnSubmitClicked, which can start asynchronous work.
     */
    override fun handleEvent(event: DynamicLeadFormContract.Event) {
        when (event) {
            is DynamicLeadFormContract.Event.OnInitialize -> onInitialize(event.context)

            is DynamicLeadFormContract.Event.OnFirstNameChanged -> {
                // Typing clears that field's error and marks the field touched, so an error shown
                // on focus loss disappears as soon as the user edits the field again.
                setState {
                    copy(
                        formData = formData.copy(
                            firstName = event.firstName,
                            firstNameError = null,
                            firstNameTouched = true,
                        ),
                    )
                }
            }

            is DynamicLeadFormContract.Event.OnLastNameChanged -> {
                setState {
                    copy(
                        formData = formData.copy(
                            lastName = event.lastName,
                            lastNameError = null,
                            lastNameTouched = true,
                        ),
                    )
                }
            }

            is DynamicLeadFormContract.Event.OnEmailChanged -> {
                setState {
                    copy(
                        formData = formData.copy(
                            email = event.email,
                            emailError = null,
                            emailTouched = true,
                        ),
                    )
                }
            }

            is DynamicLeadFormContract.Event.OnPhoneNumberChanged -> {
                setState {
                    copy(
                        formData = formData.copy(
                            phoneNumber = event.phoneNumber,
                            phoneNumberError = null,
                            phoneNumberTouched = true,
                        ),
                    )
                }
            }

            is DynamicLeadFormContract.Event.OnContactPreferenceChanged -> {
                // Preference value 1 turns phone into a required field only when a field config
                // exists and says phone is optional; with no config the elvis gives true, the flag
                // stays false, and nothing changes.
                val shouldMakePhoneRequired = event.preference == 1 && !(uiState.value.fieldConfig?.phoneNumberRequired ?: true)
                setState {
                    copy(
                        formData = formData.copy(contactPreference = event.preference),
                        fieldConfig = if (shouldMakePhoneRequired) {
                            // A later change away from 1 does not reset phoneNumberRequired, so
                            // once it is raised here it stays raised.
                            fieldConfig?.copy(phoneNumberRequired = true)
                        } else {
                            fieldConfig
                        },
                    )
                }
            }

            is DynamicLeadFormContract.Event.OnBedsChanged -> {
                setState { copy(formData = formData.copy(beds = event.beds)) }
            }

            is DynamicLeadFormContract.Event.OnBathsChanged -> {
                setState { copy(formData = formData.copy(baths = event.baths)) }
            }

            is DynamicLeadFormContract.Event.OnReasonForMovingChanged -> {
                setState { copy(formData = formData.copy(reasonForMoving = event.reasonId)) }
            }

            is DynamicLeadFormContract.Event.OnMaxRentBudgetChanged -> {
                setState { copy(formData = formData.copy(maxRentBudget = event.maxRentBudget)) }
            }

            is DynamicLeadFormContract.Event.OnMoveInDateChanged -> {
                // The date is logged before and after setState, so the log shows both the incoming
                // value and the value that ended up in state.
                LoggingUtility.d("DynamicLeadFormVM", "OnMoveInDateChanged: ${event.moveInDate}")
                setState { copy(formData = formData.copy(moveInDate = event.moveInDate)) }
                LoggingUtility.d("DynamicLeadFormVM", "State updated, moveInDate: ${uiState.value.formData.moveInDate}")
            }

            is DynamicLeadFormContract.Event.OnCustomMessageChanged -> {
                setState { copy(formData = formData.copy(customMessage = event.customMessage)) }
            }

            is DynamicLeadFormContract.Event.OnEmailOptInChanged -> {
                setState { copy(formData = formData.copy(emailOptIn = event.isOptIn)) }
            }

            is DynamicLeadFormContract.Event.OnFirstNameFocusLost -> {
                // Focus loss validates only a field the user has typed into, so tabbing through an
                // empty form shows no errors until submit.
                if (uiState.value.formData.firstNameTouched) {
                    setState {
                        copy(
                            formData = formData.copy(
                                firstNameError = validateName(formData.firstName, R.string.lead_form_valid_first_name),
                            ),
                        )
                    }
                }
            }

            is DynamicLeadFormContract.Event.OnLastNameFocusLost -> {
                if (uiState.value.formData.lastNameTouched) {
                    setState {
                        copy(
                            formData = formData.copy(
                                lastNameError = validateName(formData.lastName, R.string.lead_form_valid_last_name),
                            ),
                        )
                    }
                }
            }

            is DynamicLeadFormContract.Event.OnEmailFocusLost -> {
                if (uiState.value.formData.emailTouched) {
                    setState {
                        copy(
                            formData = formData.copy(
                                emailError = validateEmail(formData.email),
                            ),
                        )
                    }
                }
            }

            is DynamicLeadFormContract.Event.OnPhoneNumberFocusLost -> {
                if (uiState.value.formData.phoneNumberTouched) {
                    // Phone is required only if fieldConfig says so
                    val isPhoneRequired = uiState.value.fieldConfig?.phoneNumberRequired == true
                    setState {
                        copy(
                            formData = formData.copy(
                                phoneNumberError = validatePhoneNumber(formData.phoneNumber, isPhoneRequired),
                            ),
                        )
                    }
                }
            }

            is DynamicLeadFormContract.Event.OnSubmitClicked -> {
                submitForm()
            }

            is DynamicLeadFormContract.Event.UpdateNavigationState -> {
                // Resets navigation to None once the screen has acted on a destination, so the
                // same navigation is not repeated when the state is emitted again.
                setState { copy(navigationState = DynamicLeadFormContract.NavigationState.None) }
            }
        }
    }

    private fun onInitialize(context: Context) {
        // Kept for the lead request, which needs a context like the fragment's form.
        appContext = context.applicationContext
        trackFormOpen(context)
        fetchFieldConfiguration()
        // Prefilled values are not marked touched, so they are first validated at submit; a
        // missing user-context field becomes an empty string.
        if (Repository.isLoggedIn()) {
            val userContext = UserSession.getUserContext()
            setState {
                copy(
                    formData = formData.copy(
                        firstName = userContext?.firstName ?: "",
                        lastName = userContext?.lastName ?: "",
                        email = userContext?.email ?: "",
                        phoneNumber = userContext?.phoneNumber ?: "",
                    ),
                )
            }
        }
        // Unit beds and baths are written as strings, and missing values become empty strings,
        // which later parse to null in buildLeadRequest.
        unitParams?.let { params ->
            setState {
                copy(
                    formData = formData.copy(
                        beds = params.beds ?: "",
                        baths = params.baths ?: "",
                    ),
                )
            }
        }
    }

    private fun fetchFieldConfiguration() {
        // Currently does nothing
    }

    private fun submitForm() {
        // Validate all fields - phone required only if fieldConfig says so
        val isPhoneRequired = uiState.value.fieldConfig?.phoneNumberRequired == true
        // Submit marks all four text fields touched and writes all their errors at once, so every
        // invalid field shows its message even if it was never focused.
        setState {
            copy(
                formData = formData.copy(
                    firstNameError = validateName(formData.firstName, R.string.lead_form_valid_first_name),
                    lastNameError = validateName(formData.lastName, R.string.lead_form_valid_last_name),
                    emailError = validateEmail(formData.email),
                    phoneNumberError = validatePhoneNumber(formData.phoneNumber, isPhoneRequired),
                    firstNameTouched = true,
                    lastNameTouched = true,
                    emailTouched = true,
                    phoneNumberTouched = true,
                ),
            )
        }

        val context = appContext
        // The validity check reads the form data after the errors above were written; without a
        // stored context, which happens if OnInitialize never ran, the form shows its errors but
        // sends nothing.
        if (uiState.value.formData.isValid && context != null) {
            // isSubmitting stays true until the server answers; it is cleared together with the
            // navigation change, so the UI never sees a finished submit without a destination.
            setState { copy(isSubmitting = true) }
            // The lead goes out the way the fragment's form sends it: a check-availability
            // request with the filled-in form, through LeadViewModel.submitLead.
            LeadViewModel(context).submitLead(
                buildLeadRequest(uiState.value.formData),
                object : IResponseHandler<RegisterUserChangeResponse?> {
                    // Any reply, including a null body, counts as success and moves the screen to
                    // the success destination.
                    override fun handleResponse(response: RegisterUserChangeResponse?) {
                        setState {
                            copy(
                                isSubmitting = false,
                                navigationState = DynamicLeadFormContract.NavigationState.NavigateToSuccess,
                            )
                        }
                    }

                    override fun handleError(statusCode: Int, error: Exception) {
                        // On failure the form keeps its data and navigation stays as it was, so
                        // the user can submit again once isSubmitting is false.
                        LoggingUtility.e("DynamicLeadFormVM", "Lead not sent: ${error.localizedMessage}")
                        setState { copy(isSubmitting = false) }
                    }
                },
            )
        }
    }

    /**
     * The listing, the selected unit or model and the form's answers as the lead service expects
     * them; empty optional answers are left out.
     */
    private fun buildLeadRequest(formData: DynamicLeadFormContract.FormData): CheckAvailabilityRequest {
        // Non-digits are stripped before parsing, so "$1,500" becomes 1500, and an empty or
        // digit-free budget becomes 0 instead of null.
        val maxRent = formData.maxRentBudget.filter { it.isDigit() }.toIntOrNull() ?: 0
        val form = UserAvailabilityForm().apply {
            setFirstName(formData.firstName)
            setLastName(formData.lastName)
            setEmail(formData.email)
            // A blank phone is sent as null; any other value is passed through sanitizePhoneForWaf
            // before it goes into the form.
            setPhone(formData.phoneNumber.takeIf { it.isNotBlank() }?.sanitizePhoneForWaf())
            // The screen writes the move-in date as MM/dd/yyyy.
            setMoveInDate(TimeUtils.getDateTime(formData.moveInDate, "MM/dd/yyyy"))
            setMaxRent(maxRent)
            // A negative contact preference is sent as null, so only a value of 0 or more reaches
            // the request.
            setContactVia(formData.contactPreference.takeIf { it >= 0 })
            setBeds(formData.beds.toIntOrNull())
            // The form keeps fractional baths, so "1.5" is sent as 1.5 here, while the request's
            // own baths below truncates it to 1.
            setBaths(formData.baths.toDoubleOrNull())
            setReason(formData.reasonForMoving)
            setMayEmail(formData.emailOptIn)
            setMessage(formData.customMessage)
        }
        // Beds, baths and max rent are set both on the inner form and on the request itself, using
        // the same parsing, so the two always agree, apart from truncated baths.
        return CheckAvailabilityRequest().apply {
            setListingKey(listingInfo.listingKey)
            setForm(form)
            setUnitKey(unitParams?.unitKey)
            setUnitNumber(unitParams?.unitNumber)
            setModelKey(unitParams?.modelKey)
            setModelName(unitParams?.modelName)
            setBeds(formData.beds.toIntOrNull())
            setBaths(formData.baths.toDoubleOrNull()?.toInt())
            setMaxRent(maxRent)
        }
    }

    private fun trackFormOpen(context: Context) {
        // Runs in viewModelScope, so the tracking is cancelled with the view model and does not
        // block event handling.
        viewModelScope.launch {
            // The shared LeadFormAnalytics.location is set before the event is logged, so later
            // lead-form events elsewhere pick up this screen's location.
            LeadFormAnalytics.location = sourceContext.location
            LeadFormAnalytics.logLeadFormEvent(
                action = "click_open_lead_form",
                location = sourceContext.location,
                listingKey = listingInfo.listingKey,
                adLevel = analyticsParams.adLevel,
            )

            // adLevel is used as an index into ListingAdLevel entries; an index outside the list,
            // such as 99, falls back to Basic.
            val analytics = LeadAnalytics(
                analyticsParams.screenHost,
                analyticsParams.label,
                listingInfo.listingKey,
                ListingAdLevel.entries.getOrNull(analyticsParams.adLevel) ?: ListingAdLevel.Basic,
                analyticsParams.position,
            )
            AnalyticsTracker.trackLeadFormOpen(
                listingInfo.listingKey,
                analytics,
                context,
            )
        }
    }

    /**
     * A blank address gets the required message instead of the format message; any other text must
     * match Android's EMAIL_ADDRESS pattern.
     */
    private fun validateEmail(email: String): Int? = when {
        email.isBlank() -> R.string.lead_form_required
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.lead_form_valid_email
        else -> null
    }

    /**
     * Checks run in order and the first failure wins: "A" gets the field-specific error for being
     * under 2 characters, 51 characters get the max-length error, and "R2D2" fails the pattern,
     * which allows only ASCII letters, whitespace, apostrophes and hyphens.
     */
    private fun validateName(name: String, errorResId: Int): Int? = when {
        name.isBlank() -> R.string.lead_form_required
        name.length < MIN_NAME_LENGTH -> errorResId
        name.length > MAX_NAME_LENGTH -> R.string.lead_form_max_char
        !name.matches(Regex("^[a-zA-Z\\s'-]+$")) -> errorResId
        else -> null
    }

    /**
     * Only digits are counted, so "(555) 123-4567" has 10 and passes while "555-1234" has 7 and
     * fails; a blank number is an error only when required is true.
     */
    private fun validatePhoneNumber(phoneNumber: String, isRequired: Boolean = false): Int? = when {
        phoneNumber.isBlank() -> if (isRequired) R.string.lead_form_required else null
        phoneNumber.replace(Regex("[^0-9]"), "").length < 10 -> R.string.lead_form_valid_phone
        else -> null
    }

    /**
     * Holds the application context from OnInitialize and stays null until then.
     */
    private var appContext: Context? = null

    companion object {
        private const val API_URL_DYNAMIC_LEAD_FORM = "routes/mkt/native/v1/mkt/rentals/dynamicleadform"
        /**
         * Name lengths from 2 to 50 characters are accepted; these bounds are inclusive.
         */
        private const val MIN_NAME_LENGTH = 2
        private const val MAX_NAME_LENGTH = 50
    }
}
