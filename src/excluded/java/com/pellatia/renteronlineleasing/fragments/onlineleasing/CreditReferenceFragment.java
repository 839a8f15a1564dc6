package com.pellatia.renteronlineleasing.fragments.onlineleasing;

import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.pellatia.renteronlineleasing.R;
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.CreditReferenceDetailFragment;
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Credit reference step. Its CreditReferenceDetailFragment tabs are hosted by the child fragment
 * manager, tying them to this fragment's lifecycle.
 */
public final class CreditReferenceFragment extends BaseOnlineLeasingFragment {
    private TabsController<CreditReferenceDetailFragment> tabsController;
    private HashMap viewCache;

    @Override
    public int getSubtitleRes() {
        return R.string.online_leasing_credit_title;
    }

    @Override
    protected void onViewReady(View view) {
        // The tabs, and with them tabsController, exist only after a non-null view reaches this
        // method.
        if (view != null) {
            setupTabs(view);
        }
    }

    private final void setupTabs(View view) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // the mask 32 leaves the sixth constructor argument at its default value
        tabsController = new TabsController<>(view, childFragmentManager, 3, CreditReferenceDetailFragment.class, wasRestored, 0, 32, null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_credit_reference;
    }

    /**
     * Back navigation is decided by the tabs. This requires onViewReady to have run first.
     */
    @Override
    public boolean canGoBack() {
        TabsController<CreditReferenceDetailFragment> tabsController = this.tabsController;
        if (tabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabsController");
        }
        return tabsController.canGoBack();
    }

    /**
     * This map is separate from the one in BaseOnlineLeasingFragment. Ids not found store null and
     * are looked up again on the next call.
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
        // The base onDestroyView already clears this map through the override, so this second
        // clear changes nothing.
        super.onDestroyView();
        clearViewCache();
    }
}
