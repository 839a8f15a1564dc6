/*
 * Shows the schools attached to a listing in a toolbar dialog, with a final row that opens the
 * GreatSchools link in a browser. newInstance puts a ListingDetailSchools into DataHolder.
 * getTitle reads it to pick a title by school type, and setupUi reads it again to build one
 * SchoolViewModel per school. Both fall back to defaults when DataHolder has no entry: the generic
 * title, and a list with only the link row.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.FragmentSchoolsBinding;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.GreatSchoolsLinkViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.adapters.decorators.SpacesItemDecoration;
import com.pellatia.shared.models.listing.ListingDetailSchools;
import com.pellatia.shared.models.listing.School;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class SchoolsFragment extends BaseToolbarDialogFragment {

    public static final String TAG = "SchoolsFragment";
    private static final String PARAM_SCHOOLS = "Schools";
    private FragmentSchoolsBinding mBinding;
    /**
     * Created in the constructor, so it exists before setupUi appends rows to it.
     */
    private BindingRecyclerAdapter<BindingViewModel> mAdapter;

    public SchoolsFragment() {
        mAdapter = new BindingRecyclerAdapter<>();
    }

    public static SchoolsFragment newInstance(ListingDetailSchools listingDetailSchools) {
        // The schools travel only through DataHolder; no arguments are set.
        DataHolder.INSTANCE.put(PARAM_SCHOOLS, listingDetailSchools);

        return new SchoolsFragment();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_schools;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 0;
    }

    @Override
    protected int getTitle() {
        DataHolder dataHolder = DataHolder.INSTANCE;
        // With no data the generic title is used.
        if (!dataHolder.containsKey(PARAM_SCHOOLS)) {
            return R.string.details_lbl_schools;
        }

        ListingDetailSchools listingDetailSchools = (ListingDetailSchools) dataHolder.get(PARAM_SCHOOLS);

        // Type 1 gives public, 2 private and 3 charter; any other value, for example 0, gives the
        // generic title.
        switch (listingDetailSchools.getSchoolType()) {
            case 1:
                return R.string.details_lbl_public_schools;
            case 2:
                return R.string.details_lbl_private_schools;
            case 3:
                return R.string.details_lbl_charter_schools;
            default:
                return R.string.details_lbl_schools;
        }
    }

    @Override
    protected void setupUi(View view, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.bind(view);

        RecyclerView recyclerView = view.findViewById(R.id.recycler);

        DataHolder dataHolder = DataHolder.INSTANCE;
        // Without data, only the link row below is added.
        if (dataHolder.containsKey(PARAM_SCHOOLS)) {
            ListingDetailSchools listingDetailSchools = (ListingDetailSchools) dataHolder.get(PARAM_SCHOOLS);

            // One row per school, in the order the list returns them.
            for (School school : listingDetailSchools.getSchools()) {
                SchoolViewModel viewModel = new SchoolViewModel(school, getActivity());
                mAdapter.add(viewModel);
            }
        }

        // The link row is appended after all schools. A click opens the great_schools_link string
        // in a browser.
        GreatSchoolsLinkViewModel viewModel = new GreatSchoolsLinkViewModel(() -> BrowserUtils.openBrowser(getContext(), getString(R.string.great_schools_link)));
        mAdapter.add(viewModel);

        // Card padding is a pixel dimension, truncated to int when passed to the decoration.
        float padding = getResources().getDimension(R.dimen.card_padding);

        new RecyclerViewBuilder(recyclerView, getContext())
                .setAdapter(mAdapter)
                .setDecoration(new SpacesItemDecoration((int) padding, 1, true, true, false, false))
                .build();
    }
}
