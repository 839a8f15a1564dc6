/*
 * Holds typed references to the views of the fragment_dynamic_lead_form layout so that callers can
 * reach its lead-form fields, spinners, checkboxes and labels without calling findViewById
 * themselves. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each view by ID under that root, then hands them all to the private constructor, which stores
 * them in final fields. Views whose fields are @NonNull must be present, or bind throws a
 * NullPointerException naming the first missing ID. The @Nullable ones are looked up without a
 * check and stay null when the tree lacks them. The binding never changes which views it points
 * to, but the views themselves stay as mutable as any Android view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDynamicLeadFormBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendMessage;

  @NonNull
  public final CheckBox cbConfirmAvailability;

  @NonNull
  public final CheckBox cbOptInForEmails;

  @NonNull
  public final CheckBox cbRequestAnApplication;

  @NonNull
  public final AppCompatCheckBox cbScheduleTour;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etLeadFormCustomMsg;

  @NonNull
  public final TextInputEditText etLeadFormFirstName;

  @NonNull
  public final TextInputEditText etLeadFormLastName;

  @NonNull
  public final TextInputEditText etLeadFormMaxRent;

  @NonNull
  public final TextInputEditText etLeadFormMoveInDate;

  @NonNull
  public final TextInputEditText etLeadFormPhoneNumber;

  @NonNull
  public final FrameLayout flPropertyDetail;

  /**
   * A ConstraintLayout Group is looked up like any other child and is required, so the layout must
   * declare it under its underscored resource ID.
   */
  @NonNull
  public final Group groupForWouldLikeTo;

  /**
   * bind never checks this lookup, so the field is null whenever the inflated tree has no view
   * with this ID, and callers must test it before use.
   */
  @Nullable
  public final Guideline guideline;

  /**
   * Like the other LinearLayout fields and the scroll view below, this is optional and may be
   * null; the checkbox and label views are still required whether or not this container exists.
   */
  @Nullable
  public final LinearLayout llConfirmAvailability;

  @Nullable
  public final LinearLayout llRequestAnApplication;

  @Nullable
  public final LinearLayout llScheduleTour;

  /**
   * Optional, so code that scrolls the form must null-check it; bind succeeds without it.
   */
  @Nullable
  public final NestedScrollView nsvDynamicLeadForm;

  @NonNull
  public final AppCompatSpinner spinnerContactVia;

  @NonNull
  public final AppCompatSpinner spinnerLeadFormBaths;

  @NonNull
  public final AppCompatSpinner spinnerLeadFormBeds;

  @NonNull
  public final AppCompatSpinner spinnerLeadFormReasonForMoving;

  /**
   * Each TextInputLayout is found separately from its TextInputEditText, and both are required;
   * bind does not check that one actually wraps the other.
   */
  @NonNull
  public final TextInputLayout tilLeadFormCustomMsg;

  @NonNull
  public final TextInputLayout tilLeadFormEmail;

  @NonNull
  public final TextInputLayout tilLeadFormFirstName;

  @NonNull
  public final TextInputLayout tilLeadFormLastName;

  @NonNull
  public final TextInputLayout tilLeadFormMaxRent;

  @NonNull
  public final TextInputLayout tilLeadFormMoveInDate;

  @NonNull
  public final TextInputLayout tilLeadFormPhoneNumber;

  @NonNull
  public final AppCompatTextView tvConfirmAvailabilityLabel;

  @NonNull
  public final AppCompatTextView tvCustomMessageLabel;

  @NonNull
  public final AppCompatTextView tvIWouldLikeTo;

  @NonNull
  public final AppCompatTextView tvLeadFormMsgCharCounter;

  @NonNull
  public final AppCompatTextView tvOptInEmailLabel;

  @NonNull
  public final AppCompatTextView tvRequestAnAppLabel;

  @NonNull
  public final AppCompatTextView tvScheduleTourLabel;

  /**
   * The only optional plain View, and it may be null, while viewTourAndCallSeparator below must
   * exist.
   */
  @Nullable
  public final View viewBottomSeparator;

  @NonNull
  public final View viewTourAndCallSeparator;

  /**
   * The parameters are positional and many share a type, so two CheckBox or TextInputEditText
   * arguments swapped in the call from bind would still compile and silently bind the wrong views.
   * The argument order there must match this signature exactly.
   */
  private FragmentDynamicLeadFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendMessage, @NonNull CheckBox cbConfirmAvailability,
      @NonNull CheckBox cbOptInForEmails, @NonNull CheckBox cbRequestAnApplication,
      @NonNull AppCompatCheckBox cbScheduleTour, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etLeadFormCustomMsg, @NonNull TextInputEditText etLeadFormFirstName,
      @NonNull TextInputEditText etLeadFormLastName, @NonNull TextInputEditText etLeadFormMaxRent,
      @NonNull TextInputEditText etLeadFormMoveInDate,
      @NonNull TextInputEditText etLeadFormPhoneNumber, @NonNull FrameLayout flPropertyDetail,
      @NonNull Group groupForWouldLikeTo, @Nullable Guideline guideline,
      @Nullable LinearLayout llConfirmAvailability, @Nullable LinearLayout llRequestAnApplication,
      @Nullable LinearLayout llScheduleTour, @Nullable NestedScrollView nsvDynamicLeadForm,
      @NonNull AppCompatSpinner spinnerContactVia, @NonNull AppCompatSpinner spinnerLeadFormBaths,
      @NonNull AppCompatSpinner spinnerLeadFormBeds,
      @NonNull AppCompatSpinner spinnerLeadFormReasonForMoving,
      @NonNull TextInputLayout tilLeadFormCustomMsg, @NonNull TextInputLayout tilLeadFormEmail,
      @NonNull TextInputLayout tilLeadFormFirstName, @NonNull TextInputLayout tilLeadFormLastName,
      @NonNull TextInputLayout tilLeadFormMaxRent, @NonNull TextInputLayout tilLeadFormMoveInDate,
      @NonNull TextInputLayout tilLeadFormPhoneNumber,
      @NonNull AppCompatTextView tvConfirmAvailabilityLabel,
      @NonNull AppCompatTextView tvCustomMessageLabel, @NonNull AppCompatTextView tvIWouldLikeTo,
      @NonNull AppCompatTextView tvLeadFormMsgCharCounter,
      @NonNull AppCompatTextView tvOptInEmailLabel,
      @NonNull AppCompatTextView tvRequestAnAppLabel,
      @NonNull AppCompatTextView tvScheduleTourLabel, @Nullable View viewBottomSeparator,
      @NonNull View viewTourAndCallSeparator) {
    // Each parameter is stored once into its same-named final field; nothing is copied, wrapped or
    // validated here, since bind has already done the null checks.
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.cbConfirmAvailability = cbConfirmAvailability;
    this.cbOptInForEmails = cbOptInForEmails;
    this.cbRequestAnApplication = cbRequestAnApplication;
    this.cbScheduleTour = cbScheduleTour;
    this.etEmail = etEmail;
    this.etLeadFormCustomMsg = etLeadFormCustomMsg;
    this.etLeadFormFirstName = etLeadFormFirstName;
    this.etLeadFormLastName = etLeadFormLastName;
    this.etLeadFormMaxRent = etLeadFormMaxRent;
    this.etLeadFormMoveInDate = etLeadFormMoveInDate;
    this.etLeadFormPhoneNumber = etLeadFormPhoneNumber;
    this.flPropertyDetail = flPropertyDetail;
    this.groupForWouldLikeTo = groupForWouldLikeTo;
    this.guideline = guideline;
    this.llConfirmAvailability = llConfirmAvailability;
    this.llRequestAnApplication = llRequestAnApplication;
    this.llScheduleTour = llScheduleTour;
    this.nsvDynamicLeadForm = nsvDynamicLeadForm;
    this.spinnerContactVia = spinnerContactVia;
    this.spinnerLeadFormBaths = spinnerLeadFormBaths;
    this.spinnerLeadFormBeds = spinnerLeadFormBeds;
    this.spinnerLeadFormReasonForMoving = spinnerLeadFormReasonForMoving;
    this.tilLeadFormCustomMsg = tilLeadFormCustomMsg;
    this.tilLeadFormEmail = tilLeadFormEmail;
    this.tilLeadFormFirstName = tilLeadFormFirstName;
    this.tilLeadFormLastName = tilLeadFormLastName;
    this.tilLeadFormMaxRent = tilLeadFormMaxRent;
    this.tilLeadFormMoveInDate = tilLeadFormMoveInDate;
    this.tilLeadFormPhoneNumber = tilLeadFormPhoneNumber;
    this.tvConfirmAvailabilityLabel = tvConfirmAvailabilityLabel;
    this.tvCustomMessageLabel = tvCustomMessageLabel;
    this.tvIWouldLikeTo = tvIWouldLikeTo;
    this.tvLeadFormMsgCharCounter = tvLeadFormMsgCharCounter;
    this.tvOptInEmailLabel = tvOptInEmailLabel;
    this.tvRequestAnAppLabel = tvRequestAnAppLabel;
    this.tvScheduleTourLabel = tvScheduleTourLabel;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewTourAndCallSeparator = viewTourAndCallSeparator;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind, which after inflate is the freshly inflated layout
    // root.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_width and layout_height attributes are not applied until the view is later added to a
   * parent.
   */
  @NonNull
  public static FragmentDynamicLeadFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicLeadFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // LayoutParams from the parent's type. Attaching is done by hand below, which lets the method
    // return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_lead_form, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // The view is already attached at this point, so if bind throws for a missing view, the parent
    // keeps the inflated layout.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final return throws ClassCastException
   * once every lookup has succeeded. ViewBindings.findChildViewById searches the descendants of
   * rootView rather than rootView itself, and it returns null when rootView is not a ViewGroup.
   */
  @NonNull
  public static FragmentDynamicLeadFormBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed required lookup jump straight past the return to the
    // exception code below, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each required lookup so the error can name the view. For example, if
      // btnSendMessage is found but cbConfirmAvailability is not, the break happens while id
      // equals R.id.cbConfirmAvailability, and only that ID is reported even if later views are
      // also missing.
      id = R.id.btnSendMessage;
      AppCompatButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.cbConfirmAvailability;
      CheckBox cbConfirmAvailability = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmAvailability == null) {
        break missingId;
      }

      id = R.id.cbOptInForEmails;
      CheckBox cbOptInForEmails = ViewBindings.findChildViewById(rootView, id);
      if (cbOptInForEmails == null) {
        break missingId;
      }

      id = R.id.cbRequestAnApplication;
      CheckBox cbRequestAnApplication = ViewBindings.findChildViewById(rootView, id);
      if (cbRequestAnApplication == null) {
        break missingId;
      }

      id = R.id.cbScheduleTour;
      AppCompatCheckBox cbScheduleTour = ViewBindings.findChildViewById(rootView, id);
      if (cbScheduleTour == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLeadFormCustomMsg;
      TextInputEditText etLeadFormCustomMsg = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormCustomMsg == null) {
        break missingId;
      }

      id = R.id.etLeadFormFirstName;
      TextInputEditText etLeadFormFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormFirstName == null) {
        break missingId;
      }

      id = R.id.etLeadFormLastName;
      TextInputEditText etLeadFormLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormLastName == null) {
        break missingId;
      }

      id = R.id.etLeadFormMaxRent;
      TextInputEditText etLeadFormMaxRent = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormMaxRent == null) {
        break missingId;
      }

      id = R.id.etLeadFormMoveInDate;
      TextInputEditText etLeadFormMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormMoveInDate == null) {
        break missingId;
      }

      id = R.id.etLeadFormPhoneNumber;
      TextInputEditText etLeadFormPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLeadFormPhoneNumber == null) {
        break missingId;
      }

      id = R.id.flPropertyDetail;
      FrameLayout flPropertyDetail = ViewBindings.findChildViewById(rootView, id);
      if (flPropertyDetail == null) {
        break missingId;
      }

      // The resource ID uses underscores, while the field uses camelCase; the lookup must use the
      // layout's own ID name.
      id = R.id.group_for_would_like_to;
      Group groupForWouldLikeTo = ViewBindings.findChildViewById(rootView, id);
      if (groupForWouldLikeTo == null) {
        break missingId;
      }

      // Optional lookups pass the ID inline and skip both the id assignment and the null check. id
      // keeps the previous required ID, which is harmless because every later required lookup sets
      // id again before it can break.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // Like the guideline above, these three containers and the scroll view may come back null
      // and are passed on as null without failing bind.
      LinearLayout llConfirmAvailability = ViewBindings.findChildViewById(rootView, R.id.llConfirmAvailability);

      LinearLayout llRequestAnApplication = ViewBindings.findChildViewById(rootView, R.id.llRequestAnApplication);

      LinearLayout llScheduleTour = ViewBindings.findChildViewById(rootView, R.id.llScheduleTour);

      NestedScrollView nsvDynamicLeadForm = ViewBindings.findChildViewById(rootView, R.id.nsvDynamicLeadForm);

      // Required checks resume here, with id updated again so a missing spinner is reported by its
      // own ID.
      id = R.id.spinnerContactVia;
      AppCompatSpinner spinnerContactVia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactVia == null) {
        break missingId;
      }

      id = R.id.spinnerLeadFormBaths;
      AppCompatSpinner spinnerLeadFormBaths = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeadFormBaths == null) {
        break missingId;
      }

      id = R.id.spinnerLeadFormBeds;
      AppCompatSpinner spinnerLeadFormBeds = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeadFormBeds == null) {
        break missingId;
      }

      id = R.id.spinnerLeadFormReasonForMoving;
      AppCompatSpinner spinnerLeadFormReasonForMoving = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeadFormReasonForMoving == null) {
        break missingId;
      }

      // The seven TextInputLayout lookups follow the same pattern as the edit texts, so a layout
      // that keeps an edit text but drops its wrapper fails here.
      id = R.id.tilLeadFormCustomMsg;
      TextInputLayout tilLeadFormCustomMsg = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormCustomMsg == null) {
        break missingId;
      }

      id = R.id.tilLeadFormEmail;
      TextInputLayout tilLeadFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormEmail == null) {
        break missingId;
      }

      id = R.id.tilLeadFormFirstName;
      TextInputLayout tilLeadFormFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormFirstName == null) {
        break missingId;
      }

      id = R.id.tilLeadFormLastName;
      TextInputLayout tilLeadFormLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormLastName == null) {
        break missingId;
      }

      id = R.id.tilLeadFormMaxRent;
      TextInputLayout tilLeadFormMaxRent = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormMaxRent == null) {
        break missingId;
      }

      id = R.id.tilLeadFormMoveInDate;
      TextInputLayout tilLeadFormMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormMoveInDate == null) {
        break missingId;
      }

      id = R.id.tilLeadFormPhoneNumber;
      TextInputLayout tilLeadFormPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilLeadFormPhoneNumber == null) {
        break missingId;
      }

      // The label and counter text views are all required, even where the matching container above
      // is optional.
      id = R.id.tvConfirmAvailabilityLabel;
      AppCompatTextView tvConfirmAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomMessageLabel;
      AppCompatTextView tvCustomMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMessageLabel == null) {
        break missingId;
      }

      id = R.id.tvIWouldLikeTo;
      AppCompatTextView tvIWouldLikeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvIWouldLikeTo == null) {
        break missingId;
      }

      id = R.id.tvLeadFormMsgCharCounter;
      AppCompatTextView tvLeadFormMsgCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadFormMsgCharCounter == null) {
        break missingId;
      }

      id = R.id.tvOptInEmailLabel;
      AppCompatTextView tvOptInEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptInEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvRequestAnAppLabel;
      AppCompatTextView tvRequestAnAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAnAppLabel == null) {
        break missingId;
      }

      id = R.id.tvScheduleTourLabel;
      AppCompatTextView tvScheduleTourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTourLabel == null) {
        break missingId;
      }

      // Optional like the other @Nullable views; a missing bottom separator leaves the field null.
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, R.id.viewBottomSeparator);

      // The last required lookup, which also uses an underscored resource ID mapped to a camelCase
      // field.
      id = R.id.view_tour_and_call_separator;
      View viewTourAndCallSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTourAndCallSeparator == null) {
        break missingId;
      }

      // Reaching this line means every required view was found; the cast of rootView is the last
      // step that can still fail, and the argument order must match the constructor.
      return new FragmentDynamicLeadFormBinding((ConstraintLayout) rootView, btnSendMessage,
          cbConfirmAvailability, cbOptInForEmails, cbRequestAnApplication, cbScheduleTour, etEmail,
          etLeadFormCustomMsg, etLeadFormFirstName, etLeadFormLastName, etLeadFormMaxRent,
          etLeadFormMoveInDate, etLeadFormPhoneNumber, flPropertyDetail, groupForWouldLikeTo,
          guideline, llConfirmAvailability, llRequestAnApplication, llScheduleTour,
          nsvDynamicLeadForm, spinnerContactVia, spinnerLeadFormBaths, spinnerLeadFormBeds,
          spinnerLeadFormReasonForMoving, tilLeadFormCustomMsg, tilLeadFormEmail,
          tilLeadFormFirstName, tilLeadFormLastName, tilLeadFormMaxRent, tilLeadFormMoveInDate,
          tilLeadFormPhoneNumber, tvConfirmAvailabilityLabel, tvCustomMessageLabel, tvIWouldLikeTo,
          tvLeadFormMsgCharCounter, tvOptInEmailLabel, tvRequestAnAppLabel, tvScheduleTourLabel,
          viewBottomSeparator, viewTourAndCallSeparator);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example one ending in id/etEmail. If the ID does not belong to these Resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message carries the
    // resource name, so the failure points at the layout rather than at a later null dereference
    // in the fragment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
