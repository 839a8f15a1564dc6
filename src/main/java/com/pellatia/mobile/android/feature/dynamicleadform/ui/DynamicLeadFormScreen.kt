/*
 * Renders a scrollable lead-contact form for one listing, optionally tied to one unit, and passes
 * user edits, focus losses, dropdown picks and button presses to DynamicLeadFormViewModel as
 * DynamicLeadFormContract events. The view model comes from Koin, built with the source context,
 * listing, analytics and unit parameters. Its uiState supplies every shown value, the error flags,
 * the submit button's enabled and progress states, and which optional sections appear. Sections
 * such as contact preference, max rent, bedrooms, bathrooms, reason for moving and the TCPA
 * disclaimer render only when uiState.fieldConfig is non-null and has the matching flag set. An
 * OnInitialize event is sent on first composition, and a navigation outcome in uiState makes the
 * screen call onDismiss and then send UpdateNavigationState; the move-in date is chosen in a local
 * date-picker dialog and sent as MM/DD/YYYY text.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.dynamicleadform.enums.ReasonForMoving
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.feature.dynamicleadform.ui.components.DropdownOption
import com.pellatia.mobile.android.feature.dynamicleadform.ui.components.LeadFormDropdown
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.sharedcompose.ui.components.AptsTextField
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.inputRegularBold
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dynamic Lead Form screen.
 *
 * Shows a form with First Name / Last Name / Email / Phone / Move-in Date / Custom Message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DynamicLeadFormScreen(
    sourceContext: LeadFormSourceContext,
    listingInfo: ListingInfoParams,
    analyticsParams: LeadAnalyticsParams,
    unitParams: UnitParams?,
    onDismiss: () -> Unit,
) {
    // The current Context is captured here because the initialization event below carries it into
    // the view model.
    val context = LocalContext.current
    // Koin uses these four parameters only when it has to create the view model; while an instance
    // already exists for the current owner, later compositions get that same instance back.
    val viewModel: DynamicLeadFormViewModel = koinViewModel {
        parametersOf(sourceContext, listingInfo, analyticsParams, unitParams)
    }

    // The state snapshot is read once per composition, and every field, flag and section below
    // reads from this single value, so they all reflect the same moment.
    val uiState = viewModel.uiState.value
    // The localized "optional" suffix is resolved once and reused by the phone, move-in date and
    // custom message labels.
    val optionalLabel = stringResource(id = R.string.lead_form_optional)
    // Dialog visibility is local UI state kept with remember rather than in the view model. It is
    // therefore not restored if the activity is recreated, and the tap handlers below only need to
    // set it to true.
    var showDatePicker by remember { mutableStateOf(false) }

    // Date picker: today at midnight UTC is the earliest selectable date
    val todayStartMillis = remember {
        // The calendar is built in UTC and cleared down to the start of the current UTC day, and
        // remember computes it only once for the life of this composition. The date picker reports
        // its days as UTC midnights, so this value can be compared with them directly.
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
    // The picker opens with the start of today already selected. The state is remembered, so a
    // date picked in one opening of the dialog is still selected the next time it opens.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = todayStartMillis,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Each candidate day arrives as its UTC midnight. Today's value equals
                // todayStartMillis and passes, while yesterday's is 86,400,000 ms lower and is
                // rejected.
                return utcTimeMillis >= todayStartMillis
            }
            override fun isSelectableYear(year: Int): Boolean {
                // The year check uses the device's default time zone, unlike the UTC day check
                // above, and only hides years before the current one; finer limits come from
                // isSelectableDate.
                val todayYear = Calendar.getInstance().get(Calendar.YEAR)
                return year >= todayYear
            }
        }
    )

    // Initialize on first composition
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this once each time the screen enters composition, not
        // on every recomposition.
        viewModel.setEvent(DynamicLeadFormContract.Event.OnInitialize(context))
    }

    //  Handle navigation outcomes
    LaunchedEffect(uiState.navigationState) {
        // The effect restarts whenever navigationState changes. Success and back outcomes both
        // dismiss the screen through the caller's onDismiss and then send UpdateNavigationState,
        // while None does nothing.
        when (uiState.navigationState) {
            is DynamicLeadFormContract.NavigationState.NavigateToSuccess -> {
                onDismiss()
                viewModel.setEvent(DynamicLeadFormContract.Event.UpdateNavigationState)
            }
            is DynamicLeadFormContract.NavigationState.NavigateBack -> {
                onDismiss()
                viewModel.setEvent(DynamicLeadFormContract.Event.UpdateNavigationState)
            }
            DynamicLeadFormContract.NavigationState.None -> Unit
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The app bar's back arrow calls onDismiss directly and sends no event to the view model
        // first.
        ListingDetailTopAppBar(
            title = stringResource(id = R.string.send_message),
            onBackClick = onDismiss,
        )

        // verticalScroll comes before padding in this chain, so the horizontal padding is applied
        // to the content inside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            Spacer(modifier = Modifier.height(24.dp))

            // The listing name, address and any unit details sit above the form fields; see
            // PropertyHeader.
            PropertyHeader(listingInfo, unitParams)

            Spacer(modifier = Modifier.height(24.dp))

            // ── First Name (required) ─────────────────────────────────────────
            Text(
                text = stringResource(id = R.string.lead_form_first_name_label),
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // An error shows only when the view model has set firstNameError and also marked the
            // field touched. An untouched field with a pending error still looks normal, and the
            // error message resource is passed either way.
            AptsTextField(
                value = uiState.formData.firstName,
                onValueChange = { viewModel.setEvent(DynamicLeadFormContract.Event.OnFirstNameChanged(it)) },
                isError = uiState.formData.firstNameError != null && uiState.formData.firstNameTouched,
                hint = "First Name",
                errorMessageRes = uiState.formData.firstNameError,
                maxLength = 50,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                onFocusChanged = { focusState ->
                    if (!focusState.isFocused) {
                        // Only the loss of focus is reported, so the view model can mark the field
                        // touched and validate it then. Gaining focus sends nothing.
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnFirstNameFocusLost)
                    }
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // ── Last Name (required) ──────────────────────────────────────────
            Text(
                text = stringResource(id = R.string.lead_form_last_name_label),
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Built the same way as the first-name field: 50-character limit, error shown only
            // once the field is touched, and focus loss reported to the view model.
            AptsTextField(
                value = uiState.formData.lastName,
                onValueChange = { viewModel.setEvent(DynamicLeadFormContract.Event.OnLastNameChanged(it)) },
                isError = uiState.formData.lastNameError != null && uiState.formData.lastNameTouched,
                hint = "Last Name",
                errorMessageRes = uiState.formData.lastNameError,
                maxLength = 50,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                onFocusChanged = { focusState ->
                    if (!focusState.isFocused) {
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnLastNameFocusLost)
                    }
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The email label never gets the optional suffix, whatever fieldConfig says.
            Text(
                text = stringResource(id = R.string.lead_form_email_label),
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The Email keyboard type only changes the on-screen keyboard. Format checking is left
            // to the view model through emailError, and unlike the name fields no maxLength is
            // passed.
            AptsTextField(
                value = uiState.formData.email,
                onValueChange = { viewModel.setEvent(DynamicLeadFormContract.Event.OnEmailChanged(it)) },
                isError = uiState.formData.emailError != null && uiState.formData.emailTouched,
                hint = "email@example.com",
                errorMessageRes = uiState.formData.emailError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                onFocusChanged = { focusState ->
                    if (!focusState.isFocused) {
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnEmailFocusLost)
                    }
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // ── Contact-via (contactViaRequired) ──────────────────────────────
            uiState.fieldConfig?.takeIf { it.contactViaRequired }?.let {
                // This block renders only when fieldConfig is non-null and contactViaRequired is
                // true. While fieldConfig is still null, this section and every other
                // config-driven one stay hidden.
                val contactPhone = stringResource(id = R.string.lead_form_contact_via_array_phone)
                val contactEmail = stringResource(id = R.string.lead_form_contact_via_array_email)
                Text(
                    text = stringResource(id = R.string.lead_form_select_contact_via_array_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Phone carries id 1 and email id 2. The chosen id is what
                // OnContactPreferenceChanged carries, and the phone label logic below compares
                // against the same numbers.
                val contactViaOptions = listOf(
                    DropdownOption(1, contactPhone),
                    DropdownOption(2, contactEmail),
                )
                // The stored preference is turned back into its label. Any value other than 1 or
                // 2, including an unset one, gives an empty selectedValue.
                val selectedContactLabel = when (uiState.formData.contactPreference) {
                    1 -> contactPhone
                    2 -> contactEmail
                    else -> ""
                }
                val contactViaPlaceholder = stringResource(id = R.string.lead_form_select_contact_via_array_default)
                LeadFormDropdown(
                    selectedValue = selectedContactLabel,
                    placeholder = contactViaPlaceholder,
                    options = contactViaOptions,
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnContactPreferenceChanged(it)) },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Max Rent Budget (maxRentRequired) ─────────────────────────────
            uiState.fieldConfig?.takeIf { it.maxRentRequired }?.let {
                Text(
                    text = stringResource(id = R.string.lead_form_max_rent_label),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Edits are forwarded only when every character is a digit, so typing "12a" is
                // dropped and the field keeps "12". CurrencyVisualTransformation changes only how
                // the digits are displayed, not the value stored in formData.
                OutlinedTextField(
                    value = uiState.formData.maxRentBudget,
                    onValueChange = { raw ->
                        // Accept only digits
                        if (raw.all { it.isDigit() } || raw.isEmpty()) {
                            viewModel.setEvent(DynamicLeadFormContract.Event.OnMaxRentBudgetChanged(raw))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    placeholder = { Text("0") },
                    leadingIcon = { Text("$") },
                    visualTransformation = CurrencyVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = MaterialTheme.colors.primary,
                        unfocusedBorderColor = Color.LightGray,
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── # of Bathrooms (bedBathsRequired) ─────────────────────────────
            uiState.fieldConfig?.takeIf { it.bedBathsRequired }?.let {
                // Shown only when bedBathsRequired is set. Each option uses its display text as
                // its value, so the baths value sent to the view model is the localized label
                // itself.
                Text(
                    text = stringResource(id = R.string.lead_Form_baths_array_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val bathOptions = listOf(
                    stringResource(id = R.string.lead_Form_baths_array_1_plus_bath),
                    stringResource(id = R.string.lead_Form_baths_array_2_plus_baths),
                    stringResource(id = R.string.lead_Form_baths_array_3_plus_baths),
                )
                // When the unit already has a non-blank bath count, the dropdown is disabled and
                // highlighted. A null unitParams or a blank baths value leaves it enabled.
                val bathsDisabled = unitParams?.baths?.isNotBlank() == true
                LeadFormDropdown(
                    selectedValue = uiState.formData.baths,
                    placeholder = "# of Bathrooms",
                    options = bathOptions.map { DropdownOption(it, it) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnBathsChanged(it)) },
                    enabled = !bathsDisabled,
                    highlighted = bathsDisabled,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Phone Number (phoneNumberRequired) ────────────────────────────
            val phoneRequiredLabel = buildString {
                // The phone label takes the optional suffix when phoneNumberRequired is false, or
                // fieldConfig is null, and the contact preference is anything other than 1. With
                // preference 2 and no requirement it reads as optional; with preference 1 it does
                // not.
                append(stringResource(id = R.string.lead_form_phone_number_label))
                val isRequired = uiState.fieldConfig?.phoneNumberRequired ?: false
                // Phone is optional unless it is required or Phone is the preferred contact method
                val isOptionalDueToContactVia = !isRequired &&
                    uiState.formData.contactPreference != 1  // 1 = Phone
                if (isOptionalDueToContactVia) {
                    append(" $optionalLabel")
                }
            }
            Text(
                text = phoneRequiredLabel,
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This field follows the same touched-plus-error rule and focus-loss reporting as the
            // name and email fields, with the Phone keyboard type.
            AptsTextField(
                value = uiState.formData.phoneNumber,
                onValueChange = { viewModel.setEvent(DynamicLeadFormContract.Event.OnPhoneNumberChanged(it)) },
                isError = uiState.formData.phoneNumberError != null && uiState.formData.phoneNumberTouched,
                hint = "(   )   -",
                errorMessageRes = uiState.formData.phoneNumberError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
                onFocusChanged = { focusState ->
                    if (!focusState.isFocused) {
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnPhoneNumberFocusLost)
                    }
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // ── Move-in Date ──────────────────────────────────────────────────
            val moveInLabel = buildString {
                append(stringResource(id = R.string.lead_form_move_in_date_label))
                // A null fieldConfig counts as required here, the opposite of the phone default
                // above, so the label has no optional suffix until the config arrives and says
                // otherwise.
                val isRequired = uiState.fieldConfig?.moveInDateRequired ?: true
                if (!isRequired) append(" $optionalLabel")
            }
            Text(
                text = moveInLabel,
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each of the three tap targets here, the Box, the field's own clickable and the
            // trailing icon button, opens the dialog by setting showDatePicker.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { showDatePicker = true },
                contentAlignment = Alignment.TopStart,
            ) {
                // The field is read-only and disabled, so the keyboard never opens and the value
                // changes only through the dialog. The disabled colors are overridden so the text
                // stays in onSurface color instead of looking greyed out.
                OutlinedTextField(
                    value = uiState.formData.moveInDate,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .clickable { showDatePicker = true },
                    readOnly = true,
                    enabled = false,
                    placeholder = { Text("MM/DD/YYYY") },
                    trailingIcon = {
                        IconButton(onClick = { showDatePicker = true }) {
                            Text("📅")
                        }
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        disabledTextColor = MaterialTheme.colors.onSurface,
                        disabledBorderColor = Color.LightGray,
                        disabledPlaceholderColor = Color.Gray,
                    ),
                )
            }

            // The dialog exists in composition only while showDatePicker is true, and every button
            // and the dismiss request set it back to false.
            if (showDatePicker) {
                val primaryColor = MaterialTheme.colors.primary
                DatePickerDialog(
                    onDismissRequest = { showDatePicker = false },
                    confirmButton = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Clear sends an empty string as the new move-in date, leaving the
                            // field to its MM/DD/YYYY placeholder, but it does not reset the
                            // picker's own selection.
                            TextButton(onClick = {
                                viewModel.setEvent(DynamicLeadFormContract.Event.OnMoveInDateChanged(""))
                                showDatePicker = false
                            }) { Text(text = "Clear", color = primaryColor) }

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Cancel closes the dialog without sending an event, so the form
                                // keeps its previous move-in date.
                                TextButton(onClick = { showDatePicker = false }) { Text(text = "Cancel", color = primaryColor) }
                                // With no selection, OK sends nothing and still closes the dialog.
                                // Otherwise the selected UTC-midnight millis are read back in a
                                // UTC calendar, so the day shown in the picker is the day that
                                // gets formatted.
                                TextButton(onClick = {
                                    datePickerState.selectedDateMillis?.let { millis ->
                                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                        calendar.timeInMillis = millis
                                        // Calendar.MONTH counts from zero, so one is added: MONTH
                                        // 8 with day 3 becomes "09/03/" followed by the four-digit
                                        // year.
                                        val mm = calendar.get(Calendar.MONTH) + 1
                                        val dd = calendar.get(Calendar.DAY_OF_MONTH)
                                        val yyyy = calendar.get(Calendar.YEAR)
                                        // Locale.US keeps the digits and separators fixed in
                                        // "%02d/%02d/%04d" whatever the device locale, giving
                                        // zero-padded MM/DD/YYYY text.
                                        val formatted = String.format(
                                            Locale.US,
                                            "%02d/%02d/%04d",
                                            mm, dd, yyyy
                                        )
                                        viewModel.setEvent(DynamicLeadFormContract.Event.OnMoveInDateChanged(formatted))
                                    }
                                    showDatePicker = false
                                }) { Text(text = "OK", color = primaryColor) }
                            }
                        }
                    },
                ) {
                    // The picker shares datePickerState with the OK handler above, which reads the
                    // chosen day from selectedDateMillis once the user confirms.
                    DatePicker(
                        state = datePickerState,
                        title = { Text("Select date") },
                        colors = DatePickerDefaults.colors(
                            selectedDayContentColor = Color.White,
                            selectedDayContainerColor = primaryColor,
                            todayContentColor = primaryColor,
                            todayDateBorderColor = primaryColor,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // ── Contact-via (contactViaRequired) ──────────────────────────────
            uiState.fieldConfig?.takeIf { it.contactViaRequired }?.let {
                // This block repeats the contact-preference dropdown under the same
                // contactViaRequired condition, with the same ids 1 and 2 and the same label
                // lookup, and uses its heading string as the placeholder.
                val contactPhone = stringResource(id = R.string.lead_form_contact_via_array_phone)
                val contactEmail = stringResource(id = R.string.lead_form_contact_via_array_email)
                Text(
                    text = stringResource(id = R.string.lead_form_select_contact_via_array_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val contactViaOptions = listOf(
                    DropdownOption(1, contactPhone),
                    DropdownOption(2, contactEmail),
                )
                val selectedContactLabel = when (uiState.formData.contactPreference) {
                    1 -> contactPhone
                    2 -> contactEmail
                    else -> ""
                }
                LeadFormDropdown(
                    selectedValue = selectedContactLabel,
                    placeholder = stringResource(id = R.string.lead_form_select_contact_via_array_default),
                    options = contactViaOptions,
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnContactPreferenceChanged(it)) },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Bedrooms (bedBathsRequired) ───────────────────────────────────
            uiState.fieldConfig?.takeIf { it.bedBathsRequired }?.let {
                // Shown only when bedBathsRequired is set. Each of the five bedroom options uses
                // its localized text as both its value and its label.
                Text(
                    text = stringResource(id = R.string.lead_form_beds_array_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val bedsOptions = listOf(
                    stringResource(id = R.string.lead_form_beds_array_studio),
                    stringResource(id = R.string.lead_form_beds_array_1_bed),
                    stringResource(id = R.string.lead_form_beds_array_2_beds),
                    stringResource(id = R.string.lead_form_beds_array_3_beds),
                    stringResource(id = R.string.lead_form_beds_array_4_plus_beds),
                )
                // A non-blank bed count on the unit locks and highlights the dropdown, so the user
                // cannot change a value that comes from the unit.
                val bedsDisabled = unitParams?.beds?.isNotBlank() == true
                LeadFormDropdown(
                    selectedValue = uiState.formData.beds,
                    placeholder = "# of Bedrooms",
                    options = bedsOptions.map { DropdownOption(it, it) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnBedsChanged(it)) },
                    enabled = !bedsDisabled,
                    highlighted = bedsDisabled,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Bathrooms (bedBathsRequired) ──────────────────────────────────
            uiState.fieldConfig?.takeIf { it.bedBathsRequired }?.let {
                Text(
                    text = stringResource(id = R.string.lead_Form_baths_array_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val bathsOptions = listOf(
                    stringResource(id = R.string.lead_Form_baths_array_1_plus_bath),
                    stringResource(id = R.string.lead_Form_baths_array_2_plus_baths),
                    stringResource(id = R.string.lead_Form_baths_array_3_plus_baths),
                )
                val bathsDisabled = unitParams?.baths?.isNotBlank() == true
                // This bathroom dropdown takes its placeholder from a string resource, while the
                // one above uses literal text. Both show and update the same formData.baths value.
                LeadFormDropdown(
                    selectedValue = uiState.formData.baths,
                    placeholder = stringResource(id = R.string.lead_Form_baths_array_default),
                    options = bathsOptions.map { DropdownOption(it, it) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnBathsChanged(it)) },
                    enabled = !bathsDisabled,
                    highlighted = bathsDisabled,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Reason for Moving (reasonForMovingRequired) ───────────────────
            uiState.fieldConfig?.takeIf { it.reasonForMovingRequired }?.let {
                Text(
                    text = stringResource(id = R.string.lead_form_reason_for_moving_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Options come from every ReasonForMoving entry in declaration order, and each
                // entry's id is the value sent with OnReasonForMovingChanged.
                val reasonOptions = ReasonForMoving.entries
                // The stored reason is converted with toInt and matched against the entry ids. No
                // match, or no stored reason, gives an empty selected text.
                val selectedReasonText = uiState.formData.reasonForMoving?.let { id ->
                    reasonOptions.firstOrNull { it.id == id.toInt() }?.let { stringResource(id = it.stringRes) }
                } ?: ""
                LeadFormDropdown(
                    selectedValue = selectedReasonText,
                    placeholder = stringResource(id = R.string.lead_form_reason_for_moving_default),
                    options = reasonOptions.map { DropdownOption(it.id, stringResource(id = it.stringRes)) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnReasonForMovingChanged(it)) },
                )
                Spacer(modifier = Modifier.height(16.dp))

            }
            // ── Max Rent Budget (maxRentRequired) ─────────────────────────────
            uiState.fieldConfig?.takeIf { it.maxRentRequired }?.let {
                Text(
                    text = stringResource(id = R.string.lead_form_max_rent_label),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This max-rent input follows the same rules as the one above: digits-only input,
                // currency display formatting and the same formData.maxRentBudget value.
                OutlinedTextField(
                    value = uiState.formData.maxRentBudget,
                    onValueChange = { raw ->
                        // Accept only digits
                        if (raw.all { it.isDigit() } || raw.isEmpty()) {
                            viewModel.setEvent(DynamicLeadFormContract.Event.OnMaxRentBudgetChanged(raw))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    placeholder = { Text("0") },
                    leadingIcon = { Text("$") },
                    visualTransformation = CurrencyVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = MaterialTheme.colors.primary,
                        unfocusedBorderColor = Color.LightGray,
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // ── Bedrooms (bedBathsRequired) ───────────────────────────────────
            uiState.fieldConfig?.takeIf { it.bedBathsRequired }?.let {
                // Another bedroom dropdown under the same bedBathsRequired condition, reading and
                // updating the same formData.beds value.
                Text(
                    text = stringResource(id = R.string.lead_form_beds_array_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val bedsOptions = listOf(
                    stringResource(id = R.string.lead_form_beds_array_studio),
                    stringResource(id = R.string.lead_form_beds_array_1_bed),
                    stringResource(id = R.string.lead_form_beds_array_2_beds),
                    stringResource(id = R.string.lead_form_beds_array_3_beds),
                    stringResource(id = R.string.lead_form_beds_array_4_plus_beds),
                )
                // The lock rule is the same: a non-blank unit bed count disables and highlights
                // this dropdown.
                val bedsDisabled = unitParams?.beds?.isNotBlank() == true
                LeadFormDropdown(
                    selectedValue = uiState.formData.beds,
                    placeholder = "# of Bedrooms",
                    options = bedsOptions.map { DropdownOption(it, it) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnBedsChanged(it)) },
                    enabled = !bedsDisabled,
                    highlighted = bedsDisabled,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // ── Reason for Moving (reasonForMovingRequired) ───────────────────
            uiState.fieldConfig?.takeIf { it.reasonForMovingRequired }?.let {
                // Another reason-for-moving dropdown under the same reasonForMovingRequired
                // condition, bound to the same formData.reasonForMoving value.
                Text(
                    text = stringResource(id = R.string.lead_form_reason_for_moving_required_default),
                    style = MaterialTheme.typography.inputRegularBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                val reasonOptions = ReasonForMoving.entries
                // Same lookup as above: the stored value is converted with toInt, matched to an
                // entry id, and an empty string is used when nothing matches.
                val selectedReasonText = uiState.formData.reasonForMoving?.let { id ->
                    reasonOptions.firstOrNull { it.id == id.toInt() }?.let { stringResource(id = it.stringRes) }
                } ?: ""
                LeadFormDropdown(
                    selectedValue = selectedReasonText,
                    placeholder = stringResource(id = R.string.lead_form_reason_for_moving_default),
                    options = reasonOptions.map { DropdownOption(it.id, stringResource(id = it.stringRes)) },
                    onOptionSelected = { viewModel.setEvent(DynamicLeadFormContract.Event.OnReasonForMovingChanged(it)) },
                )
                Spacer(modifier = Modifier.height(16.dp))

            }


            // The custom-message label always combines the localized heading with the optional
            // suffix, whatever fieldConfig says.
            val customMsgString = stringResource(id = R.string.lead_form_custom_msg_label)

            // The custom message is always optional
            val label = "${customMsgString} ${optionalLabel}"

            // ── Custom Message ────────────────────────────────────────────────
            Text(
                text = label,
                style = MaterialTheme.typography.inputRegularBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // An edit that would push the text past 400 characters is dropped whole, not cut down:
            // pasting 7 characters into 398 leaves the stored 398 unchanged.
            OutlinedTextField(
                value = uiState.formData.customMessage,
                onValueChange = { newText ->
                    if (newText.length <= 400) {
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnCustomMessageChanged(newText))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                placeholder = { Text("Message") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                maxLines = 6,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = MaterialTheme.colors.primary,
                    unfocusedBorderColor = Color.LightGray,
                ),
            )
            // The counter reads the length stored in the view model's state, so it can reach 400
            // but never show more.
            Text(
                text = "${uiState.formData.customMessage.length}/400",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, end = 4.dp),
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.End,
                color = Color.Gray,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // ── TCPA disclaimer (hasTCPADisclaimer) ───────────────────────────
            uiState.fieldConfig?.takeIf { it.hasTCPADisclaimer }?.let {
                // The disclaimer text is shown only when fieldConfig is non-null and
                // hasTCPADisclaimer is true; nothing here requires the user to acknowledge it.
                val tcpaText = stringResource(id = R.string.lead_form_tcpa_disclaimer)
                Text(
                    text = tcpaText,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.caption,
                    color = Color.Gray,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // ── Email Opt-in ──────────────────────────────────────────────────
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Tapping anywhere in the row sends the negation of the current opt-in
                        // value from this composition's state.
                        viewModel.setEvent(
                            DynamicLeadFormContract.Event.OnEmailOptInChanged(!uiState.formData.emailOptIn)
                        )
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.lead_form_email_opt_in),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The checkbox sends the new checked value it receives, so both the row and the
                // box lead to the same OnEmailOptInChanged event.
                Checkbox(
                    checked = uiState.formData.emailOptIn,
                    onCheckedChange = {
                        viewModel.setEvent(DynamicLeadFormContract.Event.OnEmailOptInChanged(it))
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colors.primary,
                        uncheckedColor = Color.Gray,
                    ),
                )
            }

            // The submit button below is enabled only when formData.isValid is true and no
            // submission is running, and it shows progress while isSubmitting is set. This keeps a
            // second OnSubmitClicked from being sent during a submission.
            Spacer(modifier = Modifier.height(24.dp))

            // ── Submit Button ─────────────────────────────────────────────────
            AptButton(
                text = stringResource(id = R.string.send_message),
                size = ButtonSize.Medium,
                type = ButtonType.Button,
                style = ButtonStyle.Primary,
                enabled = uiState.formData.isValid && !uiState.isSubmitting,
                showProgress = uiState.isSubmitting,
                onClick = { viewModel.setEvent(DynamicLeadFormContract.Event.OnSubmitClicked) },
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows the listing name, its two address lines joined by a comma, and, when unit data is present,
 * one caption line of unit details.
 */
@Composable
private fun PropertyHeader(listingInfo: ListingInfoParams, unitParams: UnitParams?) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = listingInfo.name,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "${listingInfo.addressLineOne}, ${listingInfo.addressLineTwo}",
            style = MaterialTheme.typography.body2,
            color = Color.Gray,
        )

        // The details line appears only when unitParams exists and at least one of unit number,
        // model name, beds or baths is non-null.
        if (unitParams != null) {
            // Unit specifics row (only shown when unit data is available)
            if (unitParams.unitNumber != null || unitParams.modelName != null || unitParams.beds != null || unitParams.baths != null) {
                Spacer(modifier = Modifier.height(8.dp))
                // Build the unit specifics string: "Unit 101 • Model A • 2 bed, 1 bath"
                val unitSpecs = buildString {
                    // Separators are added only when text is already present, so a unit with only
                    // a model name shows just that name, with no leading bullet.
                    if (unitParams.unitNumber != null) append("Unit ${unitParams.unitNumber}")
                    if (unitParams.modelName != null) {
                        if (isNotEmpty()) append(" • ")
                        append(unitParams.modelName)
                    }
                    // This part checks for null, not blank values, and a missing beds or baths
                    // count becomes an empty string. For example, beds "2" and baths "1" give "2
                    // bed, 1 bath".
                    if (unitParams.beds != null || unitParams.baths != null) {
                        if (isNotEmpty()) append(" • ")
                        val beds = unitParams.beds ?: ""
                        val baths = unitParams.baths ?: ""
                        append("$beds bed, $baths bath")
                    }
                }
                Text(
                    text = unitSpecs,
                    style = MaterialTheme.typography.caption,
                    color = Color.Gray,
                )
            }
        }
    }
}
