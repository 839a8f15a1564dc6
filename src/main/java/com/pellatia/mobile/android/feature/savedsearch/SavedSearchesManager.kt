package com.pellatia.mobile.android.feature.savedsearch

import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse
import com.pellatia.mobile.android.ui.SavedSearchesAnalytics
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import unnamed.LoadingIndicator

/**
 * What the older saved-searches dialog does with the user's saved searches: load them (showing the
 * loading indicator meanwhile), open one, delete one, and sort the loaded ones.
 */
class SavedSearchesManager(private val repository: SavedSearchRepository, private val analytics: SavedSearchesAnalytics) {

    private val loading = BehaviorSubject.createDefault(LoadingIndicator.Visibility.Hide)

    /** Show while a load runs, Hide once it ends. */
    fun getLoadingVisibility(): Observable<LoadingIndicator.Visibility> = loading

    fun getSavedSearches(): Observable<SavedSearchesResponse> = repository.getSavedSearches()
        .doOnSubscribe { loading.onNext(LoadingIndicator.Visibility.Show) }
        .doFinally { loading.onNext(LoadingIndicator.Visibility.Hide) }

    fun getSavedSearch(savedSearchKey: String): Single<SavedSearchSummary> = repository.getSavedSearch(savedSearchKey)
        .doOnSuccess { analytics.trackApply() }

    fun deleteSavedSearch(savedSearchKey: String): Observable<Boolean> = repository.deleteSavedSearch(savedSearchKey)
        .doOnNext { analytics.trackDelete() }

    /** By name (ignoring case), or the most recently saved first; the server's order stays as given. */
    fun sort(order: SortOrder, items: Collection<SavedSearchItem>): Single<Collection<SavedSearchItem>> = Single.fromCallable<Collection<SavedSearchItem>> {
        analytics.trackSort(order.name)
        when (order) {
            SortOrder.NAME -> items.sortedBy { it.summary.name?.lowercase() ?: "" }
            SortOrder.RECENT -> items.sortedByDescending { it.summary.lastModifiedDate ?: "" }
            SortOrder.NUMBERLISTINGS -> items.toList()
        }
    }
}
