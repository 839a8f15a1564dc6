/*
 * Base for activities that set a light status bar and a fixed orientation before inflating the
 * subclass layout. It then runs the hooks initViews, setupViews and loadData in that order from
 * onCreate. It also caches views by id, finishes when the toolbar home button is pressed, and
 * calls the subscriptions object in onStop after the superclass has stopped.
 */
package com.pellatia.shared.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.pellatia.shared.utils.DeviceUtils;

import java.util.HashMap;

import unnamed.ayi;
import unnamed.ccp;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Maps a resource id to the View found for it; the map is created on the first lookup.
     */
    private HashMap viewCache;

    public BaseActivity() {
        subscriptions = new ayi();
    }

    private final void applyOrientation() {
        if (shouldApplyOrientation()) {
            // Both branches below replace this starting value, so it never reaches setOrientation.
            int orientation = 5;
            // tablets are locked to landscape, phones to portrait
            if (isTablet()) {
                orientation = 0;
            } else {
                orientation = 1;
            }
            setOrientation(orientation);
        }

    }

    public final boolean isTablet() {
        Context context = (Context) this;
        return DeviceUtils.isTablet(context);
    }

    protected abstract int getLayoutResource();

    private final boolean shouldApplyOrientation() {
        return true;
    }

    private final void setOrientation(final int orientation) {
        // The orientation is requested only when it differs from the current one, so an activity
        // already in the right orientation is not asked again on each onCreate.
        if (getRequestedOrientation() != orientation) {
            setRequestedOrientation(orientation);
        }
    }

    private final void applyLightStatusBar() {
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar. The flag is OR-ed into the current visibility so the other system UI flags stay
        // set.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            ccp.b(decorView, "window.decorView");
            int visibilityFlags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView1 = getWindow().getDecorView();
            ccp.b(decorView1, "window.decorView");
            decorView1.setSystemUiVisibility(visibilityFlags);
        }

    }

    protected abstract void initViews();

    protected abstract void setupViews(final Bundle savedInstanceState);

    protected abstract void loadData(final Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window decoration and orientation are applied before setContentView, so the layout is
        // inflated under them; views exist by the time initViews runs, and setupViews and loadData
        // get the same saved state.
        applyLightStatusBar();
        applyOrientation();
        setContentView(getLayoutResource());
        initViews();
        setupViews(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        // A null item, or any id other than the home (up) button, goes to the superclass; only
        // home finishes the activity and reports the event as handled.
        if (itemId == null || itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        finish();
        return true;
    }

    public View findViewCached(final int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A null result is stored too, but a stored null reads the same as a miss, so an id with
        // no view is searched again on every call.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public ayi subscriptions;

    @Override
    protected void onStop() {
        super.onStop();
        subscriptions.a();
    }
}
