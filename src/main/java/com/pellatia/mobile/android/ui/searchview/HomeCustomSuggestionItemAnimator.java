package com.pellatia.mobile.android.ui.searchview;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates suggestion rows; once the last change has run, the search view shows or hides its suggestion
 * panel to match the number of rows.
 */
public class HomeCustomSuggestionItemAnimator extends DefaultItemAnimator {

    private final HomeFloatingSearchView searchView;

    public HomeCustomSuggestionItemAnimator(HomeFloatingSearchView searchView) {
        this.searchView = searchView;
        setSupportsChangeAnimations(false);
    }

    @Override
    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        super.onAnimationFinished(viewHolder);
        isRunning(() -> searchView.updateSuggestionsVisibility());
    }
}
