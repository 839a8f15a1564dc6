/*
 * Fetches listing attachments from REST services and sorts attachment lists into groups keyed by
 * type. Each public fetch method starts a task with launchViewModelTaskIO and calls a private
 * suspend builder. The builder serializes an AttachmentRequest with Gson, sends it through
 * Repository's rest service and wraps the parsed JSON in an ApiResponse. The fetch method then
 * switches to Dispatchers.Main and hands the result to a callback or to attachmentsLiveData. The
 * companion helpers need no instance: they split a list by attachmentType into a LinkedHashMap,
 * promoting the first building photo when no primary photo exists. Besides context, the one field
 * the request builders read is requestSizes.
 */
package com.pellatia.shared.viewmodel.attachments

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.shared.R
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.NeighborhoodArticleAttachmentGroup
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer
import com.pellatia.shared.models.listing.attachment.AttachmentMapRequest
import com.pellatia.shared.models.listing.attachment.AttachmentRequest
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.models.listing.attachment.Resolution

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel for requesting listing attachments from the server. This ViewModel provides methods
 * to perform network operations in their own threads.
 *
 * @property context Context used to get the attachment URL.
 */
class AttachmentsViewModel(val context: Context) : BaseViewModel() {

    /**
     * Each request builder below fills its own local list of the same name and assigns that to
     * its request, so requests launched together never share one list.
     */
    private val requestTypes = ArrayList<Int>()

    /**
     * Holds only REQUEST_IMAGE_SIZE, copied into a mutable ArrayList. The same instance is
     * assigned as imageSizes to every request that sets sizes. Adding to or clearing it therefore
     * changes every later request, including ones already running.
     */
    private val requestSizes = ArrayList(listOf(REQUEST_IMAGE_SIZE))

    /**
     * LiveData for delivering attachment response.
     */
    internal val attachmentsLiveData = MutableLiveData<AttachmentResponse>()
    /**
     * Read-only view of attachmentsLiveData for observers. Within this class only
     * getAttachments(listingKey) without a handler writes to it, and it can receive null when the
     * fetch fails or returns no body.
     */
    val attachments: LiveData<AttachmentResponse>
        get() = attachmentsLiveData

    /**
     * Static type ids, tags, cache keys and grouping helpers. The helpers take plain lists and
     * read no ViewModel state, so they can be called without an instance.
     */
    companion object {
        val TAG: String = AttachmentsViewModel::class.java.simpleName

        /**
         * Tags for the 3D and map requests. cancelForTag accepts tags like these but does nothing
         * with them.
         */
        const val RequestTAG_3D = "Attachments3D"
        const val RequestTAG_Map = "MapAttachment"
        const val ATTACHMENT_REQUEST_CACHE_KEY = "attachment_request_cache_key"
        const val ATTACHMENT_3D_REQUEST_CACHE_KEY = "attachment_3d_request_cache_key"
        const val ATTACHMENT_MODEL_REQUEST_CACHE_KEY = "attachment_model_request_cache_key"
        const val ATTACHMENT_UNIT_REQUEST_CACHE_KEY = "attachment_unit_request_cache_key"
        const val ATTACHMENT_MAP_REQUEST_CACHE_KEY = "attachment_map_request_cache_key"
        const val ATTACHMENT_PLACARD_REQUEST_CACHE_KEY =
            "attachment_placard_request_cache_key"

        /**
         * Sent as the single entry of requestSizes in the imageSizes field of every builder that
         * sets image sizes.
         */
        const val REQUEST_IMAGE_SIZE = 11

        /**
         * Map key for the catch-all list in the converters below. 500 equals none of the type
         * constants declared here, so it cannot collide with a real type key in the same map.
         */
        const val GROUPED_IMAGES_HASHKEY = 500

        /**
         * Type ids compared against ListingAttachment.attachmentType and sent in
         * AttachmentRequest.attachmentTypes. They are not contiguous, and two of them share values
         * with virtual tour ids further down.
         */
        const val UNKNOWN = 0
        const val AERIAL = 1
        const val PRIMARY_PHOTO = 3
        const val BUILDING_PHOTO = 4
        const val LOBBY = 6
        const val OTHER = 7
        const val MAP = 16
        const val FLOOR_PLAN = 10
        const val THREE_DIMENSIONAL_SCAN = 43
        /**
         * Equal to VIRTUAL_TOUR_VENDOR_LCP360 (51). In a when over both constants, only the first
         * matching branch runs.
         */
        const val ThreeDScanTypeId = 51
        const val VIEW_FROM_UNIT = 97
        /**
         * Equal to VIRTUAL_TOUR_VENDOR_GRYD (131). Because attachments() requests this id, it also
         * covers anything typed with the GRYD constant.
         */
        const val MATTERPORT_COMMUNITY = 131
        const val PRO_VIDEO = 40
        const val RESIDENTIAL_VIDEOS = 79
        const val INTERIOR_PHOTO = 33
        const val AERIAL_VIDEOS = 55
        const val VIRTUAL_TOUR_VENDOR_MATTERPORT = 36
        const val VIRTUAL_TOUR_RHP_ATTACHMENT = 35

        const val VIRTUAL_TOUR_VENDOR_LCP360 = 51
        const val VIRTUAL_TOUR_VENDOR_ATLAS_BAY_VR = 85
        const val VIRTUAL_TOUR_VENDOR_HELIX = 87
        const val VIRTUAL_TOUR_VENDOR_SEEK_NOW = 175
        const val VIRTUAL_TOUR_VENDOR_PEEK = 86
        const val VIRTUAL_TOUR_VENDOR_GRYD = 131
        const val VIRTUAL_TOUR_VENDOR_KUULA = 135
        const val VIRTUAL_TOUR_VENDOR_THE_VIEW = 136
        const val VIRTUAL_TOUR_VENDOR_IT49 = 168
        const val VIRTUAL_TOUR_VIDLY = 42
        const val VIRTUAL_TOUR_COSTAR_ATTACHMENT_HANDLER = 60
        const val VIRTUAL_TOUR_VENDOR_3D_PLANS = 137
        const val VIRTUAL_TOUR_INSIDE_VIEW = 47
        const val VIRTUAL_TOUR_VENDOR_INSIDE_MAPS = 165

        const val MATTERPORT_EXTERIOR = 127
        const val VIRTUAL_TOUR_CLOUD_PANO = 128
        const val MATTERPORT_EXTERIOR_PREVIEW_VIDEO = 133

        /**
         * SOURCE retention drops the annotation at compile time, so it gives no runtime or
         * reflection check on the Int values it marks.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class AttachmentType

        /**
         * True when the list holds at least one non-null attachment that
         * ListingAttachment.is3DType accepts. A null list yields false. The filter builds the
         * whole matching list before checking whether it is empty.
         */
        @JvmStatic
        fun has3D(list: ArrayList<ListingAttachment>?): Boolean {
            val numOf3D = list?.filter { it != null && ListingAttachment.is3DType(it.attachmentType) }
            return numOf3D != null && numOf3D.isNotEmpty()
        }

        fun hasFloorPlans(list: ArrayList<ListingAttachment>?): Boolean {
            var floorPlan = false
            if (list != null) {
                for (attachment in list) {
                    floorPlan = attachment?.attachmentType == FLOOR_PLAN
                    if (floorPlan)
                        break
                }
            }

            return floorPlan
        }

        /**
         * True when any element has one of the three video types PRO_VIDEO, AERIAL_VIDEOS or
         * RESIDENTIAL_VIDEOS. Null elements fail every comparison, and a null list yields false.
         * MATTERPORT_EXTERIOR_PREVIEW_VIDEO is not counted as video here.
         */
        @JvmStatic
        fun hasVideo(list: ArrayList<ListingAttachment>?): Boolean {
            val numOfVideos = list?.filter {
                it?.attachmentType == PRO_VIDEO || it?.attachmentType == AERIAL_VIDEOS || it?.attachmentType == RESIDENTIAL_VIDEOS
            }
            return numOfVideos != null && numOfVideos.isNotEmpty()
        }

        /**
         * Find all the photo attachments in the attachment list.
         */
        @JvmStatic
        fun getAttachmentsInGroup(attachments: ArrayList<ListingAttachment>): ArrayList<ListingAttachment> {
            // Photos come back in this order: the primary photos (or the one promoted building
            // photo), then the remaining building photos, then the catch-all group. Example:
            // [BUILDING a, OTHER b, BUILDING c] gives primary [a], building [c] and grouped [b],
            // so the result is [a, c, b]. Videos and all 3D scans never reach the result. Map,
            // floor plan, lobby and every other type come along in the grouped list.
            val mergedList = removeVideoAndMatterPortFromAttachment(attachments)

            val photos = ArrayList<ListingAttachment>()
            // removeVideoAndMatterPortFromAttachment always fills these three keys, so each lookup
            // finds a list, possibly an empty one.
            mergedList[PRIMARY_PHOTO]?.let {
                photos.addAll(it)
            }
            mergedList[BUILDING_PHOTO]?.let {
                photos.addAll(it)
            }
            mergedList[GROUPED_IMAGES_HASHKEY]?.let {
                photos.addAll(it)
            }

            return photos
        }

        /**
         * Return a hashmap of all the valid listing attachment types.
         */
        @JvmStatic
        fun convertToHashMapExcludeExtraAttachments(listingAttachments: ArrayList<ListingAttachment>): LinkedHashMap<Int, ArrayList<ListingAttachment>> {
            // Buckets each attachment by type in one pass: primary photos, building photos, the
            // three video types merged into one list, valid 3D scans, and everything else. MAP
            // attachments are the exception and are dropped. The LinkedHashMap's insertion order
            // sets the iteration order callers see: grouped, 3D, video, primary, building. All
            // five keys are present even when their lists are empty.
            val hashMap = LinkedHashMap<Int, ArrayList<ListingAttachment>>()
            val dashBoard = ArrayList<ListingAttachment>()
            val threeDScan = ArrayList<ListingAttachment>()
            val video = ArrayList<ListingAttachment>()
            val other = ArrayList<ListingAttachment>()
            val buildingImages = ArrayList<ListingAttachment>()

            listingAttachments.forEach { listingAttachment ->
                when (listingAttachment.attachmentType) {
                    PRIMARY_PHOTO -> dashBoard.add(listingAttachment)
                    BUILDING_PHOTO -> buildingImages.add(listingAttachment)
                    // Map attachments are left out
                    MAP -> {}
                    PRO_VIDEO -> video.add(listingAttachment)
                    AERIAL_VIDEOS -> video.add(listingAttachment)
                    // A 3D scan whose isValid3D is false is dropped here instead of falling into
                    // the catch-all list.
                    THREE_DIMENSIONAL_SCAN -> {
                        if (listingAttachment.isValid3D) threeDScan.add(listingAttachment)
                    }
                    RESIDENTIAL_VIDEOS -> video.add(listingAttachment)
                    else -> other.add(listingAttachment)
                }
            }

            // With no primary photo, the first building photo is moved, not copied, into the
            // primary list, so it appears only under PRIMARY_PHOTO. Example: building [a, b] with
            // no primary gives primary [a] and building [b].
            if (dashBoard.isEmpty() && buildingImages.isNotEmpty()) {
                dashBoard.add(buildingImages[0])
                buildingImages.remove(buildingImages[0])
            }

            hashMap[GROUPED_IMAGES_HASHKEY] = other
            hashMap[THREE_DIMENSIONAL_SCAN] = threeDScan
            hashMap[PRO_VIDEO] = video
            hashMap[PRIMARY_PHOTO] = dashBoard
            hashMap[BUILDING_PHOTO] = buildingImages

            return hashMap
        }

        /**
         * Return a hashmap of all the valid listing attachment types.
         */
        @JvmStatic
        fun convertToHashMapIncludeExtraAttachments(listingAttachments: ArrayList<ListingAttachment>?): LinkedHashMap<Int, ArrayList<ListingAttachment>> {
            // Buckets the same way as the exclude variant, with two differences: MAP attachments
            // stay in the catch-all list, and a null input yields five empty lists. The local
            // names do not match the keys the lists end up under. map holds primary photos,
            // dashBoard the catch-all, video the valid 3D scans and other the three video types,
            // so go by the assignments below. Iteration order is primary, grouped, 3D, video,
            // building.
            val hashMap = LinkedHashMap<Int, ArrayList<ListingAttachment>>()
            val map = ArrayList<ListingAttachment>()
            val dashBoard = ArrayList<ListingAttachment>()
            val other = ArrayList<ListingAttachment>()
            val video = ArrayList<ListingAttachment>()
            val buildingImages = ArrayList<ListingAttachment>()

            listingAttachments?.forEach { listingAttachment ->
                when (listingAttachment.attachmentType) {
                    PRIMARY_PHOTO -> map.add(listingAttachment)
                    BUILDING_PHOTO -> buildingImages.add(listingAttachment)
                    PRO_VIDEO -> other.add(listingAttachment)
                    AERIAL_VIDEOS -> other.add(listingAttachment)
                    RESIDENTIAL_VIDEOS -> other.add(listingAttachment)
                    THREE_DIMENSIONAL_SCAN -> {
                        if (listingAttachment.isValid3D) video.add(listingAttachment)
                    }
                    else -> dashBoard.add(listingAttachment)
                }
            }

            // Promotes the first building photo into the primary-photo list, the one named map,
            // when that list is empty. This is the same move-not-copy step as in the other
            // converters.
            if (map.isEmpty() && buildingImages.isNotEmpty()) {
                map.add(buildingImages[0])
                buildingImages.remove(buildingImages[0])
            }

            hashMap[PRIMARY_PHOTO] = map
            hashMap[GROUPED_IMAGES_HASHKEY] = dashBoard
            hashMap[THREE_DIMENSIONAL_SCAN] = video
            hashMap[PRO_VIDEO] = other
            hashMap[BUILDING_PHOTO] = buildingImages

            return hashMap
        }

        @JvmStatic
        fun convertToAttachmentHashMapFromArrayList(listingAttachments: ArrayList<ListingAttachment>): LinkedHashMap<Int, ArrayList<ListingAttachment>> {
            // Works like the exclude variant but keeps MAP attachments under their own MAP key.
            // That gives six keys, in the order grouped, 3D, video, primary, building, map.
            val hashMap = LinkedHashMap<Int, ArrayList<ListingAttachment>>()
            val maps = ArrayList<ListingAttachment>()
            val threeDScan = ArrayList<ListingAttachment>()
            val videos = ArrayList<ListingAttachment>()
            val dashBoard = ArrayList<ListingAttachment>()
            val buildingImages = ArrayList<ListingAttachment>()
            val primaryPhotos = ArrayList<ListingAttachment>()
            val interiorPhotos = ArrayList<ListingAttachment>()
            val other = ArrayList<ListingAttachment>()

            listingAttachments.forEach { listingAttachment ->
                when (listingAttachment.attachmentType) {
                    PRIMARY_PHOTO -> dashBoard.add(listingAttachment)
                    BUILDING_PHOTO -> buildingImages.add(listingAttachment)
                    PRO_VIDEO -> videos.add(listingAttachment)
                    AERIAL_VIDEOS -> videos.add(listingAttachment)
                    RESIDENTIAL_VIDEOS -> videos.add(listingAttachment)
                    THREE_DIMENSIONAL_SCAN ->
                        if (listingAttachment.isValid3D)
                            threeDScan.add(listingAttachment)
                    // MAP gets its own bucket here. The exclude variant drops it, and the include
                    // variant puts it in the catch-all.
                    MAP -> maps.add(listingAttachment)
                    else -> other.add(listingAttachment)
                }
            }

            // The promotion runs before the video check below, so the check sees the promoted
            // photo in dashBoard.
            if (dashBoard.isEmpty() && buildingImages.isNotEmpty()) {
                dashBoard.add(buildingImages[0])
                buildingImages.remove(buildingImages[0])
            }

            // Primary photos are dropped when the listing has videos
            if (videos.isNotEmpty() && dashBoard.isNotEmpty()) {
                // Because this runs after the promotion, a promoted building photo is cleared too
                // and ends up under no key. Example: [BUILDING a, BUILDING b, PRO_VIDEO v] gives
                // primary [], building [b] and video [v], and a appears in no list.
                dashBoard.clear()
            }

            hashMap[GROUPED_IMAGES_HASHKEY] = other
            hashMap[THREE_DIMENSIONAL_SCAN] = threeDScan
            hashMap[PRO_VIDEO] = videos
            hashMap[PRIMARY_PHOTO] = dashBoard
            hashMap[BUILDING_PHOTO] = buildingImages
            hashMap[MAP] = maps

            return hashMap
        }

        /*
         * Groups the photo attachments, leaving out videos and 3D scans
         */
        @JvmStatic
        fun removeVideoAndMatterPortFromAttachment(listingAttachments: ArrayList<ListingAttachment>?): LinkedHashMap<Int, ArrayList<ListingAttachment>> {
            // Puts only three keys in the result (primary, grouped, building) in that order.
            // Videos and valid 3D scans are collected into lists that never go into the map, so
            // they are discarded, and invalid 3D scans are dropped as well. Everything else,
            // including MAP and FLOOR_PLAN, goes to the grouped list. A null input yields three
            // empty lists.
            val map = LinkedHashMap<Int, ArrayList<ListingAttachment>>()
            val dashBoard = ArrayList<ListingAttachment>()
            val threeDScan = ArrayList<ListingAttachment>()
            val video = ArrayList<ListingAttachment>()
            val other = ArrayList<ListingAttachment>()
            val buildingImages = ArrayList<ListingAttachment>()

            listingAttachments?.forEach { listingAttachment ->
                when (listingAttachment.attachmentType) {
                    PRIMARY_PHOTO -> dashBoard.add(listingAttachment)
                    PRO_VIDEO -> video.add(listingAttachment)
                    AERIAL_VIDEOS -> video.add(listingAttachment)
                    RESIDENTIAL_VIDEOS -> video.add(listingAttachment)
                    THREE_DIMENSIONAL_SCAN ->
                        if (listingAttachment.isValid3D)
                            threeDScan.add(listingAttachment)
                    BUILDING_PHOTO -> buildingImages.add(listingAttachment)
                    else -> other.add(listingAttachment)
                }
            }

            if (dashBoard.isEmpty() && buildingImages.isNotEmpty()) {
                dashBoard.add(buildingImages[0])
                buildingImages.remove(buildingImages[0])
            }

            map[PRIMARY_PHOTO] = dashBoard
            map[GROUPED_IMAGES_HASHKEY] = other
            map[BUILDING_PHOTO] = buildingImages

            return map
        }
    }
    /**
     * Get client listing attachment list and hand it to [handler].
     * @param listingKey Listing identifier
     * @param handler Receives the attachment response
     */
    fun getAttachments(listingKey: String, handler: com.pellatia.repository.includes.IResponseHandler<AttachmentResponse?>) {
        // Fetches the full attachment set through attachments() and passes it to handler on the
        // main dispatcher. Both a failure and a success with no body reach handleResponse as null.
        // This method never calls handleError, unlike the 3D, map, model and unit variants.
        launchViewModelTaskIO {
            // Get attachments from repository
            val tmpResponse = attachments(listingKey)
            // The when covers ApiResponse's Success and Error cases. The cast holds because
            // attachments() only wraps an AttachmentResponse in Success.
            val response = when (tmpResponse) {
                is ApiResponse.Success -> if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            // Switches to the main dispatcher before calling the handler, so UI work in
            // handleResponse runs on the main thread.
            withContext(Dispatchers.Main) {
                handler.handleResponse(response)
            }
        }
    }

    /**
     * Same fetch as the handler overload, but it delivers through attachmentsLiveData. Observers
     * of attachments receive the response, or null on failure.
     */
    fun getAttachments(listingKey: String) {
        launchViewModelTaskIO {
            // Get attachments from repository
            val tmpResponse = attachments(listingKey)
            val response = when (tmpResponse) {
                is ApiResponse.Success -> if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                // postValue queues the update rather than setting it at once. Observers see the
                // value on a later main-loop pass, and if several posts arrive before that pass,
                // only the last may be delivered.
                this@AttachmentsViewModel.attachmentsLiveData.postValue(response)
            }
        }
    }

    /**
     * Requests only THREE_DIMENSIONAL_SCAN attachments through attachment3D. A non-null response
     * goes to handleResponse on the main dispatcher. An Error result or a missing body goes to
     * handleError with code -1, so handleResponse never sees null here.
     */
    fun getAttachments3D(listingKey: String, onResponse: com.pellatia.repository.includes.IResponseHandler<AttachmentResponse?>) {
        launchViewModelTaskIO {
            // Get attachments from repository
            val tmpResponse = attachment3D(listingKey)
            val response = when (tmpResponse) {
                is ApiResponse.Success -> if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (response != null) {
                    onResponse.handleResponse(response)
                } else {
                    onResponse.handleError(-1, Exception("No attachments"))
                }
            }
        }
    }

    /**
     * Fetches the request built by mapAttachment, which sets a 1024 by 1024 map section and no
     * attachment types. A body goes to handleResponse, and anything else goes to handleError(-1,
     * ...), as in getAttachments3D.
     */
    fun getMapAttachments(listingKey: String, onResponse: com.pellatia.repository.includes.IResponseHandler<AttachmentResponse?>) {
        launchViewModelTaskIO {
            val tmpResponse = mapAttachment(listingKey)
            val response = when (tmpResponse) {
                is ApiResponse.Success -> if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (response != null) {
                    onResponse.handleResponse(response)
                } else {
                    onResponse.handleError(-1, Exception("No attachments"))
                }
            }
        }
    }

    /**
     * Fetches primary, building and lobby photos sized to width by height through
     * placardAttachments. Results go to IResponse on the main dispatcher: onSuccess with the body,
     * or onError with an exception when the request failed or returned nothing.
     */
    fun getPlacardAttachments(listingKey: String, width: Int, height: Int, onResponse: IResponse) {
        launchViewModelTaskIO {
            // Get attachments from repository
            val tmpResponse = placardAttachments(listingKey, width, height)
            val response = when (tmpResponse) {
                is ApiResponse.Success -> if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (response != null) {
                    onResponse.onSuccess(response)
                } else {
                    onResponse.onError(Exception("No attachments"))
                }
            }
        }
    }

    /**
     * Fetches the photo, floor plan, interior and 3D set for one model of a listing; the URL is
     * built from both listingKey and modelKey. A body goes to handleResponse, and failures go to
     * handleError with code -1.
     */
    fun getAttachmentsModel(listingKey: String, modelKey: String, onResponse: com.pellatia.repository.includes.IResponseHandler<AttachmentResponse?>) {
        launchViewModelTaskIO {
            // Get attachments from repository
            val response = attachmentsModel(listingKey, modelKey)
            val attachmentResponse = when (response) {
                is ApiResponse.Success -> if (response.response != null) response.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (attachmentResponse != null) {
                    onResponse.handleResponse(attachmentResponse)
                } else {
                    onResponse.handleError(-1, Exception("No attachments"))
                }
            }
        }
    }

    /**
     * Suspend variant that returns only the uri of the first attachment. It runs on the caller's
     * coroutine context instead of launching a task. An Error, a missing body or an empty
     * attachment list returns the initial empty string. A first element that is null, or whose uri
     * is null, returns null. Otherwise it returns that uri.
     */
    suspend fun getAttachmentsForModel(listingKey: String, modelKey: String): String? {
        // Get attachments from repository
        val response = attachmentsModel(listingKey, modelKey)
        var attachmentResponse: AttachmentResponse? = null
        var url: String? = ""

        when (response) {
            is ApiResponse.Success -> attachmentResponse = if (response.response != null) response.response as AttachmentResponse else null
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "No attachments")
                attachmentResponse = null
            }
        }

        // Only the first attachment is read. Nothing here sorts the list, so "first" is the order
        // the server returned.
        if (attachmentResponse != null && attachmentResponse.attachments.isNotEmpty()) {
            val attachment: ListingAttachment? = attachmentResponse.attachments[0]
            url = attachment?.uri
        }

        return url
    }

    /**
     * Unit counterpart of getAttachmentsModel: the same five types, but the URL takes listingKey
     * and unitKey. Error and empty results go to handleError with code -1.
     */
    fun getAttachmentsUnit(listingKey: String, unitKey: String, onResponse: com.pellatia.repository.includes.IResponseHandler<AttachmentResponse?>) {
        launchViewModelTaskIO {
            // Get attachments from repository
            val response = attachmentsUnit(listingKey, unitKey)
            val attachmentResponse = when (response) {
                is ApiResponse.Success -> if (response.response != null) response.response as AttachmentResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No attachments")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (attachmentResponse != null) {
                    onResponse.handleResponse(attachmentResponse)
                } else {
                    onResponse.handleError(-1, Exception("No attachments"))
                }
            }
        }
    }

    /**
     * Same as getAttachmentsForModel but uses the unit URL with listingKey and unitKey. The
     * empty-string and null results follow the same cases.
     */
    suspend fun getAttachmentsForUnit(listingKey: String, unitKey: String): String? {
        // Get attachments from repository
        val response = attachmentsUnit(listingKey, unitKey)
        var attachmentResponse: AttachmentResponse? = null
        var url: String? = ""

        when (response) {
            is ApiResponse.Success -> attachmentResponse = if (response.response != null) response.response as AttachmentResponse else null
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "No attachments")
                attachmentResponse = null
            }
        }

        if (attachmentResponse != null && attachmentResponse.attachments.isNotEmpty()) {
            val attachment: ListingAttachment? = attachmentResponse.attachments[0]
            url = attachment?.uri
        }

        return url
    }

    /**
     * Wraps article in a one-entry map under the key "article", fetches its attachment group and
     * hands the result to onResponse on the main dispatcher. Unlike the other callback methods, a
     * failure is neither logged nor sent to handleError: handleResponse receives null.
     */
    fun getNeighborhoodAttachments(article: NeighborhoodArticleContainer, onResponse: IResponseHandler<NeighborhoodArticleAttachmentGroup?>) {
        launchViewModelTaskIO {
            val request = HashMap<String, Any>()
            request["article"] = article
            // Resolves to the internal suspend overload below, which takes the HashMap rather than
            // the container.
            val tmpResponse = getNeighborhoodAttachments(request)
            val response = when (tmpResponse) {
                is ApiResponse.Success -> tmpResponse.response as NeighborhoodArticleAttachmentGroup?
                is ApiResponse.Error -> null
            }
            withContext(Dispatchers.Main) {
                onResponse.handleResponse(response)
            }
        }
    }

    /**
     * Serializes the request map with Gson and sends it to the neighborhood attachments URL on
     * PDS_UNAUTHENTICATED. Every failure becomes an ApiResponse.Error instead of a thrown
     * exception. A Gson exception or an empty body gives code -1. A service error keeps its
     * errorCode and errorMessage. A null parse result gives code -1.
     */
    internal suspend fun getNeighborhoodAttachments(request: HashMap<String, Any>) : ApiResponse {
        val url = context.getString(R.string.url_profile_neighborhood_attachments)
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(request, HashMap::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val restRequest = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(restRequest, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            // The cast to String happens inside the try. A non-String body therefore surfaces as a
            // ClassCastException and becomes Error(-1, e), just like malformed JSON.
            val attachmentGroup = try {
                Repository.gson.fromJson<NeighborhoodArticleAttachmentGroup>(
                    response.response as String,
                    NeighborhoodArticleAttachmentGroup::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentGroup == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentGroup)
            }
        }
    }

    /**
     * Suspend form of getAttachments that returns the body directly on the caller's context. It
     * gives the AttachmentResponse on success, or null on Error or when Success carries no body.
     */
    suspend fun getListingAttachments(listingKey: String): AttachmentResponse? {
        // Get attachments from repository
        val tmpResponse = attachments(listingKey)
        var response: AttachmentResponse? = null

        when (tmpResponse) {
            is ApiResponse.Success -> response = if (tmpResponse.response != null) tmpResponse.response as AttachmentResponse else null
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "No attachments")
                response = null
            }
        }
        return response
    }

    /**
     * Calls with RequestTAG_3D, RequestTAG_Map or any other tag return at once. Tasks that are
     * already running continue until they finish.
     */
    fun cancelForTag(tag: String) {
        // No-op
    }

    /**
     * Splits attachments into photos (primary and building together), the three video types, and
     * the rest; invalid 3D scans are dropped. If any photo exists, the result is photos followed
     * by videos, and the rest is discarded. Otherwise only the rest is returned, and the videos
     * are discarded. Example: [PRIMARY p, PRO_VIDEO v, FLOOR_PLAN f] gives [p, v], while
     * [PRO_VIDEO v, FLOOR_PLAN f] gives [f].
     */
    private fun getPhotosAndVideosAsync(listingAttachments: List<ListingAttachment>): Deferred<ArrayList<ListingAttachment>> =
        asyncTask {
            val primaryPhotos: ArrayList<ListingAttachment> = ArrayList()
            val videos: ArrayList<ListingAttachment> = ArrayList()
            val otherAttachments: ArrayList<ListingAttachment> = ArrayList()

            // Sort listing attachments into array bins by type
            if (listingAttachments.isNotEmpty()) {
                for (attachment: ListingAttachment in listingAttachments) {
                    if (attachment.attachmentType == PRIMARY_PHOTO
                        || attachment.attachmentType == BUILDING_PHOTO
                    ) {
                        primaryPhotos.add(attachment)
                    } else if (attachment.attachmentType == PRO_VIDEO || attachment.attachmentType == AERIAL_VIDEOS || attachment.attachmentType == RESIDENTIAL_VIDEOS) {
                        videos.add(attachment)
                    } else if (attachment.attachmentType == THREE_DIMENSIONAL_SCAN) {
                        if (attachment.isValid3D) otherAttachments.add(attachment)
                    } else {
                        otherAttachments.add(attachment)
                    }
                }
            }

            if (primaryPhotos.isEmpty()) {
                return@asyncTask otherAttachments
            } else {
                val allPhotosAndVids: ArrayList<ListingAttachment> =
                    arrayListOf<ListingAttachment>()
                allPhotosAndVids.addAll(primaryPhotos)
                allPhotosAndVids.addAll(videos)

                return@asyncTask allPhotosAndVids
            }
        }

    /**
     * Builds a request for the three video types with the shared requestSizes and sends it to the
     * listing attachments URL on PDS_UNAUTHENTICATED. The JSON reply is parsed into
     * AttachmentResponse. As in getNeighborhoodAttachments(request), every error path returns
     * ApiResponse.Error instead of throwing.
     */
    private suspend fun getVideoAttachmentFromServer(listingKey: String) : ApiResponse {
        // Initialize Attachment Request
        val req = AttachmentRequest()
        // The three video types go into a list owned by this request.
        val requestTypes = ArrayList<Int>()
        requestTypes.add(PRO_VIDEO)
        requestTypes.add(AERIAL_VIDEOS)
        requestTypes.add(RESIDENTIAL_VIDEOS)
        // Set types and image sizes
        req.attachmentTypes = requestTypes
        req.imageSizes = requestSizes
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        // Every builder in this class passes the same leading 1 and trailing null to RestRequest,
        // so only the URL and body differ between requests.
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Sends a request that carries only a map section sized 1024 by 1024. No attachmentTypes or
     * imageSizes are set, unlike every other builder here.
     */
    private suspend fun mapAttachment(listingKey: String) : ApiResponse {
        // Init Request
        val req = AttachmentRequest()
        req.map = AttachmentMapRequest()
        req.map.height = 1024
        req.map.width = 1024
        // Rest service
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Requests primary, building and lobby photos at one caller-given Resolution, with an empty
     * AttachmentMapRequest attached. The size goes in resolutions rather than the shared
     * imageSizes. urlReq, built from the same template as url, is the URL actually sent.
     */
    private suspend fun placardAttachments(
        listingKey: String,
        width: Int,
        height: Int
    ) : ApiResponse {
        // Attachments URL for the listing
        val url = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        // Initialize Attachment Request
        val req = AttachmentRequest()

        val requestTypes = ArrayList<Int>()
        requestTypes.add(PRIMARY_PHOTO)
        requestTypes.add(BUILDING_PHOTO)
        requestTypes.add(LOBBY)

        // Set image size
        val imageSize = Resolution()
        // Width and height pass straight from the caller into the single Resolution; zero or
        // negative values are not checked here.
        imageSize.width = width
        imageSize.height = height
        val imageSizes = ArrayList<Resolution?>()
        imageSizes.add(imageSize)
        req.attachmentTypes = requestTypes
        req.resolutions = imageSizes
        // An empty map section is attached, as in attachments(). Its fields keep
        // AttachmentMapRequest's defaults.
        req.map = AttachmentMapRequest()

        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)


        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val urlReq = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        val request = RestRequest(1, urlReq, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Builds the widest request in this class. It asks for 15 types, covering photos, map, floor
     * plan, interior, videos, 3D scans and the last three constants added, with the shared
     * requestSizes and an empty map section. getAttachments, its handler overload and
     * getListingAttachments all depend on it.
     */
    private suspend fun attachments(listingKey: String) : ApiResponse {
        // Initialize Attachment Request
        val req = AttachmentRequest()

        val requestTypes = ArrayList<Int>()
        requestTypes.add(AERIAL)
        requestTypes.add(PRIMARY_PHOTO)
        requestTypes.add(BUILDING_PHOTO)
        requestTypes.add(LOBBY)
        requestTypes.add(OTHER)
        requestTypes.add(MAP)
        requestTypes.add(FLOOR_PLAN)
        requestTypes.add(INTERIOR_PHOTO)
        requestTypes.add(PRO_VIDEO)
        requestTypes.add(THREE_DIMENSIONAL_SCAN)
        requestTypes.add(AERIAL_VIDEOS)
        requestTypes.add(RESIDENTIAL_VIDEOS)
        requestTypes.add(MATTERPORT_EXTERIOR_PREVIEW_VIDEO)
        requestTypes.add(MATTERPORT_EXTERIOR)
        requestTypes.add(MATTERPORT_COMMUNITY)

        // Set types and image sizes
        req.attachmentTypes = requestTypes
        req.imageSizes = requestSizes

        val map = AttachmentMapRequest()
        req.map = map

        // This builder uses APARTMENT_SERVICE, while every other builder in this class uses
        // PDS_UNAUTHENTICATED.
        val reqService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Narrowest type request: only THREE_DIMENSIONAL_SCAN, with the shared requestSizes. The
     * converters' isValid3D check is not applied on this path, so every scan returned reaches the
     * caller of getAttachments3D.
     */
    private suspend fun attachment3D(listingKey: String) : ApiResponse {
        // Initialize Attachment Request
        val req = AttachmentRequest()
        // Set types
        val requestTypes = ArrayList<Int>()
        requestTypes.add(THREE_DIMENSIONAL_SCAN)
        // Set types and image sizes
        req.attachmentTypes = requestTypes
        req.imageSizes = requestSizes
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments), listingKey)
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Requests primary, building, floor plan, interior and 3D types for one model. String.format
     * fills placeholders in argument order, so url_profile_attachments_model must expect
     * listingKey first and modelKey second.
     */
    private suspend fun attachmentsModel(listingKey: String, modelKey: String) : ApiResponse {
        // Initialize Attachment Request
        val req = AttachmentRequest()
        // Set types and image sizes
        val requestTypes = ArrayList<Int>()
        requestTypes.add(PRIMARY_PHOTO)
        requestTypes.add(BUILDING_PHOTO)
        requestTypes.add(FLOOR_PLAN)
        requestTypes.add(INTERIOR_PHOTO)
        requestTypes.add(THREE_DIMENSIONAL_SCAN)
        req.attachmentTypes = requestTypes
        req.imageSizes = requestSizes
        // Rest Service
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments_model), listingKey, modelKey)
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Unit counterpart of attachmentsModel: the same types and sizes, but
     * url_profile_attachments_unit is formatted with listingKey first and unitKey second.
     */
    private suspend fun attachmentsUnit(listingKey: String, unitKey: String) : ApiResponse {
        // Initialize Attachment Request
        val req = AttachmentRequest()
        // Set types and image sizes
        val requestTypes = ArrayList<Int>()
        requestTypes.add(PRIMARY_PHOTO)
        requestTypes.add(BUILDING_PHOTO)
        requestTypes.add(FLOOR_PLAN)
        requestTypes.add(INTERIOR_PHOTO)
        requestTypes.add(THREE_DIMENSIONAL_SCAN)
        req.attachmentTypes = requestTypes
        req.imageSizes = requestSizes
        // Rest Service
        val reqService = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)

        val requestBody = try {
            Repository.gson.toJson(req, AttachmentRequest::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }

        if (requestBody.isEmpty())
            return ApiResponse.Error(-1, Exception("Could not encode request"))

        // Create the rest request
        val url = String.format(context.getString(R.string.url_profile_attachments_unit), listingKey, unitKey)
        val request = RestRequest(1, url, requestBody, null)
        // Make request
        val response = reqService.doRequest(request, null)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val attachmentResponse = try {
                Repository.gson.fromJson<AttachmentResponse>(
                    response.response as String,
                    AttachmentResponse::class.java
                )
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            return if (attachmentResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(attachmentResponse)
            }
        }
    }

    /**
     * Returns the first attachment in list order whose type is PRIMARY_PHOTO or BUILDING_PHOTO,
     * without preferring primary: [BUILDING b, PRIMARY p] returns b. An empty list, or one with
     * neither type, returns null. The ?. calls let null elements fall through without matching.
     */
    fun getPrimaryPhoto(listingAttachments: ArrayList<ListingAttachment>): ListingAttachment? {
        for (attachment in listingAttachments) {
            if (attachment?.attachmentType == PRIMARY_PHOTO || attachment?.attachmentType == BUILDING_PHOTO)  {
                return attachment
            }
        }
        return null
    }
}
