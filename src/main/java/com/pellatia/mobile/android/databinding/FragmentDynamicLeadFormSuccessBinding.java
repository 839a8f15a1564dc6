/*
 * Holds typed references to the views of the lead-form success layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_dynamic_lead_form_success, optionally attach it to a parent, then pass the
 * layout root to bind. bind finds each of eight required child views by ID and either returns a
 * fully populated instance or throws, naming the first missing ID. Every field is assigned once in
 * the private constructor, and only bind calls it, so an instance exists only when all views were
 * found.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentDynamicLeadFormSuccessBinding implements ViewBinding {
    /**
     * Reached only through getRoot; bind casts the passed view to ConstraintLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNavigateToSignInSignUp;

    /**
     * As a ConstraintLayout Group, changing this view's visibility applies to the views it
     * references, so they can be shown or hidden together.
     */
    @NonNull
    public final Group groupSignInSignUp;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivLeadFormSuccessSent;

    @NonNull
    public final TextView tvLeadFormSuccessMsg;

    @NonNull
    public final TextView tvLeadFormSuccessSent;

    @NonNull
    public final AppCompatTextView tvSuccessLeadFormSignInSignUpLabel;

    @NonNull
    public final View viewBottomSeparator;

    private FragmentDynamicLeadFormSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnNavigateToSignInSignUp, @NonNull Group groupSignInSignUp,
            @NonNull Guideline guideline, @NonNull ImageView ivLeadFormSuccessSent,
            @NonNull TextView tvLeadFormSuccessMsg, @NonNull TextView tvLeadFormSuccessSent,
            @NonNull AppCompatTextView tvSuccessLeadFormSignInSignUpLabel,
            @NonNull View viewBottomSeparator) {
        this.rootView = rootView;
        this.btnNavigateToSignInSignUp = btnNavigateToSignInSignUp;
        this.groupSignInSignUp = groupSignInSignUp;
        this.guideline = guideline;
        this.ivLeadFormSuccessSent = ivLeadFormSuccessSent;
        this.tvLeadFormSuccessMsg = tvLeadFormSuccessMsg;
        this.tvLeadFormSuccessSent = tvLeadFormSuccessSent;
        this.tvSuccessLeadFormSignInSignUpLabel = tvSuccessLeadFormSignInSignUpLabel;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicLeadFormSuccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes produce no LayoutParams and the
        // view stays detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicLeadFormSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root that bind needs; a given parent only supplies LayoutParams here. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_dynamic_lead_form_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicLeadFormSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            id = R.id.btnNavigateToSignInSignUp;
            // findChildViewById searches below rootView, and its generic result is cast on
            // assignment, so a view of another class under this ID throws ClassCastException
            // instead of breaking out.
            AppCompatButton btnNavigateToSignInSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigateToSignInSignUp == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ID name; with both groupSignInSignUp and
            // viewBottomSeparator absent, the message names groupSignInSignUp.
            id = R.id.groupSignInSignUp;
            Group groupSignInSignUp = ViewBindings.findChildViewById(rootView, id);
            if (groupSignInSignUp == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivLeadFormSuccessSent;
            ImageView ivLeadFormSuccessSent = ViewBindings.findChildViewById(rootView, id);
            if (ivLeadFormSuccessSent == null) {
                break missingId;
            }

            id = R.id.tvLeadFormSuccessMsg;
            TextView tvLeadFormSuccessMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvLeadFormSuccessMsg == null) {
                break missingId;
            }

            id = R.id.tvLeadFormSuccessSent;
            TextView tvLeadFormSuccessSent = ViewBindings.findChildViewById(rootView, id);
            if (tvLeadFormSuccessSent == null) {
                break missingId;
            }

            id = R.id.tvSuccessLeadFormSignInSignUpLabel;
            AppCompatTextView tvSuccessLeadFormSignInSignUpLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessLeadFormSignInSignUpLabel == null) {
                break missingId;
            }

            id = R.id.viewBottomSeparator;
            View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSeparator == null) {
                break missingId;
            }

            return new FragmentDynamicLeadFormSuccessBinding((ConstraintLayout) rootView,
                    btnNavigateToSignInSignUp, groupSignInSignUp, guideline, ivLeadFormSuccessSent,
                    tvLeadFormSuccessMsg, tvLeadFormSuccessSent, tvSuccessLeadFormSignInSignUpLabel,
                    viewBottomSeparator);
        }
        // Reached only by a break, since the block otherwise returns, so id holds the ID that came
        // back null; getResourceName renders it as package:type/name, and an ID unknown to these
        // resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
