/*
 * Wraps one inflated account layout for a signed-in user and exposes its sign-out button, two
 * visibility groups, nine separators and eighteen text views as final fields. Both inflate
 * overloads funnel into bind, which looks up all thirty ids under the given root in a fixed order
 * and builds the binding only when every lookup succeeds. The first absent id aborts the whole
 * bind with a NullPointerException that carries the resource name, so a caller either gets a
 * binding with every field set or no binding at all. Ids that share names with the signed-out
 * layout are resolved only under this root, so the two layouts do not interfere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Construction is limited to bind, directly or through inflate, because the constructor is
 * private; holding an instance guarantees every public field refers to a view found under
 * rootView.
 */
public final class IncludeAccountSignedInBinding implements ViewBinding {
  /**
   * The root is private and only reachable through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a layout with any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccountSignOut;

  /**
   * ConstraintLayout Group views drive the visibility of the views they list, so changing either
   * group here shows or hides several rows together rather than one view.
   */
  @NonNull
  public final Group groupHelpCenterAndApplications;

  @NonNull
  public final Group groupSignedInFeedback;

  /**
   * Separators are plain View instances, typed as View because nothing beyond the base class is
   * needed to move or hide them.
   */
  @NonNull
  public final View separatorAccountSetting;

  @NonNull
  public final View separatorBillingHistory;

  @NonNull
  public final View separatorFavoriteProperty;

  @NonNull
  public final View separatorHelpCenter;

  @NonNull
  public final View separatorMyResidences;

  @NonNull
  public final View separatorRentalApplications;

  @NonNull
  public final View separatorSignedInAddAProperty;

  @NonNull
  public final View separatorTerms;

  @NonNull
  public final View separatorTopSignOut;

  @NonNull
  public final TextView tvAccountSettings;

  @NonNull
  public final TextView tvBanksAndCards;

  @NonNull
  public final TextView tvBillingHistory;

  @NonNull
  public final TextView tvFavoriteProperties;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyResidences;

  @NonNull
  public final TextView tvRentPayments;

  @NonNull
  public final TextView tvRentalApplications;

  @NonNull
  public final TextView tvRentalManagerTools;

  @NonNull
  public final TextView tvRentingMadeEasy;

  @NonNull
  public final TextView tvSignInAddAProperty;

  @NonNull
  public final TextView tvSignedInHelpCenter;

  @NonNull
  public final TextView tvSignedInLeaveFeedback;

  @NonNull
  public final TextView tvSignedInProperties;

  @NonNull
  public final TextView tvSignedInTermsAndHelp;

  /**
   * Bound under this root only, so it is a different view object from the tvSupport field of the
   * signed-out binding even though both use the same id name.
   */
  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvWelcomeUserName;

  /**
   * Takes thirty views in the same order bind resolves them and stores each unchanged; it does no
   * null checks because bind has already done them.
   */
  private IncludeAccountSignedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccountSignOut,
      @NonNull Group groupHelpCenterAndApplications, @NonNull Group groupSignedInFeedback,
      @NonNull View separatorAccountSetting, @NonNull View separatorBillingHistory,
      @NonNull View separatorFavoriteProperty, @NonNull View separatorHelpCenter,
      @NonNull View separatorMyResidences, @NonNull View separatorRentalApplications,
      @NonNull View separatorSignedInAddAProperty, @NonNull View separatorTerms,
      @NonNull View separatorTopSignOut, @NonNull TextView tvAccountSettings,
      @NonNull TextView tvBanksAndCards, @NonNull TextView tvBillingHistory,
      @NonNull TextView tvFavoriteProperties, @NonNull TextView tvMyAccount,
      @NonNull TextView tvMyResidences, @NonNull TextView tvRentPayments,
      @NonNull TextView tvRentalApplications, @NonNull TextView tvRentalManagerTools,
      @NonNull TextView tvRentingMadeEasy, @NonNull TextView tvSignInAddAProperty,
      @NonNull TextView tvSignedInHelpCenter, @NonNull TextView tvSignedInLeaveFeedback,
      @NonNull TextView tvSignedInProperties, @NonNull TextView tvSignedInTermsAndHelp,
      @NonNull TextView tvSupport, @NonNull TextView tvUserEmail,
      @NonNull TextView tvWelcomeUserName) {
    this.rootView = rootView;
    this.btnAccountSignOut = btnAccountSignOut;
    this.groupHelpCenterAndApplications = groupHelpCenterAndApplications;
    this.groupSignedInFeedback = groupSignedInFeedback;
    this.separatorAccountSetting = separatorAccountSetting;
    this.separatorBillingHistory = separatorBillingHistory;
    this.separatorFavoriteProperty = separatorFavoriteProperty;
    this.separatorHelpCenter = separatorHelpCenter;
    this.separatorMyResidences = separatorMyResidences;
    this.separatorRentalApplications = separatorRentalApplications;
    this.separatorSignedInAddAProperty = separatorSignedInAddAProperty;
    this.separatorTerms = separatorTerms;
    this.separatorTopSignOut = separatorTopSignOut;
    this.tvAccountSettings = tvAccountSettings;
    this.tvBanksAndCards = tvBanksAndCards;
    this.tvBillingHistory = tvBillingHistory;
    this.tvFavoriteProperties = tvFavoriteProperties;
    this.tvMyAccount = tvMyAccount;
    this.tvMyResidences = tvMyResidences;
    this.tvRentPayments = tvRentPayments;
    this.tvRentalApplications = tvRentalApplications;
    this.tvRentalManagerTools = tvRentalManagerTools;
    this.tvRentingMadeEasy = tvRentingMadeEasy;
    this.tvSignInAddAProperty = tvSignInAddAProperty;
    this.tvSignedInHelpCenter = tvSignedInHelpCenter;
    this.tvSignedInLeaveFeedback = tvSignedInLeaveFeedback;
    this.tvSignedInProperties = tvSignedInProperties;
    this.tvSignedInTermsAndHelp = tvSignedInTermsAndHelp;
    this.tvSupport = tvSupport;
    this.tvUserEmail = tvUserEmail;
    this.tvWelcomeUserName = tvWelcomeUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccountSignedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not turned into
    // LayoutParams and the caller places the view when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAccountSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but a non-null parent still supplies LayoutParams for the
    // root during inflation, and the add is done by hand below. When attachToParent is true,
    // parent must be non-null because addView is called on it without a check.
    View root = inflater.inflate(R.layout.include_account_signed_in, parent, false);
    if (attachToParent) {
      // Adding before bind means a bind failure leaves the root already inside parent.
      parent.addView(root);
    }
    // Delegating to bind keeps the missing-view check identical whether the caller inflates here
    // or binds a view it inflated itself.
    return bind(root);
  }

  @NonNull
  public static IncludeAccountSignedInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and breaks out of this
    // block, id still names that view. The order is the field order: with only tvUserEmail and
    // tvWelcomeUserName absent, the loop passes the first twenty-eight checks, then breaks at
    // tvUserEmail and the message reports that id, never reaching tvWelcomeUserName.
    missingId: {
      id = R.id.btnAccountSignOut;
      AppCompatButton btnAccountSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSignOut == null) {
        break missingId;
      }

      id = R.id.groupHelpCenterAndApplications;
      Group groupHelpCenterAndApplications = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpCenterAndApplications == null) {
        break missingId;
      }

      id = R.id.groupSignedInFeedback;
      Group groupSignedInFeedback = ViewBindings.findChildViewById(rootView, id);
      if (groupSignedInFeedback == null) {
        break missingId;
      }

      id = R.id.separatorAccountSetting;
      View separatorAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccountSetting == null) {
        break missingId;
      }

      id = R.id.separatorBillingHistory;
      View separatorBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (separatorBillingHistory == null) {
        break missingId;
      }

      id = R.id.separatorFavoriteProperty;
      View separatorFavoriteProperty = ViewBindings.findChildViewById(rootView, id);
      if (separatorFavoriteProperty == null) {
        break missingId;
      }

      id = R.id.separatorHelpCenter;
      View separatorHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (separatorHelpCenter == null) {
        break missingId;
      }

      id = R.id.separatorMyResidences;
      View separatorMyResidences = ViewBindings.findChildViewById(rootView, id);
      if (separatorMyResidences == null) {
        break missingId;
      }

      id = R.id.separatorRentalApplications;
      View separatorRentalApplications = ViewBindings.findChildViewById(rootView, id);
      if (separatorRentalApplications == null) {
        break missingId;
      }

      // Shares its id name with a separator in the signed-out layout; because findChildViewById
      // searches only under rootView, binding one layout never picks up a view from the other.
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

      id = R.id.separatorTopSignOut;
      View separatorTopSignOut = ViewBindings.findChildViewById(rootView, id);
      if (separatorTopSignOut == null) {
        break missingId;
      }

      id = R.id.tvAccountSettings;
      TextView tvAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSettings == null) {
        break missingId;
      }

      id = R.id.tvBanksAndCards;
      TextView tvBanksAndCards = ViewBindings.findChildViewById(rootView, id);
      if (tvBanksAndCards == null) {
        break missingId;
      }

      id = R.id.tvBillingHistory;
      TextView tvBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingHistory == null) {
        break missingId;
      }

      id = R.id.tvFavoriteProperties;
      TextView tvFavoriteProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteProperties == null) {
        break missingId;
      }

      id = R.id.tvMyAccount;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.tvMyResidences;
      TextView tvMyResidences = ViewBindings.findChildViewById(rootView, id);
      if (tvMyResidences == null) {
        break missingId;
      }

      id = R.id.tvRentPayments;
      TextView tvRentPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPayments == null) {
        break missingId;
      }

      id = R.id.tvRentalApplications;
      TextView tvRentalApplications = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalApplications == null) {
        break missingId;
      }

      id = R.id.tvRentalManagerTools;
      TextView tvRentalManagerTools = ViewBindings.findChildViewById(rootView, id);
      if (tvRentalManagerTools == null) {
        break missingId;
      }

      id = R.id.tvRentingMadeEasy;
      TextView tvRentingMadeEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvRentingMadeEasy == null) {
        break missingId;
      }

      id = R.id.tvSignInAddAProperty;
      TextView tvSignInAddAProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInAddAProperty == null) {
        break missingId;
      }

      id = R.id.tvSignedInHelpCenter;
      TextView tvSignedInHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvSignedInLeaveFeedback;
      TextView tvSignedInLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.tvSignedInProperties;
      TextView tvSignedInProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInProperties == null) {
        break missingId;
      }

      id = R.id.tvSignedInTermsAndHelp;
      TextView tvSignedInTermsAndHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedInTermsAndHelp == null) {
        break missingId;
      }

      // Same id name as in the signed-out layout; the lookup is still scoped to this root, so only
      // this layout's view is returned.
      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvWelcomeUserName;
      TextView tvWelcomeUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUserName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout, before any binding is created.
      return new IncludeAccountSignedInBinding((ConstraintLayout) rootView, btnAccountSignOut,
          groupHelpCenterAndApplications, groupSignedInFeedback, separatorAccountSetting,
          separatorBillingHistory, separatorFavoriteProperty, separatorHelpCenter,
          separatorMyResidences, separatorRentalApplications, separatorSignedInAddAProperty,
          separatorTerms, separatorTopSignOut, tvAccountSettings, tvBanksAndCards, tvBillingHistory,
          tvFavoriteProperties, tvMyAccount, tvMyResidences, tvRentPayments, tvRentalApplications,
          tvRentalManagerTools, tvRentingMadeEasy, tvSignInAddAProperty, tvSignedInHelpCenter,
          tvSignedInLeaveFeedback, tvSignedInProperties, tvSignedInTermsAndHelp, tvSupport,
          tvUserEmail, tvWelcomeUserName);
    }
    // Only reachable through a break, so id holds the lookup that failed; getResourceName renders
    // it as its full package:type/entry name, which makes the error name the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a layout edit that drops
    // or renames any of the thirty views fails at bind time rather than later at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
