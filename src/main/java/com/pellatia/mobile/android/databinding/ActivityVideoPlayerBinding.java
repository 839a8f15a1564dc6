/*
 * Binds the video player layout, a ConstraintLayout root with a close image and a video view, to
 * typed references. inflate hands the inflated root to bind, which requires both children,
 * checking the close image first, and throws naming the first one missing. The root is also
 * exposed as videoContainer.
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

public final class ActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivToolbarClose;

    /**
     * The root itself, not a child: bind casts the view passed in and stores it here and in
     * rootView.
     */
    @NonNull
    public final ConstraintLayout videoContainer;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a requested attachment is done on the next lines so bind always
        // gets the inflated root.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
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

    private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToolbarClose,
                                       @NonNull ConstraintLayout videoContainer, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.ivToolbarClose = ivToolbarClose;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        int id = R.id.iv_toolbar_close;
        missingId: {
        ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarClose == null) {
            // Missing required view
            break missingId;
        }

        // The cast sits between the two lookups, so a missing close image is reported before a
        // wrong root type, while a wrong root type fails before the video view is checked.
        ConstraintLayout videoContainer = (ConstraintLayout) rootView;

        // id changes only on failure here, so the throw names video_view when this lookup returns
        // null.
        VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
        if (videoView == null) {
            id = R.id.video_view;
            break missingId;
        }

        return new ActivityVideoPlayerBinding(videoContainer, ivToolbarClose, videoContainer, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
