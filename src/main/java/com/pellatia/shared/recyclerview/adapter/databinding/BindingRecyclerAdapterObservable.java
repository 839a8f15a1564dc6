/*
 * Keeps an identity set of the view models it has shown, with one shared callback registered on
 * each of them. populateViewHolder registers a model the first time it is bound. The callback
 * either rebinds that model's row or, once the adapter no longer holds the model, unregisters
 * itself. Detaching from the RecyclerView unregisters every watched model.
 */
package com.pellatia.shared.recyclerview.adapter.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.shared.BR;
import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A {@link BindingRecyclerAdapter} that watches its (observable) view models: when a shown model
 * reports a change of all its properties (notifyChange), its row is bound again. Changes of single
 * properties reach the row through its own binding.
 */
public class BindingRecyclerAdapterObservable<VM extends BindingViewModel> extends BindingRecyclerAdapter<VM> {

    /**
     * By identity, two equal but distinct models are each watched, and one model is watched once
     * however often its row is bound.
     */
    private final Set<VM> observed = Collections.newSetFromMap(new IdentityHashMap<VM, Boolean>());

    private final Observable.OnPropertyChangedCallback modelChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        @SuppressWarnings("unchecked")
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId != BR._all) {
                return;
            }
            // A negative position means the model has left the adapter, so the model and the set
            // drop their link to each other.
            int position = getItemPosition((VM) sender);
            if (position >= 0) {
                notifyItemChanged(position);
            } else {
                sender.removeOnPropertyChangedCallback(this);
                observed.remove(sender);
            }
        }
    };

    public BindingRecyclerAdapterObservable() {
        super();
    }

    @Override
    protected void populateViewHolder(BindingViewHolder viewHolder, VM model, int position) {
        // add returns false for a model already watched, so binding the same row again never
        // stacks callbacks.
        if (observed.add(model)) {
            model.addOnPropertyChangedCallback(modelChanged);
        }
        super.populateViewHolder(viewHolder, model, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After this, the set is empty, and a later populateViewHolder registers models afresh.
        for (VM model : observed) {
            model.removeOnPropertyChangedCallback(modelChanged);
        }
        observed.clear();
    }
}
