/*
 * Holds every row in items, the caller's list kept by reference, and displays the filtered copy in
 * shown. Each mutator and each filter change ends in applyFilter, which rebuilds shown and calls
 * notifyDataSetChanged. getItem, getItemViewType and binding use positions in shown, while
 * indexOf, addAll and removeAt use indices in items, so the two differ while a filter is on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.ui.ListItem;
import com.pellatia.mobile.android.ui.ListingItemActions;
import com.pellatia.mobile.android.ui.LoadingItem;
import com.pellatia.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of my listings (and the loading row at the end of a page). A filter shows only the
 * active listings (status 1) or only the others; where none matches, the handler is told and every
 * row stays shown.
 */
public class ListingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum Filter {
        All,
        Active,
        InActive
    }

    public interface FilterUnavailableHandler {
        void onFilterUnavailable();
    }

    /**
     * Edits the caller makes to this list directly appear only after the next call that runs
     * applyFilter.
     */
    private final List<ListItem> items;
    private final List<ListItem> shown = new ArrayList<>();
    private final Context context;
    private final ItemActionListener clickListener;
    private final ListingItemActions actions;
    private Filter filter = Filter.All;

    public ListingsAdapter(List<ListItem> items, Context context, ItemActionListener clickListener, ListingItemActions actions) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.actions = actions;
        applyFilter(null);
    }

    public ListItem getItem(int position) {
        return shown.get(position);
    }

    public List<ListItem> getItems() {
        return items;
    }

    /** The listings held, the loading row left out. */
    public int getDataItemCount() {
        int count = 0;
        for (ListItem item : items) {
            if (!(item instanceof LoadingItem)) {
                count++;
            }
        }
        return count;
    }

    public int indexOf(ListItem item) {
        return items.indexOf(item);
    }

    public void add(ListItem item) {
        items.add(item);
        applyFilter(null);
    }

    /**
     * The offset is clamped to the list size: offset 30 with 20 items appends at index 20.
     */
    public void addAll(List<ListItem> page, int offset) {
        items.addAll(Math.min(offset, items.size()), page);
        applyFilter(null);
    }

    /**
     * The index is into items, not a shown position.
     */
    public void removeAt(int position) {
        items.remove(position);
        applyFilter(null);
    }

    public void clear() {
        items.clear();
        applyFilter(null);
    }

    public void reset() {
        filter = Filter.All;
        applyFilter(null);
    }

    public void setFilter(Filter filter, FilterUnavailableHandler handler) {
        this.filter = filter;
        applyFilter(handler);
    }

    /**
     * Internal calls pass a null handler, so a filter that stops matching after an add or remove
     * falls back to All silently. Example: filter Active with no entry whose status equals
     * STATUS_ACTIVE leaves shown empty, so the filter becomes All, every item is shown and the
     * handler, if any, is told.
     */
    private void applyFilter(FilterUnavailableHandler handler) {
        shown.clear();
        for (ListItem item : items) {
            if (matches(item)) {
                shown.add(item);
            }
        }
        if (shown.isEmpty() && filter != Filter.All) {
            // The filter itself is reset, so later changes keep showing every row until setFilter
            // is called again.
            filter = Filter.All;
            shown.addAll(items);
            if (handler != null) {
                handler.onFilterUnavailable();
            }
        }
        notifyDataSetChanged();
    }

    private boolean matches(ListItem item) {
        // Under Active or InActive a non-entry row such as the loading row never matches, so
        // either filter hides it.
        if (filter == Filter.All || !(item instanceof AddListingListEntry)) {
            return filter == Filter.All;
        }
        // Comparing through Integer.equals makes a null status count as inactive rather than
        // throwing.
        boolean active = Integer.valueOf(AddListingHelper.STATUS_ACTIVE).equals(((AddListingListEntry) item).status);
        return filter == Filter.Active ? active : !active;
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the loading one gets the listing row layout.
        int layout = viewType == LoadingItem.VIEW_TYPE ? R.layout.row_loading : R.layout.row_my_listing;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // An empty subclass because ViewHolder is abstract; the row's views are looked up again on
        // every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = shown.get(position);
        // The loading row needs no data.
        if (!(item instanceof AddListingListEntry)) {
            return;
        }
        AddListingListEntry entry = (AddListingListEntry) item;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.my_listing_address)).setText(entry.addressLineOne);
        ((TextView) row.findViewById(R.id.my_listing_address_two)).setText(entry.addressLineTwo);
        ImageView thumbnail = row.findViewById(R.id.my_listing_thumbnail);
        // A local file, when set, wins over the remote thumbnail.
        if (entry.localFileURI != null) {
            thumbnail.setImageURI(Uri.parse(entry.localFileURI));
        } else {
            Repository.INSTANCE.loadImage("MyListings", entry.thumbnailUri, ImageView.ScaleType.CENTER_CROP, thumbnail);
        }
        // The position is read at tap time, so it follows row moves; it is a position in shown,
        // not in items.
        row.setOnClickListener(v -> clickListener.onItemAction(holder.getBindingAdapterPosition(), 0));
        actions.bind(row, entry);
    }
}
