/*
 * Observable form state for the save-search dialog: new-or-update mode, the default name, the
 * existing saved searches, a loading flag and whether updating is possible. Each setter stores its
 * value and notifies its bindable property by id. setExistedSavedSearches and refreshView both
 * recompute the update flag from the current list and end the loading state.
 */
package com.pellatia.mobile.android.feature.savesearch;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pellatia.mobile.android.models.search.save.SavedSearchSummary;

import java.util.List;

public class SaveSearchViewModel extends BaseObservable {

    /**
     * Starts in new-search mode until the radio group reports otherwise.
     */
    private boolean mIsNewSearch = true;
    private boolean mIsUpdateSaveSearchEnabled;
    private String mDefaultDisplayName;
    private List<SavedSearchSummary> mSavedSearches;
    /**
     * Starts true and becomes false only through setExistedSavedSearches or refreshView.
     */
    private boolean mIsLoadingData = true;

    SaveSearchViewModel() {
        //do nothing...
    }

    @Bindable
    public String getDefaultDisplayName() {
        return mDefaultDisplayName;
    }

    /**
     * Needs a loaded list and an index within it.
     */
    SavedSearchSummary getSavedSearchAt(int index) {
        return mSavedSearches.get(index);
    }

    @Bindable
    public String[] getSavedSearchesNames() {
        // Example: a null or empty list yields a one-element array holding "" rather than an empty
        // array.
        if (mSavedSearches == null || mSavedSearches.size() == 0) {
            return new String[] {""};
        }

        // Names keep list order, so a position in this array matches getSavedSearchAt.
        final String[] result = new String[mSavedSearches.size()];
        int index = 0;
        for (final SavedSearchSummary summary : mSavedSearches) {
            result[index++] = summary.getName();
        }

        return result;
    }

    @Bindable
    public boolean isLoadingData() {
        return mIsLoadingData;
    }

    @Bindable
    public boolean isNewSearch() {
        return mIsNewSearch;
    }

    @Bindable
    public boolean isUpdateSaveSearchEnabled() {
        return mIsUpdateSaveSearchEnabled;
    }

    /**
     * Repeats the recomputation done by setExistedSavedSearches without replacing the list.
     */
    void refreshView() {
        setIsUpdateSaveSearchEnabled(mSavedSearches != null && mSavedSearches.size() > 0);
        setIsLoadingData(false);
        notifyPropertyChanged(109);
    }

    void setDefaultDisplayName(String defaultDisplayName) {
        mDefaultDisplayName = defaultDisplayName;
        notifyPropertyChanged(26);
    }

    void setExistedSavedSearches(List<SavedSearchSummary> existedSavedSearches) {
        mSavedSearches = existedSavedSearches;

        // Updating is enabled only when at least one saved search exists.
        setIsUpdateSaveSearchEnabled(mSavedSearches != null && mSavedSearches.size() > 0);
        setIsLoadingData(false);
        notifyPropertyChanged(109);
    }

    private void setIsLoadingData(boolean isLoadingData) {
        this.mIsLoadingData = isLoadingData;
        notifyPropertyChanged(72);
    }

    void setIsNewSearch(boolean isNewSearch) {
        mIsNewSearch = isNewSearch;
        notifyPropertyChanged(80);
    }

    private void setIsUpdateSaveSearchEnabled(boolean isUpdateSaveSearchEnabled) {
        this.mIsUpdateSaveSearchEnabled = isUpdateSaveSearchEnabled;
        notifyPropertyChanged(142);
    }
}
