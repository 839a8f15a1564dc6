/*
 * Binds one bullet-list row whose only data is the name given at construction.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class BulletItemViewModel extends BindingViewModel {

    private final String mName;

    public BulletItemViewModel(String name) {
        mName = name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_bullet_list_item;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Override
    public void onBind(ViewDataBinding viewDataBinding) {
        // The binding receives the name string itself, not this view model, under this variable
        // id.
        viewDataBinding.setVariable(128, mName);
    }
}
