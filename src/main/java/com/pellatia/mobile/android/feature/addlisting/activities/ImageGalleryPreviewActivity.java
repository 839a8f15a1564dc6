/*
 * Hides its action bar and hosts an image gallery preview fragment, which receives the launching
 * intent's extras as its arguments.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.legacy.ImageGalleryPreviewFragment;
import com.pellatia.shared.ui.activities.BaseToolbarActivity;

public class ImageGalleryPreviewActivity extends BaseToolbarActivity {

    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        hideActionBar();
        // After recreation the fragment manager restores the existing fragment, so adding one only
        // on first creation avoids a second copy.
        if (savedInstanceState != null)
            return;

        ImageGalleryPreviewFragment f = new ImageGalleryPreviewFragment();
        f.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f).commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_activity;
    }
}
