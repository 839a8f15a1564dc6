package com.pellatia.mobile.android.adapters.v2.viewholders.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder that looks up its views on construction
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder{
    public BaseViewHolder(View itemView) {
        super(itemView);
        // Calls the subclass override before the subclass's own fields are initialized.
        loadControls(itemView);
    }

    public abstract void loadControls(View itemView);
}
