package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Holds the views with IDs of the ldp_layout layout and its root view.
 */
public final class LdpLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerAddANote;

    @NonNull
    public final FragmentContainerView listingProfileFragment;

    private LdpLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainerAddANote,
            @NonNull FragmentContainerView listingProfileFragment) {
        this.rootView = rootView;
        this.fragmentContainerAddANote = fragmentContainerAddANote;
        this.listingProfileFragment = listingProfileFragment;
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
     * @return LdpLayoutBinding containing all of the views with IDs in your layout XML file.
     */
    @NonNull
    public static LdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The layout XML's root view. Pass in `null` if there is no parent.
     * @param attachToRoot `true` if you want to attach the inflated views to the root.
     * @return LdpLayoutBinding containing all of the views with IDs in your layout XML file.
     */
    @NonNull
    public static LdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout params for the root. Attaching, when requested, is done
        // separately and needs a non-null root.
        View rootView = inflater.inflate(R.layout.ldp_layout, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the View into a binding class with views matched by IDs.
     *
     * @param rootView The root view of your inflated layout.
     * @return LdpLayoutBinding containing all of the views with IDs in your layout XML file.
     */
    @NonNull
    public static LdpLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Both views are required. id always holds the id of the view being looked up, so a break
        // reports the first missing one.
        missingId: {
            id = R.id.fragment_container_add_a_note;
            FrameLayout fragmentContainerAddANote = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerAddANote == null) {
                break missingId;
            }

            id = R.id.listingProfileFragment;
            FragmentContainerView listingProfileFragment = ViewBindings.findChildViewById(rootView, id);
            if (listingProfileFragment == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LdpLayoutBinding((ConstraintLayout) rootView, fragmentContainerAddANote,
                    listingProfileFragment);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
