/*
 * Wraps the type-ahead view tree: a ConstraintLayout root with sign-up/in and skip texts, start
 * and start-disabled buttons, a Guideline, a Barrier, a header, a logo, a FloatingSearchView and a
 * no-matches text. inflate creates the tree and passes it to bind. bind resolves the ten children
 * in declaration order and constructs the binding only after all of them are found. If one is
 * missing, the remaining lookups are skipped and bind throws a NullPointerException naming that
 * view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.searchview.FloatingSearchView;

public final class FragmentTypeAheadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so bind accepts this id, and btn_skip, only on text views, not on
   * buttons.
   */
  @NonNull
  public final AppCompatTextView btnSignUpIn;

  @NonNull
  public final AppCompatTextView btnSkip;

  /**
   * btnStart and btnStartDisabled are separate views. Both must exist for bind to succeed,
   * whatever their visibility.
   */
  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final AppCompatButton btnStartDisabled;

  /**
   * Guideline and Barrier are ConstraintLayout helper views. bind requires them to be present just
   * like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Declared as Barrier, so the view with id guideline2 must be a Barrier. A Guideline there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Barrier guideline2;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * The app's own search view class. The view with id search must be a FloatingSearchView or a
   * subclass of it.
   */
  @NonNull
  public final FloatingSearchView search;

  @NonNull
  public final AppCompatTextView txtNoMatchesFound;

  private FragmentTypeAheadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignUpIn, @NonNull AppCompatTextView btnSkip,
      @NonNull AppCompatButton btnStart, @NonNull AppCompatButton btnStartDisabled,
      @NonNull Guideline guideline, @NonNull Barrier guideline2, @NonNull AppCompatTextView header,
      @NonNull AppCompatImageView logo, @NonNull FloatingSearchView search,
      @NonNull AppCompatTextView txtNoMatchesFound) {
    this.rootView = rootView;
    this.btnSignUpIn = btnSignUpIn;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.btnStartDisabled = btnStartDisabled;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.header = header;
    this.logo = logo;
    this.search = search;
    this.txtNoMatchesFound = txtNoMatchesFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeAheadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeAheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches the root when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_type_ahead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeAheadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Example: if header is missing, the six earlier lookups succeed, id becomes R.id.header,
      // and the throw names it. logo, search and txt_no_matches_found are not checked.
      id = R.id.btn_sign_up_in;
      AppCompatTextView btnSignUpIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpIn == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_disabled;
      AppCompatButton btnStartDisabled = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDisabled == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The implicit cast to Barrier happens at this assignment, so a wrong class fails here
      // rather than at the null check.
      Barrier guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.search;
      // A view with this id that is not a FloatingSearchView throws ClassCastException instead of
      // reporting it missing.
      FloatingSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.txt_no_matches_found;
      AppCompatTextView txtNoMatchesFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMatchesFound == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a missing child is reported
      // before a wrong root type.
      return new FragmentTypeAheadBinding((ConstraintLayout) rootView, btnSignUpIn, btnSkip,
          btnStart, btnStartDisabled, guideline, guideline2, header, logo, search,
          txtNoMatchesFound);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
