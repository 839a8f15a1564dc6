package com.pellatia.shared.adapters.decorators;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The platform's list divider between rows, in the given orientation (LinearLayout.VERTICAL / HORIZONTAL). */
public class SimpleDividerItemDecoration extends DividerItemDecoration {
    public SimpleDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
