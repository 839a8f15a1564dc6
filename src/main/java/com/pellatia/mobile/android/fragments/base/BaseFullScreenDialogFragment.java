/*
 * Base dialog that applies R.style.MainTheme with the normal dialog style (0).
 */
package com.pellatia.mobile.android.fragments.base;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.fragments.BaseDialogFragment;

public abstract class BaseFullScreenDialogFragment extends BaseDialogFragment {

    @Override
    protected void applyTheme() {
        setStyle(0, R.style.MainTheme);
    }

}
