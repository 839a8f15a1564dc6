package com.pellatia.shared.fragments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.SingleFragmentHostActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base Dialog Fragment meant to simplify the implementation of dialog fragments
 * that show a progress bar and an inflated content layout.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected ProgressBar progressBar;
    protected ViewStub layoutStub;
    /**
     * Cleared on every onStop, not only when the fragment is destroyed.
     */
    protected CompositeDisposable stateHelper = new CompositeDisposable();
    protected boolean largeScreen;

    public BaseDialogFragment() { }

    /**
     * Layout inflated into the stub. onCreateView always inflates it, so this must return a valid
     * layout resource.
     */
    protected abstract int getContentLayout();

    /**
     * Called once per view creation, synchronously inside inflate(), before onCreateView returns.
     */
    protected abstract void onContentViewCreated(View contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        layoutStub = (ViewStub) view.findViewById(R.id.layout_stub);

        // The layout and the listener must both be set before inflate(). The listener fires during
        // inflation, and a ViewStub can only be inflated once.
        layoutStub.setLayoutResource(getContentLayout());
        layoutStub.setOnInflateListener((stub, inflated) -> onContentViewCreated(inflated));
        layoutStub.inflate();

        return view;
    }

    /**
     * 0 means no title. setupToolbar then skips the title step.
     */
    protected int getTitleRes() {
        return 0;
    }

    /**
     * 0 means no menu. setupToolbar then skips inflating one.
     */
    protected int getMenuRes() {
        return 0;
    }

    protected Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        return null;
    }

    /**
     * Each step is skipped when its resource is 0. Listeners are attached only when non-null, and
     * a navigation listener is never set without an icon.
     */
    protected void setupToolbar(Toolbar toolbar) {

        if (toolbar == null)
            return;

        // set title
        if (getTitleRes() != 0) {
            toolbar.setTitle(getTitleRes());
        }

        // set navigation icon
        if (getNavigationIconRes() != 0) {
            toolbar.setNavigationIcon(getNavigationIconRes());
            if (getNavigationClickListener() != null)
                toolbar.setNavigationOnClickListener(getNavigationClickListener());
        }

        // inflate menu
        if (getMenuRes() != 0) {
            toolbar.inflateMenu(getMenuRes());
            if (getMenuItemClickListener() != null)
                toolbar.setOnMenuItemClickListener(getMenuItemClickListener());
        }
    }

    protected int getNavigationIconRes() {
        return R.drawable.ic_arrow_back_black_24dp;
    }

    protected View.OnClickListener getNavigationClickListener() {
        return (v) -> {

            // don't do anything if fragment is detached
            if (!isAdded())
                return;

            // When the host is a SingleFragmentHostActivity, the whole activity is closed instead
            // of only the dialog.
            if (getActivity() instanceof SingleFragmentHostActivity) {
                // close the activity
                getActivity().finish();
            }
            else {
                dismiss();
            }
        };
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before applyTheme(), which branches on it. setStyle only takes effect when
        // called before the dialog is created.
        largeScreen = getActivity().getResources().getBoolean(R.bool.is_large_screen);
        applyTheme();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which is why it is done
        // here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // no title bar and custom window animations
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    protected void applyTheme() {
        // Small screens get the full MainTheme. Large screens keep the default dialog style unless
        // a subclass sets another.
        if (!largeScreen)
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MainTheme);
    }

    protected void setLoading(boolean isLoading) {
        setLoadingState(isLoading, true);
    }

    /**
     * Sets the loading state.
     * @param isLoading     If true, displays the progress bar; else the content is displayed.
     * @param toggleStub    True if the inflated stub should be toggled as well.
     */
    protected void setLoadingState(boolean isLoading, boolean toggleStub) {

        // don't do anything if fragment is detached
        if (!isAdded())
            return;

        // Once inflated, a ViewStub passes setVisibility on to the view it was replaced by, so
        // this shows or hides the content. With toggleStub false, only the progress bar changes.
        if (isLoading) {
            // show progress bar
            progressBar.setVisibility(View.VISIBLE);
            // hide content
            if (toggleStub) {
                layoutStub.setVisibility(View.GONE);
            }
        }
        else {
            // hide progress bar
            progressBar.setVisibility(View.GONE);
            // show content
            if (toggleStub) {
                layoutStub.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stateHelper.clear();
    }

    protected void showMessage(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    protected void showMessageRes(int resId) {
        showToastRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * A toast needs an attached activity, so calls made while detached are silently dropped.
     */
    protected void showToastRes(int resId, int duration) {

        // don't do anything if fragment is detached
        if (!isAdded())
            return;

        Toast.makeText(getActivity(), resId, duration).show();
    }

    protected void showToast(CharSequence message, int duration) {

        // don't do anything if fragment is detached
        if (!isAdded())
            return;

        Toast.makeText(getActivity(), message, duration).show();
    }

    /**
     * Shows the dialog fragment with the given tag and executes the pending transactions.
     * @param fragmentManager Instance of the fragment manager for the activity/fragment.
     * @param tag Identifies the given DialogFragment.
     * @param cancelable If true, nothing is shown when a fragment with the tag already exists.
     */
    public void showDialogOnce(FragmentManager fragmentManager, String tag, boolean cancelable) {
        // Shows when no fragment has this tag. With cancelable false it shows even if one already
        // exists, so a second copy can be added.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // shows only if it hasn't been added yet
        if (fragment == null || !cancelable) {
            show(fragmentManager, tag);
            fragmentManager.executePendingTransactions();
        }
    }
}
