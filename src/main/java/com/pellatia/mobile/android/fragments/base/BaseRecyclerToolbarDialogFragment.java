/*
 * Toolbar dialog base that only requires subclasses to provide loadContent.
 */
package com.pellatia.mobile.android.fragments.base;

import com.pellatia.shared.fragments.BaseToolbarDialogFragment;

public abstract class BaseRecyclerToolbarDialogFragment extends BaseToolbarDialogFragment {
    public abstract void loadContent();
}
