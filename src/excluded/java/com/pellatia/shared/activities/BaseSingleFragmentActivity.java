/*
 * Hosts one fragment below a toolbar whose back arrow finishes the activity. On first creation it
 * builds the fragment through createFragment, gives it the intent extras and adds it to the
 * container; after recreation it reuses the fragment the manager restored. If that fragment
 * implements OnBackPressedListener, back presses go to it instead of the default handling, until
 * onDestroy drops the reference.
 */
package com.pellatia.shared.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pellatia.shared.R;

public abstract class BaseSingleFragmentActivity extends AppCompatActivity {
    protected abstract Fragment createFragment();

    private OnBackPressedListener listener;

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    private void applyLightStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            int visibilityFlags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(visibilityFlags);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLightStatusBar();
        setContentView(R.layout.activity_base_single_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        FragmentManager fm = getSupportFragmentManager();
        // The lookup runs before the saved-state check so a restored fragment can still be bound
        // as the back listener below.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // Adding only when there is no saved state stops the container from holding a second copy
        // after a configuration change, because the manager restores the first one.
        if (savedInstanceState == null) {
            if (fragment == null) {
                fragment = createFragment();
            }

            fragment.setArguments(getIntent().getExtras());
            fm.a().a(R.id.fragment_container, fragment).i();
        }

        if (fragment instanceof OnBackPressedListener) {
            listener = (OnBackPressedListener) fragment;
        }

    }

    @Override
    public void onBackPressed() {
        // A listener takes over back handling entirely; the superclass is not called, so the
        // listener must close or pop the screen itself.
        if (listener != null) {
            listener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared before the superclass runs so the activity no longer holds the
        // fragment.
        listener = null;
        super.onDestroy();
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
