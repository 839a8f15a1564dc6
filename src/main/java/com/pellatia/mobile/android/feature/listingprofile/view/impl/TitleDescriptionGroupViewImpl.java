/*
 * Builds a listing-profile block with a title, a description and any number of appended text rows,
 * all driven through the data-binding object passed in at construction. Title and description text
 * go through the binding's variables, while hiding the title restyles the description and drops
 * its top padding. Each addExtraRow call inflates a row layout, appends it to the binding's root,
 * binds it and sets its texts. The first row added is preceded by a small blank spacer and each
 * later row by a thin separator line, with mAddLineAbove tracking which one comes next. The root
 * view must be a ViewGroup, and spacers and lines use LinearLayout params.
 */
package com.pellatia.mobile.android.feature.listingprofile.view.impl;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileOneTextRowBinding;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBinding;
import com.pellatia.mobile.android.databinding.ListingProfileTwoTextsRowBinding;
import com.pellatia.mobile.android.feature.listingprofile.view.TitleDescriptionGroupView;
import com.pellatia.shared.utils.UIUtils;

public class TitleDescriptionGroupViewImpl implements TitleDescriptionGroupView {

    private ListingProfileTitleDescriptionGroupBinding mBinding;
    /**
     * Starts false so the first row gets a spacer above it; every addExtraRow sets it to true, so
     * later rows get a separator line instead.
     */
    boolean mAddLineAbove = false;

    public TitleDescriptionGroupViewImpl(ListingProfileTitleDescriptionGroupBinding binding) {
        mBinding = binding;
    }

    @Override
    public boolean isActive() {
        // Always reports active; no state here changes this.
        return true;
    }

    @Override
    public void setTitle(String title) {
        mBinding.setTitle(title);
    }

    @Override
    public void hideTitle() {
        mBinding.title.setVisibility(View.GONE);
        // Passing false picks the medium body style and zero top padding for the description,
        // since no title sits above it.
        updateDescriptionStyle(false);
    }

    @Override
    public void updateTitleIcon(@DrawableRes int iconResId) {
        // A zero id leaves any current icon in place rather than clearing it.
        if (iconResId != 0) {
            Drawable icon = UIUtils.getDrawable(mBinding.getRoot().getContext(), iconResId);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size before it is attached on the left.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            mBinding.title.setCompoundDrawables(icon, null, null, null);
            mBinding.executePendingBindings();
        }
    }

    /**
     * With a title the description gets the plain body style and a small top gap; without one, the
     * medium style and no gap. In both cases the text color is set after the style call.
     */
    private void updateDescriptionStyle(boolean withTitle) {
        if (withTitle) {
            updateDescriptionStyle(R.style.Text_Body2);
            updateDescriptionTopPadding(true);
        } else {
            updateDescriptionStyle(R.style.Text_Body2_Medium);
            updateDescriptionTopPadding(false);
        }
        mBinding.txtDescription.setTextColor(UIUtils.getColor(mBinding.getRoot().getContext(), R.color.black_54_or_white));
    }

    private void updateDescriptionTopPadding(boolean withTitle) {
        int topPadding;
        if (withTitle) {
            topPadding = mBinding.getRoot().getResources().getDimensionPixelOffset(R.dimen.apt_margin_small);
        } else {
            topPadding = 0;
        }
        updateTopPadding(mBinding.txtDescription, topPadding);
    }

    /**
     * Replaces only the top padding; left, right and bottom values are read from the description
     * view.
     */
    private void updateTopPadding(View v, int topPadding) {
        v.setPadding(mBinding.txtDescription.getPaddingLeft(),
                topPadding,
                mBinding.txtDescription.getPaddingRight(),
                mBinding.txtDescription.getPaddingBottom());
    }

    private void updateDescriptionStyle(int style) {
        UIUtils.updateTextViewStyle(mBinding.getRoot().getContext(), mBinding.txtDescription, style);
    }

    @Override
    public void setDescription(String description) {
        mBinding.setDesc(description);
    }

    @Override
    public void removeDescriptionTopPadding() {
        // Unlike hideTitle, this zeroes the top padding without changing the description's style
        // or color.
        updateTopPadding(mBinding.txtDescription, 0);
    }

    @Override
    public void addExtraRow(String text, @StringRes int resId) {
        // The row is inflated and attached before its texts are set; the flag flips afterward, so
        // only this instance's first row gets the spacer.
        ListingProfileTwoTextsRowBinding view = inflateTwoTextsRowView(mAddLineAbove);
        Resources resources = mBinding.getRoot().getResources();

        view.setText(text);
        // resId must name a string resource, or getString throws Resources.NotFoundException.
        view.setText2(resources.getString(resId));
        mAddLineAbove = true;
    }

    @Override
    public void addExtraRow(String text, String text2) {
        ListingProfileTwoTextsRowBinding view = inflateTwoTextsRowView(mAddLineAbove);

        view.setText(text);
        view.setText2(text2);
        mAddLineAbove = true;
    }

    @Override
    public void addExtraRow(@StringRes int resId) {
        ListingProfileOneTextRowBinding view = inflateOneTextsRowView(mAddLineAbove);
        Resources resources = mBinding.getRoot().getResources();

        view.setText(resources.getString(resId));
        mAddLineAbove = true;
    }

    @NonNull
    private ListingProfileTwoTextsRowBinding inflateTwoTextsRowView(boolean addLine) {
        // A false flag adds the spacer and a true flag adds the separator, so exactly one of them
        // precedes each row.
        if (!addLine) {
            addSpace((ViewGroup) mBinding.getRoot());
        }

        if (addLine) {
            addSeparatorLine((ViewGroup) mBinding.getRoot());
        }

        // Inflated without a parent, then appended to the root, so it lands just after the spacer
        // or line added above.
        View view = View.inflate(mBinding.getRoot().getContext(), R.layout.listing_profile_two_texts_row, null);
        ((ViewGroup) mBinding.getRoot()).addView(view);

        return DataBindingUtil.bind(view);
    }

    @NonNull
    private ListingProfileOneTextRowBinding inflateOneTextsRowView(boolean addLine) {
        if (!addLine) {
            addSpace((ViewGroup) mBinding.getRoot());
        }

        if (addLine) {
            addSeparatorLine((ViewGroup) mBinding.getRoot());
        }

        View view = View.inflate(mBinding.getRoot().getContext(), R.layout.listing_profile_one_text_row, null);
        ((ViewGroup) mBinding.getRoot()).addView(view);

        return DataBindingUtil.bind(view);
    }

    private void addSeparatorLine(ViewGroup root) {
        View line = new View(root.getContext());
        // Full width and 1 dp tall, converted to pixels for the layout params.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getPixelSizeFromDP(1, root.getContext())));
        line.setBackgroundColor(UIUtils.getColor(root.getContext(), R.color.black_12_or_white));
        root.addView(line);
    }

    private void addSpace(ViewGroup root) {
        View view = new View(root.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) root.getContext().getResources().getDimension(R.dimen.apt_margin_small)));
        root.addView(view);
    }
}
