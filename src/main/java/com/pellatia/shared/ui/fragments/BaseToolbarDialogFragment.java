/*
 * Provides a dialog variant that inflates a frame holding a toolbar, a centred title view, a
 * guideline and a transparent frame, then fills its stub with the subclass layout. It replaces the
 * parent's onCreateView rather than calling it, so it repeats the stub setup and keeps its own
 * guideline. The toolbar is configured through the inherited setUpToolbar hooks before the
 * subclass layout inflates. Navigation shows a close icon, and menu clicks go to onMenuItemClick.
 */
package com.pellatia.shared.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.SingleFragmentHostActivity;
import com.pellatia.shared.ui.activities.SingleFragmentPortraitActivity;

public abstract class BaseToolbarDialogFragment extends BaseDialogFragment {

    protected TextView tvCenterTitle;
    protected Toolbar mToolbar;
    /**
     * A separate field from the parent's private guideline, filled in this class's onCreateView.
     */
    private Guideline guideline;
    private FrameLayout flTransparent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_toolbar_dialog, container, false);
        mProgressBar = view.findViewById(R.id.progress);
        mViewStub = view.findViewById(R.id.layout_stub);
        mToolbar = view.findViewById(R.id.toolbar);
        guideline = view.findViewById(R.id.guideline);
        flTransparent = view.findViewById(R.id.fl_transparent);
        tvCenterTitle = view.findViewById(R.id.tv_center_title);
        mViewStub.setLayoutResource(getFragmentLayoutId());
        // Runs before the stub inflates, so setupUi sees the toolbar with its title and menu
        // already applied.
        setUpToolbar(mToolbar);
        mViewStub.setOnInflateListener((stub, inflated) -> setupUi(inflated, savedInstanceState));
        setGuideLinePercentage();
        // A percentage of exactly 0 hides the transparent frame, and any other value such as 0.3f
        // shows it.
        flTransparent.setVisibility(getGuideLinePercentage() == 0 ? View.GONE : View.VISIBLE);
        mViewStub.inflate();
        return view;
    }

    @Override
    protected int getNavIcon() {
        return R.drawable.ic_close_gray_or_white;
    }

    @Override
    protected View.OnClickListener getNavIconClickListener() {
        return view -> {
            // Outside the single-fragment hosts the soft keyboard is hidden and only the dialog
            // closes; inside them the whole activity finishes.
            if (!(this.getActivity() instanceof SingleFragmentHostActivity)
                    && !(this.getActivity() instanceof SingleFragmentPortraitActivity)) {
                this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                this.getDialog().dismiss();
            } else {
                this.getActivity().finish();
            }
        };
    }

    /**
     * Subclasses return true for items they handle; the default returns false for every item.
     */
    protected boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return this::onMenuItemClick;
    }

    /**
     * Clears the toolbar title so the only visible title is the centred text.
     */
    protected void setCenterTitle(String title) {
        mToolbar.setTitle("");
        tvCenterTitle.setText(title);
        tvCenterTitle.setVisibility(View.VISIBLE);
    }

    protected void setNavigationIcon(Drawable drawable) {
        mToolbar.setNavigationIcon(drawable);
    }

    /**
     * Touches only the toolbar title, leaving the centred text view unchanged.
     */
    protected void setUpCenterToolbar(Toolbar toolbar) {
        if (this.getTitle() == 0) {
            toolbar.setTitle("");
        }
    }

    @Override
    protected void setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
        // The parent leaves the title alone when getTitle() is 0, so it is blanked here and only a
        // centred title can show.
        if (this.getTitle() == 0) {
            toolbar.setTitle("");
        }
    }

    @Override
    protected abstract float getGuideLinePercentage();

    /**
     * Sets the title in the toolbar
     */
    protected void setTitle(@StringRes int titleId) {
        // mToolbar is assigned in onCreateView, so this must be called after the view exists.
        mToolbar.setTitle(titleId);
    }

    /**
     * Sets the title in the toolbar
     */
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    private void setGuideLinePercentage() {
        guideline.setGuidelinePercent(getGuideLinePercentage());
    }
}
