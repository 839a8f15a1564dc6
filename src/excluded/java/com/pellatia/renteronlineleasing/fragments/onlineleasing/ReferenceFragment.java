package com.pellatia.renteronlineleasing.fragments.onlineleasing;

import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.pellatia.renteronlineleasing.R;
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.ReferenceDetailFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reference step. It hosts ReferenceDetailFragment tabs in the child fragment manager, so they
 * share this fragment's lifecycle.
 */
public final class ReferenceFragment extends BaseOnlineLeasingFragment {
    private TabsController<ReferenceDetailFragment> tabsController;
    private HashMap viewCache;

    @Override
    public int getSubtitleRes() {
        return R.string.online_leasing_reference_title;
    }

    @Override
    protected void onViewReady(View view) {
        // Without a view no tabs are built and tabsController stays unset.
        if (view != null) {
            setupTabs(view);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reference;
    }

    /**
     * Asks the tabs whether leaving is allowed. This is only valid after setupTabs has run from
     * onViewReady.
     */
    @Override
    public boolean canGoBack() {
        TabsController<ReferenceDetailFragment> tabsController = this.tabsController;
        if (tabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsController");
        }
        return tabsController.canGoBack();
    }

    private final void setupTabs(View view) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // the mask 32 leaves the sixth constructor argument at its default value
        tabsController = new TabsController<>(view, childFragmentManager, 3, ReferenceDetailFragment.class, wasRestored, 0, 32, null);
    }

    /**
     * Keeps a private map that shadows the base class cache. When an id is not found, null is
     * cached and the lookup repeats next time.
     */
    @Override
    public View findViewCached(final int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The inherited onDestroyView has already invoked this clearViewCache, so repeating it is
        // harmless.
        super.onDestroyView();
        clearViewCache();
    }
}
