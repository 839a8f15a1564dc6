/*
 * Keeps one selection-mode flag, pushes it into every item and rebinds the whole list whenever the
 * mode changes. Each row's pick lives on its item and is gathered by scanning all items. The
 * listener hears a plain tap as a saved search key and hears the new number of picked rows after
 * each pick change.
 */
package com.pellatia.mobile.android.feature.savedsearch;

import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the older saved-searches dialog. A tapped row runs its search, or, in selection
 * mode, is picked or unpicked; a long press starts selection mode with that row picked.
 */
public class SavedSearchesAdapter extends BindingRecyclerAdapter<SavedSearchItem> {

    public interface Listener {
        void onSavedSearchClicked(String savedSearchId);

        void onSelectionStarted();

        void onSelectionCountChanged(int selectionCount);
    }

    private final Listener listener;
    private boolean selecting;

    public SavedSearchesAdapter(Listener listener) {
        this.listener = listener;
    }

    public void startSelection() {
        setSelecting(true);
    }

    public void clearSelection() {
        setSelecting(false);
    }

    public List<SavedSearchItem> getSelectedItems() {
        List<SavedSearchItem> selected = new ArrayList<>();
        for (SavedSearchItem item : getItems()) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Outside selection mode the tap is only reported by key and nothing changes. Inside it, the
     * item's pick flips, only that row is rebound, and the count is recomputed by a full scan.
     */
    public void onItemClicked(SavedSearchItem item) {
        if (!selecting) {
            listener.onSavedSearchClicked(item.getSummary().getSavedSearchKey());
            return;
        }
        item.setSelected(!item.isSelected());
        notifyItemChanged(getItemPosition(item));
        listener.onSelectionCountChanged(getSelectedItems().size());
    }

    @Override
    protected void populateViewHolder(BindingViewHolder viewHolder, SavedSearchItem model, int position) {
        super.populateViewHolder(viewHolder, model, position);
        // During selection mode the long press returns false and is not consumed. Otherwise the
        // order matters: selection mode must be on before onItemClicked, or that call would report
        // an open instead of picking the pressed row.
        viewHolder.itemView.setOnLongClickListener(v -> {
            if (selecting) {
                return false;
            }
            startSelection();
            listener.onSelectionStarted();
            onItemClicked(model);
            return true;
        });
    }

    private void setSelecting(boolean selecting) {
        this.selecting = selecting;
        for (SavedSearchItem item : getItems()) {
            item.setSelecting(selecting);
        }
        notifyDataSetChanged();
    }
}
