/*
 * Drives the neighborhood detail screen. setBinding must come first, because it stores the binding
 * that setAttachments and setModel both use. It also wires the toolbar's back arrow to the
 * presenter and installs the recycler with a spacing decoration. setAttachments builds the media
 * carousel from the neighborhood attachments, and setModel sets the toolbar title and appends one
 * text section per usable article.
 */
package com.pellatia.mobile.android.feature.listingprofile.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.FragmentNeighborhoodDetailBinding;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SimpleSectionViewModel;
import com.pellatia.shared.models.listing.Article;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.NeighborhoodArticleAttachment;
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.ArrayList;

public class NeighborhoodDetailViewComponent {

    public interface Presenter extends CarouselLogicDelegate.Presenter {
        void onBackButtonPressed();
    }

    /**
     * Holds the article sections added by setModel and is attached to the recycler in setBinding.
     */
    private final BindingRecyclerAdapter<BindingViewModel> mAdapter = new BindingRecyclerAdapter<>();
    /**
     * Passed both to the carousel view model and to the logic delegate, and cleared on each
     * setAttachments call, so repeated calls replace rather than accumulate.
     */
    private final ArrayList<ListingAttachment> mAttachments = new ArrayList<>();
    private final Presenter mPresenter;

    private FragmentNeighborhoodDetailBinding mBinding;

    public NeighborhoodDetailViewComponent(@NonNull Presenter presenter) {
        mPresenter = presenter;
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_neighborhood_detail;
    }

    public void setAttachments(ArrayList<NeighborhoodArticleAttachment> attachments) {
        mAttachments.clear();

        if (attachments != null) {
            for (NeighborhoodArticleAttachment neighborhoodArticleAttachment : attachments) {
                // Each new ListingAttachment carries only the URI of its source attachment. A null
                // list still builds a carousel, over an empty list.
                ListingAttachment attachment = new ListingAttachment();
                attachment.setUri(neighborhoodArticleAttachment.getUri());
                mAttachments.add(attachment);
            }

        }

        // Title, key and disclaimer flag come from static fields of ListingProfileActivity, read
        // when this method runs.
        String propertyTitle = ListingProfileActivity.propertyTitle;
        String mListingKey = ListingProfileActivity.mListingKey;
        MediaCarouselViewModel viewModel = new MediaCarouselViewModel(mAttachments);
        CarouselLogicDelegate logicDelegate;
        logicDelegate = new CarouselLogicDelegate(propertyTitle, mAttachments, ListingProfileActivity.showDisclaimer, mListingKey);
        logicDelegate.setPresenter(mPresenter);


        mBinding.setMediaCarousel(viewModel);
        mBinding.setLogicDelegate(logicDelegate);
        // The pending bindings are executed at once, so the layout reflects the view model and
        // delegate before the delegate takes the inner carousel binding and sets up the carousel.
        mBinding.executePendingBindings();

        logicDelegate.setBinding(mBinding.mediaCarouselLayout);
        logicDelegate.setViewModel(viewModel);

        logicDelegate.setUpCarousel();
    }

    public void setBinding(FragmentNeighborhoodDetailBinding binding) {
        mBinding = binding;
        final Toolbar toolbar = binding.appbar.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationContentDescription("Go Back");
        toolbar.setNavigationOnClickListener(view -> {
            mPresenter.onBackButtonPressed();
        });

        RecyclerView recycler = binding.recycler;
        Context context = recycler.getContext();
        recycler.setAdapter(mAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        // The gap between sections comes from a dimension resource, in pixels.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.listing_profile_text_margin);
        recycler.addItemDecoration(new NeighborhoodItemDecoration(margin));
    }

    public void setModel(NeighborhoodArticleContainer model) {
        if (model == null) return;

        Toolbar toolbar = mBinding.appbar.findViewById(R.id.toolbar);
        toolbar.setTitle(model.getHeaderWithCityAndStateCode());


        // An article is skipped if its section name or its content is null or empty. Sections are
        // added after whatever the adapter already holds.
        for (Article article : model.getArticles()) {
            if (null == article.getSectionName()
                    || article.getSectionName().isEmpty()
                    || null == article.getContent()
                    || article.getContent().isEmpty()
            ) continue;

            SimpleSectionViewModel section = new SimpleSectionViewModel();
            section.setTitle(article.getSectionName());
            section.setContent(article.getContent());
            mAdapter.add(section);
        }
    }

    /**
     * Puts mSpace pixels above each item but the first.
     */
    private class NeighborhoodItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public NeighborhoodItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state
        ) {
            // Add top margin to every item except the first
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mSpace;
            }
        }
    }

}
