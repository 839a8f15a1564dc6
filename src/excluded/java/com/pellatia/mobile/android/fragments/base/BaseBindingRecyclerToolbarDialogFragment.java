package com.pellatia.mobile.android.fragments.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.fragments.BaseToolbarDialogFragment;

import unnamed.BindingAdapter;

/**
 * Base for toolbar dialogs whose whole content is one RecyclerView; subclasses supply the adapter.
 */
public abstract class BaseBindingRecyclerToolbarDialogFragment<T extends BindingAdapter>
        extends BaseToolbarDialogFragment implements BindingAdapter.AdapterListener {
    private RecyclerView recyclerView;
    private T adapter;

    @Override
    protected void onContentViewCreated(final View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment becomes the adapter's listener only when the adapter is not already
        // loaded.
        if (!adapter.isLoaded()) {
            adapter.setListener(this);
        }
    }

    /**
     * Called once each time the content view is created.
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
