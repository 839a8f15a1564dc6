package com.pellatia.mobile.android.adapters;

import androidx.annotation.LayoutRes;

import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * The cards of the listing profile: each view model's layout is shown inside the given card
 * container layout.
 */
public class ListingProfileAdapter<VM extends BindingViewModel> extends BindingRecyclerAdapter<VM> {

    public ListingProfileAdapter(@LayoutRes int itemContainerLayoutId) {
        super(itemContainerLayoutId);
    }
}
