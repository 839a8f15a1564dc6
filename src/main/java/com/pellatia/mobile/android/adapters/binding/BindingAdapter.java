/*
 * Data binding calls these static adapters whenever a layout sets one of the named attributes, and
 * each adapter turns the bound value into calls on the target view. They cover tinting compound
 * drawables, filling spinners from string arrays, wiring a RecyclerView's adapter, layout manager
 * and decoration, syncing TabLayout tabs with a title list, animated visibility, layout size,
 * image loading and a few single-property setters. There is no shared state. Each adapter acts
 * only on the view and values it is given, so the order in which they are invoked does not matter.
 */
package com.pellatia.mobile.android.adapters.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.pellatia.mobile.android.R;
import com.pellatia.repository.Repository;
import com.pellatia.shared.recyclerview.adapter.databinding.RecyclerAdapter;
import com.pellatia.shared.utils.UIUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class BindingAdapter {
    @androidx.databinding.BindingAdapter("app:supportDrawableTint")
    public static void setSupportDrawableTint(Button button, int color) {
        // The array holds left, top, right and bottom in that order, and any entry may be null
        // when no drawable is set.
        Drawable[] drawables = button.getCompoundDrawables();
        UIUtils.tintDrawables(color, drawables);
        // The drawables are set back on the view after tinting so it refreshes. They came from
        // this view, so they keep their bounds and plain setCompoundDrawables needs no
        // intrinsic-bounds call.
        button.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @androidx.databinding.BindingAdapter("app:supportDrawableTint")
    public static void setSupportDrawableTint(TextInputEditText editText, int color) {
        Drawable[] drawables = editText.getCompoundDrawables();
        UIUtils.tintDrawables(color, drawables);
        editText.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * This overload is chosen when the layout sets both attributes and uses the shared spinner
     * item layouts.
     */
    @androidx.databinding.BindingAdapter({"bind:stringArrayId", "bind:selectedPosition"})
    public static void setSpinnerItems(AppCompatSpinner spinner, String[] stringArrayId, int selectedPosition) {
        ArrayAdapter adapter = new ArrayAdapter(spinner.getContext(), R.layout.custom_spinner_item, stringArrayId);
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A negative position skips the call and leaves whatever selection setAdapter produced.
        if (selectedPosition >= 0) {
            spinner.setSelection(selectedPosition);
        }
    }

    /**
     * Same as the two-attribute form, but the caller supplies the layout resources for the closed
     * spinner and for its dropdown rows.
     */
    @androidx.databinding.BindingAdapter({"bind:stringArrayId", "bind:selectedPosition", "bind:selectedItemLayoutId", "bind:dropdownLayoutId"})
    public static void setSpinnerItems(AppCompatSpinner spinner, String[] stringArrayId, int selectedPosition, int selectedItemLayoutId, int dropdownLayoutId) {
        ArrayAdapter adapter = new ArrayAdapter(spinner.getContext(), selectedItemLayoutId, stringArrayId);
        adapter.setDropDownViewResource(dropdownLayoutId);
        spinner.setAdapter(adapter);
        if (selectedPosition >= 0) {
            spinner.setSelection(selectedPosition);
        }
    }

    /**
     * With requireAll false, any attribute the layout omits arrives as null.
     */
    @androidx.databinding.BindingAdapter(value = {"adapter", "layoutManager", "decoration"}, requireAll = false)
    public static void setUpRecyclerView(RecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration decoration) {
        // When no manager is bound, a new LinearLayoutManager is installed on every call and
        // replaces whatever manager was there.
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        } else if (!layoutManager.equals(recyclerView.getLayoutManager())) {
            recyclerView.setLayoutManager(layoutManager);
        }

        // The identity check keeps a rebind with the same adapter from resetting it. The
        // decoration is added only together with a new adapter, so a repeated bind does not stack
        // it again.
        if (adapter != recyclerView.getAdapter()) {
            recyclerView.setAdapter(adapter);

            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        }
    }

    @androidx.databinding.BindingAdapter(value = "titles", requireAll = false)
    public static void setUpTabLayout(TabLayout tabLayout, List<String> titles) {
        // Existing tabs are reused by index and relabeled, and a new tab is appended only when the
        // titles outnumber the current tabs.
        for (int i = 0; i < titles.size(); i++) {
            final String title = titles.get(i);
            TabLayout.Tab tab = i < tabLayout.getTabCount() ? tabLayout.getTabAt(i) : null;

            if (tab != null) {
                tab.setText(title);
            } else {
                tab = tabLayout.newTab();
                tab.setText(title);
                tabLayout.addTab(tab);
            }
        }

        // drop tabs beyond the number of titles
        for (int i = tabLayout.getTabCount() - titles.size(); i > 0; i--) {
            // The count is computed once before the loop. For example, 5 tabs and 3 titles run the
            // loop twice, each pass removing the current last tab.
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
    }

    @androidx.databinding.BindingAdapter("app:addOnTabSelectedListener")
    public static void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener tabSelectedListener) {
        // This adds rather than replaces, so each invocation registers the given listener in
        // addition to any already attached.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @androidx.databinding.BindingAdapter("bind:matterportLaunchUrl")
    public static void setMatterportLaunchUrl(ImageView view, String matterportLaunchUrl) {
    }

    @androidx.databinding.BindingAdapter("bind:videoLaunchUrl")
    public static void setVideoLaunchUrl(ImageView view, String videoLaunchUrl) {
    }

    @androidx.databinding.BindingAdapter({"android:animatedVisibility", "bind:direction"})
    public static void setAnimatedVisibility(ViewGroup view, Boolean visible, int direction) {
        // The transition has to start before the visibility change so it can capture the starting
        // state. Excluding the view's children makes only the container slide.
        TransitionManager.beginDelayedTransition(view, new Slide(direction)
                .excludeChildren(view, true));
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @androidx.databinding.BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        // This needs the view to already have layout params, as it does once inflated inside a
        // parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The float pixel value is truncated, so 12.7 becomes 12. Negative constants such as -1
        // pass through unchanged.
        params.width = (int) width;
        // Setting the params again is what triggers a new layout pass.
        view.setLayoutParams(params);
    }

    @androidx.databinding.BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    @androidx.databinding.BindingAdapter("bind:imageUrl")
    public static void setImageUrl(ImageView imageView, String imageUrl) {
        // Loading is handed to Repository together with this class's name and the target view.
        Repository.loadImage(BindingAdapter.class.getName(), imageUrl, imageView);
    }

    @androidx.databinding.BindingAdapter("bind:supportImageViewTint")
    public static void setSupportImageViewDrawableTint(ImageView imageView, int color) {
    }

    @androidx.databinding.BindingAdapter("bind:supportNestedScrolling")
    public static void setSupportNestedScrolling(RecyclerView view, boolean isNestedScrollingEnabled) {
        view.setNestedScrollingEnabled(isNestedScrollingEnabled);
    }

    @androidx.databinding.BindingAdapter("bind:selected")
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @androidx.databinding.BindingAdapter("bind:drawableStart")
    public static void setCompoundDrawableStart(TextView textView, int drawableStart) {
        Context ctx = textView.getContext();

        // The relative setter puts the drawable on the start side, which is the right side in
        // right-to-left layouts. Intrinsic bounds size it without a setBounds call, and it clears
        // the other three positions.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(ctx, drawableStart), null, null, null);
    }

    @androidx.databinding.BindingAdapter("bind:stringArrayId")
    public static void setSpinnerItems(AppCompatSpinner spinner, String[] stringArrayId) {
        final Context ctx = spinner.getContext();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.custom_spinner_item, stringArrayId);

        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Unlike the overloads that take a position, this one resets the selection to the first
        // item on every bind.
        spinner.setSelection(0);
    }

    @androidx.databinding.BindingAdapter("android:text")
    public static void setText(TextView view, int resId) {
        // An int bound to android:text is treated as a string resource id, not as a number to
        // display.
        view.setText(resId);
    }
}
