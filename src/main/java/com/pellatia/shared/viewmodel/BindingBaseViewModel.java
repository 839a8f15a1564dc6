/*
 * Exposes the layout resource that renders a view model.
 */
package com.pellatia.shared.viewmodel;

import androidx.annotation.LayoutRes;

public interface BindingBaseViewModel {

    @LayoutRes
    int getLayoutId();

}
