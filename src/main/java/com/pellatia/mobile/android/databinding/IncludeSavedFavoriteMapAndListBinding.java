/*
 * Gives typed access to the views of the include_saved_favorite_map_and_list layout, whose root is
 * a ConstraintLayout. The inflate overloads inflate that layout and pass it to bind. bind looks up
 * nine child views by id, a Barrier among them, and uses the root itself as savedFavoritesLayout.
 * It then calls the private constructor, so every field of a returned binding refers to a real
 * view. The first lookup that fails stops bind with a NullPointerException naming that id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class IncludeSavedFavoriteMapAndListBinding implements ViewBinding {
  /**
   * The same object as savedFavoritesLayout; bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper; it is found by id like any other child, so the layout must
   * contain it or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as a FragmentContainerView here; the lookup casts whatever view has fl_map_container
   * under this root to that type.
   */
  @NonNull
  public final FragmentContainerView flMapContainer;

  @NonNull
  public final FrameLayout flMapCover;

  @NonNull
  public final FrameLayout flSavedFavListContainer;

  @NonNull
  public final FrameLayout fragmentContainerPlacard;

  @NonNull
  public final AppCompatTextView savedFavoritesCount;

  /**
   * Not looked up: it is the root itself, so it can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout savedFavoritesLayout;

  @NonNull
  public final FragmentContainerView savedFavoritesResultsListContainer;

  @NonNull
  public final AppCompatTextView tvGoToListView;

  @NonNull
  public final AppCompatTextView tvGoToMapView;

  /**
   * Reached only from bind after all nine lookups succeeded, so no field is null and none is
   * reassigned.
   */
  private IncludeSavedFavoriteMapAndListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FragmentContainerView flMapContainer,
      @NonNull FrameLayout flMapCover, @NonNull FrameLayout flSavedFavListContainer,
      @NonNull FrameLayout fragmentContainerPlacard,
      @NonNull AppCompatTextView savedFavoritesCount,
      @NonNull ConstraintLayout savedFavoritesLayout,
      @NonNull FragmentContainerView savedFavoritesResultsListContainer,
      @NonNull AppCompatTextView tvGoToListView, @NonNull AppCompatTextView tvGoToMapView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flMapContainer = flMapContainer;
    this.flMapCover = flMapCover;
    this.flSavedFavListContainer = flSavedFavListContainer;
    this.fragmentContainerPlacard = fragmentContainerPlacard;
    this.savedFavoritesCount = savedFavoritesCount;
    this.savedFavoritesLayout = savedFavoritesLayout;
    this.savedFavoritesResultsListContainer = savedFavoritesResultsListContainer;
    this.tvGoToListView = tvGoToListView;
    this.tvGoToMapView = tvGoToMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSavedFavoriteMapAndListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams and leaves it detached; the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSavedFavoriteMapAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, if present, only yields LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.include_saved_favorite_map_and_list, parent, false);
    // true with a null parent throws NullPointerException from addView, and when attaching does
    // happen it comes before bind, so a later lookup failure leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSavedFavoriteMapAndListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the view that failed; the
      // barrier is checked first, e.g. if it and tv_go_to_map_view are both absent, only barrier
      // is reported.
      id = R.id.barrier;
      // The generic lookup takes its type from this variable; a view of another class under the id
      // throws ClassCastException here, not the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FragmentContainerView flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.fl_map_cover;
      FrameLayout flMapCover = ViewBindings.findChildViewById(rootView, id);
      if (flMapCover == null) {
        break missingId;
      }

      id = R.id.fl_saved_fav_list_container;
      FrameLayout flSavedFavListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSavedFavListContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_placard;
      FrameLayout fragmentContainerPlacard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerPlacard == null) {
        break missingId;
      }

      id = R.id.savedFavoritesCount;
      AppCompatTextView savedFavoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (savedFavoritesCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and since it
      // comes before the last three lookups, that error wins over a view missing among them.
      ConstraintLayout savedFavoritesLayout = (ConstraintLayout) rootView;

      id = R.id.savedFavoritesResultsListContainer;
      FragmentContainerView savedFavoritesResultsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedFavoritesResultsListContainer == null) {
        break missingId;
      }

      // The lookup searches only under this root, so the same id in other layouts of the app does
      // not affect which view is found here.
      id = R.id.tv_go_to_list_view;
      AppCompatTextView tvGoToListView = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToListView == null) {
        break missingId;
      }

      id = R.id.tv_go_to_map_view;
      AppCompatTextView tvGoToMapView = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToMapView == null) {
        break missingId;
      }

      // Only reached when all nine lookups were non-null; the root is passed as both rootView and
      // savedFavoritesLayout.
      return new IncludeSavedFavoriteMapAndListBinding((ConstraintLayout) rootView, barrier,
          flMapContainer, flMapCover, flSavedFavListContainer, fragmentContainerPlacard,
          savedFavoritesCount, savedFavoritesLayout, savedFavoritesResultsListContainer,
          tvGoToListView, tvGoToMapView);
    }
    // Only reached after a break; getResourceName gives the package:type/entry form of id, or
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
