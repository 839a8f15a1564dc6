package com.pellatia.mobile.android.adapters;

import androidx.annotation.LayoutRes;

import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * Binding adapter of the listing profile sections: each section view model's layout is wrapped in
 * the given container layout (a card on the profile page, a plain frame in the unit details).
 */
public class ListingProfileAdapter<VM extends BindingViewModel> extends BindingRecyclerAdapter<VM> {

    public ListingProfileAdapter(@LayoutRes int itemContainerLayoutId) {
        super(itemContainerLayoutId);
    }
}
