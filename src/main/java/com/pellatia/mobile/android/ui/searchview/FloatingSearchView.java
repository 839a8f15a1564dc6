/*
 * Builds a vertical search bar from a view binding: a navigation icon, a one-line field that sends
 * the keyboard's search action, a three-item action menu, and a suggestion list below. Activating
 * the view focuses the field. The list, its divider and its container show only while the view is
 * activated and the adapter has rows. That visibility is rechecked on activation changes, on full
 * adapter changes and, through the item animator, after animations end. Callers supply the
 * adapter, animator and listeners, and switch menu items through getMenu().
 */
package com.pellatia.mobile.android.ui.searchview;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.FsvFloatingSearchLayoutBinding;

/**
 * The search bar of the Rent Fit type-ahead page: a navigation icon, a text field and a menu (search,
 * progress, clear), above a list of suggestions. The suggestions show while the view is activated and the
 * list has rows.
 */
public class FloatingSearchView extends LinearLayout {

    public interface OnIconClickListener {
        void onNavigationClick();
    }

    public interface OnSearchListener {
        void onSearchAction(CharSequence currentQuery);
    }

    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private final FsvFloatingSearchLayoutBinding binding;
    private final LogoEditText searchText;
    private final ActionMenuView actionMenu;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The two-argument binding inflate adds the layout's views into this view as parent; the
        // list then gets a vertical linear layout manager so it can place rows.
        binding = FsvFloatingSearchLayoutBinding.inflate(LayoutInflater.from(context), this);
        searchText = binding.fsvSearchContainer.fsvSearchText;
        actionMenu = binding.fsvSearchContainer.fsvSearchActionMenu;
        binding.fsvSuggestionsList.setLayoutManager(new LinearLayoutManager(context));

        // Orders 0 to 2 fix search, progress, clear from left to right; all show as action icons,
        // and the progress item shows a spinner as its action view.
        Menu menu = actionMenu.getMenu();
        menu.add(Menu.NONE, R.id.menu_search, 0, R.string.search)
                .setIcon(R.drawable.ic_main_bottom_nav_search_unselected)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.menu_progress, 1, R.string.search)
                .setActionView(new ProgressBar(context))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.menu_clear, 2, R.string.clear)
                .setIcon(R.drawable.ic_search_clear)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Only the search icon shows at first; callers switch the other two through getMenu().
        menu.findItem(R.id.menu_clear).setVisible(false);
        menu.findItem(R.id.menu_progress).setVisible(false);

        // With one line and the search IME option, the keyboard's action key sends
        // IME_ACTION_SEARCH, which setOnSearchListener waits for.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setSingleLine(true);
        searchText.setOnClickListener(v -> setActivated(true));
        // No adapter is set yet and the view is not activated, so the panel starts gone.
        updateSuggestionsVisibility();
    }

    public Menu getMenu() {
        return actionMenu.getMenu();
    }

    public CharSequence getText() {
        return searchText.getText();
    }

    /**
     * Moves the caret to the end of the new text so typing continues after it.
     */
    public void setText(@Nullable CharSequence text) {
        searchText.setText(text);
        searchText.setSelection(searchText.length());
    }

    /** Activated: the field takes the focus; deactivated: it loses it and the suggestions hide. */
    @Override
    public void setActivated(boolean activated) {
        // The state is set before the recheck below, since updateSuggestionsVisibility reads
        // isActivated().
        super.setActivated(activated);
        if (activated) {
            searchText.requestFocus();
        } else {
            searchText.clearFocus();
        }
        updateSuggestionsVisibility();
    }

    public void setAdapter(SearchAdapter adapter) {
        binding.fsvSuggestionsList.setAdapter(adapter);
        // rows that arrive while the list is hidden show it (the item animator runs only for a shown list)
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateSuggestionsVisibility();
            }
        });
    }

    public void setItemAnimator(CustomSuggestionItemAnimator animator) {
        binding.fsvSuggestionsList.setItemAnimator(animator);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        // A null listener removes the navigation icon's click handler.
        binding.fsvSearchContainer.fsvSearchActionNavigation.setOnClickListener(listener == null ? null : v -> listener.onNavigationClick());
    }

    public void setIcon(@DrawableRes int iconRes) {
        binding.fsvSearchContainer.fsvSearchActionNavigation.setImageResource(iconRes);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        // A listener is installed even for null and then returns false, leaving the action to
        // default handling; returning true marks the search action handled.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener.onSearchAction(searchText.getText());
                return true;
            }
            return false;
        });
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        actionMenu.setOnMenuItemClickListener(listener);
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        // Replaces the field's focus listener directly, since this view sets no focus listener of
        // its own on the field.
        searchText.setOnFocusChangeListener(listener == null ? null : (v, hasFocus) -> listener.onFocusChanged(hasFocus));
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchText.addTextChangedListener(watcher);
    }

    public void updateSuggestionsVisibility() {
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = binding.fsvSuggestionsList.getAdapter();
        // All three must hold: an activated view with an empty adapter, or a deactivated one with
        // rows, hides the panel.
        boolean visible = isActivated() && adapter != null && adapter.getItemCount() > 0;
        int visibility = visible ? View.VISIBLE : View.GONE;
        // List, divider and container switch together, and GONE makes them take no space.
        binding.fsvSuggestionsList.setVisibility(visibility);
        binding.fsvSuggestionsDivider.setVisibility(visibility);
        binding.fsvSuggestionsContainer.setVisibility(visibility);
    }

    /** The suggestion list. */
    public static class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
        public RecyclerView(@NonNull Context context) {
            super(context);
        }

        public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    }

    /** The text field of the search bar. */
    public static class LogoEditText extends AppCompatEditText {
        /**
         * The binding's text field is read as this type, so the layout declares this class; these
         * constructors let the inflater build it.
         */
        public LogoEditText(@NonNull Context context) {
            super(context);
        }

        public LogoEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public LogoEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
