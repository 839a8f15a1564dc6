/*
 * Shows and edits a listing's contact details: first and last name, email, phone, preferred
 * contact method and a hide-name flag. The fields are filled from the listing's existing contact
 * or, if it has none, from the logged-in user's context. When a name or email field loses focus
 * and the first name is not empty, the fields are validated and the text is sent to a profanity
 * check; a 422 reply marks that field invalid and blocks saving. On large screens each edit saves
 * at once, while otherwise the Done item validates and saves, waiting on a counter of unanswered
 * checks. Each save builds a new contact from the fields, merges it into the listing detail and
 * passes the result to the host context through IAddListingContact.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.BaseForRentFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingContact;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.ui.SaneSpinner;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.shared.utils.InputFilterUtil;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserSession;
import unnamed.CompletionObserver;
import unnamed.ContactFocusListener;
import retrofit2.HttpException;
import unnamed.IAddListingContact;
import android.util.SparseArray;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.repository.authentication.models.UserContext;
import unnamed.PhoneNumberTextWatcher;

/**
 * Fragment to view and create the contact for the listing.
 */

public class AddFreeListingContactFragment extends BaseAddFreeListingFragment {
  /** Log Tag */
  public static final String logTag = "AddFreeListingContactFragment";

  private EditText firstNameField;
  private EditText lastNameField;
  private EditText emailField;
  private EditText phoneField;
  private PhoneNumberTextWatcher phoneWatcher;
  private SaneSpinner methodSpinner;
  private TextView methodErrorView;
  private CheckBox hideNameCheckBox;
  private TextView emailWarningView;
  private TextInputLayout firstNameLayout;
  private TextInputLayout lastNameLayout;
  private TextInputLayout emailLayout;
  private TextInputLayout phoneLayout;
  /**
   * Held weakly, so these references alone do not keep the host alive; contactListener is set in
   * onAttach and focusListener by setFocusListener.
   */
  private WeakReference<IAddListingContact> contactListener;
  private WeakReference<ContactFocusListener> focusListener;

  /** invalidFields is used as a flag to block continuation, if the back-end rejects due to profanity. */
  private List<EditText> invalidFields = new ArrayList<>();
  /** Profanity checks not yet answered; a Done tapped meanwhile saves once the last one answers. */
  private int pendingChecks;
  /**
   * Set when Done is tapped while checks are still running; cleared by onProfanityCheckDone just
   * before it saves.
   */
  private boolean saveAfterChecks;
  /**
   * Maps each field's view id to its TextInputLayout, so the shared watcher and focus listener can
   * find the layout for any field; filled by registerLayouts.
   */
  private SparseArray<TextInputLayout> layoutsById = new SparseArray<>(4);

  public void setFocusListener(ContactFocusListener focusListener) {
    this.focusListener = new WeakReference<>(focusListener);
  }

  /**
   * The listing is passed through the shared DataStore under "paramListingDetail", not through
   * fragment arguments. The analytics event is Add when the listing has no key yet and Edit
   * otherwise.
   */
  public static AddFreeListingContactFragment newInstance(MyListingDetail listingDetail) {
    DataStore.INSTANCE.put("paramListingDetail", listingDetail);
    if (listingDetail.getListingKey() == null) {
      AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Contact_Add , ApartmentsApp.getAppContext());
    } else {
      AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Contact_Edit , ApartmentsApp.getAppContext());
    }
    return new AddFreeListingContactFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_free_listing_contact;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Only a single-pane layout swaps the menu for the Done menu; in two-pane nothing is inflated
    // here.
    if (!ListingFlowUtils.isTwoPane(getContext())) {
      menu.clear();
      menuInflater.inflate(R.menu.done, menu);
    }
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.done:
        KeyboardUtil.hideKeyboard(getActivity());
        // Moving focus away from the current field makes its focus listener validate it and start
        // its profanity check; the save waits until every running check has answered.
        getView().findViewById(R.id.label_method).requestFocus();
        // The count is read after the focus move, because that move can itself start a check.
        // Example: two checks running gives pendingChecks 2, so the flag is set; the first answer
        // drops it to 1, and the second drops it to 0 and saves.
        if (pendingChecks > 0) {
          saveAfterChecks = true;
        } else {
          createHelper();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  private void updateEmailWarning() {
    if (listingDetail.getStatus() != null && listingDetail.getStatus() == 1) {
      boolean hasPendingEmail = listingDetail.getContact().emailPending != null && listingDetail.getContact().emailPending.length() > 0;
      boolean isEmailChanged = listingDetail.getContact().originalEmail != null && listingDetail.getContact().originalEmail.length() > 0 && !listingDetail.getContact().originalEmail.equalsIgnoreCase(listingDetail.getContact().email);
      if (hasPendingEmail || isEmailChanged) {
        String warningMessageFormat = getString(R.string.aal_email_verification_message_format);
        String warningMessage = String.format(warningMessageFormat, listingDetail.getContact().originalEmail);
        emailWarningView.setText(warningMessage);
        emailWarningView.setVisibility(View.VISIBLE);
      } else {
        // On large screens the hidden warning stays INVISIBLE, so it keeps its space; elsewhere it
        // is GONE.
        if (ApartmentsApp.isLargeScreen()) {
          emailWarningView.setVisibility(View.INVISIBLE);
        } else {
          emailWarningView.setVisibility(View.GONE);
        }
      }
    } else{
      emailWarningView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!ApartmentsApp.isLargeScreen()) {
      getActivity().setTitle(getString(R.string.lbl_add_a_free_listing_contact_title));
    }

    firstNameField = view.findViewById(R.id.txtFirstName);
    lastNameField = view.findViewById(R.id.txtLastName);
    emailField = view.findViewById(R.id.txtEmail);
    phoneField = view.findViewById(R.id.txtPhone);
    methodErrorView = view.findViewById(R.id.tv_method_error);
    firstNameLayout = view.findViewById(R.id.firstNameInputLayout);
    lastNameLayout = view.findViewById(R.id.lastNameInputLayout);
    emailLayout = view.findViewById(R.id.emailInputLayout);
    phoneLayout = view.findViewById(R.id.phoneInputLayout);
    // Must run after the four layouts are looked up, since it stores the references held at that
    // moment.
    registerLayouts();
    emailWarningView = view.findViewById(R.id.emailWarningMessage);
    // saveContact reads the phone through this watcher's getPhoneNumber, not from the field's raw
    // text.
    phoneWatcher = new PhoneNumberTextWatcher(phoneField, phoneLayout);
    phoneField.addTextChangedListener(phoneWatcher);

    methodSpinner = view.findViewById(R.id.spinnerMethod);
    ArrayAdapter<CharSequence> methodAdapter = ArrayAdapter.createFromResource(getContext(), R.array.preferred_contact_method_array, R.layout.aal_custom_spinner_item);
    methodAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
    methodSpinner.setAdapter(methodAdapter);

    hideNameCheckBox = view.findViewById(R.id.cbxHideMyName);
    firstNameField.setFilters(new InputFilter[]{InputFilterUtil.PERSONNAMEFILTER});
    lastNameField.setFilters(new InputFilter[]{InputFilterUtil.PERSONNAMEFILTER});

    if (listingDetail.getContact() != null) {
      firstNameField.setText(listingDetail.getContact().firstName);
      lastNameField.setText(listingDetail.getContact().lastName);
      emailField.setText(listingDetail.getContact().email);
      // A blank originalEmail is seeded with the current email, so a later edit can be detected as
      // a change.
      if(listingDetail.getContact().originalEmail == null || listingDetail.getContact().originalEmail.length() == 0){
        listingDetail.getContact().originalEmail = listingDetail.getContact().email;
      }

      updateEmailWarning();

      if (listingDetail.getContact().phoneNumber != null && listingDetail.getContact().phoneNumber.length() > 0) {
        phoneField.setText(listingDetail.getContact().phoneNumber);
      }
    } else if (Repository.INSTANCE.isLoggedIn() && UserSession.INSTANCE.getUserContext() != null) {
      UserContext settings = UserSession.INSTANCE.getUserContext();
      firstNameField.setText(settings.getFirstName());
      lastNameField.setText(settings.getLastName());
      emailField.setText(settings.getEmail());
      phoneField.setText(settings.getPhoneNumber());
      if (ListingFlowUtils.isTwoPane(getContext())) {
        saveContact(false);
      }
    }

    // Turns the stored method code into a spinner row; see getContactMethodIndex.
    methodSpinner.setSelection(getContactMethodIndex(listingDetail), false, true);
    hideNameCheckBox.setChecked(listingDetail.getHideContactInfo());

    // Listeners are attached only after the fields are filled, so the setText calls above fire
    // none of the shared watcher's saves.
    setupListeners();
    bindEditorActions();
  }

  /**
   * Only large screens chain the IME action from first name to last name to email to phone.
   */
  private void bindEditorActions() {
    if (ApartmentsApp.isLargeScreen()) {
      firstNameField.setOnEditorActionListener(editorActionListener);
      lastNameField.setOnEditorActionListener(editorActionListener);
      emailField.setOnEditorActionListener(editorActionListener);
    }
  }

  TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener(){
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
        if(view.equals(firstNameField)){
          lastNameField.requestFocus();
          return true;
        }
        if(view.equals(lastNameField)){
          emailField.requestFocus();
          return true;
        }
        if(view.equals(emailField)){
          phoneField.requestFocus();
          return true;
        }
      }
      // Other actions, and the phone field, fall through to the default IME handling.
      return false;
    }
  };

  private void setupListeners() {

    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText field = null;
        // One watcher is shared by all four fields, so the changed field is found by checking which
        // field's text object is the changed text.
        if (firstNameField.getText() == s) {
          field = firstNameField;
        } else if (lastNameField.getText() == s) {
          field = lastNameField;
        } else if (emailField.getText() == s) {
          field = emailField;
        } else if (phoneField.getText() == s) {
          field = phoneField;
        }
        if(field == null){
          return;
        }
        // Typing clears any error shown on this field's layout.
        TextInputLayout layout = layoutsById.get(field.getId());
        // Reset the error for this field.
        if(layout != null && layout.getError() != null){
          layout.setError(null);
        }

        // Large screens save on every keystroke without validating, and clear the field's
        // profanity mark until its next check. Other screens only mirror email edits into the
        // model.
        if(ApartmentsApp.isLargeScreen()){
          saveContact(false);
          if(invalidFields.contains(field)){
            invalidFields.remove(field);
          }
        }else{
          if(field == emailField){
            updateEmailFromField(emailField);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };

    View.OnFocusChangeListener onFocusChangeListener = (view, hasFocus) -> {
      if(hasFocus && ApartmentsApp.isLargeScreen() && focusListener.get() != null){
        focusListener.get().scrollToBottom();
      }
      onFocusChanged(view, hasFocus);

      // The check runs only on losing focus, and only when the first name is not empty.
      if (!hasFocus && (firstNameField.getText().length() != 0)) {
        final EditText editText = (EditText)view;
        final TextInputLayout layout = layoutsById.get(editText.getId());

        // Does nothing unless the view is the email field.
        updateEmailFromField(view);
        // A stale mark is dropped before the new check, so only that check's answer decides.
        if(invalidFields.contains(editText)){
          invalidFields.remove(editText);
        }
        String text = editText.getText().toString();
        Logger.debug(logTag, "About to run profanity check with text =" + text);
        // Incremented before subscribing; each terminal callback decrements it through
        // onProfanityCheckDone. The subscription is added to the activity's disposables.
        pendingChecks++;
        ((BaseDrawerActivity) getActivity()).disposables.add(helper.service.checkProfanity(text)
          .subscribeWith(new CompletionObserver() {

            @Override
            public void onComplete() {
              Logger.debug(logTag, "About to run profanity check - success");
              onProfanityCheckDone();
            }

            @Override
            public void onError(Throwable e) {
              if(invalidFields.contains(editText)){
                invalidFields.remove(editText);
              }
              // Only HTTP 422 marks the field as profane. Other failures leave it unmarked but
              // still count down, so a pending save still runs.
              if (e instanceof HttpException && ((HttpException) e).code() == 422) {
                invalidFields.add(editText);
                layout.setError(getString(R.string.add_free_listing_contact_info_error));
              }
              onProfanityCheckDone();
            }
          })
        );
      }
    };

    firstNameField.setOnFocusChangeListener(onFocusChangeListener);
    lastNameField.setOnFocusChangeListener(onFocusChangeListener);
    emailField.setOnFocusChangeListener(onFocusChangeListener);

    firstNameField.addTextChangedListener(textWatcher);
    lastNameField.addTextChangedListener(textWatcher);
    emailField.addTextChangedListener(textWatcher);
    phoneField.addTextChangedListener(textWatcher);

    // On large screens, toggling the checkbox or picking a method saves and then revalidates.
    if(ApartmentsApp.isLargeScreen()){
      hideNameCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        saveContact(false);
      });
      // This listener replaces the one set just above.
      hideNameCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        saveContact(false);
        validateContactForSigns();
      });
      methodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          saveContact(false);
          validateContactForSigns();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          validateContactForSigns();
        }
      });
    }
  }

  /** Runs the save that Done put off, once no profanity check is left unanswered. */
  private void onProfanityCheckDone() {
    // Example: pendingChecks 1 with saveAfterChecks true drops to 0, clears the flag and saves.
    // With the flag false, nothing more happens.
    pendingChecks--;
    if (pendingChecks == 0 && saveAfterChecks) {
      saveAfterChecks = false;
      createHelper();
    }
  }

  private void updateEmailFromField(View view) {
    if(view == emailField) {
      if (listingDetail == null || listingDetail.getContact() == null) {
        return;
      }
      String originalEmail = listingDetail.getContact().email;
      String emailPending = listingDetail.getContact().emailPending;
      String newEmail = emailField.getText().toString();
      boolean hasPendingEmail = emailPending != null && emailPending.length() > 0;
      if (!hasPendingEmail && originalEmail != null && !originalEmail.equalsIgnoreCase(newEmail)) {
        if (listingDetail.getContact().originalEmail == null || listingDetail.getContact().originalEmail.length() == 0) {
          listingDetail.getContact().originalEmail = originalEmail;
        }
        listingDetail.getContact().email = newEmail;
        updateEmailWarning();
      }
    }
  }

  /**
   * Validates the contact and saves it if it is valid.
   */
  public void createHelper() {
    saveContact(true);
  }

  /**
   * With needValidate false, whatever is typed is saved; with true, any failure in
   * validateContactForSigns stops the save.
   */
  public void saveContact(boolean needValidate) {
    if (needValidate) {
      if (!validateContactForSigns()) {
        return;
      }
    }

    if (listingDetail.getContact() != null) {
      String originalEmail = listingDetail.getContact().email;
      if(listingDetail.getContact().originalEmail == null) {
        listingDetail.getContact().originalEmail = originalEmail;
      }
    } else {
      // A missing contact is replaced with an empty one, so the emailPending and originalEmail
      // reads below have an object.
      listingDetail = listingDetail.updateContact(new AddListingContact());
    }

    // A fresh contact is built each time; only emailPending and originalEmail are carried over
    // from the model.
    AddListingContact contact = new AddListingContact();
    contact.firstName = firstNameField.getText().toString();
    contact.lastName = lastNameField.getText().toString();
    contact.email = emailField.getText().toString();
    contact.phoneNumber = phoneWatcher.getPhoneNumber();
    contact.emailPending = listingDetail.getContact().emailPending;
    contact.originalEmail = listingDetail.getContact().originalEmail;
    if(listingDetail != null) {
      // updateContactInfo returns the detail that is kept, so the field is reassigned.
      listingDetail = listingDetail.updateContactInfo(hideNameCheckBox.isChecked(),
        contact, getSelectedContactMethod());
    }
    updateEmailWarning();
    Logger.debug(logTag, "model after contact update: " + listingDetail);

    // Inform the parent activity
    contactListener.get().onContactCompleted(listingDetail);
  }


  @SuppressLint("StringFormatMatches")
  public boolean validateContact() {
    // Any field still marked by a profanity check fails validation at once with an alert, before
    // the field checks run.
    if(invalidFields.size() > 0){
      DialogUtils.showAlert(null, getString(R.string.aal_profanity_contact), getActivity());
      return false;
    }
    // Results are combined with &= rather than &&, so every validator runs and every error is
    // shown together.
    boolean valid = ValidationUtility.INSTANCE.ValidateEmpty(firstNameField, getString(R.string.aal_error_first_name_empty));
    valid &= ValidationUtility.INSTANCE.ValidateEmpty(lastNameField, getString(R.string.aal_error_last_name_empty));
    valid &= ValidationUtility.INSTANCE.ValidateEmail(emailField);

    // Reset errors for validation
    phoneField.setError(null);
    // Here the phone is checked only when something was typed. min is the length quoted in the
    // error: a max of 14 with a mask length of 4 would give 10.
    if (phoneField.getText().length() > 0) {
      int max = getResources().getInteger(R.integer.aal_contact_phone_max_length);
      int min = max - getResources().getInteger(R.integer.aal_contact_phone_mask_length);
      valid &= ValidationUtility.INSTANCE.ValidateLength(phoneField, max, getString(R.string.error_phone_length, min));
    }
    return valid;
  }

  @SuppressLint("StringFormatMatches")
  public boolean validateContactForSigns() {
    if(invalidFields.size() > 0){
      DialogUtils.showAlert(null, getString(R.string.aal_profanity_contact), getActivity());
      return false;
    }

    // Like validateContact, but errors go on the TextInputLayouts, and the phone is always checked
    // in both length and format.
    boolean valid = ValidationUtility.INSTANCE.ValidateEmpty(firstNameField, firstNameLayout, getString(R.string.aal_error_first_name_empty));
    valid &= ValidationUtility.INSTANCE.ValidateEmpty(lastNameField, lastNameLayout, getString(R.string.aal_error_last_name_empty));
    valid &= ValidationUtility.INSTANCE.ValidateEmail(emailField, emailLayout, getString(R.string.error_message_email));

    // Reset errors for validation
    phoneLayout.setError(null);
    int max = getResources().getInteger(R.integer.aal_contact_phone_max_length);
    int min = max - getResources().getInteger(R.integer.aal_contact_phone_mask_length);
    valid &= ValidationUtility.INSTANCE.ValidateLength(phoneField, phoneLayout, max, getString(R.string.error_phone_length, min));
    valid &= ValidationUtility.INSTANCE.validatePhone(phoneLayout, true, getString(R.string.error_message_phone));
    // The preferred contact method is only required while a for-rent sign is requested or posted
    if (listingDetail.getForRentSigns() != null && listingDetail.getForRentSigns().size() > 0
      && (listingDetail.getForRentSigns().get(0).getStatus() == BaseForRentFragment.RentStatus.Requested.getStatus()
      || listingDetail.getForRentSigns().get(0).getStatus() == BaseForRentFragment.RentStatus.Posted.getStatus()
      || listingDetail.getForRentSigns().get(0).getStatus() == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus())){
      valid &= ValidationUtility.INSTANCE.validateSpinnerSelection(methodSpinner, getString(R.string.preferred_contact_error_message),
        methodErrorView);
    }
    return valid;
  }

  /**
   * Spinner row 0 gives code 2, row 1 gives code 1, and any other row gives code 3.
   */
  private int getSelectedContactMethod() {
    int index = methodSpinner.getSelectedItemPosition();
    if (index == 0) {
      return 2;
    } else if (index == 1) {
      return 1;
    }
    return 3;
  }

  /**
   * The inverse mapping: code 2 gives row 0, code 1 gives row 1, and anything else gives row 2.
   * Rows 0 to 2 round-trip, but an unknown code would be saved back as 3.
   */
  private int getContactMethodIndex(MyListingDetail listingDetail) {
    int index = listingDetail.getPreferredContactMethod();
    if (index == 2) {
      return 0;
    } else if (index == 1) {
      return 1;
    }
    return 2;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host context must implement IAddListingContact; otherwise the cast failure is rethrown
      // with a message naming the context.
      contactListener = new WeakReference<>((IAddListingContact) context);
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement IAddListingContact");
    }
  }

  private void registerLayouts() {
    layoutsById.put(R.id.txtFirstName, firstNameLayout);
    layoutsById.put(R.id.txtLastName, lastNameLayout);
    layoutsById.put(R.id.txtEmail, emailLayout);
    layoutsById.put(R.id.txtPhone, phoneLayout);
  }

  private void validateFirstName() {
    ValidationUtility.INSTANCE.ValidateEmpty(firstNameField, firstNameLayout, getString(R.string.aal_error_first_name_empty));
  }

  private void validateLastName() {
    ValidationUtility.INSTANCE.ValidateEmpty(lastNameField, lastNameLayout, getString(R.string.aal_error_last_name_empty));
  }

  private void validateEmail() {
    ValidationUtility.INSTANCE.ValidateEmail(emailField, emailLayout, getString(R.string.error_message_email));
  }

  private void validatePhone() {
    int max = getResources().getInteger(R.integer.aal_contact_phone_max_length);
    int min = max - getResources().getInteger(R.integer.aal_contact_phone_mask_length);
    ValidationUtility.INSTANCE.ValidateLength(phoneField, phoneLayout, max, getString(R.string.error_phone_length, min));
    ValidationUtility.INSTANCE.validatePhone(phoneLayout, true, getString(R.string.error_message_phone));
  }

  /**
   * Validation is cumulative: leaving a field also revalidates the fields before it. Example:
   * leaving the email field checks first name, last name and email.
   */
  public void onFocusChanged(View view, boolean hasFocus) {
    if (!hasFocus) {
      switch (view.getId()) {
        case R.id.txtFirstName:
          validateFirstName();
          break;
        case R.id.txtLastName:
          validateFirstName();
          validateLastName();
          break;
        case R.id.txtEmail:
          validateFirstName();
          validateLastName();
          validateEmail();
          break;
        case R.id.txtPhone:
          validateFirstName();
          validateLastName();
          validateEmail();
          validatePhone();
          break;
      }
    }
  }
}
