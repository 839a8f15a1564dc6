package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Holds the views with IDs of the ldp_contact_tour_footer layout and its root view.
 */
public final class LdpContactTourFooterBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout. Any other root type throws
     * ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCall;

    @NonNull
    public final AppCompatButton btnDirections;

    @NonNull
    public final AppCompatButton btnEmail;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final AppCompatButton btnShare;

    @NonNull
    public final AppCompatButton btnTour;

    @NonNull
    public final LinearLayout innerLay;

    @NonNull
    public final HorizontalScrollView scroll;

    @NonNull
    public final View viewSeparator;

    private LdpContactTourFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCall, @NonNull AppCompatButton btnDirections,
            @NonNull AppCompatButton btnEmail, @NonNull AppCompatButton btnSave,
            @NonNull AppCompatButton btnShare, @NonNull AppCompatButton btnTour,
            @NonNull LinearLayout innerLay, @NonNull HorizontalScrollView scroll,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnDirections = btnDirections;
        this.btnEmail = btnEmail;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.btnTour = btnTour;
        this.innerLay = innerLay;
        this.scroll = scroll;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return LdpContactTourFooterBinding containing all of the views with IDs in your layout XML
     * file.
     */
    @NonNull
    public static LdpContactTourFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The layout XML's root view. Pass in `null` if there is no parent.
     * @param attachToRoot `true` if you want to attach the inflated views to the root.
     * @return LdpContactTourFooterBinding containing all of the views with IDs in your layout XML
     * file.
     */
    @NonNull
    public static LdpContactTourFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the root get layout params suited to it, while attaching is left
        // to the explicit step below.
        View rootView = inflater.inflate(R.layout.ldp_contact_tour_footer, root, false);
        // attachToRoot set to true requires a non-null root, because addView is called on it
        // directly.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the View into a binding class with views matched by IDs.
     *
     * @param rootView The root view of your inflated layout.
     * @return LdpContactTourFooterBinding containing all of the views with IDs in your layout XML
     * file.
     */
    @NonNull
    public static LdpContactTourFooterBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. A break therefore leaves id naming the first
        // missing view. All nine views are required, and the lookups stop at the first one absent.
        missingId: {
            id = R.id.btn_call;
            AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btn_directions;
            AppCompatButton btnDirections = ViewBindings.findChildViewById(rootView, id);
            if (btnDirections == null) {
                break missingId;
            }

            id = R.id.btn_email;
            AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnEmail == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_tour;
            AppCompatButton btnTour = ViewBindings.findChildViewById(rootView, id);
            if (btnTour == null) {
                break missingId;
            }

            id = R.id.innerLay;
            LinearLayout innerLay = ViewBindings.findChildViewById(rootView, id);
            if (innerLay == null) {
                break missingId;
            }

            id = R.id.scroll;
            HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.view_separator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so none of the fields is ever null.
            return new LdpContactTourFooterBinding((ConstraintLayout) rootView, btnCall,
                    btnDirections, btnEmail, btnSave, btnShare, btnTour, innerLay, scroll,
                    viewSeparator);
        }
        // Reached only through a break. The resource name of the missing view makes the exception
        // message point to the exact view, for example btn_tour.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
