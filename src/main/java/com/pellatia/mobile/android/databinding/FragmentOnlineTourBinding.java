/*
 * Wraps the view tree of the fragment_online_tour layout in typed final fields so callers reach
 * each view without their own findViewById calls. The inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the result to bind, which is the only place instances
 * are built. bind looks up every id under the given root. Fifteen required views abort with a
 * NullPointerException naming the first absent id. The seven optional ones (the CardView, both
 * Guidelines, the three ImageViews and toolbarAptsLogo) are stored as null when not found. getRoot
 * returns the root, which bind casts to ConstraintLayout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOnlineTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields marked NonNull are non-null in every instance, because bind throws before reaching the
   * constructor if any of their ids is absent.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Fields marked Nullable are never checked in bind, so they hold null whenever the bound tree
   * has no view with that id; read them with a null check.
   */
  @androidx.annotation.Nullable
  public final CardView cvContent;

  @NonNull
  public final Group grp3d;

  @NonNull
  public final Group grpOnlineTour;

  @NonNull
  public final Group grpVideo;

  @androidx.annotation.Nullable
  public final Guideline guidelineEnd;

  @androidx.annotation.Nullable
  public final Guideline guidelineStart;

  @androidx.annotation.Nullable
  public final ImageView headerImage;

  @androidx.annotation.Nullable
  public final ImageView iv3d;

  @androidx.annotation.Nullable
  public final ImageView ivVideo;

  @androidx.annotation.Nullable
  public final View toolbarAptsLogo;

  @NonNull
  public final AppCompatTextView tvCallNow;

  @NonNull
  public final AppCompatTextView tvLiveOnlineTour;

  @NonNull
  public final AppCompatTextView tvLiveTourText;

  @NonNull
  public final MaterialTextView tvOtTitle;

  @NonNull
  public final AppCompatTextView tvSendMsg;

  @NonNull
  public final AppCompatTextView tvTake3DTour;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  @NonNull
  public final View viewAfter3d;

  @NonNull
  public final View viewAfterOnlineTour;

  @NonNull
  public final View viewAfterTitle;

  @NonNull
  public final View viewAfterVideo;

  /**
   * Private so that bind is the only caller, which keeps the non-null promise on the required
   * fields; it only stores its arguments in the matching fields.
   */
  private FragmentOnlineTourBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @androidx.annotation.Nullable CardView cvContent, @NonNull Group grp3d,
      @NonNull Group grpOnlineTour, @NonNull Group grpVideo,
      @androidx.annotation.Nullable Guideline guidelineEnd,
      @androidx.annotation.Nullable Guideline guidelineStart,
      @androidx.annotation.Nullable ImageView headerImage,
      @androidx.annotation.Nullable ImageView iv3d, @androidx.annotation.Nullable ImageView ivVideo,
      @androidx.annotation.Nullable View toolbarAptsLogo, @NonNull AppCompatTextView tvCallNow,
      @NonNull AppCompatTextView tvLiveOnlineTour, @NonNull AppCompatTextView tvLiveTourText,
      @NonNull MaterialTextView tvOtTitle, @NonNull AppCompatTextView tvSendMsg,
      @NonNull AppCompatTextView tvTake3DTour, @NonNull AppCompatTextView tvWatchVideo,
      @NonNull View viewAfter3d, @NonNull View viewAfterOnlineTour, @NonNull View viewAfterTitle,
      @NonNull View viewAfterVideo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cvContent = cvContent;
    this.grp3d = grp3d;
    this.grpOnlineTour = grpOnlineTour;
    this.grpVideo = grpVideo;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerImage = headerImage;
    this.iv3d = iv3d;
    this.ivVideo = ivVideo;
    this.toolbarAptsLogo = toolbarAptsLogo;
    this.tvCallNow = tvCallNow;
    this.tvLiveOnlineTour = tvLiveOnlineTour;
    this.tvLiveTourText = tvLiveTourText;
    this.tvOtTitle = tvOtTitle;
    this.tvSendMsg = tvSendMsg;
    this.tvTake3DTour = tvTake3DTour;
    this.tvWatchVideo = tvWatchVideo;
    this.viewAfter3d = viewAfter3d;
    this.viewAfterOnlineTour = viewAfterOnlineTour;
    this.viewAfterTitle = viewAfterTitle;
    this.viewAfterVideo = viewAfterVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent and the caller must place it.
   */
  @NonNull
  public static FragmentOnlineTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineTourBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the inflater can build the root's
    // layout params from the parent's type; attaching, if asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_online_tour, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree; every call repeats all twenty-two lookups
   * beneath rootView, required and optional alike.
   */
  @NonNull
  public static FragmentOnlineTourBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, for the error message
    int id;
    // Any failed required lookup does break missingId, which skips the constructor call and lands
    // on the error code after the block; only a full pass through the block returns a binding.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      // No id assignment or null check here: an absent cv_content simply leaves cvContent null,
      // and id still names the last required view checked.
      CardView cvContent = ViewBindings.findChildViewById(rootView, R.id.cv_content);

      id = R.id.grp_3d;
      Group grp3d = ViewBindings.findChildViewById(rootView, R.id.grp_3d);
      if (grp3d == null) {
        break missingId;
      }

      id = R.id.grp_online_tour;
      Group grpOnlineTour = ViewBindings.findChildViewById(rootView, R.id.grp_online_tour);
      if (grpOnlineTour == null) {
        break missingId;
      }

      id = R.id.grp_video;
      Group grpVideo = ViewBindings.findChildViewById(rootView, R.id.grp_video);
      if (grpVideo == null) {
        break missingId;
      }

      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guideline_end);

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guideline_start);

      ImageView headerImage = ViewBindings.findChildViewById(rootView, R.id.headerImage);

      ImageView iv3d = ViewBindings.findChildViewById(rootView, R.id.iv_3d);

      ImageView ivVideo = ViewBindings.findChildViewById(rootView, R.id.iv_video);

      View toolbarAptsLogo = ViewBindings.findChildViewById(rootView, R.id.toolbar_apts_logo);

      id = R.id.tv_call_now;
      AppCompatTextView tvCallNow = ViewBindings.findChildViewById(rootView, R.id.tv_call_now);
      if (tvCallNow == null) {
        break missingId;
      }

      id = R.id.tv_live_online_tour;
      AppCompatTextView tvLiveOnlineTour = ViewBindings.findChildViewById(rootView, R.id.tv_live_online_tour);
      if (tvLiveOnlineTour == null) {
        break missingId;
      }

      id = R.id.tv_live_tour_text;
      AppCompatTextView tvLiveTourText = ViewBindings.findChildViewById(rootView, R.id.tv_live_tour_text);
      if (tvLiveTourText == null) {
        break missingId;
      }

      id = R.id.tv_ot_title;
      MaterialTextView tvOtTitle = ViewBindings.findChildViewById(rootView, R.id.tv_ot_title);
      if (tvOtTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      AppCompatTextView tvSendMsg = ViewBindings.findChildViewById(rootView, R.id.tv_send_msg);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_take_3D_tour;
      AppCompatTextView tvTake3DTour = ViewBindings.findChildViewById(rootView, R.id.tv_take_3D_tour);
      if (tvTake3DTour == null) {
        break missingId;
      }

      id = R.id.tv_watch_video;
      AppCompatTextView tvWatchVideo = ViewBindings.findChildViewById(rootView, R.id.tv_watch_video);
      if (tvWatchVideo == null) {
        break missingId;
      }

      id = R.id.view_after_3d;
      View viewAfter3d = ViewBindings.findChildViewById(rootView, R.id.view_after_3d);
      if (viewAfter3d == null) {
        break missingId;
      }

      id = R.id.view_after_online_tour;
      View viewAfterOnlineTour = ViewBindings.findChildViewById(rootView, R.id.view_after_online_tour);
      if (viewAfterOnlineTour == null) {
        break missingId;
      }

      id = R.id.view_after_title;
      View viewAfterTitle = ViewBindings.findChildViewById(rootView, R.id.view_after_title);
      if (viewAfterTitle == null) {
        break missingId;
      }

      id = R.id.view_after_video;
      View viewAfterVideo = ViewBindings.findChildViewById(rootView, R.id.view_after_video);
      if (viewAfterVideo == null) {
        break missingId;
      }

      // Reached only when all fifteen required lookups succeeded; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentOnlineTourBinding((ConstraintLayout) rootView, barrier, cvContent, grp3d,
          grpOnlineTour, grpVideo, guidelineEnd, guidelineStart, headerImage, iv3d, ivVideo,
          toolbarAptsLogo, tvCallNow, tvLiveOnlineTour, tvLiveTourText, tvOtTitle, tvSendMsg,
          tvTake3DTour, tvWatchVideo, viewAfter3d, viewAfterOnlineTour, viewAfterTitle,
          viewAfterVideo);
    }
    // id names the first required view found missing in lookup order, so if grp_3d and tv_call_now
    // were both absent only grp_3d is reported; getResourceName gives the full package:id/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
