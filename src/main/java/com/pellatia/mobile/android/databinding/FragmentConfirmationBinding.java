/*
 * Holds typed references to the views of the confirmation layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root to bind directly. bind resolves
 * twelve child ids in a fixed order and stops at the first one missing from the tree. Only after
 * every lookup succeeds does it call the private constructor, so every public field is non-null
 * once an instance exists.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * The fields are final and all come from one rootView passed to bind, so a binding cannot be
 * repointed at views from another inflation.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvConfirmationDateAndTime;

  @NonNull
  public final TextView tvConfirmationMsgProperty;

  @NonNull
  public final TextView tvConfirmationNumber;

  @NonNull
  public final TextView tvConfirmationPropertyAddress;

  @NonNull
  public final TextView tvConfirmationPropertyPhone;

  @NonNull
  public final TextView tvConfirmationSubTitle;

  @NonNull
  public final TextView tvConfirmationTitle;

  @NonNull
  public final TextView tvSelectedTourType;

  @NonNull
  public final TextView tvWhenLabel;

  @NonNull
  public final TextView tvWhereLabel;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so the only route to an instance is bind, which has already checked that none of
   * these views is null.
   */
  private FragmentConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideline, @NonNull TextView tvConfirmationDateAndTime,
      @NonNull TextView tvConfirmationMsgProperty, @NonNull TextView tvConfirmationNumber,
      @NonNull TextView tvConfirmationPropertyAddress,
      @NonNull TextView tvConfirmationPropertyPhone, @NonNull TextView tvConfirmationSubTitle,
      @NonNull TextView tvConfirmationTitle, @NonNull TextView tvSelectedTourType,
      @NonNull TextView tvWhenLabel, @NonNull TextView tvWhereLabel,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvConfirmationDateAndTime = tvConfirmationDateAndTime;
    this.tvConfirmationMsgProperty = tvConfirmationMsgProperty;
    this.tvConfirmationNumber = tvConfirmationNumber;
    this.tvConfirmationPropertyAddress = tvConfirmationPropertyAddress;
    this.tvConfirmationPropertyPhone = tvConfirmationPropertyPhone;
    this.tvConfirmationSubTitle = tvConfirmationSubTitle;
    this.tvConfirmationTitle = tvConfirmationTitle;
    this.tvSelectedTourType = tvSelectedTourType;
    this.tvWhenLabel = tvWhenLabel;
    this.tvWhereLabel = tvWhereLabel;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still used during inflation when attachToParent is false, so the root's
   * layout parameters are resolved against it.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent rather than the
    // layout's root, and bind must receive that root to cast it.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both guideline and view_separator are missing, the
      // exception names guideline, the first one checked.
      id = R.id.guideline;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_date_and_time;
      TextView tvConfirmationDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_msg_property;
      TextView tvConfirmationMsgProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationMsgProperty == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_number;
      TextView tvConfirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationNumber == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_property_address;
      TextView tvConfirmationPropertyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationPropertyAddress == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_property_phone;
      TextView tvConfirmationPropertyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationPropertyPhone == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_sub_title;
      TextView tvConfirmationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_title;
      TextView tvConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_tour_type;
      TextView tvSelectedTourType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTourType == null) {
        break missingId;
      }

      id = R.id.tv_when_label;
      TextView tvWhenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenLabel == null) {
        break missingId;
      }

      id = R.id.tv_where_label;
      TextView tvWhereLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereLabel == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView; a root of another type passes every lookup
      // above and then fails this cast with ClassCastException.
      return new FragmentConfirmationBinding((NestedScrollView) rootView, guideline,
          tvConfirmationDateAndTime, tvConfirmationMsgProperty, tvConfirmationNumber,
          tvConfirmationPropertyAddress, tvConfirmationPropertyPhone, tvConfirmationSubTitle,
          tvConfirmationTitle, tvSelectedTourType, tvWhenLabel, tvWhereLabel, viewSeparator);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/tv_when_label when that view is absent, so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
