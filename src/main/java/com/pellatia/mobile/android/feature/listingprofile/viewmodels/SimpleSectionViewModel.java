package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.Bindable;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ItemSimpleSectionWHeaderBinding;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * Section with a header and a body, where the body is HTML rendered as styled text.
 */
public class SimpleSectionViewModel extends BindingViewModel<ItemSimpleSectionWHeaderBinding> {

    private Spanned mContent;

    private String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_section_w_header;
    }

    @Override
    public void onBind(final ItemSimpleSectionWHeaderBinding itemBinding){

         itemBinding.setViewModel(this);
    }

    /**
     * Gets the section content.
     *
     * @return The content.
     */
    @Bindable
    public Spanned getContent() {
        return mContent;
    }

    /**
     * Gets the section title.
     *
     * @return The title.
     */
    @Bindable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sets the section content.
     *
     * @param content The content.
     */
    public void setContent(String content) {
        // Parsed once when set, so bindings receive the Spanned directly. Each setter notifies its
        // own property rather than every binding.
        mContent = Html.fromHtml(content);
        notifyPropertyChanged(19);
    }

    /**
     * Sets the section title.
     *
     * @param title The title.
     */
    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(132);
    }
}
