/*
 * Provides a base dialog that inflates a shared frame holding a progress bar, a guideline and a
 * ViewStub, then inflates the subclass layout from getFragmentLayoutId() into that stub. setupUi
 * receives the inflated subclass view from the stub's inflate listener, so the listener and the
 * guideline are set before inflate() runs. onCreate reads the large-screen flag and applies the
 * dialog style, and onCreateDialog drops the window title and sets the animation. setUpToolbar
 * applies whichever title, navigation icon and menu hooks return non-zero values, and the progress
 * and toast helpers do nothing once the fragment is no longer added.
 */
package com.pellatia.shared.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.SingleFragmentHostActivity;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Inflated into the stub by onCreateView, so it must name a real layout because
     * ViewStub.inflate needs a resource.
     */
    @LayoutRes
    protected abstract int getFragmentLayoutId();

    /**
     * Zero means no title, and setUpToolbar then leaves the toolbar title untouched.
     */
    @StringRes
    protected int getTitle() {
        return 0;
    }

    /**
     * Assigned in onCreateView, so showProgress works only after the view exists.
     */
    protected ProgressBar mProgressBar;
    protected ViewStub mViewStub;
    private Guideline guideline;
    /**
     * Fraction handed to the guideline before the subclass layout is inflated.
     */
    protected abstract float getGuideLinePercentage();
    protected boolean isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on each creation, so subclasses can branch on screen size from onCreate onward,
        // including in setupUi.
        isTablet = getActivity().getResources().getBoolean(R.bool.is_large_screen);
        setStyleOnCreate();
    }

    /**
     * Called from onCreate because setStyle must run before the dialog is built; subclasses
     * override this to pick another style.
     */
    protected void setStyleOnCreate(){
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done right after the dialog is built and before any content view is set, as
        // requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        mProgressBar = view.findViewById(R.id.progress);
        guideline = view.findViewById(R.id.guideline);
        mViewStub = view.findViewById(R.id.layout_stub);
        mViewStub.setLayoutResource(getFragmentLayoutId());
        // Registered before inflate() so setupUi gets the freshly inflated subclass view together
        // with the saved state.
        mViewStub.setOnInflateListener((stub, inflated) -> setupUi(inflated, savedInstanceState));
        setGuideLinePercentage();
        mViewStub.inflate();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void setUpToolbar(Toolbar toolbar) {
        // A null toolbar is ignored, so layouts without one can still call this.
        if (toolbar == null) return;
        if (this.getTitle() != 0) {
            LoggingUtility.d("BaseDialogFragment", "Title = " + getTitle());
            toolbar.setTitle(this.getTitle());
        }
        // Each block runs only when its hook is non-zero, so a subclass returning 0 from
        // getNavIcon shows no navigation icon and sets no click listener.
        if (this.getNavIcon() != 0) {
            toolbar.setNavigationIcon(this.getNavIcon());
            toolbar.setNavigationContentDescription("Close");
            if (this.getNavIconClickListener() != null) {
                toolbar.setNavigationOnClickListener(this.getNavIconClickListener());
            }
        }
        if (this.getMenu() != 0) {
            toolbar.inflateMenu(this.getMenu());
            if (this.getMenuItemClickListener() != null) {
                toolbar.setOnMenuItemClickListener(this.getMenuItemClickListener());
            }
        }
    }

    protected int getNavIcon() {
        return R.drawable.ic_arrow_back;
    }

    protected View.OnClickListener getNavIconClickListener() {
        return view -> {
            // The click may arrive after detachment, and then nothing happens.
            if (!isAdded()) {
                return;
            }
            // In a single-fragment host the dialog is the whole screen, so the activity is
            // finished; elsewhere only the dialog is dismissed.
            if (this.getActivity() instanceof SingleFragmentHostActivity) {
                this.getActivity().finish();
            } else {
                this.dismiss();
            }
        };
    }

    @MenuRes
    protected int getMenu() {
        return 0;
    }

    protected Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return null;
    }

    protected abstract void setupUi(View rootView, @Nullable Bundle savedInstanceState);

    protected void showProgress(boolean showProgress) {
        showProgress(showProgress, true);
    }

    /**
     * With setBackGround true the spinner replaces the content stub, while false shows it over
     * visible content: showProgress(true, false) keeps the form on screen.
     */
    public void showProgress(boolean showProgress, boolean setBackGround) {
        if (!isAdded())
            return;
        if (showProgress) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (setBackGround)
                mViewStub.setVisibility(View.GONE);
        }
        else {
            mProgressBar.setVisibility(View.GONE);
            if (setBackGround)
                mViewStub.setVisibility(View.VISIBLE);
        }
    }

    protected void showToast(CharSequence charSequence) {
        showToast(charSequence, Toast.LENGTH_SHORT);
    }

    protected void showToast(@StringRes int stringId) {
        showToast(stringId, Toast.LENGTH_SHORT);
    }

    protected void showToast(@StringRes int stringId, int toastLength) {
        if (!isAdded())
            return;
        Toast.makeText(getActivity(), stringId, toastLength).show();
    }

    public void showToast(CharSequence charSequence, int toastLength) {
        if (!isAdded())
            return;
        Toast.makeText(getActivity(), charSequence, toastLength).show();
    }

    /**
     * Passing ignoreIfAlreadyAdded as false adds the fragment even when one with the same tag
     * exists; executePendingTransactions makes the add finish before this method returns.
     */
    public void show(final FragmentManager fm, final String tag, boolean ignoreIfAlreadyAdded) {
        if (fm.findFragmentByTag(tag) != null && ignoreIfAlreadyAdded)
            return;

        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Private here, so the toolbar subclass keeps its own copy for its own guideline.
     */
    private void setGuideLinePercentage() {
        guideline.setGuidelinePercent(getGuideLinePercentage());
    }

}
