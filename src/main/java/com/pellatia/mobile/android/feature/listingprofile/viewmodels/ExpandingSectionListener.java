/*
 * Callback reporting that a section, identified by its layout resource, expanded or collapsed.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.annotation.LayoutRes;

public interface ExpandingSectionListener {
    void onSectionExpansionStateChanged(@LayoutRes int layout, boolean isExpanded);
}
