/*
 * Plays one of two fixed online videos full screen, picked by the boolean argument stored under
 * ARG_IS_WSR by Companion.newInstance. onViewCreated wires the close button to a back press, sets
 * the video URI and media controller, and attaches a PreparedListener that hides the progress bar
 * once playback is ready. Later lifecycle methods reach the VideoView through getCachedView, which
 * memoizes findViewById results in viewCache. onPause pauses playback, onDestroyView stops it and
 * empties the cache, and onDestroy stops it again if the view can still be found.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pellatia.mobile.android.R;

import java.util.HashMap;

public final class VideoFragment extends BaseAddFreeListingFragment {
    private static final String TAG = VideoFragment.class.getSimpleName();
    private static final String ARG_IS_WSR = "iswsr";

    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        ImageView closeButton = (ImageView) view.findViewById(R.id.ivClose);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VideoFragment.this.getActivity().onBackPressed();
            }
        };
        closeButton.setOnClickListener(closeListener);
        // getArguments() must be non-null, so the fragment has to be created with arguments such
        // as those from Companion.newInstance; getBoolean returns false when the key is absent,
        // which selects the second video.
        String url = this.getArguments().getBoolean(ARG_IS_WSR) ? "https://vid.ly/9q1f9u?content=video" : "https://vid.ly/6c7g4n?content=video";
        videoView.setVideoURI(Uri.parse(url));
        videoView.setMediaController(new MediaController(this.getContext()));
        MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(view);
        videoView.setOnPreparedListener(preparedListener);
        // start() is called before preparation finishes; VideoView begins playback once the stream
        // is prepared.
        videoView.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onPause() {
        VideoView videoView = (VideoView) this.getCachedView(R.id.videoView);
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        VideoView videoView = (VideoView) this.getCachedView(R.id.videoView);
        if (videoView != null) {
            videoView.stopPlayback();
        }

        super.onDestroy();
    }

    /**
     * Static accessor for the same key as Companion.getArgKey; AddFreeListingForRentFragment uses
     * it to put the flag into the intent for VideoActivity.
     */
    public static final String getWsrArgKey() {
        return ARG_IS_WSR;
    }

    public static final class Companion {
        public final String getTag() {
            return VideoFragment.TAG;
        }

        public final String getArgKey() {
            return VideoFragment.ARG_IS_WSR;
        }

        public final VideoFragment newInstance(boolean isWSR) {
            VideoFragment videoFragment = new VideoFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(this.getArgKey(), isWSR);
            videoFragment.setArguments(arguments);
            return videoFragment;
        }

        private Companion() {
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed into an Integer key. A null entry counts as a miss, so an id absent
        // from the layout is looked up again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is destroyed there is nothing to search, so null
            // is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        VideoView videoView = (VideoView) this.getCachedView(R.id.videoView);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
        // Clearing after the view is torn down keeps views of a destroyed hierarchy from being
        // returned once a new view is created.
        this.clearViewCache();
    }

    static {
        // The private constructor of Companion means this static initializer creates the only
        // instance.
        Companion = new VideoFragment.Companion();
    }

    public static final VideoFragment.Companion Companion;
}
