/*
 * Extends BaseActivity with a toolbar that initViews finds and, when present, makes the support
 * action bar. Subclasses call setupToolbar from setupViews, which runs after initViews, to add an
 * up button whose click calls onNavigationClick (finish by default) and an optional icon. loadData
 * does nothing here.
 */
package com.pellatia.shared.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pellatia.shared.R;

import unnamed.AppConfigProvider;
import unnamed.NotificationSettings;

public abstract class BaseToolbarActivity extends BaseActivity {
    protected Toolbar toolbar;

    /**
     * Zero means no custom icon, so setupToolbar keeps the default one.
     */
    protected int getNavigationIconRes() {
        return 0;
    }

    protected void onNavigationClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Needs initViews to have found the toolbar; a layout without R.id.toolbar leaves it null and
     * this call fails.
     */
    protected void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                onNavigationClick();
            }
        }));
        if (getNavigationIconRes() != 0) {
            toolbar.setNavigationIcon(getNavigationIconRes());
        }

    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    public void setToolbarTitle(int titleId) {
        toolbar.setTitle(titleId);
    }

    protected View inflateView(int layoutRes) {
        // With a non-null root, the inflated layout is attached to the toolbar and the toolbar
        // itself is returned, not the new child.
        return (getLayoutInflater().inflate(layoutRes, toolbar));
    }

    public boolean isAppConfigEnabled() {
        return AppConfigProvider.getInstance(this).isEnabled();
    }

    public NotificationSettings getNotificationSettings() {
        return AppConfigProvider.getInstance(this).getNotificationSettings();
    }

}
