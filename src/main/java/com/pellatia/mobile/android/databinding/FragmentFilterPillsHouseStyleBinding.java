/*
 * Holds typed references to the views of the fragment_filter_pills_house_style layout: four
 * CheckBox views, four count TextViews and a title view. Callers get an instance from inflate,
 * which builds the layout and then delegates to bind, or from bind directly on a view tree that
 * already exists. bind looks up every required view by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all nine
 * fields set. The fields are final and assigned once in the private constructor, so each instance
 * refers to one view tree.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Each public field is a non-null view from the bound tree, and rootView is reached only through
 * getRoot.
 */
public final class FragmentFilterPillsHouseStyleBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it is given to ConstraintLayout, so this
   * is the same object that was bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbApartments;

  @NonNull
  public final CheckBox cbCondos;

  @NonNull
  public final CheckBox cbHouses;

  @NonNull
  public final CheckBox cbTownhomes;

  @NonNull
  public final TextView tvApartmentsCount;

  @NonNull
  public final TextView tvCondosCount;

  @NonNull
  public final TextView tvHousesCount;

  @NonNull
  public final AppCompatTextView tvTitleType;

  @NonNull
  public final TextView tvTownhomesCount;

  private FragmentFilterPillsHouseStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbApartments, @NonNull CheckBox cbCondos, @NonNull CheckBox cbHouses,
      @NonNull CheckBox cbTownhomes, @NonNull TextView tvApartmentsCount,
      @NonNull TextView tvCondosCount, @NonNull TextView tvHousesCount,
      @NonNull AppCompatTextView tvTitleType, @NonNull TextView tvTownhomesCount) {
    this.rootView = rootView;
    this.cbApartments = cbApartments;
    this.cbCondos = cbCondos;
    this.cbHouses = cbHouses;
    this.cbTownhomes = cbTownhomes;
    this.tvApartmentsCount = tvApartmentsCount;
    this.tvCondosCount = tvCondosCount;
    this.tvHousesCount = tvHousesCount;
    this.tvTitleType = tvTitleType;
    this.tvTownhomesCount = tvTownhomesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no LayoutParams and the root
   * is attached nowhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentFilterPillsHouseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPillsHouseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent is used only to
    // build LayoutParams and the inflater returns the layout's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_filter_pills_house_style, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPillsHouseStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every missing view to the error path. id is set before each lookup
    // so that after a break it still holds the id that failed. For example, if cb_condos is
    // absent, id is R.id.cb_condos when the block exits, the later seven lookups never run, and
    // the message names cb_condos.
    missingId: {
      id = R.id.cb_apartments;
      CheckBox cbApartments = ViewBindings.findChildViewById(rootView, id);
      if (cbApartments == null) {
        break missingId;
      }

      id = R.id.cb_condos;
      CheckBox cbCondos = ViewBindings.findChildViewById(rootView, id);
      if (cbCondos == null) {
        break missingId;
      }

      id = R.id.cb_houses;
      CheckBox cbHouses = ViewBindings.findChildViewById(rootView, id);
      if (cbHouses == null) {
        break missingId;
      }

      id = R.id.cb_townhomes;
      CheckBox cbTownhomes = ViewBindings.findChildViewById(rootView, id);
      if (cbTownhomes == null) {
        break missingId;
      }

      id = R.id.tv_apartments_count;
      TextView tvApartmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_condos_count;
      TextView tvCondosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCondosCount == null) {
        break missingId;
      }

      id = R.id.tv_houses_count;
      TextView tvHousesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHousesCount == null) {
        break missingId;
      }

      id = R.id.tv_title_type;
      AppCompatTextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleType == null) {
        break missingId;
      }

      id = R.id.tv_townhomes_count;
      TextView tvTownhomesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTownhomesCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentFilterPillsHouseStyleBinding((ConstraintLayout) rootView, cbApartments,
          cbCondos, cbHouses, cbTownhomes, tvApartmentsCount, tvCondosCount, tvHousesCount,
          tvTitleType, tvTownhomesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id is reported as a NullPointerException carrying the full
    // resource name of the first missing view; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
