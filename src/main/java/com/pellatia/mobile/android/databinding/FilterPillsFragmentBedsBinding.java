/*
 * Holds the views of the filter_pills_fragment_beds layout: minimum and maximum bedroom spinners
 * inside a LinearLayout, a separator view and the shared bottom bar. A binding comes from inflate,
 * which ends in bind, or from bind alone on an existing view. bind checks five ids, builds a
 * nested FilterPillsBottomBarBinding for the bar, and creates the instance only once all are
 * present.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentBedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner bedroomsFilterMaxSpinner;

  @NonNull
  public final AppCompatSpinner bedroomsFilterMinSpinner;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final LinearLayout linear;

  /**
   * The separator is typed as a plain View, so a view of any class with that id satisfies its
   * lookup.
   */
  @NonNull
  public final View separator;

  private FilterPillsFragmentBedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner bedroomsFilterMaxSpinner,
      @NonNull AppCompatSpinner bedroomsFilterMinSpinner,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull LinearLayout linear,
      @NonNull View separator) {
    this.rootView = rootView;
    this.bedroomsFilterMaxSpinner = bedroomsFilterMaxSpinner;
    this.bedroomsFilterMinSpinner = bedroomsFilterMinSpinner;
    this.layoutBottom = layoutBottom;
    this.linear = linear;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentBedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentBedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply, then adds the view only on
    // request. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.filter_pills_fragment_beds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentBedsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The max spinner is checked before the min spinner, so if both are missing the message names
    // bedrooms_filter_max_spinner.
    missingId: {
      id = R.id.bedrooms_filter_max_spinner;
      AppCompatSpinner bedroomsFilterMaxSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsFilterMaxSpinner == null) {
        break missingId;
      }

      id = R.id.bedrooms_filter_min_spinner;
      AppCompatSpinner bedroomsFilterMinSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bedroomsFilterMinSpinner == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Binding the bar can throw its own exception for a missing btnDone or tvClear before linear
      // and separator are checked.
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FilterPillsFragmentBedsBinding((ConstraintLayout) rootView,
          bedroomsFilterMaxSpinner, bedroomsFilterMinSpinner, binding_layoutBottom, linear,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
