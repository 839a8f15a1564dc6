/*
 * Observable view model that reports its layout and fills a binding of type T in onBind.
 */
package com.pellatia.shared.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

public abstract class BindingViewModel<T extends ViewDataBinding> extends BaseObservable implements BindingBaseViewModel {
    public abstract void onBind(T binding);
}
