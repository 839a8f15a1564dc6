/*
 * Base for the tab pages inside a leasing step. Subclasses must supply validate, and may override
 * setData and collectData to move a record into and out of their fields. A tab carries a position
 * that survives recreation through the saved-instance bundle under the key position, and it has
 * the same lazy view cache that the steps use.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs;

import android.os.Bundle;
import android.view.View;

import com.pellatia.shared.fragments.BaseFragment;

import java.util.HashMap;

public abstract class TabFragment extends BaseFragment {
    private HashMap viewCache;
    /**
     * Zero until it is set, and hasPosition reads 0 as no position, so only values from 1 up
     * count. For example, setPosition(2) makes hasPosition true.
     */
    private int position;
    private final String positionKey = "position";

    public abstract boolean validate();

    public String getTabTitle() {
        return "";
    }

    protected final int getPosition() {
        return position;
    }

    public boolean hasPosition() {
        return position > 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Fills the tab's fields from a record; tabs that take one override this.
     */
    public void setData(Object obj) {
    }

    /**
     * The record the tab's fields make; tabs that make one override this.
     */
    public Object collectData() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null bundle is skipped, and the position is not saved.
        if (outState != null) {
            outState.putInt(positionKey, position);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has state. On first creation, whatever position setPosition
        // gave the fragment is kept.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(positionKey);
        }

    }

    public View findViewCached(final int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        // A cached null counts as a miss, and no view yet means null with nothing cached.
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

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super so a recreated view never gets views from the destroyed
        // one.
        clearViewCache();
    }
}
