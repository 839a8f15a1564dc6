/*
 * Wraps one saved search summary with two flags and copies all three into the row binding on each
 * bind. The adapter changes the flags through the package-private setters and then rebinds.
 * Leaving selection mode also clears the pick, so a row is not left checked while its check box is
 * hidden.
 */
package com.pellatia.mobile.android.feature.savedsearch;

import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary;
import com.pellatia.shared.viewmodel.BindingViewModel;

import unnamed.SavedSearchRowBinding;

/**
 * A row of the older saved-searches dialog: the search's name and what it looks for; in
 * selection mode, a check box tells whether it is picked.
 */
public class SavedSearchItem extends BindingViewModel<SavedSearchRowBinding> {
    private final SavedSearchSummary summary;
    private boolean selecting;
    private boolean selected;

    public SavedSearchItem(SavedSearchSummary summary) {
        this.summary = summary;
    }

    public SavedSearchSummary getSummary() {
        return summary;
    }

    public boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    void setSelecting(boolean selecting) {
        this.selecting = selecting;
        // Dropping the pick here means that each new selection mode starts with this row
        // unchecked.
        if (!selecting) {
            selected = false;
        }
    }

    @Override
    public void onBind(SavedSearchRowBinding binding) {
        binding.savedSearchName.setText(summary.getName());
        binding.savedSearchDescription.setText(summary.getCriteriaDesc());
        // Outside selection mode the check box is gone from the layout, but its checked state is
        // still set from selected on the next line.
        binding.savedSearchSelected.setVisibility(selecting ? View.VISIBLE : View.GONE);
        binding.savedSearchSelected.setChecked(selected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_saved_search;
    }
}
