/*
 * Holds typed references to the views of the date and time scheduling layout: six date buttons,
 * six time buttons, a select button, a spinner, a FrameLayout, a plain View and several text
 * views. Both inflate overloads funnel into bind, which resolves twenty-four child ids in
 * declaration order and stops at the first one that cannot be found. Only when all are present
 * does bind cast the root and call the private constructor, so an existing instance has every
 * field set and none null. No static state is kept; each call to bind works only on the tree it is
 * given.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * getRoot fulfils the ViewBinding contract; the public fields are final, so once built a binding
 * keeps pointing at the views of the tree it was bound to.
 */
public final class FragmentDatetimeSchedulingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared and looked up as a TextView, not a button class, so only TextView members are
   * available through this field; its id is the first one bind checks.
   */
  @NonNull
  public final TextView btnCancelMoreTimes;

  /**
   * First of six date buttons numbered 1 to 6; each has its own id and is checked separately, so a
   * layout lacking any one of them fails bind.
   */
  @NonNull
  public final AppCompatButton btnScheduledDate1;

  @NonNull
  public final AppCompatButton btnScheduledDate2;

  @NonNull
  public final AppCompatButton btnScheduledDate3;

  @NonNull
  public final AppCompatButton btnScheduledDate4;

  @NonNull
  public final AppCompatButton btnScheduledDate5;

  @NonNull
  public final AppCompatButton btnScheduledDate6;

  /**
   * The time buttons follow the same numbering, 1 to 6, are all AppCompatButton, and are checked
   * in bind after the six date buttons.
   */
  @NonNull
  public final AppCompatButton btnScheduledTime1;

  @NonNull
  public final AppCompatButton btnScheduledTime2;

  @NonNull
  public final AppCompatButton btnScheduledTime3;

  @NonNull
  public final AppCompatButton btnScheduledTime4;

  @NonNull
  public final AppCompatButton btnScheduledTime5;

  @NonNull
  public final AppCompatButton btnScheduledTime6;

  @NonNull
  public final AppCompatButton btnSelectTimeSlot;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flTimeSpinnerCover;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * The only spinner in the binding, held as AppCompatSpinner, so the view with this id must be
   * one.
   */
  @NonNull
  public final AppCompatSpinner spinnerTourTimeSlots;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvNoTimeSlotsAvailable;

  @NonNull
  public final TextView tvScheduleDatetimeMessage;

  @NonNull
  public final TextView tvShowMoreDates;

  @NonNull
  public final TextView tvShowMoreTimes;

  @NonNull
  public final TextView tvTourTypeMessage;

  @NonNull
  public final TextView tvWhatTimePlease;

  /**
   * bind passes the twenty-four views in the same order as the fields are declared, so adding a
   * view means changing the field list, this parameter list and bind together.
   */
  private FragmentDatetimeSchedulingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancelMoreTimes, @NonNull AppCompatButton btnScheduledDate1,
      @NonNull AppCompatButton btnScheduledDate2, @NonNull AppCompatButton btnScheduledDate3,
      @NonNull AppCompatButton btnScheduledDate4, @NonNull AppCompatButton btnScheduledDate5,
      @NonNull AppCompatButton btnScheduledDate6, @NonNull AppCompatButton btnScheduledTime1,
      @NonNull AppCompatButton btnScheduledTime2, @NonNull AppCompatButton btnScheduledTime3,
      @NonNull AppCompatButton btnScheduledTime4, @NonNull AppCompatButton btnScheduledTime5,
      @NonNull AppCompatButton btnScheduledTime6, @NonNull AppCompatButton btnSelectTimeSlot,
      @NonNull FrameLayout flTimeSpinnerCover, @NonNull View separator,
      @NonNull AppCompatSpinner spinnerTourTimeSlots, @NonNull TextView tvChangeType,
      @NonNull TextView tvNoTimeSlotsAvailable, @NonNull TextView tvScheduleDatetimeMessage,
      @NonNull TextView tvShowMoreDates, @NonNull TextView tvShowMoreTimes,
      @NonNull TextView tvTourTypeMessage, @NonNull TextView tvWhatTimePlease) {
    this.rootView = rootView;
    this.btnCancelMoreTimes = btnCancelMoreTimes;
    this.btnScheduledDate1 = btnScheduledDate1;
    this.btnScheduledDate2 = btnScheduledDate2;
    this.btnScheduledDate3 = btnScheduledDate3;
    this.btnScheduledDate4 = btnScheduledDate4;
    this.btnScheduledDate5 = btnScheduledDate5;
    this.btnScheduledDate6 = btnScheduledDate6;
    this.btnScheduledTime1 = btnScheduledTime1;
    this.btnScheduledTime2 = btnScheduledTime2;
    this.btnScheduledTime3 = btnScheduledTime3;
    this.btnScheduledTime4 = btnScheduledTime4;
    this.btnScheduledTime5 = btnScheduledTime5;
    this.btnScheduledTime6 = btnScheduledTime6;
    this.btnSelectTimeSlot = btnSelectTimeSlot;
    this.flTimeSpinnerCover = flTimeSpinnerCover;
    this.separator = separator;
    this.spinnerTourTimeSlots = spinnerTourTimeSlots;
    this.tvChangeType = tvChangeType;
    this.tvNoTimeSlotsAvailable = tvNoTimeSlotsAvailable;
    this.tvScheduleDatetimeMessage = tvScheduleDatetimeMessage;
    this.tvShowMoreDates = tvShowMoreDates;
    this.tvShowMoreTimes = tvShowMoreTimes;
    this.tvTourTypeMessage = tvTourTypeMessage;
    this.tvWhatTimePlease = tvWhatTimePlease;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without layout parameters derived
   * from a container.
   */
  @NonNull
  public static FragmentDatetimeSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_datetime_scheduling, adds the root to parent only when attachToParent is
   * true, and returns what bind builds from that root.
   */
  @NonNull
  public static FragmentDatetimeSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // instead of the layout's root, and bind needs the root to cast it to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_datetime_scheduling, parent, false);
    // Attaching by hand after inflation lets a non-null parent supply layout parameters while the
    // returned root remains the layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-four child views under rootView before constructing anything; the first id
   * not found aborts with a NullPointerException naming that id.
   */
  @NonNull
  public static FragmentDatetimeSchedulingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in a fixed order starting here; with btn_scheduled_date3 and
      // tv_what_time_please both missing, the message names btn_scheduled_date3 because it is
      // reached first.
      id = R.id.btn_cancel_more_times;
      // The generic lookup's result is cast to TextView at this assignment, so a view of an
      // unrelated class under this id throws ClassCastException instead of breaking out.
      TextView btnCancelMoreTimes = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelMoreTimes == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date1;
      AppCompatButton btnScheduledDate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate1 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date2;
      AppCompatButton btnScheduledDate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate2 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date3;
      AppCompatButton btnScheduledDate3 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate3 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date4;
      AppCompatButton btnScheduledDate4 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate4 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date5;
      AppCompatButton btnScheduledDate5 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate5 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_date6;
      AppCompatButton btnScheduledDate6 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDate6 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time1;
      AppCompatButton btnScheduledTime1 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime1 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time2;
      AppCompatButton btnScheduledTime2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime2 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time3;
      AppCompatButton btnScheduledTime3 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime3 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time4;
      AppCompatButton btnScheduledTime4 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime4 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time5;
      AppCompatButton btnScheduledTime5 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime5 == null) {
        break missingId;
      }

      id = R.id.btn_scheduled_time6;
      AppCompatButton btnScheduledTime6 = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledTime6 == null) {
        break missingId;
      }

      id = R.id.btn_select_time_slot;
      AppCompatButton btnSelectTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTimeSlot == null) {
        break missingId;
      }

      id = R.id.fl_time_spinner_cover;
      FrameLayout flTimeSpinnerCover = ViewBindings.findChildViewById(rootView, id);
      if (flTimeSpinnerCover == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinner_tour_time_slots;
      AppCompatSpinner spinnerTourTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTourTimeSlots == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_no_time_slots_available;
      TextView tvNoTimeSlotsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTimeSlotsAvailable == null) {
        break missingId;
      }

      id = R.id.tv_schedule_datetime_message;
      TextView tvScheduleDatetimeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDatetimeMessage == null) {
        break missingId;
      }

      id = R.id.tv_show_more_dates;
      TextView tvShowMoreDates = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMoreDates == null) {
        break missingId;
      }

      id = R.id.tv_show_more_times;
      TextView tvShowMoreTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMoreTimes == null) {
        break missingId;
      }

      id = R.id.tv_tour_type_message;
      TextView tvTourTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTypeMessage == null) {
        break missingId;
      }

      // Last check; reaching the return below means every required view was found.
      id = R.id.tv_what_time_please;
      TextView tvWhatTimePlease = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatTimePlease == null) {
        break missingId;
      }

      // This cast requires rootView to be a NestedScrollView and runs only after all lookups
      // succeed, so a wrong root type surfaces as ClassCastException rather than as the
      // missing-view message.
      return new FragmentDatetimeSchedulingBinding((NestedScrollView) rootView, btnCancelMoreTimes,
          btnScheduledDate1, btnScheduledDate2, btnScheduledDate3, btnScheduledDate4,
          btnScheduledDate5, btnScheduledDate6, btnScheduledTime1, btnScheduledTime2,
          btnScheduledTime3, btnScheduledTime4, btnScheduledTime5, btnScheduledTime6,
          btnSelectTimeSlot, flTimeSpinnerCover, separator, spinnerTourTimeSlots, tvChangeType,
          tvNoTimeSlotsAvailable, tvScheduleDatetimeMessage, tvShowMoreDates, tvShowMoreTimes,
          tvTourTypeMessage, tvWhatTimePlease);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/tv_show_more_times when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads declare no throws
    // clause and callers need not catch it to compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
