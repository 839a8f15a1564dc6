/*
 * Feeds a ListView with terms and settings rows, one TextView per row, all inflated from a single
 * layout. getItemViewType and isEnabled both read a row's isTitle flag, so title rows are drawn
 * bold and cannot be selected, while the other rows can. getView takes the text from the row's
 * label or, when that is null, from a string that labelOf picks for the row type.
 */
package com.pellatia.mobile.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.TermsAndSettingsListRow;

import java.util.List;

/**
 * Rows of the terms and settings list: bold section titles (not clickable) and clickable entries,
 * each shown in the given row layout with its label, or the text of its row type when it has none.
 */
public class TermsAndSettingsListAdapter extends ArrayAdapter<TermsAndSettingsListRow> {
    /**
     * Kept because getView inflates it directly. Its root must be a TextView, or the cast in
     * getView fails.
     */
    @LayoutRes
    private final int rowLayout;

    public TermsAndSettingsListAdapter(Context context, @LayoutRes int rowLayout, List<TermsAndSettingsListRow> rows) {
        super(context, rowLayout, rows);
        this.rowLayout = rowLayout;
    }

    @Override
    public int getViewTypeCount() {
        // Both kinds of row use the same layout. ListView still needs every type that
        // getItemViewType returns to lie between 0 and this count minus one, so the two type
        // constants must be 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isTitle ? TermsAndSettingsListRow.TITLE_TYPE : TermsAndSettingsListRow.CLICKEABLE_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position instead of assuming that
        // every row is clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isTitle;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TermsAndSettingsListRow row = getItem(position);
        // A recycled view may come from either row type, so text, typeface and padding are all set
        // again below rather than left at their inflated values.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false));
        view.setText(row.label != null ? row.label : getContext().getString(labelOf(row.rowType)));
        view.setTypeface(null, row.isTitle ? Typeface.BOLD : Typeface.NORMAL);
        // This is 16dp in pixels, truncated. At density 2.0 it is 32, which gives titles 48 top
        // and 16 bottom padding and gives entries 32 on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, row.isTitle ? padding * 3 / 2 : padding, padding, row.isTitle ? padding / 2 : padding);
        return view;
    }

    private static int labelOf(TermsAndSettingsListRow.RowType type) {
        switch (type) {
            case SHARING_AND_FEEDBACK: return R.string.terms_row_sharing_and_feedback;
            case SHARE_OUR_APP: return R.string.terms_row_share_our_app;
            case RATE_OUR_APP: return R.string.terms_row_rate_our_app;
            case LEAVE_FEEDBACK: return R.string.terms_row_leave_feedback;
            case ABOUT_US: return R.string.terms_row_about_us;
            case ABOUT_APP: return R.string.terms_row_about_app;
            case TERMS_OF_SERVICE: return R.string.lbl_terms_of_service;
            case PRIVACY_NOTICE: return R.string.terms_row_privacy_notice;
            case AVOID_SCAMS: return R.string.terms_row_avoid_scams;
            case ACCESSIBILITY: return R.string.terms_row_accessibility;
            case EQUAL_HOUSING: return R.string.terms_row_equal_housing;
            case SETTINGS: return R.string.terms_row_settings;
            case CLEAR_RECENT: return R.string.terms_row_clear_recent;
            case CLEAR_ALL: return R.string.terms_row_clear_all;
            default: return R.string.terms_row_version;
        }
    }
}
