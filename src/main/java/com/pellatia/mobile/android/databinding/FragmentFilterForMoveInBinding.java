/*
 * Keeps typed references to seven views under a ConstraintLayout root: a button, a FrameLayout, a
 * plain View, three text views and a CalendarView. inflate inflates the layout and passes its root
 * to bind. bind looks each id up in order, stops at the first one it cannot find and throws with
 * that id's name, and otherwise builds the instance through the private constructor.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentFilterForMoveInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonChangeDate;

  @NonNull
  public final FrameLayout flMoveInDateBar;

  @NonNull
  public final View spacingForBottomSheet;

  @NonNull
  public final TextView tvClearMoveInDate;

  @NonNull
  public final AppCompatTextView tvLabelMoveInDate;

  @NonNull
  public final TextView tvMoveInDate;

  @NonNull
  public final CalendarView viewCalendar;

  private FragmentFilterForMoveInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonChangeDate, @NonNull FrameLayout flMoveInDateBar,
      @NonNull View spacingForBottomSheet, @NonNull TextView tvClearMoveInDate,
      @NonNull AppCompatTextView tvLabelMoveInDate, @NonNull TextView tvMoveInDate,
      @NonNull CalendarView viewCalendar) {
    this.rootView = rootView;
    this.buttonChangeDate = buttonChangeDate;
    this.flMoveInDateBar = flMoveInDateBar;
    this.spacingForBottomSheet = spacingForBottomSheet;
    this.tvClearMoveInDate = tvClearMoveInDate;
    this.tvLabelMoveInDate = tvLabelMoveInDate;
    this.tvMoveInDate = tvMoveInDate;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterForMoveInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterForMoveInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand afterwards lets bind run on the root
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_filter_for_move_in, parent, false);
    // This path requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterForMoveInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id is reported: if both tv_move_in_date and view_calendar are
    // absent, the message names tv_move_in_date because it is checked first.
    missingId: {
      id = R.id.button_change_date;
      AppCompatButton buttonChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeDate == null) {
        break missingId;
      }

      id = R.id.fl_move_in_date_bar;
      FrameLayout flMoveInDateBar = ViewBindings.findChildViewById(rootView, id);
      if (flMoveInDateBar == null) {
        break missingId;
      }

      id = R.id.spacing_for_bottom_sheet;
      // This lookup is typed as plain View, so a view of any class with this id is accepted. The
      // other lookups cast the found view to their declared type and throw ClassCastException on a
      // mismatch.
      View spacingForBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (spacingForBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_clear_move_in_date;
      TextView tvClearMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMoveInDate == null) {
        break missingId;
      }

      id = R.id.tv_label_move_in_date;
      AppCompatTextView tvLabelMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMoveInDate == null) {
        break missingId;
      }

      id = R.id.tv_move_in_date;
      TextView tvMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveInDate == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      CalendarView viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      // All seven views are non-null at this point, which keeps the @NonNull promise on every
      // field.
      return new FragmentFilterForMoveInBinding((ConstraintLayout) rootView, buttonChangeDate,
          flMoveInDateBar, spacingForBottomSheet, tvClearMoveInDate, tvLabelMoveInDate,
          tvMoveInDate, viewCalendar);
    }
    // Example: with button_change_date present and fl_move_in_date_bar missing, id still holds
    // R.id.fl_move_in_date_bar when control leaves the block, so that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
