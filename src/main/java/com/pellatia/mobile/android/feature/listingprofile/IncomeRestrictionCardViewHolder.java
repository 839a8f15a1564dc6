/*
 * Binds the income-restrictions card. When the holder is created it makes an empty
 * BindingRecyclerAdapter for IncomeRestrictionViewModel rows. It then hands that adapter, a
 * line-divider table decoration and a two-column vertical staggered grid layout to the card's
 * binding.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileIncomeRestrictionsBinding;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.IncomeRestrictionCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.IncomeRestrictionViewModel;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;
import com.pellatia.shared.recyclerview.itemdecoration.TableItemDecoration;

public class IncomeRestrictionCardViewHolder extends BindingViewHolder<ListingProfileIncomeRestrictionsBinding,IncomeRestrictionCardViewModel> {

    private BindingRecyclerAdapter<IncomeRestrictionViewModel> mAdapter;

    public IncomeRestrictionCardViewHolder(ViewGroup parent, View view) {
        super(parent, view);
    }

    @Override
    public void onCreated() {
        // Runs the parent setup first, because the binding field used below must already be
        // available.
        super.onCreated();

        mAdapter = new BindingRecyclerAdapter<>();
        binding.setDecoration(new TableItemDecoration(ApartmentsApp.getContext(),R.drawable.line_divider));
        // The two spans lay the restriction rows out in two vertical columns.
        binding.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        binding.setAdapter(mAdapter);
    }
}
