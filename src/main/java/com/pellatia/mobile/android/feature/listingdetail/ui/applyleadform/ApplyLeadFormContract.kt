/*
 * Defines the state and events for a lead application form screen, plugged into the shared UiState
 * and UiEvent base types. State combines four things: which form variant is shown, the typed
 * fields with their validation, a navigation target and an optional apply URL. Events carry field
 * edits, focus losses, checkbox changes and button clicks to the code that produces the next
 * State.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform

import android.util.Patterns
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

class ApplyLeadFormContract {

    data class State(
        val formState: LeadFormState,
        val formData: FormData,
        val navigationState: NavigationState = NavigationState.None,
        val applyUrl: String? = null,
    ) : UiState

    /**
     * A null error field means that field currently has no error. termsChecked starts as null
     * rather than false, so "never touched" can be told apart from "unchecked".
     */
    data class FormData(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val firstNameError: Int? = null,
        val lastNameError: Int? = null,
        val emailError: Int? = null,
        val termsChecked: Boolean? = null,
        val isLoading: Boolean = false,
        val firstNameTouched: Boolean = false,
        val lastNameTouched: Boolean = false,
        val emailTouched: Boolean = false,
    ) {
        fun enableContinue(): Boolean {
            return firstName.isNotEmpty() &&
                firstNameError == null &&
                lastName.isNotEmpty() &&
                lastNameError == null &&
                email.isNotEmpty() &&
                emailError == null &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                !isLoading
        }

        /**
         * Uses == true so that both null and false keep the button disabled.
         */
        fun enableNext(): Boolean {
            return enableContinue() && termsChecked == true && !isLoading
        }
    }

    sealed class NavigationState {
        data object None : NavigationState()
        data class NavigateToExternalUrl(val url: String?) : NavigationState()
    }

    sealed class Event : UiEvent {
        data object OnInitialize : Event()
        data class OnFirstNameChanged(val firstName: String) : Event()
        data object OnFirstNameFocusLost : Event()
        data class OnLastNameChanged(val lastName: String) : Event()
        data object OnLastNameFocusLost : Event()
        data class OnEmailChanged(val email: String) : Event()
        data object OnEmailFocusLost : Event()
        data class OnTermsCheckedChanged(val isChecked: Boolean) : Event()
        data class OnNextClicked(val showTip: Boolean) : Event()
        data object OnContinueClicked : Event()
        data object OnContinueToApplicationClicked : Event()
        data object UpdateNavigationState : Event()
        data class UpdateApplyUrl(val applyUrl: String?) : Event()
    }

    /**
     * Each variant stands for one way the form can be shown. Only the logged-in variants carry
     * hasCredit.
     */
    sealed class LeadFormState {
        data object LoggedOutDefault : LeadFormState()
        data class ContinueToApplication(val showTip: Boolean) : LeadFormState()
        data class LoggedOutSpeciality(val specialityType: LifeStyleType) : LeadFormState()
        data class LoggedInDefault(val hasCredit: Boolean) : LeadFormState()
        data class LoggedInSpeciality(val hasCredit: Boolean, val specialityType: LifeStyleType) : LeadFormState()
        data object Loading : LeadFormState()
        data object Error : LeadFormState()
    }
}
