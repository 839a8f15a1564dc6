/*
 * Collects a neighborhood container's article ids into a request map, fetches their attachment
 * group, and reports it to a response handler on the main dispatcher. An API error or a null
 * payload becomes one error callback with code 0.
 */
package com.pellatia.shared.viewmodel.attachments

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.Article
import com.pellatia.shared.models.listing.NeighborhoodArticleAttachmentGroup
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the attachments for all articles of [container] and delivers the result
 * to [onResponse] on the main thread
 */
internal suspend fun AttachmentsViewModel.fetchNeighborhoodAttachments(
    container: NeighborhoodArticleContainer, onResponse: IResponseHandler<NeighborhoodArticleAttachmentGroup>
) {
    val map: HashMap<String, Any> = HashMap()
    // Filled below after it is put in the map; the map holds this same list, so the ids added
    // later are sent.
    val idList = ArrayList<Any?>()
    val sizeList = arrayListOf(11)

    map["Ids"] = idList
    map["Sizes"] = sizeList

    val articles: MutableList<Article> = container.articles

    articles.forEach {
        idList.add(it.articleId)
    }

    var attachments: NeighborhoodArticleAttachmentGroup? =
        when (val response = getNeighborhoodAttachments(map)) {
            is ApiResponse.Success -> {
                // A null payload casts to null and ends in the error callback.
                response.response as NeighborhoodArticleAttachmentGroup?
            }
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "No neighborhood attachments")
                null
            }
        }

    // The fetch runs on the caller's dispatcher; only the delivery switches to Main.
    withContext(Dispatchers.Main) {
        attachments?.let {
            onResponse.handleResponse(it)
        } ?: run {
            onResponse.handleError(0, Exception("neighborhood attachments is null"))
        }
    }
}
