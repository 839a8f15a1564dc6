/*
 * Wraps one inflated account layout for a user who is not signed in and exposes each named child
 * view as a final field, so callers reach buttons, text rows, separators, groups and guidelines
 * without repeated id lookups. Both inflate overloads end in bind, which resolves every required
 * id under the root and only then calls the private constructor, so a returned instance never
 * holds a null view. A layout missing any of these ids fails in bind with a NullPointerException
 * naming the resource, instead of yielding a partly filled binding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is therefore set once from a view already checked to be present.
 */
public final class IncludeAccountNotSignedInBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root container; getRoot is the only way out, and bind
   * casts to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccountSignIn;

  @NonNull
  public final AppCompatButton btnAccountSignUp;

  @NonNull
  public final Guideline endGuideLine;

  /**
   * ConstraintLayout Group views set the visibility of the views they reference, so changing
   * groupFeedback or groupHelpCenter affects several rows at once rather than a single view.
   */
  @NonNull
  public final Group groupFeedback;

  @NonNull
  public final Group groupHelpCenter;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorHelpCenter;

  @NonNull
  public final View separatorSignedInAddAProperty;

  @NonNull
  public final View separatorTerms;

  @NonNull
  public final View separatorViewMyProperty;

  /**
   * Guidelines draw nothing; they are anchors that other views are constrained to, and holding
   * them here lets their position be read or changed in code.
   */
  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAddAProperty;

  @NonNull
  public final TextView tvAddPropertyDesc;

  @NonNull
  public final TextView tvAddPropertyTitle;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvLeaveFeedback;

  @NonNull
  public final TextView tvProperties;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTermsAndHelp;

  /**
   * Receives views that bind has already resolved, in the same order as the field list, and
   * performs no lookups or checks of its own.
   */
  private IncludeAccountNotSignedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccountSignIn, @NonNull AppCompatButton btnAccountSignUp,
      @NonNull Guideline endGuideLine, @NonNull Group groupFeedback, @NonNull Group groupHelpCenter,
      @NonNull View separator, @NonNull View separatorHelpCenter,
      @NonNull View separatorSignedInAddAProperty, @NonNull View separatorTerms,
      @NonNull View separatorViewMyProperty, @NonNull Guideline startGuideLine,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvAddAProperty,
      @NonNull TextView tvAddPropertyDesc, @NonNull TextView tvAddPropertyTitle,
      @NonNull TextView tvHelpCenter, @NonNull TextView tvLeaveFeedback,
      @NonNull TextView tvProperties, @NonNull TextView tvSupport, @NonNull TextView tvTermsAndHelp) {
    this.rootView = rootView;
    this.btnAccountSignIn = btnAccountSignIn;
    this.btnAccountSignUp = btnAccountSignUp;
    this.endGuideLine = endGuideLine;
    this.groupFeedback = groupFeedback;
    this.groupHelpCenter = groupHelpCenter;
    this.separator = separator;
    this.separatorHelpCenter = separatorHelpCenter;
    this.separatorSignedInAddAProperty = separatorSignedInAddAProperty;
    this.separatorTerms = separatorTerms;
    this.separatorViewMyProperty = separatorViewMyProperty;
    this.startGuideLine = startGuideLine;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAddAProperty = tvAddAProperty;
    this.tvAddPropertyDesc = tvAddPropertyDesc;
    this.tvAddPropertyTitle = tvAddPropertyTitle;
    this.tvHelpCenter = tvHelpCenter;
    this.tvLeaveFeedback = tvLeaveFeedback;
    this.tvProperties = tvProperties;
    this.tvSupport = tvSupport;
    this.tvTermsAndHelp = tvTermsAndHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccountNotSignedInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the returned root elsewhere decides its size and placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAccountNotSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams for the
    // root, while the add itself happens below; parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_account_not_signed_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root stays added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static IncludeAccountNotSignedInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error code below,
    // skipping the constructor, while id keeps the last id tried. Ids are checked in field order,
    // so if tvHelpCenter and tvSupport are both absent the message names tvHelpCenter, which is
    // checked first.
    missingId: {
      id = R.id.btnAccountSignIn;
      AppCompatButton btnAccountSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSignIn == null) {
        break missingId;
      }

      id = R.id.btnAccountSignUp;
      AppCompatButton btnAccountSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSignUp == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.groupFeedback;
      Group groupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (groupFeedback == null) {
        break missingId;
      }

      id = R.id.groupHelpCenter;
      Group groupHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpCenter == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorHelpCenter;
      View separatorHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (separatorHelpCenter == null) {
        break missingId;
      }

      id = R.id.separatorSignedInAddAProperty;
      View separatorSignedInAddAProperty = ViewBindings.findChildViewById(rootView, id);
      if (separatorSignedInAddAProperty == null) {
        break missingId;
      }

      id = R.id.separatorTerms;
      View separatorTerms = ViewBindings.findChildViewById(rootView, id);
      if (separatorTerms == null) {
        break missingId;
      }

      id = R.id.separatorViewMyProperty;
      View separatorViewMyProperty = ViewBindings.findChildViewById(rootView, id);
      if (separatorViewMyProperty == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvAddAProperty;
      TextView tvAddAProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAProperty == null) {
        break missingId;
      }

      id = R.id.tvAddPropertyDesc;
      TextView tvAddPropertyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPropertyDesc == null) {
        break missingId;
      }

      id = R.id.tvAddPropertyTitle;
      TextView tvAddPropertyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPropertyTitle == null) {
        break missingId;
      }

      id = R.id.tvHelpCenter;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvLeaveFeedback;
      TextView tvLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      TextView tvProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvTermsAndHelp;
      TextView tvTermsAndHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndHelp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new IncludeAccountNotSignedInBinding((ConstraintLayout) rootView, btnAccountSignIn,
          btnAccountSignUp, endGuideLine, groupFeedback, groupHelpCenter, separator,
          separatorHelpCenter, separatorSignedInAddAProperty, separatorTerms,
          separatorViewMyProperty, startGuideLine, tvAccountTitle, tvAddAProperty,
          tvAddPropertyDesc, tvAddPropertyTitle, tvHelpCenter, tvLeaveFeedback, tvProperties,
          tvSupport, tvTermsAndHelp);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns that
    // int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
