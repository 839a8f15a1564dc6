/*
 * Registers the listing-detail feature's nested navigation graphs (pricing details, media, unit
 * details, virtual tour and the main floor-plan graph) on a NavGraphBuilder using type-safe
 * destination classes. Custom NavTypes carry String and User route arguments by turning each value
 * into JSON and then URL-safe Base64, so characters such as '/' or '?' never appear raw in the
 * route. Each graph and each composable gets the type map matching its route's argument types.
 * Callbacks from the caller are wrapped so that nullable strings coming from screens reach the
 * caller as empty strings. Every NavType here shares the file's single json instance.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navigation
import androidx.navigation.compose.composable
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.ListingDetail
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Pairs String's KType with a NavType whose stored form is the JSON string literal encoded in
 * Base64. For example, "a/b" becomes the JSON "\"a/b\"", which encodes to "ImEvYiI=".
 * isNullableAllowed comes out false because the key is the non-null String type.
 */
private val safeNavStringType: Pair<KType, NavType<String>> = typeOf<String>() to object : NavType<String>(
    isNullableAllowed = typeOf<String>().isMarkedNullable
) {
    // A missing key gives null through ?.let; a present value is always decoded back through
    // parseValue.
    override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)?.let { parseValue(it) }
    override fun parseValue(value: String): String {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and text that is
        // not a JSON string makes decodeFromString throw SerializationException; neither is caught
        // here.
        val bytes = Base64.decode(value, Base64.URL_SAFE)
        val decoded = String(bytes, Charsets.UTF_8)
        return json.decodeFromString(String.serializer(), decoded)
    }
    // Stores the encoded form rather than the raw string, so get and parseValue can reverse it the
    // same way as a route segment.
    override fun put(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, serializeAsValue(value))
    }
    // NO_WRAP stops Android's encoder from inserting line breaks into long values, which would
    // otherwise end up inside the route. URL_SAFE uses '-' and '_' in place of '+' and '/'.
    // Padding '=' is kept, as in the "ImEvYiI=" example.
    override fun serializeAsValue(value: String): String {
        val encoded = json.encodeToString(String.serializer(), value)
        return Base64.encodeToString(encoded.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}

/**
 * Used by destinations whose only non-primitive argument type is String.
 */
private val safeNavStringTypeMap: Map<KType, NavType<*>> = mapOf(safeNavStringType)

/**
 * Handles routes with a non-null User argument plus String arguments. The User NavType follows the
 * same JSON-then-Base64 scheme as the String one, with isNullableAllowed false.
 */
private val mediaTypeMap: Map<KType, NavType<*>> = mapOf(
    typeOf<com.pellatia.mobile.android.feature.listingdetail.model.User>() to object : NavType<com.pellatia.mobile.android.feature.listingdetail.model.User>(
        isNullableAllowed = typeOf<com.pellatia.mobile.android.feature.listingdetail.model.User>().isMarkedNullable
    ) {
        override fun get(bundle: Bundle, key: String): com.pellatia.mobile.android.feature.listingdetail.model.User? = bundle.getString(key)?.let { parseValue(it) }
        override fun parseValue(value: String): com.pellatia.mobile.android.feature.listingdetail.model.User {
            val bytes = Base64.decode(value, Base64.URL_SAFE)
            val decoded = String(bytes, Charsets.UTF_8)
            // A Base64 payload that decodes to JSON null fails here, because this serializer is
            // not nullable.
            return json.decodeFromString(com.pellatia.mobile.android.feature.listingdetail.model.User.serializer(), decoded)
        }
        override fun put(bundle: Bundle, key: String, value: com.pellatia.mobile.android.feature.listingdetail.model.User) {
            bundle.putString(key, serializeAsValue(value))
        }
        // Mirrors parseValue step for step, so a value put into the route and read back comes out
        // equal to what was encoded.
        override fun serializeAsValue(value: com.pellatia.mobile.android.feature.listingdetail.model.User): String {
            val encoded = json.encodeToString(com.pellatia.mobile.android.feature.listingdetail.model.User.serializer(), value)
            return Base64.encodeToString(encoded.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
        }
    },
    safeNavStringType
)

/**
 * Keyed on the nullable User? KType, so it matches only route properties declared as User?.
 * isNullableAllowed is therefore true. A null value serializes to the JSON text "null", which
 * encodes to "bnVsbA==" and decodes back to null.
 */
private val costCalculatorTypeMap: Map<KType, NavType<*>> = mapOf(
    typeOf<com.pellatia.mobile.android.feature.listingdetail.model.User?>() to object : NavType<com.pellatia.mobile.android.feature.listingdetail.model.User?>(
        isNullableAllowed = typeOf<com.pellatia.mobile.android.feature.listingdetail.model.User?>().isMarkedNullable
    ) {
        // Returns null both when the key is absent and when the stored payload encodes JSON null.
        override fun get(bundle: Bundle, key: String): com.pellatia.mobile.android.feature.listingdetail.model.User? = bundle.getString(key)?.let { parseValue(it) }
        override fun parseValue(value: String): com.pellatia.mobile.android.feature.listingdetail.model.User? {
            val bytes = Base64.decode(value, Base64.URL_SAFE)
            val decoded = String(bytes, Charsets.UTF_8)
            return json.decodeFromString(com.pellatia.mobile.android.feature.listingdetail.model.User.serializer().nullable, decoded)
        }
        override fun put(bundle: Bundle, key: String, value: com.pellatia.mobile.android.feature.listingdetail.model.User?) {
            bundle.putString(key, serializeAsValue(value))
        }
        override fun serializeAsValue(value: com.pellatia.mobile.android.feature.listingdetail.model.User?): String {
            val encoded = json.encodeToString(com.pellatia.mobile.android.feature.listingdetail.model.User.serializer().nullable, value)
            return Base64.encodeToString(encoded.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
        }
    },
    safeNavStringType
)

/**
 * Builds the UnitPricingDetailsGraph, whose only screen is PricingDetailsScreen. Only
 * onSendMessageClick is wrapped, turning each nullable argument into an empty string; onTourClick,
 * onNavigateToUnitApply and onExit are passed through unchanged.
 */
fun NavGraphBuilder.pricingDetailsNavGraph(
    navController: NavController,
    onNavigateToUnitApply: (String?, String?, Boolean, Boolean) -> Unit,
    onSendMessageClick: (String, String, String, String, String, String) -> Unit,
    onTourClick: (String, String, String, String, String, String) -> Unit,
    onExit: (User) -> Unit
) {
    // The graph and its start composable both use costCalculatorTypeMap, so the nullable User and
    // String argument types resolve on either route.
    navigation<ListingDetailDestination.UnitPricingDetailsGraph>(
        startDestination = ListingDetailDestination.PricingDetailsScreen::class,
        typeMap = costCalculatorTypeMap
    ) {
        composable<ListingDetailDestination.PricingDetailsScreen>(
            typeMap = costCalculatorTypeMap
        ) {
            PricingDetailsScreenContent(
                navController = navController,
                backStackEntry = it,
                onNavigateToUnitApply = onNavigateToUnitApply,
                onExit = onExit,
                onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                    onSendMessageClick(modelKey.orEmpty(), modelName.orEmpty(), unitKey.orEmpty(), unitNumber.orEmpty(), beds.orEmpty(), baths.orEmpty())
                },
                onTourClick = onTourClick
            )
        }
    }
}

/**
 * Builds MediaGraph, starting at MediaScreen, with virtual tour, photo gallery, video player and
 * lead form screens beside it. companyId defaults to null and is passed only to
 * MediaScreenContent.
 */
fun NavGraphBuilder.mediaNavGraph(
    navController: NavController,
    companyId: Int? = null,
    onExit: (media: User) -> Unit,
) {
    navigation<ListingDetailDestination.MediaGraph>(
        startDestination = ListingDetailDestination.MediaScreen::class,
        typeMap = mediaTypeMap
    ) {
        composable<ListingDetailDestination.MediaScreen>(
            typeMap = mediaTypeMap
        ) {
            MediaScreenContent(
                navController = navController,
                companyId = companyId,
                onExit = onExit,
                backStackEntry = it,
            )
        }
        // VirtualTourScreen is also registered in virtualTourNavGraph; here it renders
        // mediaGraphVirtualTourContent instead.
        composable<ListingDetailDestination.VirtualTourScreen>(typeMap = mediaTypeMap) {
            mediaGraphVirtualTourContent(navController, it)
        }
        // No typeMap is given, so this route can hold only argument types the navigation library
        // maps on its own.
        composable<ListingDetailDestination.PhotoGalleryScreen> {
            PhotoGalleryScreenContent(navController, it)
        }
        // Only the custom String type is needed for the video player's arguments.
        composable<ListingDetailDestination.VideoPlayerScreen>(typeMap = safeNavStringTypeMap) {
            VideoPlayerScreenContent(navController, it)
        }
        // Custom NavTypes for the typed arguments of the lead form destination.
        val leadTypes = mapOf<KType, NavType<*>>(
            typeOf<LeadFormSourceContext>() to LeadFormSourceContextNavType(
                isNullableAllowed = typeOf<LeadFormSourceContext>().isMarkedNullable,
                json = json,
            ),
            typeOf<ListingInfoParams>() to ListingInfoParamsNavType(
                isNullableAllowed = typeOf<ListingInfoParams>().isMarkedNullable,
                json = json,
            ),
            typeOf<LeadAnalyticsParams>() to LeadAnalyticsParamsNavType(
                isNullableAllowed = typeOf<LeadAnalyticsParams>().isMarkedNullable,
                json = json,
            ),
            typeOf<UnitParams?>() to UnitParamsNavType(
                isNullableAllowed = typeOf<UnitParams?>().isMarkedNullable,
                json = json,
            ),
        )
        // leadTypes is built inside the builder lambda, so a new map is made each time this graph
        // is built. Only UnitParams is keyed nullable, which makes its isNullableAllowed true and
        // the other three false.
        composable<ListingDetailDestination.DynamicLeadFormScreen>(typeMap = leadTypes) {
            DynamicLeadFormScreenContent(navController = navController, backStackEntry = it)
        }
    }
}

/**
 * Builds UnitDetailsGraph around UnitDetailsScreen. The content lambda comes from the
 * unitDetailsScreenComposable factory, and only onSendMessageClick is wrapped to turn nulls into
 * empty strings.
 */
fun NavGraphBuilder.unitDetailsNavGraph(
    listingDetail: ListingDetail,
    navController: NavController,
    onUnitApplyClick: (String, String, Boolean, Boolean) -> Unit,
    onSendMessageClick: (String, String, String, String, String, String) -> Unit,
    onTourClick: (String, String, String, String, String, String) -> Unit,
    onExit: () -> Unit
) {
    navigation<ListingDetailDestination.UnitDetailsGraph>(
        startDestination = ListingDetailDestination.UnitDetailsScreen::class,
        typeMap = safeNavStringTypeMap
    ) {
        composable<ListingDetailDestination.UnitDetailsScreen>(
            typeMap = safeNavStringTypeMap,
            content = unitDetailsScreenComposable(
                listingDetail = listingDetail,
                navController = navController,
                onUnitApplyClick = onUnitApplyClick,
                onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                    onSendMessageClick(modelKey.orEmpty(), modelName.orEmpty(), unitKey.orEmpty(), unitNumber.orEmpty(), beds.orEmpty(), baths.orEmpty())
                },
                onTourClick = onTourClick,
                onExit = onExit
            )
        )
    }
}

/**
 * A standalone graph for VirtualTourScreen, using mediaTypeMap like the media graph's tour entry,
 * with onExit taking no arguments.
 */
fun NavGraphBuilder.virtualTourNavGraph(
    navController: NavController,
    onExit: () -> Unit,
) {
    navigation<ListingDetailDestination.VirtualTourGraph>(
        startDestination = ListingDetailDestination.VirtualTourScreen::class,
        typeMap = mediaTypeMap
    ) {
        composable<ListingDetailDestination.VirtualTourScreen>(typeMap = mediaTypeMap) {
            virtualTourGraphContent(
                onExit = onExit,
                navController = navController,
                backStackEntry = it,
            )
        }
    }
}

/**
 * Builds MainGraph, which starts at FloorPlanDetailsScreen. FloorPlanDetailsContent returns a
 * composable content function, which is called immediately with the composable scope (this) and
 * the back stack entry (it). All three click callbacks are wrapped so a null unit key, unit
 * number, model or room count reaches the caller as an empty string.
 */
fun NavGraphBuilder.listingDetailNavGraph(
    listingDetail: ListingDetail,
    navController: NavController,
    onUnitApplyClick: (String, String, Boolean, Boolean) -> Unit,
    onSendMessageClick: (String, String, String, String, String, String) -> Unit,
    onTourClick: (String, String, String, String, String, String) -> Unit,
    onExit: () -> Unit
) {
    navigation<ListingDetailDestination.MainGraph>(
        startDestination = ListingDetailDestination.FloorPlanDetailsScreen::class,
        typeMap = safeNavStringTypeMap
    ) {
        composable<ListingDetailDestination.FloorPlanDetailsScreen>(typeMap = safeNavStringTypeMap) {
            FloorPlanDetailsContent(
                listingDetail = listingDetail,
                navController = navController,
                onUnitApplyClick = { unitKey, unitNumber, isSpecialityEnabled, hasUserCredit -> onUnitApplyClick(unitKey.orEmpty(), unitNumber.orEmpty(), isSpecialityEnabled, hasUserCredit) },
                onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                    onSendMessageClick(modelKey.orEmpty(), modelName.orEmpty(), unitKey.orEmpty(), unitNumber.orEmpty(), beds.orEmpty(), baths.orEmpty())
                },
                onTourClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                    onTourClick(modelKey.orEmpty(), modelName.orEmpty(), unitKey.orEmpty(), unitNumber.orEmpty(), beds.orEmpty(), baths.orEmpty())
                },
                onExit = onExit
            )(this, it)
        }
    }
}

/**
 * This is declared after the maps above, and Kotlin initializes top-level properties in file
 * order. It is read only inside NavType methods and graph builder bodies, which run after the file
 * is initialized. A read moved into one of the map initializers above would find json still null.
 */
private val json: Json = Json.Default
