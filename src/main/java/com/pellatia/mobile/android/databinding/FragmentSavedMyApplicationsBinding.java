/*
 * Wraps the inflated fragment_saved_my_applications layout as sixteen typed view fields plus the
 * root. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * required view in a fixed order and builds the instance only when all sixteen were found. The
 * first absent view ends the lookup with a NullPointerException that carries its resource name.
 * The constructor stores references and does no checking of its own, so bind is the only path that
 * guarantees the fields are filled.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentSavedMyApplicationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView applicationAuthenticateCard;

  @NonNull
  public final CardView applicationEmptyCard;

  @NonNull
  public final AppCompatButton applicationEmptyCreateAccount;

  @NonNull
  public final TextView applicationEmptyMessage;

  @NonNull
  public final AppCompatButton applicationEmptySignIn;

  @NonNull
  public final TextView applicationEmptyTitle;

  /**
   * Found as a child by its own id, so this is a different view from the root even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout applicationEmptyView;

  @NonNull
  public final ImageView applicationsEmptyImage;

  @NonNull
  public final ImageView authenticateEmptyImage;

  @NonNull
  public final TextView authenticateEmptyMessage;

  @NonNull
  public final TextView authenticateEmptyTitle;

  @NonNull
  public final AppCompatButton btnAuthenticate;

  /**
   * Also a child ConstraintLayout found by id, distinct from rootView and from
   * applicationEmptyView.
   */
  @NonNull
  public final ConstraintLayout clAuthenticateView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A CoordinatorLayout found under the root; the root itself stays a ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView savedMyApplicationCount;

  /**
   * Only bind calls this, after all sixteen lookups succeeded, so none of the seventeen arguments
   * is null.
   */
  private FragmentSavedMyApplicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView applicationAuthenticateCard, @NonNull CardView applicationEmptyCard,
      @NonNull AppCompatButton applicationEmptyCreateAccount,
      @NonNull TextView applicationEmptyMessage,
      @NonNull AppCompatButton applicationEmptySignIn, @NonNull TextView applicationEmptyTitle,
      @NonNull ConstraintLayout applicationEmptyView, @NonNull ImageView applicationsEmptyImage,
      @NonNull ImageView authenticateEmptyImage, @NonNull TextView authenticateEmptyMessage,
      @NonNull TextView authenticateEmptyTitle, @NonNull AppCompatButton btnAuthenticate,
      @NonNull ConstraintLayout clAuthenticateView, @NonNull FrameLayout fragmentContainer,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView savedMyApplicationCount) {
    this.rootView = rootView;
    this.applicationAuthenticateCard = applicationAuthenticateCard;
    this.applicationEmptyCard = applicationEmptyCard;
    this.applicationEmptyCreateAccount = applicationEmptyCreateAccount;
    this.applicationEmptyMessage = applicationEmptyMessage;
    this.applicationEmptySignIn = applicationEmptySignIn;
    this.applicationEmptyTitle = applicationEmptyTitle;
    this.applicationEmptyView = applicationEmptyView;
    this.applicationsEmptyImage = applicationsEmptyImage;
    this.authenticateEmptyImage = authenticateEmptyImage;
    this.authenticateEmptyMessage = authenticateEmptyMessage;
    this.authenticateEmptyTitle = authenticateEmptyTitle;
    this.btnAuthenticate = btnAuthenticate;
    this.clAuthenticateView = clAuthenticateView;
    this.fragmentContainer = fragmentContainer;
    this.mainContent = mainContent;
    this.savedMyApplicationCount = savedMyApplicationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedMyApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedMyApplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added by hand, which
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_saved_my_applications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedMyApplicationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. Each one first stores its id, so a break leaves id naming the
      // first absent view, e.g. applicationAuthenticateCard's id when nothing matches.
      id = R.id.applicationAuthenticateCard;
      CardView applicationAuthenticateCard = ViewBindings.findChildViewById(rootView, id);
      if (applicationAuthenticateCard == null) {
        break missingId;
      }

      id = R.id.applicationEmptyCard;
      CardView applicationEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptyCard == null) {
        break missingId;
      }

      id = R.id.applicationEmptyCreateAccount;
      AppCompatButton applicationEmptyCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptyCreateAccount == null) {
        break missingId;
      }

      id = R.id.applicationEmptyMessage;
      TextView applicationEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptyMessage == null) {
        break missingId;
      }

      id = R.id.applicationEmptySignIn;
      AppCompatButton applicationEmptySignIn = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptySignIn == null) {
        break missingId;
      }

      id = R.id.applicationEmptyTitle;
      TextView applicationEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptyTitle == null) {
        break missingId;
      }

      id = R.id.applicationEmptyView;
      ConstraintLayout applicationEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (applicationEmptyView == null) {
        break missingId;
      }

      id = R.id.applicationsEmptyImage;
      ImageView applicationsEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (applicationsEmptyImage == null) {
        break missingId;
      }

      id = R.id.authenticateEmptyImage;
      ImageView authenticateEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (authenticateEmptyImage == null) {
        break missingId;
      }

      id = R.id.authenticateEmptyMessage;
      TextView authenticateEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (authenticateEmptyMessage == null) {
        break missingId;
      }

      id = R.id.authenticateEmptyTitle;
      TextView authenticateEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (authenticateEmptyTitle == null) {
        break missingId;
      }

      id = R.id.btnAuthenticate;
      AppCompatButton btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthenticate == null) {
        break missingId;
      }

      id = R.id.clAuthenticateView;
      ConstraintLayout clAuthenticateView = ViewBindings.findChildViewById(rootView, id);
      if (clAuthenticateView == null) {
        break missingId;
      }

      // The resource id is spelled fragment_container while the field is fragmentContainer; only
      // this id decides what is found.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.savedMyApplicationCount;
      TextView savedMyApplicationCount = ViewBindings.findChildViewById(rootView, id);
      if (savedMyApplicationCount == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type gets past all sixteen lookups and
      // then fails with ClassCastException.
      return new FragmentSavedMyApplicationsBinding((ConstraintLayout) rootView,
          applicationAuthenticateCard, applicationEmptyCard, applicationEmptyCreateAccount,
          applicationEmptyMessage, applicationEmptySignIn, applicationEmptyTitle,
          applicationEmptyView, applicationsEmptyImage, authenticateEmptyImage,
          authenticateEmptyMessage, authenticateEmptyTitle, btnAuthenticate, clAuthenticateView,
          fragmentContainer, mainContent, savedMyApplicationCount);
    }
    // Converts the stored numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
