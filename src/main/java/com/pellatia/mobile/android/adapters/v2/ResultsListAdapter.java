/*
 * Shows search result items in a RecyclerView, with the view type of each row being the layout
 * resource id that SearchResultRowViewBinder picks for the item. Full binds hand the holder, item,
 * position and click listener to the binder, then report the item to the optional loaded listener.
 * Partial binds triggered with FAVORITE_PAYLOAD or NOTES_PAYLOAD refresh only the favorite state
 * or the notes of an already bound row. When a holder is recycled, the binder is asked to
 * unregister its page-change callback.
 */
package com.pellatia.mobile.android.adapters.v2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListViewHolder;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;
import com.pellatia.mobile.android.helpers.SearchResultRowViewBinder;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListItemRowType;

import java.util.List;

public class ResultsListAdapter extends BaseRecyclerViewAdapter<ResultListItem, ResultListViewHolder> {

    /**
     * Payloads are compared with equals, so callers must pass these Integer values and not other
     * objects.
     */
    public static final Integer FAVORITE_PAYLOAD = 1;
    public static final Integer NOTES_PAYLOAD = 2;

    public interface onResultLoadedListener {
        void onResultLoaded(ResultListItem item, int position);
    }
    private onResultLoadedListener mResultLoadedListener;

    public ResultsListAdapter(List<ResultListItem> data, onResultLoadedListener resultLoadedListener, IRecyclerViewClickListener listener) {
        super(data, listener);
        mData = data;
        mListener = listener;
        mResultLoadedListener = resultLoadedListener;
    }

    public List<ResultListItem> getData() {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's index and not the item's
        // identity.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ResultListItem item = mData.get(position);

        // The item at index 699, the 700th row, has its row type overwritten before the layout is
        // chosen. The change is made on the data item, so it persists in the list.
        if (position == 699) {
            item.rowType = ResultListItemRowType.PlacardLimit;
        }

        return SearchResultRowViewBinder.chooseViewFromRowType(item, false);
    }

    /**
     * Returns the index of the first non-advertisement item with a matching listingKey, or -1 when
     * none matches.
     */
    public int getPositionFor(String listingKey) {
        for (int i = 0; i < mData.size(); i++) {
            ResultListItem item = mData.get(i);

            // The listingKey of advertisement rows is never read.
            if (item.rowType != ResultListItemRowType.Advertisement) {
                if (item.listingKey.equals(listingKey)) return i;
            }
        }

        return -1;
    }

    @Override
    public ResultListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout resource id
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        return new ResultListViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull ResultListViewHolder holder) {
        SearchResultRowViewBinder.unregisterOnPageChangeCallback(holder);
    }

    @Override
    public void onBindViewHolder(ResultListViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base implementation falls back to the two-argument onBindViewHolder
        // for a full bind.
        if (payloads.isEmpty()) {
            Log.d("PAYLOAD", "empty");
            super.onBindViewHolder(holder, position, payloads);
        }
        else {
            Log.d("PAYLOAD", payloads.get(0).toString());
            // Only the first payload is examined. A payload that is not an Integer leaves the row
            // unchanged.
            if (payloads.get(0) instanceof Integer) {
                Integer payload = (Integer) payloads.get(0);
                Log.d("PAYLOAD", ": " + payload);

                if (payload.equals(FAVORITE_PAYLOAD)) {
                    SearchResultRowViewBinder.bindListingRowFavorite(holder, mData.get(position));
                }

                if (payload.equals(NOTES_PAYLOAD)) {
                    SearchResultRowViewBinder.bindListingNotes(holder, mData.get(position), false);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ResultListViewHolder holder, int position) {
        ResultListItem item = mData.get(position);

        SearchResultRowViewBinder.bindView(holder, item, position, false,
                mListener);

        // The listener fires on every full bind, including rebinds of rows scrolled back into
        // view.
        if (mResultLoadedListener != null) {
            mResultLoadedListener.onResultLoaded(item, position);
        }
    }

    public void setOnItemClickListener(IRecyclerViewClickListener<ResultListItem> listener) {
        // The listener is handed to the binder at bind time, so a replacement reaches only rows
        // bound after this call.
        mListener = listener;
    }

    public void setOnResultLoadedListener(onResultLoadedListener resultLoadedListener) {
        mResultLoadedListener = resultLoadedListener;
    }
}
