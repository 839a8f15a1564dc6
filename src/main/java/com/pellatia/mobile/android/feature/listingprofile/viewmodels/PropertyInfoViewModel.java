/*
 * Builds a collapsible property-information section from a listing detail. The constructor turns
 * the year built, last renovation date, unit and story counts and furnished flag into bullet view
 * models. The adapter stays empty until the section is expanded: toggleExpand then posts a
 * main-thread task that adds all bullets, and collapsing clears the adapter. Bullets are laid out
 * in a vertical staggered grid.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

public class PropertyInfoViewModel extends BindingViewModel {

    /**
     * Built once in the constructor and re-added to the adapter on each expansion.
     */
    private final List<BulletItemViewModel> mViewModels = new LinkedList<>();
    private final BindingRecyclerAdapterObservable<BulletItemViewModel> mAdapter = new BindingRecyclerAdapterObservable<>();
    private final ExpandingSectionListener mListener;

    /**
     * Column count for the staggered grid; nothing here changes it, so the grid has a single
     * column.
     */
    private int mColumnCnt = 1;
    private boolean mExpand;
    /**
     * Held in a field so the same task is posted on every expansion.
     */
    private Runnable mAdapterAddRunnable = () -> mAdapter.addAll(mViewModels);

    public PropertyInfoViewModel(final ListingDetail detail, @NonNull ExpandingSectionListener expandingSectionListener) {
        mListener = expandingSectionListener;

        // Year built and renovation date each give their own bullet only when present; a year of 0
        // or less, or an empty date, is skipped.
        if (detail.getYearBuilt() > 0) {
            mViewModels.add(new BulletItemViewModel(ApartmentsApp.getAppContext().getString(R.string.listing_profile_info_built, detail.getYearBuilt())));
        }

        if (!TextUtils.isEmpty(detail.getLastRenovationDate())) {
            mViewModels.add(new BulletItemViewModel(ApartmentsApp.getAppContext().getString(R.string.listing_profile_info_renovated, detail.getLastRenovationDate())));
        }

        // Unit and story counts share one bullet. For example, 120 units and 4 stories give the
        // unit text, "/", then the story text; stories alone give only the story text.
        StringBuilder sb = new StringBuilder();
        if (detail.getUnitCount() > 0) {
            // These two strings are filled in as MessageFormat patterns, unlike the other bullets,
            // which pass arguments to getString.
            sb.append(MessageFormat.format(ApartmentsApp.getContext().getString(R.string.listing_profile_info_unit), detail.getUnitCount()));
        }

        if (detail.getStoryCount() > 0) {
            String s = MessageFormat.format(ApartmentsApp.getContext().getString(R.string.listing_profile_info_stories), detail.getStoryCount());
            if (sb.length() > 0) {
                sb.append("/" + s);
            } else {
                sb.append(s);
            }
        }

        // This bullet is added only when at least one count is above zero.
        if (sb.length() > 0) {
            mViewModels.add(new BulletItemViewModel(sb.toString()));
        }

        if (detail.getFurnished()) {
            mViewModels.add(new BulletItemViewModel(ApartmentsApp.getAppContext().getString(R.string.listing_profile_info_furnished)));
        }

        // Notifies all bound properties once the bullet list is built.
        notifyChange();
    }

    @Bindable
    public BindingRecyclerAdapterObservable<BulletItemViewModel> getAdapter() {
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_property_info;
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new StaggeredGridLayoutManager(mColumnCnt, StaggeredGridLayoutManager.VERTICAL);
    }

    public String getName() {
        return ApartmentsApp.getAppContext().getString(R.string.details_lbl_property_information);
    }

    @Bindable
    public boolean isExpand() {
        return mExpand;
    }

    @Override
    public void onBind(ViewDataBinding vdb) {
        vdb.setVariable(145, this);
    }

    public void toggleExpand() {
        mExpand = !mExpand;
        mListener.onSectionExpansionStateChanged(getLayoutId(), isExpand());

        notifyPropertyChanged(42);

        if (mExpand) {
            // Bullets are added 10 ms later on the main looper, after the expansion change has
            // already been notified.
            new Handler(Looper.getMainLooper()).postDelayed(mAdapterAddRunnable, 10);
        } else {
            // Collapsing empties the adapter but keeps the bullet list for the next expansion.
            mAdapter.clear();
        }
    }
}
