/*
 * Backs a lead form that collects first name, last name and email, checks them, and posts a
 * create-lead request for one listing. `createInitialState` picks a default form by login status,
 * and the `OnInitialize` event fills in the user's details and may switch to a speciality form.
 * Edit events update `formData`. Focus-loss events validate fields the user has touched. The
 * Continue and Next events validate every field before `createLead` builds and sends the request.
 * Every handler reads and writes the single `uiState`: the validators read the current `formData`,
 * and the response handling sets `formState`, the loading flag and `navigationState`.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.FormData
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.LeadFormState
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.NavigationState
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.State
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.lead.CreateLeadRequest
import com.pellatia.mobile.android.models.lead.CreateLeadResponse
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The listing, unit and model values are copied into the lead request. `speciality` and
 * `isSpecialityEnabled` decide whether a speciality form is shown. `hasCredit` is passed into both
 * logged-in states. The bed and bath counts are sent as request fields.
 */
class ApplyLeadFormViewModel(
    private val listingKey: String?,
    private val unitNumber: String?,
    private val unitKey: String?,
    private val modelKey: String?,
    private val modelName: String?,
    private val speciality: Int?,
    private val isSpecialityEnabled: Boolean,
    private val hasCredit: Boolean,
    private val selectedUnitBeds: Int?,
    private val selectedUnitBaths: Double?
) : ComposeViewModel<Event, State>() {

    /**
     * Only login status is checked here. The speciality form can appear only after `OnInitialize`
     * runs, so the UI must send that event for `speciality` to have any effect.
     */
    override fun createInitialState(): State {
        val leadType = if (!Repository.isLoggedIn()) {
            LeadFormState.LoggedOutDefault
        } else {
            LeadFormState.LoggedInDefault(hasCredit = hasCredit)
        }
        return State(
            formState = leadType,
            formData = FormData(),
            applyUrl = null
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnInitialize -> onInitialize()
            is Event.OnFirstNameChanged -> setState {
                // Typing clears the old error message so it does not linger while the user edits.
                // It also marks the field touched, which lets the matching focus-loss event
                // validate it. For example, typing "A" gives `firstName` "A", `firstNameError`
                // null and `firstNameTouched` true.
                copy(formData = formData.copy(
                    firstName = event.firstName,
                    firstNameError = null,
                    firstNameTouched = true
                ))
            }
            is Event.OnLastNameChanged -> setState {
                copy(formData = formData.copy(
                    lastName = event.lastName,
                    lastNameError = null,
                    lastNameTouched = true
                ))
            }
            is Event.OnEmailChanged -> setState {
                copy(formData = formData.copy(
                    email = event.email,
                    emailError = null,
                    emailTouched = true
                ))
            }
            Event.OnFirstNameFocusLost -> {
                // Only touched fields are checked. Moving through an empty field the user never
                // typed in does not show the required message.
                if (uiState.value.formData.firstNameTouched) {
                    setState {
                        // The validator returns a string resource id or null, and that result is
                        // stored directly as the field's error.
                        copy(formData = formData.copy(firstNameError = isFirstNameValid()))
                    }
                }
            }
            Event.OnLastNameFocusLost -> {
                if (uiState.value.formData.lastNameTouched) {
                    setState {
                        copy(formData = formData.copy(lastNameError = isLastNameValid()))
                    }
                }
            }
            Event.OnEmailFocusLost -> {
                if (uiState.value.formData.emailTouched) {
                    setState {
                        copy(formData = formData.copy(emailError = isEmailValid()))
                    }
                }
            }
            is Event.OnContinueClicked -> {
                // Continue passes `shouldShowSuccess` false, so a successful lead goes straight to
                // the apply URL. Next keeps the default of true and shows the
                // continue-to-application state with the given `showTip`.
                if (validateAllFields()) {
                    createLead(shouldShowSuccess = false)
                }
            }
            is Event.OnNextClicked -> {
                if (validateAllFields()) {
                    createLead(showTip = event.showTip)
                }
            }
            is Event.OnTermsCheckedChanged -> setState {
                copy(formData = formData.copy(termsChecked = event.isChecked))
            }
            Event.OnContinueToApplicationClicked -> setState {
                // The `applyUrl` is passed as it is, which is null if no `UpdateApplyUrl` event
                // has set it.
                copy(navigationState = NavigationState.NavigateToExternalUrl(uiState.value.applyUrl))
            }
            Event.UpdateNavigationState -> setState {
                // Clears a pending navigation back to None.
                copy(navigationState = NavigationState.None)
            }
            is Event.UpdateApplyUrl -> {
                setState { copy(applyUrl = event.applyUrl) }
            }
        }
    }

    /**
     * For a logged-in user, missing context or missing name or email fields become empty strings.
     * Prefilling does not set the touched flags, so focus loss leaves prefilled values unchecked
     * until they are edited. Submitting still validates them.
     */
    private fun onInitialize() {
        if (Repository.isLoggedIn()) {
            val userContext = UserSession.getUserContext()
            setState {
                copy(formData = formData.copy(
                    firstName = userContext?.firstName ?: "",
                    lastName = userContext?.lastName ?: "",
                    email = userContext?.email ?: ""
                ))
            }
        }
        // A speciality form is chosen only when `speciality` equals one of the three lifestyle ids
        // and `isSpecialityEnabled` is true; otherwise the default form is set. For example,
        // logged out with the STUDENT id: enabled gives `LoggedOutSpeciality` for STUDENT,
        // disabled gives `LoggedOutDefault`.
        viewModelScope.launch {
            if (!Repository.isLoggedIn()) {
                if (speciality == LifeStyleType.MILITARY_HOUSING.idType ||
                    speciality == LifeStyleType.SENIOR_HOUSING.idType ||
                    speciality == LifeStyleType.STUDENT.idType
                ) {
                    if (isSpecialityEnabled) {
                        setState {
                            copy(
                                formState = LeadFormState.LoggedOutSpeciality(
                                    LifeStyleType.getLifeStyleFromInt(speciality)
                                )
                            )
                        }
                        // Returning here skips the default assignment below, which would otherwise
                        // overwrite the speciality form.
                        return@launch
                    }
                }
                setState {
                    copy(formState = LeadFormState.LoggedOutDefault)
                }
            } else {
                // Same rule as the logged-out branch, but the states carry `hasCredit`.
                if (speciality == LifeStyleType.MILITARY_HOUSING.idType ||
                    speciality == LifeStyleType.SENIOR_HOUSING.idType ||
                    speciality == LifeStyleType.STUDENT.idType
                ) {
                    if (isSpecialityEnabled) {
                        setState {
                            copy(
                                formState = LeadFormState.LoggedInSpeciality(
                                    hasCredit = hasCredit,
                                    specialityType = LifeStyleType.getLifeStyleFromInt(speciality)
                                )
                            )
                        }
                        return@launch
                    }
                }
                setState {
                    copy(formState = LeadFormState.LoggedInDefault(hasCredit = hasCredit))
                }
            }
        }
    }

    /**
     * All three errors are computed first and then written in one update with every touched flag
     * set, so each invalid field shows its message at once. The method returns true only when all
     * three errors are null.
     */
    private fun validateAllFields(): Boolean {
        val firstNameError = isFirstNameValid()
        val lastNameError = isLastNameValid()
        val emailError = isEmailValid()

        setState {
            copy(
                formData = formData.copy(
                    firstNameError = firstNameError,
                    lastNameError = lastNameError,
                    emailError = emailError,
                    firstNameTouched = true,
                    lastNameTouched = true,
                    emailTouched = true
                )
            )
        }

        return firstNameError == null &&
               lastNameError == null &&
               emailError == null
    }

    /**
     * Checks run in order (blank, then allowed characters, then length) and the first failure
     * wins. "Anne-Marie" passes. "J0hn" gets the valid-first-name message. Fifty-one letters get
     * the max-char message.
     */
    private fun isFirstNameValid(): Int? {
        val firstName = uiState.value.formData.firstName
        return when {
            firstName.isBlank() -> R.string.lead_form_required
            !isValidName(firstName) -> R.string.lead_form_valid_first_name
            // The length limit is checked only after the pattern passes, so an over-long name with
            // a digit reports the pattern error instead.
            firstName.length > MAX_NAME_LENGTH -> R.string.lead_form_max_char
            else -> null
        }
    }

    private fun isLastNameValid(): Int? {
        val lastName = uiState.value.formData.lastName
        return when {
            lastName.isBlank() -> R.string.lead_form_required
            !isValidName(lastName) -> R.string.lead_form_valid_last_name
            lastName.length > MAX_NAME_LENGTH -> R.string.lead_form_max_char
            else -> null
        }
    }

    private fun isEmailValid(): Int? {
        val email = uiState.value.formData.email
        return when {
            email.isBlank() -> R.string.lead_form_required
            !isValidEmail(email) -> R.string.lead_form_valid_email
            email.length > MAX_EMAIL_LENGTH -> R.string.lead_form_max_char
            else -> null
        }
    }

    private fun isValidName(name: String): Boolean {
        // The pattern allows only Unicode letters, whitespace and hyphens, with at least one
        // character. Apostrophes, digits and dots fail it.
        val pattern = Regex("^[\\p{L}\\s-]+$")
        return pattern.matches(name)
    }

    private fun isValidEmail(email: String): Boolean {
        // Uses Android's email pattern and requires the whole string to match.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Without a `listingKey`, the form goes to the Error state and no request is sent. Otherwise
     * `isLoading` is set before the coroutine starts, and each response branch below sets it back
     * to false.
     */
    private fun createLead(showTip: Boolean = false, shouldShowSuccess: Boolean = true) {
        if (listingKey == null) {
            setState {
                copy(formState = LeadFormState.Error)
            }
            return
        }

        setState { copy(formData = formData.copy(isLoading = true)) }

        // Read once before launching. It supplies the site, visit, visitor and front-door values
        // for the request.
        val activityLoggingModel = ActivityLogger.getInstance().getActivityLoggingModel(
            ClickThroughPageType.PropertyProfile,
            ClickThroughPageType.LeadContact,
            LeadType.EmailLeadToProperty,
        )

        viewModelScope.launch {
            // The form fields are read from `uiState` when the coroutine runs. If the site id is
            // not numeric, the request falls back to 100.
            val request = CreateLeadRequest(
                listingKey = listingKey,
                firstName = uiState.value.formData.firstName,
                lastName = uiState.value.formData.lastName,
                email = uiState.value.formData.email,
                leadTypeId = 13,
                modelName = modelName,
                unitName = unitNumber,
                unitKey = unitKey,
                modelKey = modelKey,
                siteId = activityLoggingModel.siteId.toIntOrNull() ?: 100,
                visitId = activityLoggingModel.visitId,
                visitorId = activityLoggingModel.visitorId,
                pageTypeId = 4005,
                frontDoor = activityLoggingModel.frontDoor,
                bedrooms = selectedUnitBeds,
                bathrooms = selectedUnitBaths
            )

            // Encode the request, post it and decode the reply; any failure becomes an ApiResponse.Error
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            // `return@run` gives each early exit its own value for `response`. Encoding failure,
            // an empty body, decoding failure and a null result use code -1. A transport error
            // keeps the `errorCode` from the REST response.
            val response: ApiResponse = run {
                val body = try {
                    Repository.gson.toJson(request, CreateLeadRequest::class.java)
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                if (body.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                val restResponse = restService.doRequest(
                    RestRequest(RestService.RequestMethod.POST, "routes/mkt/native/v1/mkt/leads/create", body, null),
                    null
                )
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    val result = try {
                        // The raw response is cast to a nullable `String` before being decoded
                        // into a `CreateLeadResponse`.
                        Repository.gson.fromJson(restResponse.response as String?, CreateLeadResponse::class.java)
                    } catch (e: Exception) {
                        return@run ApiResponse.Error(-1, e)
                    }
                    if (result == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(result)
                    }
                }
            }
            // All the state updates for the result run on the main dispatcher.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        // A decoded response with a non-empty errors list is still treated as a
                        // failure. A null or empty list counts as success.
                        if ((response.response as? CreateLeadResponse)?.errors?.isNotEmpty() == true) {
                            setState {
                                copy(
                                    formState = LeadFormState.Error,
                                    formData = formData.copy(isLoading = false)
                                )
                            }
                        } else {
                            if (shouldShowSuccess) {
                                setState {
                                    // Success replaces `formData` with a new `FormData`, clearing
                                    // the entered values, errors and touched flags. The error
                                    // branches keep what the user typed so they can retry.
                                    copy(
                                        formState = LeadFormState.ContinueToApplication(
                                            showTip
                                        ), formData = FormData(isLoading = false)
                                    )
                                }
                            } else {
                                setState {
                                    // This is the Continue path. It resets the form the same way
                                    // and navigates to the current `applyUrl`, which may be null.
                                    copy(formData = FormData(isLoading = false), navigationState = NavigationState.NavigateToExternalUrl(
                                        url = uiState.value.applyUrl))
                                }
                            }
                        }
                    }

                    is ApiResponse.Error -> {
                        // A failed request keeps `formData` as it is and only clears the loading
                        // flag.
                        setState {
                            copy(
                                formState = LeadFormState.Error,
                                formData = formData.copy(isLoading = false)
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A name may be at most 50 characters and an email at most 254. Values longer than these
         * get the max-char message.
         */
        private const val MAX_NAME_LENGTH = 50
        private const val MAX_EMAIL_LENGTH = 254
    }
}
