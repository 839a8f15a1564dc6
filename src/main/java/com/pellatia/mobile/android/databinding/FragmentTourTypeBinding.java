/*
 * Wraps the tour-type view tree, whose root is a NestedScrollView holding three tour buttons and a
 * message text. inflate creates the tree and passes it to bind. bind resolves each child by id in
 * declaration order and creates the binding only when all four exist. A missing view ends the
 * lookups at once and raises a NullPointerException naming that view's resource.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentTourTypeBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than ConstraintLayout, so a layout with a different root
   * fails the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnInPersonTour;

  @NonNull
  public final AppCompatButton btnPersonalOnlineTour;

  @NonNull
  public final AppCompatButton btnSelfGuidedTour;

  @NonNull
  public final TextView tvTourTypeMessage;

  private FragmentTourTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnInPersonTour, @NonNull AppCompatButton btnPersonalOnlineTour,
      @NonNull AppCompatButton btnSelfGuidedTour, @NonNull TextView tvTourTypeMessage) {
    this.rootView = rootView;
    this.btnInPersonTour = btnInPersonTour;
    this.btnPersonalOnlineTour = btnPersonalOnlineTour;
    this.btnSelfGuidedTour = btnSelfGuidedTour;
    this.tvTourTypeMessage = tvTourTypeMessage;
  }

  /**
   * Narrows the interface's View return type, so callers get the NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only so the root gets layout params. The addView below attaches it when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tour_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Example: if btn_self_guided_tour is missing, the first two lookups pass, id is set to that
      // id, and the throw names it. tv_tour_type_message is not checked.
      id = R.id.btn_in_person_tour;
      AppCompatButton btnInPersonTour = ViewBindings.findChildViewById(rootView, id);
      if (btnInPersonTour == null) {
        break missingId;
      }

      id = R.id.btn_personal_online_tour;
      AppCompatButton btnPersonalOnlineTour = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalOnlineTour == null) {
        break missingId;
      }

      id = R.id.btn_self_guided_tour;
      AppCompatButton btnSelfGuidedTour = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfGuidedTour == null) {
        break missingId;
      }

      id = R.id.tv_tour_type_message;
      TextView tvTourTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTourTypeMessage == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new FragmentTourTypeBinding((NestedScrollView) rootView, btnInPersonTour,
          btnPersonalOnlineTour, btnSelfGuidedTour, tvTourTypeMessage);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
