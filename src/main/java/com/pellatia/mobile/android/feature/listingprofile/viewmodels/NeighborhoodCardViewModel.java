/*
 * Backs a neighborhood card. It takes a NeighborhoodArticleContainer, derives a header, an HTML
 * summary and a city flag from it, and hands the container to a Presenter when the detail action
 * is triggered. setArticleContainer does all the deriving and then refreshes every binding; the
 * getters only read the stored values.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemListingProfileNeighborhoodBinding;
import com.pellatia.shared.models.listing.Article;
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * View model for a single neighborhood
 *
 */
public class NeighborhoodCardViewModel extends BindingViewModel<ItemListingProfileNeighborhoodBinding> {

    public interface Presenter {
        void neighborhoodDetailRequested(NeighborhoodArticleContainer neighborhoodArticleContainer);
    }

    private Spanned mSummary;
    private boolean mIsCity = false;
    private Presenter mCallback;

    /**
     * Leaves every field empty until setArticleContainer is called.
     */
    public NeighborhoodCardViewModel() {

    }

    public NeighborhoodCardViewModel(@NonNull NeighborhoodArticleContainer neighborhoodArticleContainer) {
        setArticleContainer(neighborhoodArticleContainer);
    }

    @Bindable
    public String getArticleContainer() {

        // Returns the container's header, or null before a container is set.
        String neighborhoodHeader = null;
        if (mArticleContainer != null) {
            neighborhoodHeader = mArticleContainer.getHeader();
        }

        return neighborhoodHeader;
    }

    private NeighborhoodArticleContainer mArticleContainer;

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_neighborhood;
    }

    @Override
    public void onBind(ItemListingProfileNeighborhoodBinding binding) {
        binding.setViewModel(this);
    }


    @Bindable
    public Spanned getSummary() {
        return mSummary;
    }

    @Bindable
    public boolean isCity() {
        return mIsCity;
    }

    public void onViewDetail() {
        // Does nothing when no callback has been set.
        if (mCallback != null) {
            mCallback.neighborhoodDetailRequested(mArticleContainer);
        }
    }

    public void setArticleContainer(@NonNull NeighborhoodArticleContainer articleContainer) {
        // Articles are sorted in place by their natural order, and the first one's HTML content
        // becomes the summary. A null article list returns early: the container is stored, but the
        // summary, the city flag and the bindings are not updated.
        this.mArticleContainer = articleContainer;
        ArrayList<Article> articleArrayList = articleContainer.getArticles();
        if (articleArrayList == null) {
            return;
        }
        Collections.sort(articleArrayList);
        mSummary = Html.fromHtml(articleArrayList.get(0).getContent());
        // A container with no neighborhood is treated as a city.
        mIsCity = mArticleContainer.getNeighborhood() == null;
        // notifyChange refreshes every bound property at once, since the header, summary and city
        // flag may all have changed.
        notifyChange();
    }

    public void setCallback(Presenter callback) {
        this.mCallback = callback;
    }
}
