/*
 * Shows the terms and settings screen with an up button and the app's version name in a label.
 * Taps on that label are counted, and a run of taps either opens the URL switcher dialog or passes
 * this activity to UrlSwitcherUtils.onSwitcherEnabled, depending on a stored preference.
 */
package com.pellatia.shared.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellatia.shared.R;
import com.pellatia.shared.utils.PreferenceStore;
import com.pellatia.shared.utils.UnlockURLSwitcher;
import com.pellatia.shared.utils.UrlSwitcherUtils;

public class TermsAndSettingsActivity extends BaseToolbarActivity {
    /**
     * One count is shared by all taps and goes back to zero once it passes 3. For example, taps 1
     * to 3 do nothing, and tap 4 acts and resets the count.
     */
    int clickCount = 0;

    private void showUrlSwitcher() {
        UnlockURLSwitcher switcher = new UnlockURLSwitcher();
        switcher.show(getSupportFragmentManager(), UnlockURLSwitcher.TAG);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.terms_and_settings;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        this.setTitle(R.string.lbl_terms_settings);
        // Relies on initViews having made the toolbar the action bar; without it
        // getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView versionTextView = (TextView) findViewById(R.id.txt_terms_version);
        if (versionTextView != null) {
            // every fourth tap on the version label triggers the URL switcher
            versionTextView.setOnClickListener((view) -> {
                clickCount++;
                if (clickCount > 3) {
                    clickCount = 0;
                    // A stored value of 0, which is also the default when the preference is unset,
                    // shows the dialog; any other value skips it.
                    if (PreferenceStore.getInt("URLSwitcher", 0, TermsAndSettingsActivity.this) == 0) {
                        showUrlSwitcher();
                    } else {
                        UrlSwitcherUtils.onSwitcherEnabled(TermsAndSettingsActivity.this);
                    }
                }

            });

            try {
                PackageManager pm = TermsAndSettingsActivity.this.getPackageManager();
                String versionName = pm.getPackageInfo(TermsAndSettingsActivity.this.getPackageName(), 16384).versionName;
                versionTextView.setText(TermsAndSettingsActivity.this.getResources().getString(R.string.lbl_version, versionName));
            } catch (PackageManager.NameNotFoundException e) {
                // When the package info can't be read, the label is hidden but still takes up its
                // space, since it is set to INVISIBLE rather than GONE.
                versionTextView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
