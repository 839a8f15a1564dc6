package com.pellatia.repository

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Build
import android.os.StatFs
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.authentication.AuthActivity
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.OIDClientMetaData
import com.pellatia.repository.authentication.models.RegisterRequest
import com.pellatia.repository.cache.dao.CacheDAO
import com.pellatia.repository.cache.dao.CacheDatabaseDAL
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.CacheInfo
import com.pellatia.repository.includes.IPhotoLoader
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.includes.ServiceInfo
import com.pellatia.repository.network.RestService
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Main hub class that acts as a single entrance point to all the functionality in the REST repository
 */
object Repository {

    private const val SERVICE_INDEX_PREF: String = "SERVICE_INDEX"

    /**
     * Assigned by createRestServices during init. Reading it earlier throws.
     */
    lateinit var authLogin: AuthLogin

    /**
     * Exposed as a plain static field to Java callers.
     */
    @JvmField
    var serviceIndex = productionIndex
    val tsmIndex = 1

    const val productionIndex = 3
    const val GSON_RETURNED_NULL: String = "Gson returned null result"
    const val REFRESH_TOKEN_FAILED = 9001
    const val UNAUTHORIZED_CLIENT = 401
    const val BAD_REQUEST = 400

    /**
     * 32 MiB = 33,554,432 bytes, the floor for the computed disk cache size.
     */
    private const val MIN_DISK_CACHE_SIZE = 32L * 1024L * 1024L // 32MB
    var cacheProvider: LocalDataProvider<Any>? = null
        private set

    @JvmStatic
    fun loadImage(resource: Int, imageView: ImageView) {
        imageView.setImageResource(resource)
    }

    @JvmStatic
    fun loadImage(tag: String, url: String?, imageview: ImageView) {
        ImageService.loadImage(tag, url, imageview)
    }

    @JvmStatic
    fun loadImage(tag: String, url: String?, scaleType: ImageView.ScaleType, imageview: ImageView) {
        ImageService.loadImage(tag, url, scaleType, imageview)
    }

    @JvmStatic
    fun loadImage(tag: String, url: String?, scaleType: ImageView.ScaleType, imageview: ImageView, placeHolderResId: Int, noImageText: TextView? = null) {
        ImageService.loadImage(tag, url, scaleType, imageview, placeHolderResId, noImageText)
    }

    @JvmStatic
    fun loadImage(context: Context, tag: String, url: String?,onComplete: IPhotoLoader) {
        ImageService.loadImage(context, tag, url, onComplete)
    }

    @JvmStatic
    fun loadImage(context: Context, tag: String, url: String?, imageview: ImageView, onComplete: IPhotoLoader) {
        ImageService.loadImage(context, tag, url, imageview, onComplete)
    }

    @JvmStatic
    fun loadImage(context: Context, tag: String, url: String?, scaleType: ImageView.ScaleType, imageview: ImageView, onComplete: IPhotoLoader) {
        ImageService.loadImage(context, tag, url, scaleType, imageview, onComplete)
    }

    suspend fun loadImage(tag: String, url: String?, scaleType: ImageView.ScaleType, onComplete: ImageService.IBitmapLoader) {
        ImageService.loadImage(tag, url, scaleType, onComplete)
    }

    private val job = SupervisorJob()
    private val trackingScope = CoroutineScope(job)

    /**
     * Keys for creating RESTService objects. Used to store and find services.
     */
    enum class ServiceType {
        IMAGE_SERVICE,
        SHAPES_SERVICE,
        APARTMENT_SERVICE,
        PDS_UNAUTHENTICATED,
        PDS_AUTHENTICATED,
        OL_AUTHENTICATED,
        OL_UNAUTHENTICATED,
        ECOM_AUTHENTICATED,
        TRACKING_SERVICE,
        Unknown;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name. Any other string maps to Unknown.
             */
            fun fromName(name: String): ServiceType =
                values().firstOrNull { name == it.name } ?: Unknown
        }
    }

    private val restServices: HashMap<String, RestService> = HashMap()

    /**
     * Allows to implement any custom serialization of incoming REST call data.
     * Use if you need to parse specialty formatted dates
     */
    @get:Synchronized
    var gson: Gson = Gson()

    var userAgent: String = ""
    var httpXSource = ""

    private val TAG = Repository::class.java.simpleName

    // Rebuilds all the rest services with the stored serviceIndex
    @JvmStatic
    fun init(context: Context) {

        // Read before any URL is built, because every prefix array below is indexed by
        // serviceIndex. With no stored value the production index is used.
        serviceIndex = SharedPreferencesCache.read(SERVICE_INDEX_PREF, productionIndex)

        cacheProvider = createLocalCache(context)

        // Load the userAgent app details
        try {
            // Try to get the version number from the application package manager
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appBuildVersion = pInfo.versionName
            val dpi: Int = context.resources.displayMetrics.densityDpi
            val version: Int = Build.VERSION.SDK_INT

            val deviceType: String = if (isTablet(context)) {
                "Tablet"
            } else {
                "Phone"
            }

            httpXSource = "AndroidMobile-$appBuildVersion"
            // "Android %s" is filled with the device type, not the OS version. On a phone with SDK
            // 33 and 420 dpi this gives "Apartments/<versionName> (Android Phone; 33; DPI/420)". A
            // null versionName is formatted as "null".
            userAgent = String.format(
                "Apartments/%s (Android %s; %d; DPI/%d)",
                appBuildVersion,
                deviceType,
                version,
                dpi
            )
        } catch (ex: Exception) {
        }

        // Must run after userAgent and httpXSource are set, because createService passes their
        // current String values into each ServiceInfo. Services built earlier keep the empty
        // defaults.
        createRestServices(context)
        AuthenticationService.init(context)
    }

    private fun createLocalCache(context: Context): LocalDataProvider<Any> {
        val cacheDao: CacheDAO? = CacheDatabaseDAL.getCacheDao(context)
        // Throws NullPointerException when no DAO is returned, which aborts init before any
        // service is created.
        return LocalDataProvider(cacheDao!!)
    }

    // Large and extra-large screen layouts count as tablets
    private fun isTablet(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun getBaseSiteURL(context: Context): String {
        val baseSiteUrlArray : Array<String> = context.resources.getStringArray(R.array.url_base_site_array)
        // Indexes the array directly, so the array must hold at least serviceIndex + 1 entries or
        // this throws. getBaseUrlForService is the variant that falls back to entry 0.
        return baseSiteUrlArray[serviceIndex]
    }

    @JvmStatic
    fun buildSiteURL(@StringRes resourceID: Int, context: Context): String {
        return getBaseSiteURL(context) + context.getString(resourceID)
    }

    /**
     * Creates and registers all the RESTServices we need in a single place
     *
     * @param context
     */
    private fun createRestServices(context: Context) {

        // A mutable set. addOlScope and removeOlScope later add and remove scopes through
        // authLogin.options.scopes.
        val scopes = mutableSetOf("openid", "offline_access", "profile", "email", "apts_user")

        authLogin = createAuthLogin(context, scopes)

        val pds_unauthenticated = R.array.pds_prefix_array
        val ol_unauthenticated = R.array.ol_prefix_array
        val ecom_authenticated = R.array.ecom_prefix_array
        createRestService(context, ServiceType.APARTMENT_SERVICE.name, false, R.array.url_base_site_array, null)
        // The only service given a disk cache. It shares the pds prefix array with the two PDS
        // services.
        createRestService(context, ServiceType.IMAGE_SERVICE.name, true, pds_unauthenticated, null)
        createRestService(context, ServiceType.SHAPES_SERVICE.name, false, R.array.url_shapes_base_array, null)
        createRestService(context, ServiceType.PDS_UNAUTHENTICATED.name, false, pds_unauthenticated, null)
        createRestService(context, ServiceType.PDS_AUTHENTICATED.name, false, pds_unauthenticated, authLogin)
        createRestService(context, ServiceType.OL_UNAUTHENTICATED.name, false, ol_unauthenticated, null)
        createRestService(context, ServiceType.OL_AUTHENTICATED.name, false, ol_unauthenticated, authLogin)
        createRestService(context, ServiceType.ECOM_AUTHENTICATED.name, false, ecom_authenticated, authLogin)
        createRestService(context, ServiceType.TRACKING_SERVICE.name, false, R.array.tracking_prefix_array, null)
    }

    private fun createRestService(context: Context, serviceType: String, withNetworkCache: Boolean, servicePrefixArrayID: Int, authLogin: AuthLogin?) {
        val newRestService = createService(withNetworkCache = withNetworkCache, context = context, servicePrefixArrayID = servicePrefixArrayID, authLogin = authLogin)
        restServices[serviceType] = newRestService
    }

    private fun createAuthLogin(context: Context, scopes: MutableSet<String>): AuthLogin {
        val authPrefixArrays : Array<String> = context.resources.getStringArray(R.array.central_auth_prefix_array)
        val authUrlPrefix = getBaseUrlForService(authPrefixArrays, serviceIndex)
        val signInRedirect = getRedirectUrlForAuth(context, "oidc/complete-signin")
        val endSession = getRedirectUrlForAuth(context, "oidc/complete-signout")
        val distalUrlPrefixes = listOf(
            authUrlPrefix,
            //ol and ecom urls
            context.resources.getStringArray(R.array.ol_prefix_array)[serviceIndex],
            context.resources.getStringArray(R.array.ecom_prefix_array)[serviceIndex])

        return AuthLogin(
            context, OIDClientMetaData(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_ID",
                distalUrlPrefixes,
                listOf(
                    "",
                    //ol and ecom urls
                    distalUrlPrefixes[1] + context.getString(R.string.url_ol_token_exchange),
                    distalUrlPrefixes[2] + context.getString(R.string.url_ol_token_exchange)
                ),
                authUrlPrefix,
                signInRedirect,
                endSession,
                scopes,
                AuthActivity.getPostCompleteIntent(context, ServiceType.PDS_AUTHENTICATED),
                AuthActivity.getPostCancelIntent(context, ServiceType.PDS_AUTHENTICATED)
            )
        )
    }

    // Falls back to the first entry when the index is out of range
    private fun getBaseUrlForService(prefixArray: Array<String>, index: Int): String {
        // An index outside prefixArray.indices falls back to entry 0. An empty array still throws.
        return when(index) {
            in prefixArray.indices -> prefixArray[index]
            else -> prefixArray[0]
        }
    }

    fun getRedirectUrlForAuth(context: Context, uri: String): String {
        val authRedirectArray = context.resources.getStringArray(R.array.url_base_site_array_reversed_redirect)
        // Uses the same index fallback as the auth prefix, then appends uri as given.
        return getBaseUrlForService(authRedirectArray, serviceIndex) + uri
    }


    /**
     * Creates a RESTService that can connect to a specific backend implementation (i.e.: different servers, but same REST API)
     *
     * @param withNetworkCache create a cache (use true for all but non-idempotent operations)
     * @param context Used to setup RestService caching Directory
     * @param authLogin - active auth session if any
     * @return The new instance
     */
    fun createService(
        withNetworkCache: Boolean,
        context: Context,
        servicePrefixArrayID: Int,
        authLogin: AuthLogin? = null
    ): RestService {
        // Null when no network cache is requested, so the RestService gets no cache folder.
        val cacheInfo: CacheInfo? = if (withNetworkCache) {
            /*
			Instead of specifying a hard coded size, we have to populate the disk cache with a runtime value that is
			 calculated from the data partition size on the device's actual disk.
			*/
            val cacheDir = getDefaultCacheFolder(context)
            CacheInfo(cacheDir, calculateDiskCacheSize(cacheDir))
        } else null

        return RestService(
            ServiceInfo(
                context.resources.getStringArray(servicePrefixArrayID)[serviceIndex],
                httpXSource,
                userAgent
            ), authLogin, cacheInfo
        )
    }

    /**
     * Get specific application cache directory to use for REST calls.
     */
    private fun getDefaultCacheFolder(context: Context): File {
        // Search for the Android more-guaranteed-to-be-external cache folder
        var cacheFolder: File? = context.externalCacheDir
        if (cacheFolder == null) {
            // Fall back to the application specific cache directory
            Log.w(TAG, "Can't find External Cache Dir, switching to application specific cache directory")
            cacheFolder = context.cacheDir
        }

        // This will create a sub-folder for each Android "app" on the same SD card for devices that don't have access to the "Android/data/apt..." directory
        cacheFolder = File(cacheFolder, context.applicationInfo.dataDir)
        cacheFolder.mkdirs()

        return cacheFolder
    }

    /**
     * Calculates the best disk cache size that is 1/20 of the total disk space on the device,
     * or MIN_DISK_CACHE_SIZE - whichever is greater.
     */
    private fun calculateDiskCacheSize(dir: File): Long {
        var size = MIN_DISK_CACHE_SIZE

        // StatFs throws IllegalArgumentException for a path it cannot stat. size then stays at the
        // minimum, and the finally clamp runs on both paths.
        try {
            val statFs = StatFs(dir.absolutePath)
            // Uses the total block count, not the free blocks, so the result follows partition
            // size. A 64 GiB partition gives about 3.2 GiB. A 400 MiB partition gives 20 MiB,
            // which the finally block raises to 32 MiB.
            val available = statFs.blockCountLong * statFs.blockSizeLong
            // Target 1/20 of the space
            size = available / 20
        } catch (ignored: IllegalArgumentException) {
        } finally {
            // Bound to the minimum size for disk cache.
            size = size.coerceAtLeast(MIN_DISK_CACHE_SIZE)
        }

        return size
    }

    /**
     * Performs a GET REST call
     *
     * @param serviceType         The service that will perform the call
     * @param url                 The URL to call
     * @param <T>                 The type of object expected to come from the call
     * @return A ServiceResponse object that has already attempted to parse the response to the expected type
     */
    suspend inline fun <reified T : Any> getRestCall(serviceType: ServiceType, url: String, params: Map<String, String>? = null): ApiResponse {
        val request = RestRequest(0, url, params = params)

        val restService: RestService = getRestService(serviceType)
        val response = restService.doRequest(request)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        val responseData: T? = try {
            // A non-String body fails the cast and is caught below as Error(-1). Gson returns null
            // for an empty body, which maps to GSON_RETURNED_NULL. T::class.java carries no type
            // arguments, so a generic T such as List<Foo> is parsed without its element type.
            gson.fromJson(response.response as String, T::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        return if (null != responseData) {
            ApiResponse.Success(responseData)
        } else {
            ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL))
        }
    }

    /**
     * Performs a GET REST call on the given service
     *
     * @param restService         The service that will perform the call
     * @param url                 The URL to call
     * @param <T>                 The type of object expected to come from the call
     * @return A ServiceResponse object that has already attempted to parse the response to the expected type
     */
    suspend inline fun <reified T : Any> getRestCall(restService: RestService, url: String, params: Map<String, String>? = null): ApiResponse {
        val request = RestRequest(0, url, params = params)
        val response = restService.doRequest(request)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        val responseData: T? = try {
            gson.fromJson(response.response as String, T::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        return if (null != responseData) {
            ApiResponse.Success(responseData)
        } else {
            ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL))
        }
    }

    private suspend fun getRestCallNoClassResult(serviceType: ServiceType, url: String, params: Map<String, String>? = null): ApiResponse {
        val request = RestRequest(0, url, params = params)

        val restService: RestService = getRestService(serviceType)
        val response = restService.doRequest(request)
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            // The response body is ignored. Any non-error result becomes the same fixed
            // RegisterUserChangeResponse.
            val response = RegisterUserChangeResponse(true, 0, "")
            ApiResponse.Success(response)
        }
    }

    private suspend fun getRestCallNoClassResult(restService: RestService, url: String, params: Map<String, String>? = null): ApiResponse {
        val request = RestRequest(0, url, params = params)
        val response = restService.doRequest(request)
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            val response = RegisterUserChangeResponse(true, 0, "")
            ApiResponse.Success(response)
        }
    }

    /**
     * Performs a GET REST call for Tracking Event use
     *
     * @param url
     */
    @JvmStatic
    fun doTrackingEvent(url: String) {
        // The SupervisorJob keeps one failed tracking call from cancelling the others. Errors are
        // only logged and never reach the caller, which returns at once.
        trackingScope.launch(Dispatchers.IO) {
            try {
                val response = getRestCallNoClassResult(ServiceType.TRACKING_SERVICE, url)
                if (response is ApiResponse.Error) {
                    LoggingUtility.e("Tracking Event", "Status code: ${response.statusCode} error: ${response.error}")
                }
            } catch (e: Exception) {
                LoggingUtility.e("Tracking Event", "Exception: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Performs a POST REST call
     *
     * @param serviceType         The service that will perform the call
     * @param url                 The URL to call
     * @param params              The parameter Map
     * @param <T>                 The type of object expected to come from the call
     * @param <P>                 The type of object for the request POST body
     * @return A ServiceResponse object that has already attempted to parse the response to the expected type
     */
    suspend inline fun <reified P : Any, reified T : Any> postRestCall(serviceType: ServiceType, url: String, request: P, params: Map<String, String>? = null, tag: String? = null): ApiResponse {

        val restService: RestService = getRestService(serviceType)
        var requestBody: String
        try {
            requestBody = gson.toJson(request, P::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        // Rejects an empty encoding before any network call is made.
        if (requestBody.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, stringBody = requestBody, params = params)
        val response = restService.doRequest(restRequest, tag)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        return try {
            val responseData: T? = gson.fromJson(response.response as String, T::class.java)
            // The return inside the elvis exits postRestCall itself, so a null parse result yields
            // the GSON_RETURNED_NULL error and never reaches the catch below.
            ApiResponse.Success(responseData ?: return ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL)))
        } catch (e: Exception) {
            ApiResponse.Error(-1, e)
        }
    }

    /**
     * GET (no body) or POST (a body, sent as JSON) on the service of [requestType], the answer
     * parsed into [responseType]. With [authCode] the request carries that code as its
     * Authorization header instead of the service's token.
     */
    suspend fun request(
        requestType: ServiceType,
        requestUrlPath: String,
        requestBody: Any?,
        responseType: Class<*>,
        authCode: String? = null
    ): ApiResponse = request(getRestService(requestType), requestUrlPath, requestBody, responseType, authCode)

    /**
     * As [request] with a service type, on the given [restService].
     */
    suspend fun request(
        restService: RestService,
        requestUrlPath: String,
        requestBody: Any?,
        responseType: Class<*>,
        authCode: String? = null
    ): ApiResponse {
        val body: String? = try {
            requestBody?.let { gson.toJson(it) }
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        val restRequest = RestRequest(
            if (body == null) RestService.RequestMethod.GET else RestService.RequestMethod.POST,
            requestUrlPath,
            stringBody = body
        )
        val response = if (authCode != null) {
            restService.doRequestWithAuthCode(restRequest, authCode)
        } else {
            restService.doRequest(restRequest)
        }
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        return try {
            ApiResponse.Success(gson.fromJson(response.response, responseType))
        } catch (e: Exception) {
            ApiResponse.Error(-1, e)
        }
    }

    /**
     * POSTs [request] as JSON to [url] on the service of [serviceType] and parses the answer into
     * [responseType]; an answer that parses to nothing is an error.
     */
    suspend fun postAndFetch(
        serviceType: ServiceType,
        url: String,
        request: Any,
        params: Map<String, String>?,
        responseType: Class<*>
    ): ApiResponse {
        val requestBody = try {
            gson.toJson(request)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        val response = getRestService(serviceType).doRequest(RestRequest(RestService.RequestMethod.POST, url, requestBody, params))
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        return try {
            gson.fromJson(response.response, responseType)?.let { ApiResponse.Success(it) }
                ?: ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL))
        } catch (e: Exception) {
            ApiResponse.Error(-1, e)
        }
    }

    /**
     * Performs a POST REST call on the given service
     *
     * @param restService         The service that will perform the call
     * @param url                 The URL to call
     * @param params              The parameter Map
     * @param <T>                 The type of object expected to come from the call
     * @param <P>                 The type of object for the request POST body
     * @return A ServiceResponse object that has already attempted to parse the response to the expected type
     */
    suspend inline fun <reified P : Any, reified T : Any> postRestCall(restService: RestService, url: String, request: P, params: Map<String, String>? = null, tag: String? = null): ApiResponse {

        val requestBody: String = try {
            gson.toJson(request, P::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        if (requestBody.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, stringBody = requestBody, params = params)
        val response = restService.doRequest(restRequest, tag)
        if (response.error) {
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        val responseData: T? = try {
            gson.fromJson(response.response as String, T::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        return if (null != responseData) {
            ApiResponse.Success(responseData)
        } else {
            ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL))
        }
    }

    /**
     * Performs a POST REST call whose response body is not parsed
     *
     * @param serviceType         The service that will perform the call
     * @param url                 The URL to call
     * @param params              The parameter Map
     * @param <P>                 The type of object for the request POST body
     * @return Success if the call succeeded, Error otherwise
     */
    suspend inline fun <reified P : Any> postRestCallNoClassResponse(serviceType: ServiceType, url: String, request: P, params: Map<String, String>? = null): ApiResponse {

        val restService: RestService = getRestService(serviceType)
        var requestBody: String
        try {
            requestBody = gson.toJson(request, P::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        if (requestBody.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, stringBody = requestBody, params = params)
        // The check is on the runtime type of request, so subclasses of RegisterRequest also go
        // through doRequestWithAuthCode.
        val response = if (request is RegisterRequest) { // so the access token is not added to the request
            restService.doRequestWithAuthCode(restRequest, request.authCode)
        } else {
            restService.doRequest(restRequest)
        }
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
        }
    }

    /**
     * Performs a POST REST call on the given service whose response body is not parsed
     *
     * @param restService         The service that will perform the call
     * @param url                 The URL to call
     * @param params              The parameter Map
     * @param <P>                 The type of object for the request POST body
     * @return Success if the call succeeded, Error otherwise
     */
    suspend inline fun <reified P : Any> postRestCallNoClassResponse(restService: RestService, url: String, request: P, params: Map<String, String>? = null): ApiResponse {

        val requestBody: String = try {
            gson.toJson(request, P::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        if (requestBody.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restRequest = RestRequest(1, url, stringBody = requestBody, params = params)
        val response = if (request is RegisterRequest) { // so the access token is not added to the request
            restService.doRequestWithAuthCode(restRequest, request.authCode)
        } else {
            restService.doRequest(restRequest)
        }
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
        }
    }

    /**
     * Performs a GET REST call on the shapes service
     *
     * @param url                 The URL to call
     * @param <T>                 The type of object expected to come from the call
     * @return A ServiceResponse object that has already attempted to parse the response to the expected type
     */
    suspend inline fun <reified T : Any> getShapesRestCall(url: String): ApiResponse {
        val request = RestRequest(0, url)

        val restService: RestService = getRestService(ServiceType.SHAPES_SERVICE)
        val response = restService.doRequest(request)
        if (response.error) {
            LoggingUtility.e("TAG", "getShapesRestCall: ${response.errorMessage}")
            return ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        }
        val responseData: T? = try {
            gson.fromJson(response.response as String, T::class.java)
        } catch (e: Exception) {
            LoggingUtility.e("TAG", "getShapesRestCall gson : ${e.localizedMessage}")
            return ApiResponse.Error(-1, e)
        }
        return if (null != responseData) {
            ApiResponse.Success(responseData)
        } else {
            LoggingUtility.e("TAG", "getShapesRestCall: $GSON_RETURNED_NULL")
            ApiResponse.Error(-1, Exception(GSON_RETURNED_NULL))
        }
    }

    /**
     * Performs a DELETE REST call
     *
     * @param serviceType The service that will perform the call
     * @param url         The URL to call
     * @return Success - if the call succeeded<br></br>
     * Error - if an error occurred<br></br>
     */
    suspend fun deleteRestCall(serviceType: ServiceType, url: String): ApiResponse {

        //and this is a DELETE
        val request = RestRequest(3, url)
        val restService: RestService = getRestService(serviceType)
        val response = restService.doRequest(request)
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
        }
    }

    /**
     * Does a PUT REST endpoint call
     *
     * @param serviceType         The service that will perform the call
     * @param url
     * @param P
     * @return
     */
    suspend inline fun <reified P : Any> putRestCall(serviceType: ServiceType, url: String, request: P, params: Map<String, String>? = null): ApiResponse {

        val requestBody: String = try {
            gson.toJson(request, P::class.java)
        } catch (e: Exception) {
            return ApiResponse.Error(-1, e)
        }
        if (requestBody.isEmpty()) {
            return ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        // Passed positionally as body and params.
        val restRequest = RestRequest(2, url, requestBody, params)
        val restService: RestService = getRestService(serviceType)

        val response = restService.doRequest(restRequest)
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
        }
    }

    /**
     * Tries to download an image data from a url
     *
     * @param url the URL of the image
     * @return A ServiceResponse object. If successfull the body will be a byte array.
     */
    suspend fun downloadImageByteArray(url: String): ApiResponse {
        val request = RestRequest(0, url)
        val response = ImageService.downloadFile(request)
        return if (response.error) {
            ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
        } else {
            // Throws NullPointerException if a non-error response carries no body.
            ApiResponse.Success(response.response!!)
        }
    }

    /**
     * Public because the public inline REST helpers call it, and a public inline function may only
     * reach public members. The same applies to gson.
     */
    fun getRestService(serviceType: ServiceType): RestService {
        // Throws NullPointerException when no service is registered under this name. That happens
        // before init, after destroyRestServices, or for ServiceType.Unknown, which is never
        // registered.
        return restServices[serviceType.name]!!
    }

    /**
     * Delete all RestServices and associated resources
     */
    @JvmStatic
    fun destroyRestServices() {
        destroyRestService(ServiceType.IMAGE_SERVICE.name)
        destroyRestService(ServiceType.SHAPES_SERVICE.name)
        destroyRestService(ServiceType.APARTMENT_SERVICE.name)
        destroyRestService(ServiceType.PDS_UNAUTHENTICATED.name)
        destroyRestService(ServiceType.PDS_AUTHENTICATED.name)
        destroyRestService(ServiceType.OL_UNAUTHENTICATED.name)
        destroyRestService(ServiceType.OL_AUTHENTICATED.name)
        destroyRestService(ServiceType.ECOM_AUTHENTICATED.name)
        destroyRestService(ServiceType.TRACKING_SERVICE.name)

    }

    /**
     * Destroys a specific content proxy and all associated cached data
     *
     * @param serviceType The proxy to destroy
     */
    private fun destroyRestService(serviceType: String) {
        val restService = restServices[serviceType]
        // Every call removes only the entry for serviceType from the map.
        restService?.network?.stop()
        restService?.authLogin = null
        restService?.cacheInfo = null
        restServices.remove(serviceType)
        // Run garbage collection to make sure the file cache and other remnants of the cache are released
        System.gc()
    }

    @JvmStatic
    fun addOlScope() {
        // Throws UninitializedPropertyAccessException before init has created authLogin. It does
        // nothing when scopes is null.
        authLogin.options.scopes?.add("apts_leasing")
        authLogin.options.scopes?.add("apts_ecom")
    }

    @JvmStatic
    fun removeOlScope() {
        authLogin.options.scopes?.remove("apts_leasing")
        authLogin.options.scopes?.remove("apts_ecom")
    }

    @JvmStatic
    fun setServiceIndex(index: Int) {
        // Only indexes 0..productionIndex are accepted, and setting the current index does
        // nothing. The index is written after clearAll so the wipe does not erase it. Built
        // RestService instances keep the prefix they were created with until init runs again.
        if (serviceIndex != index && index in 0..productionIndex) {
            serviceIndex = index
            SharedPreferencesCache.clearAll()
            SharedPreferencesCache.write(SERVICE_INDEX_PREF, serviceIndex)
        }
    }

    @JvmStatic
    fun isProductionEnvironment() = serviceIndex == productionIndex

    @JvmStatic
    fun isLoggedIn() = AuthenticationService.isLoggedIn()

    fun onErrorGetFromCache(
        response: ApiResponse,
        cacheKey: String,
        type: Type
    ): ApiResponse =
        when (response) {
            is ApiResponse.Error -> {
                // On a network error, a cached value under cacheKey is returned as Success and the
                // original status code is dropped. With no cacheProvider, which is the case before
                // init, this always yields the error.
                when (val cachedData = cacheProvider?.get(cacheKey, type)) {
                    null -> ApiResponse.Error(-1, Exception("Data not available from network and cache"))
                    else -> ApiResponse.Success(cachedData)
                }
            }

            is ApiResponse.Success -> {
                // A successful response is saved under cacheKey and returned unchanged.
                response.also { cacheProvider?.save(cacheKey, it.response) }
            }
        }
    /**
     * The error carries no exception, so callers must not assume error is non-null.
     */
    fun returnErrorApiResponse(): ApiResponse = ApiResponse.Error(-1, null)
}
