package com.pellatia.renteronlineleasing.fragments;

import android.view.View;

import com.pellatia.renteronlineleasing.fragments.onlineleasing.LeasingMasterView;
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
