/*
 * Gives typed access to the views of the include_map_or_list_view layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass it to bind. bind looks up
 * fourteen child views by id in a fixed order. Only when all of them are found does it build an
 * instance, casting the root last. The first view it cannot find makes it throw a
 * NullPointerException with that view's resource name, and no binding is returned. Callers use
 * getRoot to place the layout and the public final fields to reach its children.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IncludeMapOrListViewBinding implements ViewBinding {
  /**
   * Only ever the inflated or supplied root, cast in bind; getRoot returns it under its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabClearPolygon;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabDrawPolygon;

  @NonNull
  public final FragmentContainerView fcvListContainer;

  @NonNull
  public final ExtendedFloatingActionButton filterButton;

  @NonNull
  public final FrameLayout flBottomFabIcons;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final FrameLayout fragmentContainerAddANote;

  @NonNull
  public final LinearLayout llFabGroup;

  @NonNull
  public final LinearLayout llListContainer;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final View separatorForCityState;

  @NonNull
  public final AppCompatTextView tvCityStateHeaderForPhone;

  /**
   * Declared as a plain TextView, so the lookup accepts a TextView or any subclass of it, such as
   * AppCompatTextView, under tv_draw_to_search.
   */
  @NonNull
  public final TextView tvDrawToSearch;

  /**
   * Private and called only from bind once all fourteen views were found, so none of the fields is
   * ever null or reassigned.
   */
  private IncludeMapOrListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabClearPolygon, @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabDrawPolygon, @NonNull FragmentContainerView fcvListContainer,
      @NonNull ExtendedFloatingActionButton filterButton, @NonNull FrameLayout flBottomFabIcons,
      @NonNull FrameLayout flMapContainer, @NonNull FrameLayout fragmentContainerAddANote,
      @NonNull LinearLayout llFabGroup, @NonNull LinearLayout llListContainer,
      @NonNull AppCompatButton searchButton, @NonNull View separatorForCityState,
      @NonNull AppCompatTextView tvCityStateHeaderForPhone, @NonNull TextView tvDrawToSearch) {
    this.rootView = rootView;
    this.fabClearPolygon = fabClearPolygon;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabDrawPolygon = fabDrawPolygon;
    this.fcvListContainer = fcvListContainer;
    this.filterButton = filterButton;
    this.flBottomFabIcons = flBottomFabIcons;
    this.flMapContainer = flMapContainer;
    this.fragmentContainerAddANote = fragmentContainerAddANote;
    this.llFabGroup = llFabGroup;
    this.llListContainer = llListContainer;
    this.searchButton = searchButton;
    this.separatorForCityState = separatorForCityState;
    this.tvCityStateHeaderForPhone = tvCityStateHeaderForPhone;
    this.tvDrawToSearch = tvDrawToSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapOrListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams and nothing is
    // attached; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapOrListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, when given, only lets the inflater build LayoutParams
    // for the root before the manual attach below.
    View root = inflater.inflate(R.layout.include_map_or_list_view, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a failed lookup in bind leaves it already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeMapOrListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being checked, so the first
      // null in this order is the one named in the error; later views are not checked.
      id = R.id.fab_clear_polygon;
      // The result type comes from the declared variable; a view of an unrelated class under this
      // id fails here with ClassCastException instead of the missing-view message.
      FloatingActionButton fabClearPolygon = ViewBindings.findChildViewById(rootView, id);
      if (fabClearPolygon == null) {
        break missingId;
      }

      id = R.id.fab_current_location;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fab_draw_polygon;
      FloatingActionButton fabDrawPolygon = ViewBindings.findChildViewById(rootView, id);
      if (fabDrawPolygon == null) {
        break missingId;
      }

      id = R.id.fcv_list_container;
      FragmentContainerView fcvListContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvListContainer == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ExtendedFloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.fl_bottom_fab_icons;
      FrameLayout flBottomFabIcons = ViewBindings.findChildViewById(rootView, id);
      if (flBottomFabIcons == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_add_a_note;
      FrameLayout fragmentContainerAddANote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerAddANote == null) {
        break missingId;
      }

      id = R.id.ll_fab_group;
      LinearLayout llFabGroup = ViewBindings.findChildViewById(rootView, id);
      if (llFabGroup == null) {
        break missingId;
      }

      id = R.id.ll_list_container;
      LinearLayout llListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListContainer == null) {
        break missingId;
      }

      id = R.id.search_button;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.separator_for_city_state;
      View separatorForCityState = ViewBindings.findChildViewById(rootView, id);
      if (separatorForCityState == null) {
        break missingId;
      }

      id = R.id.tv_city_state_header_for_phone;
      AppCompatTextView tvCityStateHeaderForPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCityStateHeaderForPhone == null) {
        break missingId;
      }

      id = R.id.tv_draw_to_search;
      TextView tvDrawToSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawToSearch == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // root that is not a ConstraintLayout causes a ClassCastException.
      return new IncludeMapOrListViewBinding((ConstraintLayout) rootView, fabClearPolygon,
          fabCurrentLocation, fabDrawPolygon, fcvListContainer, filterButton, flBottomFabIcons,
          flMapContainer, fragmentContainerAddANote, llFabGroup, llListContainer, searchButton,
          separatorForCityState, tvCityStateHeaderForPhone, tvDrawToSearch);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of id and
    // throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with the resolved name,
    // such as one ending in id/search_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
