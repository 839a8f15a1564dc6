package com.pellatia.renteronlineleasing.fragments.onlineleasing;

import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.pellatia.renteronlineleasing.R;
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.BankAccountFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bank info step. Its BankAccountFragment tabs live in the child fragment manager, so they follow
 * this fragment's lifecycle.
 */
public final class BankInfoFragment extends BaseOnlineLeasingFragment {
    private TabsController<BankAccountFragment> tabsController;
    private HashMap viewCache;

    @Override
    public int getSubtitleRes() {
        return R.string.online_leasing_bank_info_title;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bank_info;
    }

    @Override
    protected void onViewReady(View view) {
        // tabsController is created only here, and only when a view is passed in.
        if (view != null) {
            setupTabs(view);
        }
    }

    private final void setupTabs(View view) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // the mask 32 leaves the sixth constructor argument at its default value
        tabsController = new TabsController<>(view, childFragmentManager, 3, BankAccountFragment.class, wasRestored, 0, 32, null);
    }

    /**
     * Delegates to the tabs. This must not run before onViewReady has set tabsController.
     */
    @Override
    public boolean canGoBack() {
        TabsController<BankAccountFragment> tabsController = this.tabsController;
        if (tabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsController");
        }
        return tabsController.canGoBack();
    }

    /**
     * Uses its own cache map, separate from the base class map. A missing id caches null and is
     * looked up again next time.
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
        // super.onDestroyView already calls this override, so this call only empties a map that is
        // already empty.
        super.onDestroyView();
        clearViewCache();
    }
}
