/*
 * Declares the contract for a lead form screen: the events the UI can send, the form's values with
 * their validation state, and the screen State. FormData holds each field's value, a nullable Int
 * error for four of the fields, and touched flags for the same four. isValid combines these into
 * one submit check. State wraps FormData with an optional FieldConfiguration, a navigation target
 * and two progress flags.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import android.content.Context
import android.util.Patterns
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

class DynamicLeadFormContract {
    sealed class Event : UiEvent {
        data class OnInitialize(val context: Context) : Event()
        data object UpdateNavigationState : Event()

        // Field change events
        data class OnFirstNameChanged(val firstName: String) : Event()
        data class OnLastNameChanged(val lastName: String) : Event()
        data class OnEmailChanged(val email: String) : Event()
        data class OnPhoneNumberChanged(val phoneNumber: String) : Event()
        /**
         * Carries an Int rather than a String, matching FormData.contactPreference, which starts
         * at -1.
         */
        data class OnContactPreferenceChanged(val preference: Int) : Event()
        data class OnBedsChanged(val beds: String) : Event()
        data class OnBathsChanged(val baths: String) : Event()
        data class OnReasonForMovingChanged(val reasonId: Int) : Event()
        data class OnMaxRentBudgetChanged(val maxRentBudget: String) : Event()
        data class OnMoveInDateChanged(val moveInDate: String) : Event()
        data class OnCustomMessageChanged(val customMessage: String) : Event()
        data class OnEmailOptInChanged(val isOptIn: Boolean) : Event()

        // Validation events
        data object OnFirstNameFocusLost : Event()
        data object OnLastNameFocusLost : Event()
        data object OnEmailFocusLost : Event()
        data object OnPhoneNumberFocusLost : Event()

        // Submit event
        data object OnSubmitClicked : Event()

    }

    sealed class NavigationState {
        data object None : NavigationState()
        data object NavigateToSuccess : NavigationState()
        data object NavigateBack : NavigationState()
    }

    data class FormData(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val phoneNumber: String = "",
        val contactPreference: Int = -1,
        val beds: String = "",
        val baths: String = "",
        val reasonForMoving: Int? = null,
        val maxRentBudget: String = "",
        val moveInDate: String = "",
        val customMessage: String = "",
        val emailOptIn: Boolean = true,

        // Validation errors
        val firstNameError: Int? = null,
        val lastNameError: Int? = null,
        val emailError: Int? = null,
        val phoneNumberError: Int? = null,

        // Fields that have been touched/focused
        val firstNameTouched: Boolean = false,
        val lastNameTouched: Boolean = false,
        val emailTouched: Boolean = false,
        val phoneNumberTouched: Boolean = false,
    ) {
        /**
         * Recomputed on each read. Phone number may be blank as long as phoneNumberError is null.
         * Example: "Ann", "Lee", "ann@" with no errors is still false, because the email pattern
         * fails.
         */
        val isValid: Boolean
            get() = firstName.isNotBlank() &&
                lastName.isNotBlank() &&
                email.isNotBlank() &&
                firstNameError == null &&
                lastNameError == null &&
                emailError == null &&
                phoneNumberError == null &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Every flag defaults to false, and isValid reads none of them.
     */
    data class FieldConfiguration(
        val phoneNumberRequired: Boolean = false,
        val moveInDateRequired: Boolean = false,
        val contactViaRequired: Boolean = false,
        val hasBedBaths: Boolean = false,
        val bedBathsRequired: Boolean = false,
        val reasonForMovingRequired: Boolean = false,
        val maxRentRequired: Boolean = false,
        val hasTCPADisclaimer: Boolean = false,
    )

    data class State(
        val formData: FormData,
        val fieldConfig: FieldConfiguration? = null,
        val navigationState: NavigationState = NavigationState.None,
        val isSubmitting: Boolean = false,
        val isLoadingConfig: Boolean = false,
    ) : UiState
}
