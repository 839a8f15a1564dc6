/*
 * Extends the progress-and-stub dialog base with a toolbar: it inflates a layout that holds a
 * toolbar, configures that toolbar before the content stub is inflated, and swaps the base's back
 * arrow for a clear icon. Toolbar menu clicks are routed to onMenuItemClick, which subclasses
 * override.
 */
package com.pellatia.shared.fragments;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.SingleFragmentHostActivity;

/**
 * Base Dialog Fragment with a toolbar above the progress bar and the inflated content layout.
 */
public abstract class BaseToolbarDialogFragment extends BaseDialogFragment {

    protected Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_toolbar_dialog, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        layoutStub = (ViewStub) view.findViewById(R.id.layout_stub);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        layoutStub.setLayoutResource(getContentLayout());
        // Setting up the toolbar before inflate means onContentViewCreated already sees the title
        // and menu and can change them.
        setupToolbar(toolbar);
        layoutStub.setOnInflateListener((stub, inflated) -> onContentViewCreated(inflated));
        layoutStub.inflate();

        return view;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // clear the default title when no title resource is given
        if (getTitleRes() == 0) {
            toolbar.setTitle("");
        }
    }

    /**
     * Only valid after onCreateView has assigned toolbar.
     */
    protected void setTitleRes(int titleRes) {
        toolbar.setTitle(titleRes);
    }

    @Override
    protected int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    protected View.OnClickListener getNavigationClickListener() {
        return (v) -> {
            // Inside a single-fragment host the whole activity is closed; otherwise the keyboard
            // is hidden and the dialog is dismissed.
            if (getActivity() instanceof SingleFragmentHostActivity)
                getActivity().finish();
            else {
                // reset softkeyboard mode when closing the dialog
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getDialog().dismiss();
            }
        };
    }

    @Override
    protected Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return this::onMenuItemClick;
    }


    /**
     * By default every item is left unhandled by returning false; the base installs this listener
     * only when getMenuRes is non-zero.
     */
    protected boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}
