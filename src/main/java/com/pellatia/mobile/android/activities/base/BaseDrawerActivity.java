/*
 * Base for screens that host a navigation drawer: it inflates the shared drawer layout, then
 * inflates each subclass's content into a stub and hands the result back through
 * onDrawerContentInflated. From setup until destroy the activity is registered with the
 * DrawerEventDispatcher singleton. Between resume and pause it listens on the app event bus,
 * turning sign-in and sign-out strings into shortcut updates and forwarding auth and URL-change
 * events to its DrawerManager. A subclass creates the manager through initDrawer, and back
 * presses, menu items, configuration changes and drawer pausing all pass through it.
 */
package com.pellatia.mobile.android.activities.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.utils.CallPermissionDialogs;
import com.pellatia.mobile.android.utils.PreferenceUtils;
import com.pellatia.mobile.android.utils.ShortcutHelper;
import com.pellatia.shared.ui.activities.BaseToolbarActivity;
import com.pellatia.shared.utils.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.AppEventBus;
import io.reactivex.functions.Consumer;
import unnamed.DrawerEventDispatcher;
import unnamed.DrawerManager;
import unnamed.AuthResultListener;

public abstract class BaseDrawerActivity extends BaseToolbarActivity implements DrawerEventDispatcher.Listener, AuthResultListener {

    protected ProgressBar progressBar;
    /** Above the screen's content, below the toolbar: where a screen puts its own header. */
    protected ViewGroup headerContainer;

    /**
     * Called from setupView while the subclass layout is inflated into the stub, with the same
     * saved state the screen was created with.
     */
    protected abstract void onDrawerContentInflated(ViewStub stub, View inflated, Bundle savedInstanceState);
    protected abstract int getDrawerLayoutResId();

    /**
     * Null until a subclass calls initDrawer, and selectDrawerItem, pauseDrawer, resumeDrawer and
     * both event-bus handlers use it without a null check, so initDrawer has to run before any of
     * these can be reached.
     */
    public DrawerManager drawerManager;

    /** The calls the screen and its fragments make while it lives; disposed when it is destroyed. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** The event bus subscriptions made on resume; cleared on pause. */
    private final CompositeDisposable resumeDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.base_drawer;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        headerContainer = (ViewGroup) findViewById(R.id.header_container);

        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(getDrawerLayoutResId());
        // The listener is set before inflate() so that the callback fires during that call and
        // hands the new view to the subclass.
        stub.setOnInflateListener((stub1, inflated) -> {
            onDrawerContentInflated(stub1, inflated, savedInstanceState);
        });
        stub.inflate();
        // Registration happens on every create, and onDestroy removes this activity.
        registerIfFresh(savedInstanceState);
    }

    private void registerIfFresh(Bundle savedInstanceState) {
        DrawerEventDispatcher.getInstance().addListener(this);
    }

    protected void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The composite is disposed, not cleared, so anything added to it afterwards is disposed
        // at once.
        disposables.dispose();
        DrawerEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both subscriptions are made on every resume and dropped on pause, so events posted while
        // paused are not seen.
        observeAuthEvents();
        observeUrlChange();
        DrawerEventDispatcher.getInstance().notifyListener(this, 0);
        DrawerEventDispatcher.getInstance().notifyListeners();
    }

    @Override
    protected void onPause() {
        // clear() rather than dispose() keeps the composite usable for the subscriptions added on
        // the next resume.
        resumeDisposables.clear();
        super.onPause();
    }

    @Override
    public void onDrawerStateChanged(int newState) {}

    @Override
    public void onDrawerScrolled(int newOffset) {}

    @Override
    public void selectDrawerItem(int menuItemId) {
        drawerManager.selectItem(menuItemId);
    }

    protected void onSignedOut() {
        // App shortcuts are set only on API 25 and later, and a subclass overriding these hooks
        // keeps the shortcut update only by calling super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.INSTANCE.setSignedOutShortcuts(this);
        }
    }

    protected void onSignedIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.INSTANCE.setSignedInShortcuts(this);
        }
    }

    private void handleAuthEvent(String authEvent) {
        // Null or empty events are ignored, and any string other than sign_out and sign_in also
        // falls through with no effect.
        if (authEvent == null || authEvent.isEmpty()) {
            return;
        }

        if (authEvent.equals("sign_out")) {
            onSignedOut();
        } else if (authEvent.equals("sign_in")) {
            onSignedIn();
        }
    }

    private boolean drawerDisabled;

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    /** Keeps the drawer shut for the rest of this screen's life. */
    public void disableDrawer() {
        drawerDisabled = true;
        // The flag is set even if the manager does not exist yet, but pausing needs the manager
        // that initDrawer creates.
        if (drawerManager != null) {
            drawerManager.pause();
        }
    }

    public void pauseDrawer() {
        drawerManager.pause();
    }

    public void resumeDrawer() {
        drawerManager.resume();
    }

    protected void initDrawer(AppCompatActivity activity) {
        drawerManager = new DrawerManager(activity, getToolbar());
    }

    protected void initDrawer(AppCompatActivity activity, boolean shouldCloseActivity) {
        drawerManager = new DrawerManager(activity, getToolbar(), shouldCloseActivity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change that arrives before initDrawer is passed only to the superclass.
        if(drawerManager != null) {
            drawerManager.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(drawerManager != null) {
            // Runs after the activity's state is restored, and only once the drawer manager
            // exists.
            drawerManager.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer manager gets the item first, and the superclass sees it only if the manager
        // is absent or returns false.
        return (drawerManager != null && drawerManager.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. On the task root with an empty fragment back stack it
        // asks the user to confirm leaving, and the dialog's callback finishes the activity.
        // Otherwise the default back handling runs.
        if (drawerManager != null && drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && isTaskRoot()) {
            DialogHelper.showConfirmationDialog(this,
                    getSupportFragmentManager(),
                    R.string.dialog_leave_app_title,
                    R.string.dialog_leave_app_message,
                    R.string.dialog_leave_app_leave,
                    R.string.dialog_leave_app_stay,
                    view -> finish());

        } else {
            super.onBackPressed();
        }
    }

    private void observeUrlChange() {
        resumeDisposables.add(AppEventBus.INSTANCE.events().subscribe((Consumer<Object>) o -> {
            // Every string on the bus reaches both subscriptions: this one reacts only to
            // url_change, while observeAuthEvents also receives it and hands it to the drawer
            // manager's auth handler.
            if ((o instanceof String) && "url_change".equals(o)) {
                drawerManager.onUrlChanged();
            }
        }));
    }

    private void observeAuthEvents() {
        resumeDisposables.add(AppEventBus.INSTANCE.events().subscribe((Consumer<Object>) o -> {
            // Every string event, not only sign_in and sign_out, is passed to
            // drawerManager.onAuthEvent.
            if (o instanceof String) {
                String authEvent = (String) o;
                handleAuthEvent(authEvent);
                drawerManager.onAuthEvent(authEvent);
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts to a call permission that was denied with "don't ask again".
        if (requestCode == 80) {
            // Only a denial of the first requested permission on API 23 or later is handled, and
            // the length check keeps an empty result array from being indexed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                    // The preference defaults to true when it was never set, and it chooses
                    // between the two dialogs.
                    boolean shouldShow =
                            PreferenceUtils.getBoolean("dialogFlag",
                                    true);
                    if (shouldShow) {
                        CallPermissionDialogs.showPermissionDialog((Context) this);
                    } else {
                        CallPermissionDialogs.showPermissionDenied(this);
                    }
                }
            }
        }
    }

}
