package com.pellatia.renteronlineleasing.fragments;

import android.view.View;

import com.pellatia.renteronlineleasing.fragments.onlineleasing.LeasingMasterView;
import com.pellatia.renteronlineleasing.models.Application;
import com.pellatia.shared.fragments.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for online leasing step fragments. The fragment outlives its view, so the view cache is
 * emptied in onDestroyView; otherwise views from a destroyed hierarchy would be returned after the
 * view is recreated.
 */
public abstract class BaseOnlineLeasingFragment extends BaseFragment {
    public WeakReference<LeasingMasterView> stepsCallback;
    private HashMap viewCache;
    private Application application = new Application();

    /**
     * The step's title: the toolbar of the pager and the header of a section show it.
     */
    public abstract int getSubtitleRes();

    public String getStepTitle() {
        return getString(getSubtitleRes());
    }

    /**
     * Checks the step's own fields; steps with fields override this.
     */
    public boolean validate() {
        return true;
    }

    /**
     * Checks the step's tabs; steps with tabs override this.
     */
    public boolean validateTabs() {
        return true;
    }

    /**
     * Whether the user may move on from the step. Every check runs, so each invalid field shows
     * its error.
     */
    public boolean isValid() {
        return validate() & validateTabs();
    }

    public boolean isComplete() {
        return isValid();
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Gives the step the application that its host (SectionStepsFragment) holds.
     */
    public void bindApplication(Application application) {
        this.application = application;
    }

    /**
     * Hands the step's application back to the host section, if there is one.
     */
    protected void onApplicationChanged() {
        if (getParentFragment() instanceof SectionStepsFragment) {
            ((SectionStepsFragment) getParentFragment()).updateApplication(application);
        }
    }

    /**
     * Called when the user leaves the step; steps that edit the application save it here.
     */
    public void saveData() {
        onApplicationChanged();
    }

    /**
     * By default the user may leave the step. Tabbed steps override this.
     */
    public boolean canGoBack() {
        return true;
    }

    public final WeakReference<LeasingMasterView> getStepsCallback() {
        WeakReference<LeasingMasterView> stepsCallback = this.stepsCallback;
        if (stepsCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stepsCallback");
        }
        return stepsCallback;
    }

    public final void setStepsCallback(WeakReference<LeasingMasterView> stepsCallback) {
        Intrinsics.checkNotNullParameter(stepsCallback, "<set-?>");
        this.stepsCallback = stepsCallback;
    }

    public View findViewCached(final int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            View view1 = getView();
            // Before the view exists, or after it is gone, nothing is looked up or cached.
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(resId);
            // A missing id stores null, so it is looked up again on the next call.
            viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
