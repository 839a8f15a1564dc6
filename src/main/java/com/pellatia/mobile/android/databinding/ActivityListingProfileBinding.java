/*
 * Binds the activity_listing_profile layout to a typed holder over its ConstraintLayout root and
 * named children, including nested bindings for the photo carousel and the ldp layout. bind looks
 * up each id in turn, storing it in id before every required lookup, and on the first required
 * view that is missing leaves the labeled block and throws with that id's resource name. Four
 * views and the ldp layout binding are optional: their lookups are never null-checked, so they
 * stay null when absent and callers must check them. The inflate overloads only inflate,
 * optionally attach and delegate to bind.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.ui.splitlayout.SplitLayout;

public final class ActivityListingProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLdpFooter;

  /**
   * Like guideline, idLdpLayout, listingProfileFragment and splitLdpLayout, this holds whatever
   * the lookup returned, so null means the inflated layout has no such view.
   */
  @Nullable
  public final FrameLayout fragmentContainerAddANote;

  @Nullable
  public final Guideline guideline;

  /**
   * A nested binding object built by PhotoGalleryCarouselBinding.bind on the included carousel
   * view, rather than the view itself.
   */
  @NonNull
  public final PhotoGalleryCarouselBinding idPhotoGalleryCarousel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivShareProperty;

  @NonNull
  public final ImageView ldpBack;

  @NonNull
  public final ConstraintLayout ldpEmpty;

  @NonNull
  public final Button ldpEmptyContinue;

  @NonNull
  public final ImageView ldpEmptyImage;

  @NonNull
  public final TextView ldpEmptyText;

  @NonNull
  public final ProgressBar pbListingProfile;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final FragmentContainerView photosContainer;

  @NonNull
  public final Toolbar toolbarListingProfile;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView tvPropertyTitle;

  @NonNull
  public final View viewSeparator;

  @Nullable
  public final LdpLayoutBinding idLdpLayout;

  @Nullable
  public final FragmentContainerView listingProfileFragment;

  @Nullable
  public final SplitLayout splitLdpLayout;

  /**
   * Private so every instance comes from bind, after each required view has been checked non-null.
   */
  private ActivityListingProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLdpFooter, @Nullable FrameLayout fragmentContainerAddANote,
      @Nullable Guideline guideline, @NonNull PhotoGalleryCarouselBinding idPhotoGalleryCarousel,
      @NonNull ImageView ivClose, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivShareProperty, @NonNull ImageView ldpBack,
      @NonNull ConstraintLayout ldpEmpty, @NonNull Button ldpEmptyContinue,
      @NonNull ImageView ldpEmptyImage, @NonNull TextView ldpEmptyText,
      @NonNull ProgressBar pbListingProfile, @NonNull TextView photoCount,
      @NonNull FragmentContainerView photosContainer, @NonNull Toolbar toolbarListingProfile,
      @NonNull TextView totalCount, @NonNull TextView tvPropertyTitle, @NonNull View viewSeparator,
      @Nullable LdpLayoutBinding idLdpLayout,
      @Nullable FragmentContainerView listingProfileFragment,
      @Nullable SplitLayout splitLdpLayout) {
    this.rootView = rootView;
    this.flLdpFooter = flLdpFooter;
    this.fragmentContainerAddANote = fragmentContainerAddANote;
    this.guideline = guideline;
    this.idPhotoGalleryCarousel = idPhotoGalleryCarousel;
    this.ivClose = ivClose;
    this.ivFavorite = ivFavorite;
    this.ivShareProperty = ivShareProperty;
    this.ldpBack = ldpBack;
    this.ldpEmpty = ldpEmpty;
    this.ldpEmptyContinue = ldpEmptyContinue;
    this.ldpEmptyImage = ldpEmptyImage;
    this.ldpEmptyText = ldpEmptyText;
    this.pbListingProfile = pbListingProfile;
    this.photoCount = photoCount;
    this.photosContainer = photosContainer;
    this.toolbarListingProfile = toolbarListingProfile;
    this.totalCount = totalCount;
    this.tvPropertyTitle = tvPropertyTitle;
    this.viewSeparator = viewSeparator;
    this.idLdpLayout = idLdpLayout;
    this.listingProfileFragment = listingProfileFragment;
    this.splitLdpLayout = splitLdpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params while attachToParent is false;
    // with true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_listing_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListingProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup exits with break missingId, skipping the return; id then still holds
    // the id that failed, which the code after the block turns into the message. For example, if
    // iv_close is missing, id is R.id.iv_close when the block ends.
    missingId: {
      id = R.id.fl_ldp_footer;
      FrameLayout flLdpFooter = ViewBindings.findChildViewById(rootView, id);
      if (flLdpFooter == null) {
        break missingId;
      }

      // These two lookups set id but skip the null check, so absence is not an error; any later
      // break reassigns id first, so the message still names the right view.
      id = R.id.fragment_container_add_a_note;
      FrameLayout fragmentContainerAddANote = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      // Looked up without updating id; when present it is wrapped by LdpLayoutBinding.bind,
      // otherwise the field becomes null.
      View idLdpLayout = ViewBindings.findChildViewById(rootView, R.id.id_ldp_layout);
      LdpLayoutBinding binding_idLdpLayout;
      if (idLdpLayout != null) {
        binding_idLdpLayout = LdpLayoutBinding.bind(idLdpLayout);
      } else {
        binding_idLdpLayout = null;
      }

      id = R.id.id_photo_gallery_carousel;
      View idPhotoGalleryCarousel = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoGalleryCarousel == null) {
        break missingId;
      }
      // The carousel is bound right after its null check, ahead of the remaining lookups; if a
      // later required view is missing, this nested binding is discarded with everything else.
      PhotoGalleryCarouselBinding binding_idPhotoGalleryCarousel = PhotoGalleryCarouselBinding.bind(idPhotoGalleryCarousel);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivShareProperty;
      ImageView ivShareProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivShareProperty == null) {
        break missingId;
      }

      id = R.id.ldp_back;
      ImageView ldpBack = ViewBindings.findChildViewById(rootView, id);
      if (ldpBack == null) {
        break missingId;
      }

      id = R.id.ldp_empty;
      ConstraintLayout ldpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ldpEmpty == null) {
        break missingId;
      }

      id = R.id.ldp_empty_continue;
      Button ldpEmptyContinue = ViewBindings.findChildViewById(rootView, id);
      if (ldpEmptyContinue == null) {
        break missingId;
      }

      id = R.id.ldp_empty_image;
      ImageView ldpEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ldpEmptyImage == null) {
        break missingId;
      }

      id = R.id.ldp_empty_text;
      TextView ldpEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ldpEmptyText == null) {
        break missingId;
      }

      // Optional like splitLdpLayout below: looked up without setting id and stored even when
      // null.
      FragmentContainerView listingProfileFragment = ViewBindings.findChildViewById(rootView, R.id.listingProfileFragment);

      id = R.id.pb_listing_profile;
      ProgressBar pbListingProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbListingProfile == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photos_container;
      FragmentContainerView photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      SplitLayout splitLdpLayout = ViewBindings.findChildViewById(rootView, R.id.split_ldp_layout);

      id = R.id.toolbar_listing_profile;
      Toolbar toolbarListingProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarListingProfile == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.tv_property_title;
      TextView tvPropertyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters exactly, with the ldp
      // binding, listingProfileFragment and splitLdpLayout last; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityListingProfileBinding((ConstraintLayout) rootView, flLdpFooter,
          fragmentContainerAddANote, guideline, binding_idPhotoGalleryCarousel, ivClose,
          ivFavorite, ivShareProperty, ldpBack, ldpEmpty, ldpEmptyContinue, ldpEmptyImage,
          ldpEmptyText, pbListingProfile, photoCount, photosContainer, toolbarListingProfile,
          totalCount, tvPropertyTitle, viewSeparator, binding_idLdpLayout,
          listingProfileFragment, splitLdpLayout);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message, and
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
