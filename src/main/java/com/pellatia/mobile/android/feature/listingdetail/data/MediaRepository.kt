/*
 * Loads the media attachments of a listing, a floor plan or a unit from a REST service and keeps
 * the results in a small in-memory cache. loadMedia checks the cache first. On a miss,
 * retrieveAttachments picks a path and a type list by the User variant, fetchAttachments sends a
 * JSON POST and parses the reply, and the mapped items are stored through setMedia. The cache has
 * two levels: an access-ordered map of up to five listing keys, each holding one map per variant
 * keyed by the User value. Every cache read and write holds one lock, while the loading runs on
 * the injected dispatcher.
 */
package com.pellatia.mobile.android.feature.listingdetail.data

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.shared.models.listing.toMediaItem
import com.pellatia.shared.models.listing.attachment.AttachmentMapRequest
import com.pellatia.shared.models.listing.attachment.AttachmentRequest
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class MediaRepository(
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

  // Access-ordered LRU cache keyed by listing key, holding at most CACHE_SIZE listings.
  private val mediaCache =
    object : LinkedHashMap<String, ListingMediaCache>(CACHE_SIZE, 0.75f, true) {
      // Runs after each insert. Because the map is access-ordered, it drops the listing key least
      // recently read or written. For example, with keys A to E cached, reading A and then adding
      // F evicts B.
      override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ListingMediaCache>): Boolean {
        return size > CACHE_SIZE
      }
    }
  /**
   * Guards mediaCache and the nested maps. An access-ordered LinkedHashMap reorders itself on get,
   * so reads must hold the lock too.
   */
  private val cacheLock = Any()

  public fun clear() {
    synchronized(cacheLock) {
      mediaCache.clear()
    }
  }

  /**
   * Returns null only when nothing is stored for this exact User value under its listing key. A
   * stored empty list comes back as an empty list. A hit also moves the listing key to the most
   * recent end of the eviction order.
   */
  public fun getCachedMedia(user: User): List<MediaItem>? {
    synchronized(cacheLock) {
      val cache = mediaCache[user.listingKey]
      return cache?.let {
        when (user) {
          is User.Listing -> cache.listings[user]
          is User.FloorPlan -> cache.floorPlans[user]
          is User.Unit -> cache.units[user]
        }
      }
    }
  }

  public suspend fun loadMedia(user: User): List<MediaItem> = withContext(dispatcher) {
    val cachedItems = getCachedMedia(user)
    if (cachedItems != null) return@withContext cachedItems

    // A failed request comes back as null and gives an empty list that is not cached, so the next
    // load asks again.
    val media = retrieveAttachments(user)?.map { item -> item.toMediaItem() } ?: return@withContext emptyList()
    setMedia(user, media)
    media
  }

  /**
   * The listing path asks for the widest set of types and also requests map data. The floor plan
   * and unit paths add the variant's own key to the path. Only the unit list includes
   * VIEW_FROM_UNIT.
   */
  private suspend fun retrieveAttachments(user: User): List<ListingAttachment>? {
    return when (user) {
      is User.Listing -> fetchAttachments(
        "routes/mkt/native/v1/mkt/rentals/listing/${user.listingKey}/attachments",
        listOf(
          AttachmentType.AERIAL,
          AttachmentType.PRIMARY_PHOTO,
          AttachmentType.BUILDING_PHOTO,
          AttachmentType.LOBBY,
          AttachmentType.OTHER,
          AttachmentType.MAP,
          AttachmentType.FLOOR_PLAN,
          AttachmentType.INTERIOR_PHOTO,
          AttachmentType.PRO_VIDEO,
          AttachmentType.THREE_DIMENSIONAL_SCAN,
          AttachmentType.AERIAL_VIDEOS,
          AttachmentType.RESIDENTIAL_VIDEOS,
          AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO,
          AttachmentType.MATTERPORT_EXTERIOR,
          AttachmentType.MATTERPORT_COMMUNITY,
        ),
        true,
      )
      is User.FloorPlan -> fetchAttachments(
        "routes/mkt/native/v1/mkt/rentals/listing/${user.listingKey}/model/${user.key}/attachments",
        listOf(
          AttachmentType.PRIMARY_PHOTO,
          AttachmentType.BUILDING_PHOTO,
          AttachmentType.FLOOR_PLAN,
          AttachmentType.INTERIOR_PHOTO,
          AttachmentType.THREE_DIMENSIONAL_SCAN,
          AttachmentType.PRO_VIDEO,
          AttachmentType.RESIDENTIAL_VIDEOS,
          AttachmentType.AERIAL_VIDEOS,
        ),
        false,
      )
      is User.Unit -> fetchAttachments(
        "routes/mkt/native/v1/mkt/rentals/listing/${user.listingKey}/unit/${user.key}/attachments",
        listOf(
          AttachmentType.PRIMARY_PHOTO,
          AttachmentType.BUILDING_PHOTO,
          AttachmentType.FLOOR_PLAN,
          AttachmentType.INTERIOR_PHOTO,
          AttachmentType.THREE_DIMENSIONAL_SCAN,
          AttachmentType.PRO_VIDEO,
          AttachmentType.RESIDENTIAL_VIDEOS,
          AttachmentType.AERIAL_VIDEOS,
          AttachmentType.VIEW_FROM_UNIT,
        ),
        false,
      )
    }
  }

  private fun getListingKey(user: User): String {
    return when (user) {
      is User.FloorPlan -> user.listingKey
      is User.Listing -> user.listingKey
      is User.Unit -> user.listingKey
    }
  }

  /**
   * Creates the listing's entry on the first write for that key, which can evict the eldest
   * listing. Writing again for an equal User replaces the earlier list.
   */
  public fun setMedia(user: User, media: List<MediaItem>) {
    synchronized(cacheLock) {
      val listingKey = user.listingKey
      val cache = mediaCache.getOrPut(listingKey) { ListingMediaCache() }
      when (user) {
        is User.Listing -> cache.listings[user] = media
        is User.FloorPlan -> cache.floorPlans[user] = media
        is User.Unit -> cache.units[user] = media
      }
    }
  }

  private suspend fun fetchAttachments(
    path: String,
    types: List<AttachmentType>,
    includeMap: Boolean,
  ): List<ListingAttachment>? {
    // The type list is sent as each type's value. The map part is attached only when includeMap is
    // set, which only the listing path does.
    val request = AttachmentRequest().apply {
      attachmentTypes = types.map { it.value }
      // Asks for a single fixed image size code.
      imageSizes = listOf(11)
      if (includeMap) {
        this.map = AttachmentMapRequest()
      }
    }

    val repository = Repository
    val restService = repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
    val attachments = run {
      // An encoding exception, an empty body, a transport error, a parse exception and a null
      // parse each become ApiResponse.Error. The return@run calls leave the run block early with
      // that error. The code is -1 wherever the server gave none.
      val body = try {
        repository.gson.toJson(request, AttachmentRequest::class.java)
      } catch (e: Exception) {
        return@run ApiResponse.Error(-1, e)
      }
      if (body.isEmpty()) {
        return@run ApiResponse.Error(-1, Exception("Could not encode request"))
      }
      val response: RestResponse<String> = restService.doRequest(RestRequest(RestService.RequestMethod.POST, path, body, null), null)
      if (response.error) {
        ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
      } else {
        val parsed = try {
          // The cast sits inside the try, so a response that is not a String is also turned into
          // an error instead of escaping.
          repository.gson.fromJson(response.response as String, AttachmentResponse::class.java)
        } catch (e: Exception) {
          return@run ApiResponse.Error(-1, e)
        }
        if (parsed == null) {
          ApiResponse.Error(-1, Exception("Gson returned null result"))
        } else {
          ApiResponse.Success(parsed)
        }
      }
    }
    // Any error yields null; a missing attachments list or a response of another type yields an
    // empty list; null entries are dropped.
    return when (attachments) {
      is ApiResponse.Success -> (attachments.response as? AttachmentResponse)?.attachments?.filterNotNull() ?: emptyList()
      else -> null
    }
  }

  /**
   * Keeps one map per User variant for a listing key, so lookups go by the User value's equality
   * within its own kind.
   */
  private data class ListingMediaCache(
    val listings: LinkedHashMap<User.Listing, List<MediaItem>> = LinkedHashMap(),
    val floorPlans: LinkedHashMap<User.FloorPlan, List<MediaItem>> = LinkedHashMap(),
    val units: LinkedHashMap<User.Unit, List<MediaItem>> = LinkedHashMap(),
  )

  public companion object {
    /**
     * Also used as the initial capacity of the outer cache map.
     */
    private const val CACHE_SIZE = 5
  }
}
