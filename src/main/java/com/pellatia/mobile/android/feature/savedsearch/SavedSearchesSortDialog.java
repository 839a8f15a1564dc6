/*
 * Builds a single-choice alert dialog of sort options and reports the chosen option to a listener
 * when OK is pressed. The preselected option comes from the arguments under the sort_option key,
 * or 0 when there are no arguments. The choice lives in a shared IntRef that SortChoiceListener
 * overwrites on each tap, so the OK handler sends the last tapped option rather than the initial
 * one. Cancel only dismisses. Static methods and the nested Companion expose the argument key and
 * the fragment tag, and a lazily filled id-to-view cache is emptied in onDestroyView.
 */
package com.pellatia.mobile.android.feature.savedsearch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.pellatia.mobile.android.R;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class SavedSearchesSortDialog extends androidx.fragment.app.DialogFragment {
    private static final String SORT_OPTION_KEY = "sort_option";
    /**
     * Single instance through which callers read the argument key and dialog tag.
     */
    public static final Companion Companion = (Companion) (new Companion());
    /**
     * The value is the simple name of the nested Companion class, so the dialog is shown under the
     * tag "Companion".
     */
    private static final String TAG = Companion.getClass().getSimpleName();

    /**
     * May be null; the OK handler checks it before reporting.
     */
    private SavedSearchesSortDialog.OnSortSelectedListener listener;
    private HashMap viewCache;

    public final void setListener(SavedSearchesSortDialog.OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Ref.IntRef selectedOption = new Ref.IntRef();
        Bundle args = this.getArguments();
        // Missing arguments fall back to option 0.
        selectedOption.element = args != null ? args.getInt(SORT_OPTION_KEY) : 0;

        // The same IntRef both supplies the initially checked index and receives each tap through
        // SortChoiceListener.
        android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(this.getContext()).setTitle(R.string.saved_searches_sort_title).setSingleChoiceItems(R.array.saved_searches_sort_array, selectedOption.element, (new SortChoiceListener(selectedOption)))).setPositiveButton(R.string.lbl_ok, (new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                OnSortSelectedListener listener = SavedSearchesSortDialog.getListener(SavedSearchesSortDialog.this);
                if (listener != null) {
                    // Sends the value last written by SortChoiceListener, or the preselected
                    // option if nothing was tapped.
                    listener.onSortOptionSelected(selectedOption.element);
                }

            }
        })).setNegativeButton(R.string.lbl_cancel, (new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SavedSearchesSortDialog.this.dismiss();
            }
        }));
        android.app.AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Returns the view for an id, looking it up in the fragment's view at most once while a
     * non-null result is cached. It returns null without caching when the fragment has no view.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }

        View view = (View) viewCache.get(i);

        if (view == null) {
            View frameView = this.getView();

            if (frameView == null) {
                return null;
            }

            view = frameView.findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so views from the destroyed hierarchy are not returned later.
        clearViewCache();
    }

    public static final SavedSearchesSortDialog.OnSortSelectedListener getListener(SavedSearchesSortDialog dialog) {
        return dialog.listener;
    }

    public static final String getSortOptionKey() {
        return SORT_OPTION_KEY;
    }

    public static final void assignListener(SavedSearchesSortDialog dialog, SavedSearchesSortDialog.OnSortSelectedListener listener) {
        dialog.listener = listener;
    }

    public static final String getDialogTag() {
        return TAG;
    }

    public SavedSearchesSortDialog() {
    }

    public interface OnSortSelectedListener {
        void onSortOptionSelected(int option);
    }

    public static final class Companion {
        public final String getSortOptionKey() {
            return SavedSearchesSortDialog.getSortOptionKey();
        }

        public final String getDialogTag() {
            return SavedSearchesSortDialog.getDialogTag();
        }

        private Companion() {
        }
    }
}
