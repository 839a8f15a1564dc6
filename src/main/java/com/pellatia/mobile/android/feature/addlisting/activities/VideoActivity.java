/*
 * Full-screen host for a VideoFragment, which is built on first creation from a boolean read out
 * of the launch intent's extras. It also keeps a small per-id cache of view lookups.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.fragments.VideoFragment;

import java.util.HashMap;

public final class VideoActivity extends AppCompatActivity {

	private HashMap _$_findViewCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(com.pellatia.mobile.android.R.layout.activity_video);
		// On recreation the fragment manager restores the fragment, so a new one is added only on
		// a fresh start.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			VideoFragment.Companion companion = VideoFragment.Companion;
			Intent intent = getIntent();
			transaction.add(R.id.fragment_video,
					companion.newInstance(intent.getExtras().getBoolean(VideoFragment.Companion.getArgKey()))).commit();
		}
	}

	/**
	 * Looks up each id once and reuses the stored view; a missing view is stored as null, which
	 * reads back as null, so it is searched for again on the next call.
	 */
	public  View findViewCached(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View)this._$_findViewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this._$_findViewCache.put(id, view);
		}

		return view;
	}

	public  void clearViewCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

	}
}
