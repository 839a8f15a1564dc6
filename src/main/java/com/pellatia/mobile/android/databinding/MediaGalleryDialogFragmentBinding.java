/*
 * Holds typed references to the views of the media gallery dialog layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods build the tree from
 * R.layout.media_gallery_dialog_fragment and hand it to bind, which is also the entry point for a
 * tree that already exists. bind looks up each required child in a fixed order and either returns
 * a fully populated binding or throws, so an instance never holds a null view. Every field is
 * final and set once in the private constructor.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.tabs.TabLayout;

public final class MediaGalleryDialogFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the given root to FrameLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMediaGalleryHeader;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivMediaGalleryBottomSheetBar;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final RelativeLayout rlMediaGallery;

  @NonNull
  public final RecyclerView rvFloorPlanGallery;

  @NonNull
  public final RecyclerView rvPhotoGallery;

  @NonNull
  public final RecyclerView rvVideosGallery;

  @NonNull
  public final RecyclerView rvVirtualToursGallery;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tlMedia;

  @NonNull
  public final TextView tvFloorPlanDisclaimer;

  @NonNull
  public final TextView tvMediaGallerySubTitle;

  @NonNull
  public final TextView tvMediaGalleryTitle;

  private MediaGalleryDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMediaGalleryHeader, @NonNull ComposeView composeView,
      @NonNull ImageView ivMediaGalleryBottomSheetBar, @NonNull RelativeLayout rlMainContainer,
      @NonNull RelativeLayout rlMediaGallery, @NonNull RecyclerView rvFloorPlanGallery,
      @NonNull RecyclerView rvPhotoGallery, @NonNull RecyclerView rvVideosGallery,
      @NonNull RecyclerView rvVirtualToursGallery, @NonNull LinearLayout scroll,
      @NonNull View separator, @NonNull TabLayout tlMedia, @NonNull TextView tvFloorPlanDisclaimer,
      @NonNull TextView tvMediaGallerySubTitle, @NonNull TextView tvMediaGalleryTitle) {
    this.rootView = rootView;
    this.clMediaGalleryHeader = clMediaGalleryHeader;
    this.composeView = composeView;
    this.ivMediaGalleryBottomSheetBar = ivMediaGalleryBottomSheetBar;
    this.rlMainContainer = rlMainContainer;
    this.rlMediaGallery = rlMediaGallery;
    this.rvFloorPlanGallery = rvFloorPlanGallery;
    this.rvPhotoGallery = rvPhotoGallery;
    this.rvVideosGallery = rvVideosGallery;
    this.rvVirtualToursGallery = rvVirtualToursGallery;
    this.scroll = scroll;
    this.separator = separator;
    this.tlMedia = tlMedia;
    this.tvFloorPlanDisclaimer = tvFloorPlanDisclaimer;
    this.tvMediaGallerySubTitle = tvMediaGallerySubTitle;
    this.tvMediaGalleryTitle = tvMediaGalleryTitle;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout parameters have no container to apply to, and the view
    // is not attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGalleryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent; parent
    // is still passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.media_gallery_dialog_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryDialogFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view not found;
    // if tl_media is absent, every earlier lookup has succeeded and id equals R.id.tl_media when
    // the block is left.
    int id;
    // A null lookup leaves this labelled block at once, skipping the remaining lookups and falling
    // through to the exception below.
    missingId: {
      id = R.id.cl_media_gallery_header;
      // findChildViewById searches below rootView, not rootView itself; its generic result is cast
      // to the declared type at the assignment, so a view of another class with this id throws
      // ClassCastException here instead of breaking out.
      ConstraintLayout clMediaGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (clMediaGalleryHeader == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_media_gallery_bottom_sheet_bar;
      ImageView ivMediaGalleryBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaGalleryBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.rl_main_container;
      RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContainer == null) {
        break missingId;
      }

      id = R.id.rl_media_gallery;
      RelativeLayout rlMediaGallery = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaGallery == null) {
        break missingId;
      }

      id = R.id.rv_floor_plan_gallery;
      RecyclerView rvFloorPlanGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvFloorPlanGallery == null) {
        break missingId;
      }

      id = R.id.rv_photo_gallery;
      RecyclerView rvPhotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoGallery == null) {
        break missingId;
      }

      id = R.id.rv_videos_gallery;
      RecyclerView rvVideosGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvVideosGallery == null) {
        break missingId;
      }

      id = R.id.rv_virtual_tours_gallery;
      RecyclerView rvVirtualToursGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvVirtualToursGallery == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as plain View, so any view class carrying this id passes the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tl_media;
      TabLayout tlMedia = ViewBindings.findChildViewById(rootView, id);
      if (tlMedia == null) {
        break missingId;
      }

      id = R.id.tv_floor_plan_disclaimer;
      TextView tvFloorPlanDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorPlanDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_media_gallery_sub_title;
      TextView tvMediaGallerySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaGallerySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_media_gallery_title;
      TextView tvMediaGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaGalleryTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new MediaGalleryDialogFragmentBinding((FrameLayout) rootView, clMediaGalleryHeader,
          composeView, ivMediaGalleryBottomSheetBar, rlMainContainer, rlMediaGallery,
          rvFloorPlanGallery, rvPhotoGallery, rvVideosGallery, rvVirtualToursGallery, scroll,
          separator, tlMedia, tvFloorPlanDisclaimer, tvMediaGallerySubTitle, tvMediaGalleryTitle);
    }
    // getResourceName turns the numeric id into its full name for the message, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by a name of the form
    // package:id/tl_media.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
