/*
 * Shows a list of listing attachments inside a toolbar dialog, and tapping an item opens that
 * item's action URL in a browser. The attachments do not travel in fragment arguments: newInstance
 * stores them in the shared DataStore under a fixed key, and onContentViewCreated reads them back
 * from that key. newInstance must therefore run before the content view is created. A back press
 * finishes the whole host activity.
 */
package com.pellatia.mobile.android.fragments.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.ui.activities.BaseSingleFragmentActivity;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.shared.utils.RecyclerViewBuilder;

import java.util.List;

import unnamed.AttachmentAdapter;
import unnamed.ItemClickListener;

public class MatterPortFragment extends BaseToolbarDialogFragment implements BaseSingleFragmentActivity.onBackPressedListener {

    public static MatterPortFragment newInstance(List<ListingAttachment> attachments) {
        DataStore.INSTANCE.put("com.pellatia.mobile.android.fragments.home.matterportfragment.attachments", attachments);
        return new MatterPortFragment();
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        // If nothing was stored under the key, no adapter is set and the recycler stays empty.
        if (DataStore.INSTANCE.containsKey("com.pellatia.mobile.android.fragments.home.matterportfragment.attachments")) {
            // Unchecked cast that relies on newInstance having stored a List<ListingAttachment>
            // under this same key.
            List<ListingAttachment> attachments = (List<ListingAttachment>) DataStore.INSTANCE.get("com.pellatia.mobile.android.fragments.home.matterportfragment.attachments");
            AttachmentAdapter adapter = new AttachmentAdapter(attachments, new ItemClickListener<ListingAttachment>() {
                @Override
                public void onItemClick(final int position, final ListingAttachment item, final int listType) {
                    // Only the tapped item's action URL is used, and it is opened with the
                    // fragment's context.
                    BrowserUtils.openBrowser(getContext(), item.getActionUrl());
                }
            });
            // The builder gets both the recycler and a context, and attaches the adapter when
            // build() is called.
            new RecyclerViewBuilder(recyclerView, getContext())
                    .setAdapter(adapter)
                    .build();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_matterport;
    }

    @Override
    protected int getTitleRes() {
        return R.string.lbl_media_tour_title;
    }

    @Override
    protected int getNavigationIconRes() {
        return R.drawable.ic_arrow_back_black_24dp;
    }

    @Override
    public void onBackPressed() {
        // Closes the host activity instead of popping this fragment.
        getActivity().finish();
    }
}
