/*
 * Base for toolbar dialogs whose content is one vertical RecyclerView. Each time the content view
 * is created, the subclass's createAdapter supplies a new adapter, which is attached and stays
 * readable through getAdapter. The fragment handles item clicks itself only when the adapter has
 * no click listener of its own.
 */
package com.pellatia.mobile.android.fragments.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;

public abstract class BaseBindingRecyclerToolbarDialogFragment<T extends RecyclerAdapter>
        extends BaseToolbarDialogFragment implements RecyclerAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private T adapter;

    @Override
    protected void onContentViewCreated(final View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment becomes the adapter's item-click listener only when the adapter has none
        // yet.
        if (!adapter.hasOnItemClickListener()) {
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * This is called in onContentViewCreated, so getAdapter returns null before the content view
     * exists.
     */
    public abstract T createAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    protected T getAdapter() {
        return adapter;
    }
}
