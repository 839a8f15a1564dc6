/*
 * Binds the splash layout, a ConstraintLayout root with an image view and a video view, to typed
 * references. inflate passes the inflated root to bind, which checks the image view and then the
 * video view and throws naming the first one missing.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root ConstraintLayout itself; bind passes the cast root for both this field and
     * rootView.
     */
    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final ImageView ivSplash;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout frameLayout,
                                  @NonNull ImageView ivSplash, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.ivSplash = ivSplash;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist.
        ConstraintLayout typedRootView = (ConstraintLayout) rootView;

        int id = R.id.iv_splash;
        // id always holds the view being checked, so breaking out of this block lets the code
        // after it name that view in the exception.
        missingId: {
        ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
        if (ivSplash == null) {
            // Missing required view
            break missingId;
        }

        id = R.id.video_view;
        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) {
            // Missing required view
            break missingId;
        }

        // typedRootView fills both rootView and frameLayout.
        return new ActivitySplashBinding(typedRootView, typedRootView, ivSplash, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
