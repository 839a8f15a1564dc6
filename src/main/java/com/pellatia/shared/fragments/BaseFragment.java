/*
 * Base for toolbar-hosted fragments: it inflates the layout a subclass names, records whether
 * state was restored, then hands the view to onViewReady. When the host activity has a parent
 * activity declared, it turns on the up arrow and answers the home button by navigating up to that
 * parent.
 */
package com.pellatia.shared.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.shared.ui.activities.BaseToolbarActivity;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * True when onCreateView got a saved state bundle, so onViewReady can skip work that was
     * already restored.
     */
    protected boolean wasRestored;

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity)getActivity();
    }

    public ActionBar getSupportActionBar2() {
        return ((AppCompatActivity)getActivity()).getSupportActionBar();
    }

    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParentActivityName reads the parent declared for the host activity; the action bar
        // may be null, hence the check before enabling up.
        if (hasParentIntent()) {
            if (getSupportActionBar2() != null) {
                getSupportActionBar2().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // was restored or not (e.g., due to orientation change)
        wasRestored = savedInstanceState != null;

        // construct view from layout
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onViewReady(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (hasParentIntent()) {
                NavUtils.navigateUpFromSameTask(getAppCompatActivity());
            }
            // The home item is consumed even when there is no parent, so it never reaches later
            // handlers.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires the host to be a BaseToolbarActivity; any other host throws ClassCastException.
     */
    protected void setToolbarTitleRes(int titleId) {
        ((BaseToolbarActivity)getActivity()).setToolbarTitle(titleId);
    }

    protected boolean hasParentIntent() {
        return NavUtils.getParentActivityName(getAppCompatActivity()) != null;
    }

    protected abstract int getLayoutResource();
    protected abstract void onViewReady(View view);
}
