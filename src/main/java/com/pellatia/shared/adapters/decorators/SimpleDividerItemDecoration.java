package com.pellatia.shared.adapters.decorators;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The platform's list divider (the theme's listDivider drawable) between items, in the list's
 * orientation (LinearLayout.VERTICAL or HORIZONTAL).
 */
public class SimpleDividerItemDecoration extends DividerItemDecoration {
    public SimpleDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
