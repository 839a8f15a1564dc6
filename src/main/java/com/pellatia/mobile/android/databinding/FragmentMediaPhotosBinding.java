/*
 * Gives typed access to the media photos layout, a ConstraintLayout root holding one ViewPager2
 * carousel. Both inflate methods create the layout from R.layout.fragment_media_photos and pass
 * its root to bind. bind looks up the pager and returns the binding, or throws
 * NullPointerException with the pager's resource name if it is absent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.mobile.android.R;

public final class FragmentMediaPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 carouselViewPager;

  /**
   * Private so that the only way to get an instance is bind, which has already checked the pager
   * for null.
   */
  private FragmentMediaPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 carouselViewPager) {
    this.rootView = rootView;
    this.carouselViewPager = carouselViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_media_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPhotosBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found
    int id;
    missingId: {
      id = R.id.carousel_view_pager;
      // Assigning the result as ViewPager2 means a view of another class at this id fails with
      // ClassCastException instead of the missing-view exception.
      ViewPager2 carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMediaPhotosBinding((ConstraintLayout) rootView, carouselViewPager);
    }
    // Only the pager lookup can fail, so this message always names R.id.carousel_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
