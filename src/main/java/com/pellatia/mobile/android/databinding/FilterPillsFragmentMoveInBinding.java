/*
 * Holds the views of the filter_pills_fragment_move_in layout: a CalendarView for choosing a
 * move-in date, its label and the shared bottom bar. A binding comes from inflate, which ends in
 * bind, or from bind alone on an existing view. bind resolves the three ids in order, binding the
 * bar as a nested FilterPillsBottomBarBinding, and builds the instance only if every view is
 * found.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentMoveInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final AppCompatTextView tvLabelMoveInDate;

  @NonNull
  public final CalendarView viewCalendar;

  private FilterPillsFragmentMoveInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull AppCompatTextView tvLabelMoveInDate,
      @NonNull CalendarView viewCalendar) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvLabelMoveInDate = tvLabelMoveInDate;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentMoveInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentMoveInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params apply, then added only on
    // request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.filter_pills_fragment_move_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentMoveInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // layoutBottom is checked first here, so its nested bind runs before the label and calendar
      // are looked up. An incomplete bar is therefore reported as btnDone or tvClear even when
      // view_calendar is also missing.
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.tv_label_move_in_date;
      AppCompatTextView tvLabelMoveInDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMoveInDate == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      CalendarView viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      // This line is reached only when all three views were found. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FilterPillsFragmentMoveInBinding((ConstraintLayout) rootView, binding_layoutBottom,
          tvLabelMoveInDate, viewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
