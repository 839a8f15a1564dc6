/*
 * Binds one row of the user's own listings from its status: a status text and five buttons whose
 * visibility and click handlers follow the status. Each click goes to the screen's listener.
 * Reactivation first fetches the whole listing through the helper. It then reports the entry and
 * detail to the listener, or shows a toast if the fetch fails.
 */
package com.pellatia.mobile.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.fragments.MyListingsFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.repository.includes.IResponseHandler;

import unnamed.AddListingHelper;
import unnamed.ListingEntryMapper;

/**
 * The actions of a row of my listings, by the listing's status (1 active, 3 inactive, 4 rejected,
 * else waiting for review): edit and delete always; an active listing can be deactivated and
 * shared, an inactive one reactivated
 * (once fetched whole, as the reactivation reads its type and zip code). Each goes to the screen's listener.
 */
public class ListingItemActions {

    /**
     * Used for the status strings, the error toast and the helper that fetches a listing.
     */
    private final Context context;
    private final MyListingsFragment.MyListingsFragmentListener listener;

    public ListingItemActions(Context context, MyListingsFragment.MyListingsFragmentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the status text and every button's click listener again, so a row view bound before for
     * another entry carries nothing over.
     */
    public void bind(View row, AddListingListEntry entry) {
        // A missing status counts as 0 and falls through to the pending text, as 2 or any other
        // unlisted value does.
        int status = entry.status == null ? 0 : entry.status;
        TextView statusText = row.findViewById(R.id.my_listing_status);
        if (entry.message != null && entry.message.messageText != null) {
            statusText.setText(entry.message.messageText);
        } else {
            statusText.setText(context.getString(status == 1 ? R.string.my_listing_status_active
                    : status == 3 ? R.string.my_listing_status_inactive
                    : status == 4 ? R.string.my_listing_status_rejected : R.string.my_listing_status_pending));
        }
        row.findViewById(R.id.my_listing_edit).setOnClickListener(v -> listener.onDetailDeleted(ListingEntryMapper.toDetail(entry)));
        row.findViewById(R.id.my_listing_delete).setOnClickListener(v -> listener.onListingSelected(entry));
        show(row, R.id.my_listing_deactivate, status == 1, v -> listener.onListingDeleted(entry));
        // Share shows only for status 1 and reactivation only for status 3, so a rejected row
        // (status 4) keeps only the two buttons wired above.
        show(row, R.id.my_listing_share, status == 1, v -> listener.onListingShared(entry));
        // On success the listener gets both the row entry and the fetched detail; on failure it is
        // not called at all.
        show(row, R.id.my_listing_reactivate, status == 3, v -> new AddListingHelper(context).fetchListing(entry.listingKey,
                new IResponseHandler<MyListingDetail>() {
                    @Override
                    public void handleResponse(MyListingDetail detail) {
                        listener.onListingDetailSelected(entry, detail);
                    }

                    @Override
                    public void handleError(int statusCode, Exception error) {
                        // The status code is appended straight after the string, e.g. a 500 gives
                        // the error text followed by 500.
                        Toast.makeText(context, context.getString(R.string.error_retrieve_listings) + statusCode,
                                Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Hidden buttons are GONE, taking no room, and get a null listener, so none keeps a click from
     * an earlier bind.
     */
    private static void show(View row, int id, boolean visible, View.OnClickListener onClick) {
        View button = row.findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(visible ? onClick : null);
    }
}
