/*
 * Wraps one value for a single grid cell: getLayoutId returns the layout chosen at construction,
 * and onBind hands the value to the binding variable whose id was supplied. The layout-only
 * constructor leaves the value null and the variable id zero; it is the form used for divider
 * rows.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * File Summary: DataPointViewModel.java
 * Binds a single value to the given layout through the given binding variable
 */

public class DataPointViewModel extends BindingViewModel {

    private Object mValue;
    private int mLayoutRes;
    private int mBindingRes;

    public DataPointViewModel(@NonNull final Object value, @LayoutRes final int layoutRes, final int bindingRes) {
        mValue = value;
        mLayoutRes = layoutRes;
        mBindingRes = bindingRes;
    }

    public DataPointViewModel(@LayoutRes final int layoutRes) {
        mLayoutRes = layoutRes;
    }

    @Override
    public int getLayoutId() {
        return mLayoutRes;
    }

    @Override
    public void onBind(final ViewDataBinding binding) {
        binding.setVariable(mBindingRes, mValue);
    }
}
