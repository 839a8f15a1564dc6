/*
 * Backs a description text block that starts collapsed to a fixed line count and can be expanded.
 * On bind it registers a one-shot pre-draw listener; once the text has been laid out, the listener
 * decides whether the text overflows and raises the expandable flag. Toggling expansion informs
 * the section listener and then notifies the binding.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.Layout;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemListingProfileDescriptionBinding;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class PropertyDescriptionViewModel extends BindingViewModel<ItemListingProfileDescriptionBinding> {

    /**
     * Collapsed height in lines, also exposed to the layout through getDefaultLineCount.
     */
    private static final int DEFAULT_LINE_COUNT = 3;

    private String mDesc;
    private boolean mExpand;
    private boolean mIsExpandable;

    private final ExpandingSectionListener mListener;

    public PropertyDescriptionViewModel(@Nullable String desc, @NonNull ExpandingSectionListener expandingSectionListener) {
        mDesc = desc;
        mListener = expandingSectionListener;
    }

    @Override
    public void onBind(final ItemListingProfileDescriptionBinding vdb) {
        // The line count is only known after layout, so the check waits for the first pre-draw.
        // The listener then removes itself, so the check runs once per bind, and returning true
        // lets that draw proceed.
        vdb.txtDesc.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        checkLines(vdb);
                        vdb.txtDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

        vdb.setVariable(145, this);
    }

    /**
     * The text is expandable when its last line is ellipsized or it has more than three lines. For
     * example, 5 lines is expandable, while 2 lines with no ellipsis is not. Nothing changes when
     * there is no layout yet or it has zero lines.
     */
    private void checkLines(final ItemListingProfileDescriptionBinding vdb) {
        Layout layout = vdb.txtDesc.getLayout();
        if (layout != null) {
            int count = layout.getLineCount();
            if (count > 0) {
                mIsExpandable = layout.getEllipsisCount(count - 1) > 0 || count > DEFAULT_LINE_COUNT;
                notifyPropertyChanged(43);
            }
        }
    }

    public int getDefaultLineCount() {
        return DEFAULT_LINE_COUNT;
    }

    @Bindable
    public String getDescription() {
        return mDesc;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_description;
    }

    @Bindable
    public boolean isExpand() {
        return mExpand;
    }

    @Bindable
    public boolean isExpandable() {
        return mIsExpandable;
    }

    /**
     * Sets the state rather than flipping it; the listener receives this view model's layout id
     * and the new state before the binding is notified.
     */
    public void toggleExpand(boolean value) {
        mExpand = value;
        mListener.onSectionExpansionStateChanged(getLayoutId(), isExpand());

        notifyPropertyChanged(42);
    }
}
