/*
 * Holds typed references to the views of the nearby_menu layout: four checkboxes, four frame
 * layouts, paired on and off icons, five separators and four text views, named for campuses,
 * neighborhood, restaurants and transits. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a view that already exists. bind
 * looks up each required view by id in a fixed order. It either returns a binding with every field
 * filled or throws, so a returned instance never holds a missing view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Every public field is final and set once in the private constructor, so a binding keeps pointing
 * at the same view objects for its whole life; views of a newly inflated layout need a new
 * binding.
 */
public final class NearbyMenuLayoutBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; bind casts its argument to
   * ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checkbox views for the four topics, each looked up by the matching cb_ id in bind.
   */
  @NonNull
  public final AppCompatCheckBox cbCampuses;

  @NonNull
  public final AppCompatCheckBox cbNeighborhood;

  @NonNull
  public final AppCompatCheckBox cbRestaurants;

  @NonNull
  public final AppCompatCheckBox cbTransits;

  /**
   * Frame layouts for the four topics; the restaurant one is flRestaurant, bound from
   * fl_restaurant, while the other restaurant views use the plural.
   */
  @NonNull
  public final FrameLayout flCampuses;

  @NonNull
  public final FrameLayout flNeighborhood;

  @NonNull
  public final FrameLayout flRestaurant;

  @NonNull
  public final FrameLayout flTransits;

  /**
   * Icons come in on and off pairs per topic, each bound from the matching _on or _off id; the
   * binding only holds them and sets no visibility itself.
   */
  @NonNull
  public final AppCompatImageView icCampusesOff;

  @NonNull
  public final AppCompatImageView icCampusesOn;

  @NonNull
  public final AppCompatImageView icNeighborhoodOff;

  @NonNull
  public final AppCompatImageView icNeighborhoodOn;

  @NonNull
  public final AppCompatImageView icRestaurantsOff;

  @NonNull
  public final AppCompatImageView icRestaurantsOn;

  @NonNull
  public final AppCompatImageView icTransitsOff;

  @NonNull
  public final AppCompatImageView icTransitsOn;

  /**
   * Five plain View separators, bound from separator0 through separator3 and separatorTop.
   */
  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separatorTop;

  /**
   * Text views for the four topics, bound from the tv_ ids and checked last in bind.
   */
  @NonNull
  public final AppCompatTextView tvCampuses;

  @NonNull
  public final AppCompatTextView tvNeighborhood;

  @NonNull
  public final AppCompatTextView tvRestaurants;

  @NonNull
  public final AppCompatTextView tvTransits;

  /**
   * Private, so bind is the only way to build an instance; bind passes only views it has already
   * checked for null, in parameter order.
   */
  private NearbyMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbCampuses, @NonNull AppCompatCheckBox cbNeighborhood,
      @NonNull AppCompatCheckBox cbRestaurants, @NonNull AppCompatCheckBox cbTransits,
      @NonNull FrameLayout flCampuses, @NonNull FrameLayout flNeighborhood,
      @NonNull FrameLayout flRestaurant, @NonNull FrameLayout flTransits,
      @NonNull AppCompatImageView icCampusesOff, @NonNull AppCompatImageView icCampusesOn,
      @NonNull AppCompatImageView icNeighborhoodOff, @NonNull AppCompatImageView icNeighborhoodOn,
      @NonNull AppCompatImageView icRestaurantsOff, @NonNull AppCompatImageView icRestaurantsOn,
      @NonNull AppCompatImageView icTransitsOff, @NonNull AppCompatImageView icTransitsOn,
      @NonNull View separator0, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separatorTop, @NonNull AppCompatTextView tvCampuses,
      @NonNull AppCompatTextView tvNeighborhood, @NonNull AppCompatTextView tvRestaurants,
      @NonNull AppCompatTextView tvTransits) {
    this.rootView = rootView;
    this.cbCampuses = cbCampuses;
    this.cbNeighborhood = cbNeighborhood;
    this.cbRestaurants = cbRestaurants;
    this.cbTransits = cbTransits;
    this.flCampuses = flCampuses;
    this.flNeighborhood = flNeighborhood;
    this.flRestaurant = flRestaurant;
    this.flTransits = flTransits;
    this.icCampusesOff = icCampusesOff;
    this.icCampusesOn = icCampusesOn;
    this.icNeighborhoodOff = icNeighborhoodOff;
    this.icNeighborhoodOn = icNeighborhoodOn;
    this.icRestaurantsOff = icRestaurantsOff;
    this.icRestaurantsOn = icRestaurantsOn;
    this.icTransitsOff = icTransitsOff;
    this.icTransitsOn = icTransitsOn;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separatorTop = separatorTop;
    this.tvCampuses = tvCampuses;
    this.tvNeighborhood = tvNeighborhood;
    this.tvRestaurants = tvRestaurants;
    this.tvTransits = tvTransits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not built
   * against any parent; use the three-argument form when a parent is known.
   */
  @NonNull
  public static NearbyMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached here, and attaching is done below instead.
    View root = inflater.inflate(R.layout.nearby_menu_layout, parent, false);
    // When attachToParent is true the caller must supply a non-null parent; with false, parent may
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, views are found through bind, so a layout lacking any required id
    // fails here with the same exception bind throws.
    return bind(root);
  }

  /**
   * Checks the required ids in field order and stops at the first one not found under rootView;
   * for example, if cb_campuses is present but cb_neighborhood is missing, id still holds
   * R.id.cb_neighborhood at the break and none of the later ids are looked up.
   */
  @NonNull
  public static NearbyMenuLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break the code below knows which
      // view was missing.
      id = R.id.cb_campuses;
      // findChildViewById returns null when no view below rootView carries this id, and the check
      // after it turns that into a break.
      AppCompatCheckBox cbCampuses = ViewBindings.findChildViewById(rootView, id);
      if (cbCampuses == null) {
        break missingId;
      }

      id = R.id.cb_neighborhood;
      AppCompatCheckBox cbNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (cbNeighborhood == null) {
        break missingId;
      }

      id = R.id.cb_restaurants;
      AppCompatCheckBox cbRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (cbRestaurants == null) {
        break missingId;
      }

      id = R.id.cb_transits;
      AppCompatCheckBox cbTransits = ViewBindings.findChildViewById(rootView, id);
      if (cbTransits == null) {
        break missingId;
      }

      id = R.id.fl_campuses;
      FrameLayout flCampuses = ViewBindings.findChildViewById(rootView, id);
      if (flCampuses == null) {
        break missingId;
      }

      id = R.id.fl_neighborhood;
      FrameLayout flNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (flNeighborhood == null) {
        break missingId;
      }

      id = R.id.fl_restaurant;
      FrameLayout flRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (flRestaurant == null) {
        break missingId;
      }

      id = R.id.fl_transits;
      FrameLayout flTransits = ViewBindings.findChildViewById(rootView, id);
      if (flTransits == null) {
        break missingId;
      }

      id = R.id.ic_campuses_off;
      AppCompatImageView icCampusesOff = ViewBindings.findChildViewById(rootView, id);
      if (icCampusesOff == null) {
        break missingId;
      }

      id = R.id.ic_campuses_on;
      AppCompatImageView icCampusesOn = ViewBindings.findChildViewById(rootView, id);
      if (icCampusesOn == null) {
        break missingId;
      }

      id = R.id.ic_neighborhood_off;
      AppCompatImageView icNeighborhoodOff = ViewBindings.findChildViewById(rootView, id);
      if (icNeighborhoodOff == null) {
        break missingId;
      }

      id = R.id.ic_neighborhood_on;
      AppCompatImageView icNeighborhoodOn = ViewBindings.findChildViewById(rootView, id);
      if (icNeighborhoodOn == null) {
        break missingId;
      }

      id = R.id.ic_restaurants_off;
      AppCompatImageView icRestaurantsOff = ViewBindings.findChildViewById(rootView, id);
      if (icRestaurantsOff == null) {
        break missingId;
      }

      id = R.id.ic_restaurants_on;
      AppCompatImageView icRestaurantsOn = ViewBindings.findChildViewById(rootView, id);
      if (icRestaurantsOn == null) {
        break missingId;
      }

      id = R.id.ic_transits_off;
      AppCompatImageView icTransitsOff = ViewBindings.findChildViewById(rootView, id);
      if (icTransitsOff == null) {
        break missingId;
      }

      id = R.id.ic_transits_on;
      AppCompatImageView icTransitsOn = ViewBindings.findChildViewById(rootView, id);
      if (icTransitsOn == null) {
        break missingId;
      }

      id = R.id.separator0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.tv_campuses;
      AppCompatTextView tvCampuses = ViewBindings.findChildViewById(rootView, id);
      if (tvCampuses == null) {
        break missingId;
      }

      id = R.id.tv_neighborhood;
      AppCompatTextView tvNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (tvNeighborhood == null) {
        break missingId;
      }

      id = R.id.tv_restaurants;
      AppCompatTextView tvRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurants == null) {
        break missingId;
      }

      id = R.id.tv_transits;
      AppCompatTextView tvTransits = ViewBindings.findChildViewById(rootView, id);
      if (tvTransits == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout, so bind also requires the layout's root to be one.
      return new NearbyMenuLayoutBinding((ConstraintLayout) rootView, cbCampuses, cbNeighborhood,
          cbRestaurants, cbTransits, flCampuses, flNeighborhood, flRestaurant, flTransits,
          icCampusesOff, icCampusesOn, icNeighborhoodOff, icNeighborhoodOn, icRestaurantsOff,
          icRestaurantsOn, icTransitsOff, icTransitsOn, separator0, separator1, separator2,
          separator3, separatorTop, tvCampuses, tvNeighborhood, tvRestaurants, tvTransits);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // (package, type and entry) so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers wanting to recover from a bad layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
