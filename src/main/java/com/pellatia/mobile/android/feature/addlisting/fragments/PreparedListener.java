package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.media.MediaPlayer;
import android.view.View;

import com.pellatia.mobile.android.R;

// Hides the progress bar once the video is ready to play.
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final View view;

    @Override
    public final void onPrepared(MediaPlayer player) {
        View progressBar = this.view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
    }

    PreparedListener(View view) {
        this.view = view;
    }
}
