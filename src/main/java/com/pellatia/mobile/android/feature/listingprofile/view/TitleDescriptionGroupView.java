/*
 * Declares what a view showing a titled description block offers: setting text, changing the title
 * icon and padding, adding extra rows, and hiding the title.
 */
package com.pellatia.mobile.android.feature.listingprofile.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pellatia.mobile.android.ui.BaseView;

public interface TitleDescriptionGroupView extends BaseView {
    void setTitle(String title);
    void setDescription(String description);

    void updateTitleIcon(@DrawableRes int drawableResId);

    void removeDescriptionTopPadding();

    /**
     * The overloads take a whole row as a string resource, a label with a resource value, or a
     * label with a literal value.
     */
    void addExtraRow(@StringRes int textResId);
    void addExtraRow(String label, @StringRes int valueResId);
    void addExtraRow(String label, String value);

    void hideTitle();
}
