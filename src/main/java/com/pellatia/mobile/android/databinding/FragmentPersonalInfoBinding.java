/*
 * Gives typed access to the views of the fragment_personal_info layout, whose root is a
 * NestedScrollView. inflate inflates that layout, optionally attaches it to a parent and passes it
 * to bind. bind searches the tree for all seventeen ids and builds an instance only if each one is
 * found. Every public field is therefore guaranteed non-null, and a single absent id makes bind
 * throw a NullPointerException carrying that id's resource name.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All public fields share one rule: bind refuses to build an instance unless each is found, so
   * none is ever null.
   */
  @NonNull
  public final TextInputEditText etPersonalInfoEmail;

  @NonNull
  public final TextInputEditText etPersonalInfoFirstName;

  @NonNull
  public final TextInputEditText etPersonalInfoLastName;

  @NonNull
  public final TextInputEditText etPersonalInfoMsg;

  @NonNull
  public final TextInputEditText etPersonalInfoPhone;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputLayout tilPersonalInfoEmail;

  @NonNull
  public final TextInputLayout tilPersonalInfoFirstName;

  @NonNull
  public final TextInputLayout tilPersonalInfoLastName;

  @NonNull
  public final TextInputLayout tilPersonalInfoMsg;

  @NonNull
  public final TextInputLayout tilPersonalInfoPhone;

  @NonNull
  public final TextView tvAddMessage;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvCharacterCounter;

  @NonNull
  public final TextView tvPersonalInfoTitle;

  @NonNull
  public final TextView tvSelectedTourDateTime;

  @NonNull
  public final TextView tvSelectedTourType;

  /**
   * Only bind calls this private constructor, after every lookup has passed; it does no work
   * beyond assigning fields.
   */
  private FragmentPersonalInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etPersonalInfoEmail,
      @NonNull TextInputEditText etPersonalInfoFirstName,
      @NonNull TextInputEditText etPersonalInfoLastName,
      @NonNull TextInputEditText etPersonalInfoMsg,
      @NonNull TextInputEditText etPersonalInfoPhone, @NonNull Guideline guideline,
      @NonNull TextInputLayout tilPersonalInfoEmail, @NonNull TextInputLayout tilPersonalInfoFirstName,
      @NonNull TextInputLayout tilPersonalInfoLastName, @NonNull TextInputLayout tilPersonalInfoMsg,
      @NonNull TextInputLayout tilPersonalInfoPhone, @NonNull TextView tvAddMessage,
      @NonNull TextView tvChangeTime, @NonNull TextView tvCharacterCounter,
      @NonNull TextView tvPersonalInfoTitle, @NonNull TextView tvSelectedTourDateTime,
      @NonNull TextView tvSelectedTourType) {
    this.rootView = rootView;
    this.etPersonalInfoEmail = etPersonalInfoEmail;
    this.etPersonalInfoFirstName = etPersonalInfoFirstName;
    this.etPersonalInfoLastName = etPersonalInfoLastName;
    this.etPersonalInfoMsg = etPersonalInfoMsg;
    this.etPersonalInfoPhone = etPersonalInfoPhone;
    this.guideline = guideline;
    this.tilPersonalInfoEmail = tilPersonalInfoEmail;
    this.tilPersonalInfoFirstName = tilPersonalInfoFirstName;
    this.tilPersonalInfoLastName = tilPersonalInfoLastName;
    this.tilPersonalInfoMsg = tilPersonalInfoMsg;
    this.tilPersonalInfoPhone = tilPersonalInfoPhone;
    this.tvAddMessage = tvAddMessage;
    this.tvChangeTime = tvChangeTime;
    this.tvCharacterCounter = tvCharacterCounter;
    this.tvPersonalInfoTitle = tvPersonalInfoTitle;
    this.tvSelectedTourDateTime = tvSelectedTourDateTime;
    this.tvSelectedTourType = tvSelectedTourType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false gives the root layout params suited to
    // parent without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // parent must be non-null whenever attachToParent is true, as nothing guards the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seventeen ids in a fixed order and stops at the first absent one, so that order
   * decides which id appears in the error when several are missing.
   */
  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, for the error message
    int id;
    // The labeled block acts as an early exit: break missingId leaves it with id set to the
    // failing lookup, while success returns from inside it.
    missingId: {
      id = R.id.et_personal_info_email;
      TextInputEditText etPersonalInfoEmail = ViewBindings.findChildViewById(rootView, R.id.et_personal_info_email);
      if (etPersonalInfoEmail == null) {
        break missingId;
      }

      id = R.id.et_personal_info_first_name;
      TextInputEditText etPersonalInfoFirstName = ViewBindings.findChildViewById(rootView, R.id.et_personal_info_first_name);
      if (etPersonalInfoFirstName == null) {
        break missingId;
      }

      id = R.id.et_personal_info_last_name;
      TextInputEditText etPersonalInfoLastName = ViewBindings.findChildViewById(rootView, R.id.et_personal_info_last_name);
      if (etPersonalInfoLastName == null) {
        break missingId;
      }

      id = R.id.et_personal_info_msg;
      TextInputEditText etPersonalInfoMsg = ViewBindings.findChildViewById(rootView, R.id.et_personal_info_msg);
      if (etPersonalInfoMsg == null) {
        break missingId;
      }

      id = R.id.et_personal_info_phone;
      TextInputEditText etPersonalInfoPhone = ViewBindings.findChildViewById(rootView, R.id.et_personal_info_phone);
      if (etPersonalInfoPhone == null) {
        break missingId;
      }

      // The guideline is required here too, so a tree without R.id.guideline fails bind even if
      // every input field exists.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.til_personal_info_email;
      TextInputLayout tilPersonalInfoEmail = ViewBindings.findChildViewById(rootView, R.id.til_personal_info_email);
      if (tilPersonalInfoEmail == null) {
        break missingId;
      }

      id = R.id.til_personal_info_first_name;
      TextInputLayout tilPersonalInfoFirstName = ViewBindings.findChildViewById(rootView, R.id.til_personal_info_first_name);
      if (tilPersonalInfoFirstName == null) {
        break missingId;
      }

      id = R.id.til_personal_info_last_name;
      TextInputLayout tilPersonalInfoLastName = ViewBindings.findChildViewById(rootView, R.id.til_personal_info_last_name);
      if (tilPersonalInfoLastName == null) {
        break missingId;
      }

      id = R.id.til_personal_info_msg;
      TextInputLayout tilPersonalInfoMsg = ViewBindings.findChildViewById(rootView, R.id.til_personal_info_msg);
      if (tilPersonalInfoMsg == null) {
        break missingId;
      }

      id = R.id.til_personal_info_phone;
      TextInputLayout tilPersonalInfoPhone = ViewBindings.findChildViewById(rootView, R.id.til_personal_info_phone);
      if (tilPersonalInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_add_message;
      TextView tvAddMessage = ViewBindings.findChildViewById(rootView, R.id.tv_add_message);
      if (tvAddMessage == null) {
        break missingId;
      }

      id = R.id.tv_change_time;
      TextView tvChangeTime = ViewBindings.findChildViewById(rootView, R.id.tv_change_time);
      if (tvChangeTime == null) {
        break missingId;
      }

      id = R.id.tv_character_counter;
      TextView tvCharacterCounter = ViewBindings.findChildViewById(rootView, R.id.tv_character_counter);
      if (tvCharacterCounter == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_title;
      TextView tvPersonalInfoTitle = ViewBindings.findChildViewById(rootView, R.id.tv_personal_info_title);
      if (tvPersonalInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_tour_date_time;
      TextView tvSelectedTourDateTime = ViewBindings.findChildViewById(rootView, R.id.tv_selected_tour_date_time);
      if (tvSelectedTourDateTime == null) {
        break missingId;
      }

      // Last check; passing it means every required view is ready for the constructor.
      id = R.id.tv_selected_tour_type;
      TextView tvSelectedTourType = ViewBindings.findChildViewById(rootView, R.id.tv_selected_tour_type);
      if (tvSelectedTourType == null) {
        break missingId;
      }

      // The cast expects the root view passed in to be a NestedScrollView and throws
      // ClassCastException otherwise, even after every child lookup succeeded.
      return new FragmentPersonalInfoBinding((NestedScrollView) rootView, etPersonalInfoEmail,
          etPersonalInfoFirstName, etPersonalInfoLastName, etPersonalInfoMsg, etPersonalInfoPhone,
          guideline, tilPersonalInfoEmail, tilPersonalInfoFirstName, tilPersonalInfoLastName,
          tilPersonalInfoMsg, tilPersonalInfoPhone, tvAddMessage, tvChangeTime, tvCharacterCounter,
          tvPersonalInfoTitle, tvSelectedTourDateTime, tvSelectedTourType);
    }
    // Example: if the five edit texts and the guideline exist but til_personal_info_email does
    // not, the block breaks with id set to that id, and the message ends with its full resource
    // name in package:id/til_personal_info_email form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
