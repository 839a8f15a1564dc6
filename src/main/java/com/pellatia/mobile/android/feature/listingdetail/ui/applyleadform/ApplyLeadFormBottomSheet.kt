/*
 * Renders the scrolling bottom sheet where a user confirms their name and email before moving on
 * to a listing's application, and picks which form to show from the view model's form state.
 * ApplyUnitBottomSheet gets the view model from Koin, sends it an initialize event and the apply
 * URL, and draws everything from uiState. The private form composables change no state of their
 * own: every tap, keystroke and focus loss goes back to the view model as an Event through
 * setEvent. When the state asks for an external URL, the sheet opens it, dismisses itself and
 * resets navigation. Texts are chosen per LifeStyleType.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.FormData
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.LeadFormState
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.NavigationState
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.sharedcompose.ui.components.AptsTextField
import com.pellatia.sharedcompose.ui.components.CheckboxWithText
import com.pellatia.sharedcompose.ui.components.ErrorBottomSheet
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.theme.bodySmall
import com.pellatia.sharedcompose.ui.theme.green600
import com.pellatia.sharedcompose.ui.theme.headerH1
import com.pellatia.sharedcompose.ui.theme.inputRegularBold
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for the apply sheet. Every parameter has a default so the preview can render it.
 * The listing, unit and model, the speciality and the user's credit go to the view model.
 */
@Composable
@Preview(showBackground = true)
fun ApplyUnitBottomSheet(
    listingKey: String? = "",
    unitNumber: String? = "",
    unitKey: String? = null,
    modelKey: String? = null,
    modelName: String? = null,
    speciality: Int? = null,
    isSpecialityEnabled: Boolean = false,
    hasCredit: Boolean = false,
    applyUrl: String? = null,
    beds: Int? = null,
    baths: Double? = null,
    onDismiss: () -> Unit = { }
) {
    // Read during composition because CompositionLocals cannot be read inside the LaunchedEffect
    // coroutine below, which needs the context to start the browser activity.
    val context = LocalContext.current
    // parametersOf hands these values, in this order, to the Koin definition that builds the view
    // model. The view model is kept for its owner, so these values only take effect on its first
    // creation. applyUrl is not among them and reaches the view model through an event instead.
    val applyLeadFormViewModel: ApplyLeadFormViewModel = koinViewModel {
        parametersOf(
            listingKey,
            unitNumber,
            unitKey,
            modelKey,
            modelName,
            speciality,
            isSpecialityEnabled,
            hasCredit,
            beds,
            baths
        )
    }

    // The rest of the body renders from this one read of the view model's current state: form
    // state, form data and navigation state all come from the same value.
    val uiState = applyLeadFormViewModel.uiState.value
    // The constant key makes this run once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        applyLeadFormViewModel.setEvent(Event.OnInitialize)
    }

    // Keyed on applyUrl, so the view model is told again whenever the caller passes a different
    // URL, including a change to null.
    LaunchedEffect(applyUrl) {
        applyLeadFormViewModel.setEvent(Event.UpdateApplyUrl(applyUrl))
    }

    // Keyed on the navigation state, so it runs only when that state changes, not on every
    // recomposition.
    LaunchedEffect(uiState.navigationState) {
        when (uiState.navigationState) {
            is NavigationState.NavigateToExternalUrl -> {
                // A navigation state may carry no URL; then no activity is started, but the sheet
                // is still dismissed below.
                val url = uiState.navigationState.url
                if (url != null) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                }
                // Dismissal happens whether or not a URL was opened, so the sheet never stays up
                // after a navigation request.
                onDismiss()
                // Resetting the state changes the effect key. If it stayed NavigateToExternalUrl,
                // a later request equal to it would not restart this effect and the URL would not
                // open again.
                applyLeadFormViewModel.setEvent(Event.UpdateNavigationState)
            }

            // No navigation is pending, so nothing is done.
            NavigationState.None -> {}
        }
    }

    // Vertical scrolling lets the tallest variant, the logged-out form with its fields, checkbox
    // and button, fit on small screens or above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // The illustration shows for every state except Error, Loading included, so the spinner
        // appears under the image.
        if (uiState.formState != LeadFormState.Error) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_apply_lead_form),
                contentDescription = "application",
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .testTag("imgApplication")
                    .align(Alignment.CenterHorizontally)
            )
        }

        // Each LeadFormState picks one body. Passing null as the specialty gives the default
        // title, subtitle and button. termsChecked == true turns a null flag into false.
        when (uiState.formState) {
            is LeadFormState.ContinueToApplication -> Success(
                uiState.formState.showTip,
                applyLeadFormViewModel::setEvent
            )

            is LeadFormState.LoggedInDefault -> LoggedInForm(
                uiState.formData,
                uiState.formState.hasCredit,
                uiState.formData.termsChecked == true,
                null,
                applyLeadFormViewModel::setEvent
            )

            is LeadFormState.LoggedInSpeciality -> LoggedInForm(
                uiState.formData,
                uiState.formState.hasCredit,
                uiState.formData.termsChecked == true,
                uiState.formState.specialityType,
                applyLeadFormViewModel::setEvent
            )

            // LoggedOutDefault and Loading are matched by identity, without is. The other form
            // states are matched by type because they carry data.
            LeadFormState.LoggedOutDefault -> LoggedOutForm(
                uiState.formData,
                null,
                applyLeadFormViewModel::setEvent
            )

            is LeadFormState.LoggedOutSpeciality -> LoggedOutForm(
                uiState.formData,
                uiState.formState.specialityType,
                applyLeadFormViewModel::setEvent
            )

            // A 100 dp tall full-width box holds a centred 50 dp spinner while the state is
            // loading.
            LeadFormState.Loading -> {
                Box(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = green600,
                        strokeWidth = 4.dp
                    )
                }
            }

            // The error sheet's button calls onDismiss directly and closes the whole sheet without
            // sending an event to the view model.
            LeadFormState.Error -> {
                ErrorBottomSheet(
                    title = R.string.apply_form_error_title,
                    message = R.string.apply_form_error_sub_title,
                    button = R.string.apply_form_error_btn_ok,
                    onClick = onDismiss
                )
            }
        }

    }
}

/**
 * Form for a signed-out user: a title and subtitle for the specialty, the name and email fields,
 * then either a terms checkbox with Next or a Continue button. Every input goes out as an Event
 * through onEventSent.
 */
@Composable
private fun LoggedOutForm(
    formData: FormData,
    specialtyType: LifeStyleType?,
    onEventSent: (Event) -> Unit
) {
    // Only these three lifestyle types count as a specialty. Null and any other type take the
    // default path, with no checkbox and the Continue button.
    val isSpecialty = specialtyType == LifeStyleType.STUDENT
            || specialtyType == LifeStyleType.SENIOR_HOUSING
            || specialtyType == LifeStyleType.MILITARY_HOUSING

    Column {
        Text(
            text = getTitle(specialtyType),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("txtSheetTitle")
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.headerH1.copy(textAlign = TextAlign.Center)
        )

        Text(
            text = getSubTitle(specialtyType),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("txtSheetSubTitle")
                .fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
        )

        // ApplyLeadForm has no container of its own, so its labels and fields are laid out
        // directly in this Column.
        ApplyLeadForm(formData, onEventSent)

        // In the specialty path the Next button sends OnNextClicked(true), while LoggedInForm
        // sends false. Its enabled state comes from formData.enableNext(), not from the checkbox
        // alone.
        if (isSpecialty) {
            CheckboxWithText(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                checked = formData.termsChecked == true,
                text = getTermsText(specialtyType),
                onCheckedChange = {
                    onEventSent(Event.OnTermsCheckedChanged(it))
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            AptButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .testTag("btnNext"),
                text = stringResource(R.string.apply_form_btn_next),
                imageVector = null,
                size = ButtonSize.Medium,
                type = ButtonType.Button,
                style = ButtonStyle.Primary,
                enabled = formData.enableNext(),
                showProgress = formData.isLoading,
                onClick = { onEventSent(Event.OnNextClicked(true)) }
            )
        } else {
            // The non-specialty path skips the checkbox. It shows an icon button with a new-window
            // icon, enabled by formData.enableContinue(), that sends OnContinueClicked.
            AptButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .testTag("btnContinue"),
                text = stringResource(R.string.apply_form_btn_continue),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_new_window),
                size = ButtonSize.Medium,
                type = ButtonType.IconButton,
                style = ButtonStyle.Primary,
                enabled = formData.enableContinue(),
                showProgress = formData.isLoading,
                onClick = { onEventSent(Event.OnContinueClicked) }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Form for a signed-in user. It has no name or email fields, only a title, a subtitle that depends
 * on hasCredit, an optional terms checkbox and a Next button that always sends
 * OnNextClicked(false).
 */
@Composable
private fun LoggedInForm(
    formData: FormData,
    hasCredit: Boolean,
    termsChecked: Boolean,
    specialtyType: LifeStyleType?,
    onEventSent: (Event) -> Unit
) {
    // The same three-type specialty test as in LoggedOutForm decides whether the checkbox appears.
    val isSpecialty = specialtyType == LifeStyleType.STUDENT
            || specialtyType == LifeStyleType.SENIOR_HOUSING
            || specialtyType == LifeStyleType.MILITARY_HOUSING

    Column {
        Text(
            text = getTitle(specialtyType),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("txtSheetTitle")
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.headerH1.copy(textAlign = TextAlign.Center)
        )

        // With credit, the subtitle uses the logged-in strings, with a shared phrase in bold.
        // Without credit it falls back to getSubTitle's logged-out strings. The title in both
        // cases comes from getTitle's logged-out resources.
        if (hasCredit) {
            val text = when (specialtyType) {
                LifeStyleType.STUDENT -> stringResource(R.string.apply_form_sub_title_logged_in_student_specialty)
                LifeStyleType.SENIOR_HOUSING -> stringResource(R.string.apply_form_sub_title_logged_in_senior_housing_specialty)
                LifeStyleType.MILITARY_HOUSING -> stringResource(R.string.apply_form_sub_title_logged_in_military_housing_specialty)
                else -> stringResource(R.string.apply_form_sub_title_logged_in_default)
            }

            // The bold phrase is matched inside the whole text, so it must appear in each
            // logged-in subtitle string verbatim, with the same case, to be bolded; otherwise the
            // subtitle shows plain.
            val partOne = text
            val boldPart = stringResource(R.string.apply_form_sub_title_bold_text)

            Text(
                text = buildBoldAnnotatedString(partOne, boldPart),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("txtSheetSubTitle")
                    .fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
            )
        } else {
            Text(
                text = getSubTitle(specialtyType),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("txtSheetSubTitle")
                    .fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
            )
        }

        // Here the checkbox reads the termsChecked argument, which the caller derives from
        // formData.termsChecked, rather than reading formData itself.
        if (isSpecialty) {
            CheckboxWithText(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                checked = termsChecked,
                text = getTermsText(specialtyType),
                onCheckedChange = {
                    onEventSent(Event.OnTermsCheckedChanged(it))
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // In the specialty path Next is enabled only while the terms box is checked.
            AptButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .testTag("btnNext"),
                text = stringResource(R.string.apply_form_btn_next),
                imageVector = null,
                size = ButtonSize.Medium,
                type = ButtonType.Button,
                style = ButtonStyle.Primary,
                enabled = termsChecked,
                showProgress = formData.isLoading,
                onClick = { onEventSent(Event.OnNextClicked(false)) }
            )
        } else {
            // Without a specialty, no enabled value is passed, so the button uses AptButton's
            // default. It keeps the btnNext tag, so tests see the same tag in both paths.
            AptButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .testTag("btnNext"),
                text = stringResource(R.string.apply_form_btn_next),
                imageVector = null,
                size = ButtonSize.Medium,
                type = ButtonType.Button,
                style = ButtonStyle.Primary,
                showProgress = formData.isLoading,
                onClick = { onEventSent(Event.OnNextClicked(false)) }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws the first name, last name and email fields, each with a label above it. A field shows an
 * error when its error resource in formData is non-null and uses that resource as the message.
 * Every change and every focus loss goes out as its own event.
 */
@Composable
private fun ApplyLeadForm(
    formData: FormData,
    onEventSent: (Event) -> Unit
) {
    Text(
        text = stringResource(R.string.apply_form_first_name),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtFirstName"),
        style = MaterialTheme.typography.inputRegularBold
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Name input is capped at 50 characters, and the IME action moves focus to the next field.
    AptsTextField(
        value = formData.firstName,
        onValueChange = { onEventSent(Event.OnFirstNameChanged(it)) },
        isError = formData.firstNameError != null,
        errorMessageRes = formData.firstNameError,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtFieldFirstName"),
        maxLength = 50,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        onFocusChanged = { focusState ->
            if (!focusState.isFocused) {
                // Sent only when focus leaves the field, never when it is gained.
                onEventSent(Event.OnFirstNameFocusLost)
            }
        }
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.apply_form_last_name),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtLastName"),
        style = MaterialTheme.typography.inputRegularBold
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Same as the first name field: 50-character cap, error from lastNameError, and an event on
    // focus loss.
    AptsTextField(
        value = formData.lastName,
        onValueChange = { onEventSent(Event.OnLastNameChanged(it)) },
        isError = formData.lastNameError != null,
        errorMessageRes = formData.lastNameError,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtFieldLastName"),
        maxLength = 50,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        onFocusChanged = { focusState ->
            if (!focusState.isFocused) {
                onEventSent(Event.OnLastNameFocusLost)
            }
        }
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.apply_form_email_address),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtEmail"),
        style = MaterialTheme.typography.inputRegularBold
    )
    Spacer(modifier = Modifier.height(8.dp))
    // No maxLength is passed for the email field. It asks for an email keyboard and reports focus
    // loss with OnEmailFocusLost.
    AptsTextField(
        value = formData.email,
        onValueChange = { onEventSent(Event.OnEmailChanged(it)) },
        isError = formData.emailError != null,
        errorMessageRes = formData.emailError,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .testTag("txtFieldEmail"),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        onFocusChanged = { focusState ->
            if (!focusState.isFocused) {
                onEventSent(Event.OnEmailFocusLost)
            }
        }
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Confirmation shown for ContinueToApplication. showTip adds a tip paragraph. The button sends
 * OnContinueToApplicationClicked, and if the view model answers with NavigateToExternalUrl, the
 * effect in ApplyUnitBottomSheet opens the link.
 */
@Composable
private fun Success(showTip: Boolean, onEventSent: (Event) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
    ) {
        Text(
            text = stringResource(R.string.apply_form_success_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("txtContinueTitle")
                .fillMaxWidth(),
            style = MaterialTheme.typography.headerH1.copy(textAlign = TextAlign.Center)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The subtitle and tip bold their phrases with buildBoldAnnotatedString, so each bold
        // resource has to occur inside its matching full string.
        Text(
            text = buildBoldAnnotatedString(
                stringResource(R.string.apply_form_success_sub_title),
                stringResource(R.string.apply_form_success_sub_title_bold)
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("txtContinueSubTitle")
                .fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center)
        )

        // The tip is start-aligned, unlike the centred title and subtitle, and brings its own 16
        // dp gap above it.
        if (showTip) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = buildBoldAnnotatedString(
                    stringResource(R.string.apply_form_success_tip),
                    stringResource(R.string.apply_form_success_tip_bold)
                ),
                modifier = Modifier
                    .testTag("txtTip")
                    .fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Start)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        AptButton(
            modifier = Modifier.testTag("btnContinueToApplication"),
            text = stringResource(R.string.apply_form_success_btn_continue),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_new_window),
            size = ButtonSize.Medium,
            type = ButtonType.IconButton,
            style = ButtonStyle.Primary,
            onClick = { onEventSent(Event.OnContinueToApplicationClicked) }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Bolds the first occurrence of boldPart within full; the match is case-sensitive. For example,
 * full "Apply now today" and boldPart "now" give index 6, so "Apply " is plain, "now" bold and "
 * today" plain. If boldPart is not found, indexOf returns -1 and the whole text is appended plain.
 */
private fun buildBoldAnnotatedString(
    full: String,
    boldPart: String
): AnnotatedString =
    buildAnnotatedString {
        val startIndex = full.indexOf(boldPart)
        if (startIndex >= 0) {
            append(full.substring(0, startIndex))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(boldPart)
            }
            // The tail starts right after the bold phrase, so the text keeps its length and no
            // character is lost or doubled.
            append(full.substring(startIndex + boldPart.length))
        } else {
            append(full)
        }
    }

/**
 * Picks the sheet title per specialty. Both the logged-in and logged-out forms use these
 * logged-out title resources, and null or any other type gets the default title.
 */
@Composable
private fun getTitle(specialtyType: LifeStyleType?): String {
    return when (specialtyType) {
        LifeStyleType.STUDENT -> stringResource(R.string.apply_form_title_logged_out_student_specialty)
        LifeStyleType.SENIOR_HOUSING -> stringResource(R.string.apply_form_title_logged_out_senior_housing_specialty)
        LifeStyleType.MILITARY_HOUSING -> stringResource(R.string.apply_form_title_logged_out_military_housing_specialty)
        else -> stringResource(R.string.apply_form_title_logged_out_default)
    }
}

/**
 * Picks the subtitle per specialty. It is used by the logged-out form and by the logged-in form
 * when there is no credit.
 */
@Composable
private fun getSubTitle(specialtyType: LifeStyleType?): String {
    return when (specialtyType) {
        LifeStyleType.STUDENT -> stringResource(R.string.apply_form_sub_title_logged_out_student_specialty)
        LifeStyleType.SENIOR_HOUSING -> stringResource(R.string.apply_form_sub_title_logged_out_senior_housing_specialty)
        LifeStyleType.MILITARY_HOUSING -> stringResource(R.string.apply_form_sub_title_logged_out_military_housing_specialty)
        else -> stringResource(R.string.apply_form_sub_title_logged_out_default)
    }
}

/**
 * Picks the checkbox label per specialty. Both callers call it only inside their isSpecialty
 * branch, so the empty-string fallback is not reached from this sheet.
 */
@Composable
private fun getTermsText(specialtyType: LifeStyleType?): String {
    return when (specialtyType) {
        LifeStyleType.STUDENT -> stringResource(R.string.apply_form_terms_logged_out_student_specialty)
        LifeStyleType.SENIOR_HOUSING -> stringResource(R.string.apply_form_terms_logged_out_senior_housing_specialty)
        LifeStyleType.MILITARY_HOUSING -> stringResource(R.string.apply_form_terms_logged_out_military_housing_specialty)
        else -> ""
    }
}
