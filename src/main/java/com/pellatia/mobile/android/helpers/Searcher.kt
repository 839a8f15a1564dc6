/*
 * Stores and reads recently chosen typeahead searches in a LocalCache under one key. Both methods
 * do the cache work in a fire-and-forget GlobalScope coroutine on the IO dispatcher. Reads turn
 * the cached items into SearchResults and hand them to the handler on the main thread. Writes move
 * the chosen item to the front of the stored list, stamped with the current time.
 */
package com.pellatia.mobile.android.helpers

import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.ui.searchview.SearchResult
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.IResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Searcher {

    /**
     * A null cache, or a cache with nothing stored, still calls the handler, which then gets an
     * empty list.
     */
    fun getSearchersFromCache(localCache: LocalCache<ArrayList<MultiFamilyTypeAheadResponseItem>>?, handler: IResponseHandler<ArrayList<SearchResult>>) {
        GlobalScope.launch(Dispatchers.IO) {
            localCache?.setType(ArrayList<MultiFamilyTypeAheadResponseItem>().javaClass)
            val cachedItems = localCache?.getObjectList(CACHED_SEARCHES, MultiFamilyTypeAheadResponseItem::class.java)
                ?: ArrayList<MultiFamilyTypeAheadResponseItem>()

            val cachedSearchList = ArrayList<SearchResult>()
            cachedItems.forEach {
                // Null entries in the stored list are skipped. Each result is labelled with the
                // item's description and carries the item itself.
                if (it != null) cachedSearchList.add(SearchResult(it.description, it))
            }

            withContext(Dispatchers.Main) {
                handler.handleResponse(cachedSearchList)
            }
        }
    }

    fun saveRecentSearchToCache(item: MultiFamilyTypeAheadResponseItem,localCache: LocalCache<ArrayList<MultiFamilyTypeAheadResponseItem>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            localCache?.setType(ArrayList<MultiFamilyTypeAheadResponseItem>().javaClass)
            // The list is copied into a new ArrayList so it can be edited before being saved back.
            val cachedItemList = localCache?.getObjectList(CACHED_SEARCHES, MultiFamilyTypeAheadResponseItem::class.java)?.let { ArrayList(it) }
            if (cachedItemList == null) {
                val newList = ArrayList<MultiFamilyTypeAheadResponseItem>()
                item.setSearchedRecently()
                item.timeCached = System.currentTimeMillis()
                newList.add(item)
                localCache?.save(CACHED_SEARCHES, newList)
            } else {
                // Drop the first earlier entry with the same description so the item moves to the top
                for ((index, eachItem) in cachedItemList.withIndex()) {
                    if (eachItem != null) {
                        if (item.getDescription() == eachItem.getDescription()) {
                            cachedItemList.removeAt(index)
                            // Without this break, the next pass of the iterator would hit a
                            // ConcurrentModificationException after removeAt.
                            break
                        }
                    }
                }
                item.setSearchedRecently()
                item.timeCached = System.currentTimeMillis()
                // The newest search is placed first. For example, saving B into [A, B, C] gives
                // [B, A, C].
                cachedItemList.add(0, item)
                localCache?.save(CACHED_SEARCHES, cachedItemList)
            }
        }
    }

    companion object {
        /**
         * This is the single cache key shared by both the read and the write paths.
         */
        val CACHED_SEARCHES = "cached_searches"
    }
}
