/*
 * Holds the suggestion results and binds each one's title into a row, hiding the separator on the
 * first row. clear and addAll change the list without notifying, so callers notify afterwards. A
 * tap reports the row's current position, which callers map back to a result with getItem.
 */
package com.pellatia.mobile.android.ui.searchview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.databinding.ItemSuggestionBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The suggestion rows under the search view; a tap hands the row's position to the listener.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * addAll copies the given references in, so later changes to the caller's collection do not
     * show here.
     */
    private final List<SearchResult> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An index out of range throws from List.get.
     */
    public SearchResult getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    public void addAll(Collection<? extends SearchResult> results) {
        items.addAll(results);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSuggestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResult item = items.get(position);
        holder.binding.text.setText(item.title);
        // The separator field is null when the layout lacks that view; otherwise it is hidden on
        // the first row, so lines fall only between rows.
        if (holder.binding.separator != null) {
            holder.binding.separator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than at bind, so a moved row reports where it is now;
            // NO_POSITION, as during a pending update, sends nothing.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSuggestionBinding binding;

        ViewHolder(ItemSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
