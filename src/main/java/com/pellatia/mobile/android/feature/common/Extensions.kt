/*
 * Turns a listing's unit mix grid into model rows paired with their unit rows, and builds
 * availability splits, per-model counts and lookups from that pairing; it also holds small text
 * formatters, a full-screen dialog route helper and a Koin view model lookup tied to a chosen back
 * stack entry. Most grid helpers go through modelsWithUnits, so its grouping rule decides what
 * every filter and count sees. Availability is decided either by ListingRental.isAvailable, which
 * compares against "now" and "soon" texts supplied by the caller, or by whether a row's
 * availability list is empty.
 */
package com.pellatia.mobile.android.feature.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.toUnitDetails
import com.pellatia.shared.isApplyUrlValid
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeeMethodType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.shared.models.listing.toMediaItem
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.models.listing.availability.ListingRentalGroup
import com.pellatia.shared.utils.FormatUtils
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.reflect.KType
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Pairs each model row with the unit rows that share its model key, so units whose model key has
 * no model row in this group are dropped. Example: rows [model M1, unit of M1, unit of M2] give
 * one entry, M1 with one unit. When the group has no model rows at all, every row becomes its own
 * model whose only unit is itself.
 */
fun ListingRentalGroup.modelsWithUnits(
    isAvailable: (ListingRental) -> Boolean,
): List<ModelWithUnits> {
    val models = (details ?: emptyList()).filter(ListingRental::isModel)
    val units  = (details ?: emptyList()).filter(ListingRental::isUnit)

    // In the fallback, unit rows are wrapped too, so callers then see units in the model position.
    return if (models.isNotEmpty()) {
        models.map { model ->
            ModelWithUnits(
                model       = model,
                isAvailable = isAvailable(model),
                units       = units.filter { it.modelKey == model.modelKey },
            )
        }
    } else {
        (details ?: emptyList()).map { plan ->
            ModelWithUnits(
                model       = plan,
                isAvailable = isAvailable(plan),
                units       = listOf(plan),
            )
        }
    }
}

/**
 * Uses the availability texts as the predicate, so a row counts as available when it has a date or
 * its text matches either word.
 */
fun ListingRentalGroup.modelsWithUnits(
    nowText: String,
    soonText: String,
): List<ModelWithUnits> =
    modelsWithUnits { it.isAvailable(nowText, soonText) }

/**
 * Keeps only the model rows of available pairs, in grid order.
 */
fun ListingRentalGroup.availableFloorPlans(
    nowText: String,
    soonText: String,
): List<ListingRental> =
    modelsWithUnits(nowText, soonText)
        .filter { it.isAvailable }
        .map    { it.model }

/**
 * Built with associate, so if two groups share a name, only the last group's list is kept.
 */
fun ListingDetail.availableFloorPlansByGroup(
    nowText: String,
    soonText: String,
): Map<String, List<ListingRental>> =
    unitMixGrid.orEmpty().associate { group ->
        group.name to group.availableFloorPlans(nowText, soonText)
    }

/**
 * A range keeps only its lower bound, so "900-1100" becomes "900 Sq Ft", while "850SF" becomes
 * "850 Sq Ft".
 */
fun String.formatAreaDisplay(): String =
    if ("-" in this) "${substringBefore('-')} Sq Ft"
    else this.replace("SF", " Sq Ft")

/**
 * Registers a dialog destination for route type T with no deep links; the default properties let
 * the dialog span the full width and draw behind the system bars.
 */
inline fun <reified T : Any> NavGraphBuilder.fullScreenDialog(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    dialogProperties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false,
    ),
    noinline content: @Composable (NavBackStackEntry) -> Unit,
) {
    dialog<T>(
        typeMap          = typeMap,
        deepLinks        = emptyList(),
        dialogProperties = dialogProperties,
        content          = content,
    )
}

/**
 * Groups with no available units are dropped before the rows are mapped, and the listing-level
 * fields are copied into every UnitDetails; a null listing key becomes "" and a null fee
 * transparency flag becomes false.
 */
fun ListingDetail.getAvailableGroupedUnits(): Map<String, List<UnitDetails>> {
    val availableUnitMap = getAvailableUnitMap()
    val groupedMap = availableUnitMap
        .filterValues { it.isNotEmpty() }
        .mapValues { (_, models) ->
            models.map { unit ->
                unit.toUnitDetails(
                    listingKey        = listingKey.orEmpty(),
                    managementCompany = managementCompany?.companyId,
                    specialOffer      = specialOffer,
                    locationState     = address?.state,
                    hasFeeTransparency = hasFeeTransparency ?: false,
                    allInPrice        = allInPrice
                )
            }
        }
    return groupedMap
}

// The first group of the unit mix grid is skipped.
fun ListingDetail.getAvailableUnitMap(): Map<String, List<ListingRental>> {
    // Only unit rows with a non-empty availability list are kept, and a null group name becomes
    // the key "", so several unnamed groups collapse into one entry, with the last one winning.
    val availableUnitMap = unitMixGrid.orEmpty().drop(1).associate { group ->
        group.name.orEmpty() to group.details.orEmpty().filter {
            it.availability.isNotEmpty() && it.isUnit()
        }
    }

    return availableUnitMap
}

/**
 * Availability here means a non-empty availability list, not the now/soon text test; this is the
 * exact complement of getUnavailableUnits for units with the same model key.
 */
fun ModelWithUnits.getAvailableUnits(): List<ListingRental> {
    val availableUnits = units.filter { unit ->
        unit.modelKey == model.modelKey && unit.availability.isNotEmpty()
    }
    return availableUnits
}

/**
 * Each category keeps its media in the order the attachments were given.
 */
fun List<ListingAttachment>.getCategoryMap(): Map<AttachmentCategory, List<MediaItem>> =
    map(ListingAttachment::toMediaItem).groupBy { (it.attachmentType.category) }

/**
 * Searches all groups in grid order and returns the first row whose model key (when isModel) or
 * unit key matches. With isModel, a unit row that carries the same model key and comes earlier
 * would be returned instead of the model row.
 */
fun ListingDetail.getDetails(key: String?, isModel: Boolean = false): ListingRental? {
    key ?: return null

    return unitMixGrid
        .orEmpty()
        .asSequence()
        .flatMap { grp -> (grp.details ?: emptyList()).asSequence() }
        .firstOrNull { plan ->
            (if (isModel) plan.modelKey else plan.unitKey) == key
        }
}

fun ListingDetail.getFloorPlansGroups(): List<String> =
    unitMixGrid.orEmpty().map { it.name }

/**
 * Returns "" rather than null when beds, baths or area is missing. The word boundary makes "0
 * beds" show as "Studio, 1 bath | …" but leaves "10 beds" unchanged.
 */
fun getFormattedBedAndBath(rental: ListingRental): String? {
    val bed  = rental.beds ?: ""
    val bath = rental.baths ?: ""
    val area = rental.area ?: ""

    return if (bed.isNotEmpty() && bath.isNotEmpty() && area.isNotEmpty()) {
        if (bed.contains(Regex("\\b0 beds"))) {
            "Studio, $bath | ${FormatUtils.formatSF(area)}"
        } else {
            "$bed, $bath | ${FormatUtils.formatSF(area)}"
        }
    } else ""
}

/**
 * Parts are added in a fixed order: maximum count, comments, localized method, then third-party
 * note. The parts are joined with spaces, and the result is null when none apply. A maxNum of zero
 * or less is left out.
 */
@Composable
fun Fee.getInfoText(maxNum: Int? = null): String? {
    val localizedMethod = feeMethodType?.let { FeeMethodType.fromValue(it) }
    val context         = LocalContext.current

    return buildList {
        if (maxNum != null && maxNum > 0)
            add(stringResource(R.string.text_max_of_num, maxNum))

        comments?.takeIf { it.isNotBlank() }?.let { add(it) }

        localizedMethod?.let { add(it.toLocalizedString(context)) }

        if (isFeePaidToThirdParty == true)
            add(stringResource(R.string.text_payable_to_third_party))
    }.takeIf { it.isNotEmpty() }
        ?.joinToString(separator = " ")
}

fun ListingDetail.getModelDetails(key: String?): ListingRental? {
    return getDetails(key, true)
}

/**
 * Units of this model whose availability list is empty.
 */
fun ModelWithUnits.getUnavailableUnits(): List<ListingRental> {
    val unavailableUnits = units.filter { unit ->
        unit.modelKey == model.modelKey && unit.availability.isEmpty()
    }
    return unavailableUnits
}

fun ListingDetail.getUnitDetails(key: String?): ListingRental? {
    return getDetails(key, false)
}

/**
 * Takes the first model with this key across all groups and splits its units into (available,
 * unavailable) by their availability lists. A null key or no match gives two empty lists.
 */
fun ListingDetail.getUnitsForModel(
    modelKey: String?,
    nowText: String,
    soonText: String,
): Pair<List<ListingRental>, List<ListingRental>> {
    modelKey ?: return emptyList<ListingRental>() to emptyList()

    val targetUnits = unitMixGrid
        .orEmpty()
        .asSequence()
        .flatMap { group -> group.modelsWithUnits(nowText, soonText).asSequence() }
        .firstOrNull { it.model.modelKey == modelKey }

    return targetUnits?.let { it.getAvailableUnits() to it.getUnavailableUnits() }
        ?: (emptyList<ListingRental>() to emptyList())
}

fun UnitDetails.hasValidApplyUrl(): Boolean = isApplyUrlValid(applyNowUrl, applyNowUrlDate)

/**
 * Any availability date counts as available. Otherwise the text must equal one of the two words,
 * ignoring case, so "NOW" matches "Now".
 */
fun ListingRental.isAvailable(
    nowText: String,
    soonText: String,
): Boolean {
    if (availabilityDate != null) return true
    val text = availabilityText.orEmpty()
    return text.isNotBlank() &&
            (text.equals(nowText , ignoreCase = true) ||
                    text.equals(soonText, ignoreCase = true))
}

/**
 * A null availability text never matches, because nowText is non-null.
 */
fun ListingRental.isAvailableNow(nowText: String): Boolean =
    availabilityText.equals(nowText, ignoreCase = true)

// A model has a model key but no unit key.
fun ListingRental.isModel(): Boolean =
    unitKey == null && !modelKey.isNullOrBlank()

/**
 * Compares calendar dates: the parsed date in its own offset against today's date in UTC. A date
 * from yesterday gives 1 and true, three days back gives false, and future dates give negative
 * values and true. Missing or unparsable dates give false.
 */
fun ListingRental.isRentMatrixDateValid(): Boolean {
    val rentalMatrixDate = rentMatrixDate ?: return false
    return runCatching {
        val offsetDate = OffsetDateTime.parse(rentalMatrixDate)
        val daysDiff = ChronoUnit.DAYS.between(
            offsetDate.toLocalDate(),
            OffsetDateTime.now(ZoneOffset.UTC).toLocalDate()
        )
        daysDiff < 3 // returns true if less than 3 days, false otherwise
    }.getOrDefault(false)
}

/**
 * A blank unit key does not make a row a unit.
 */
fun ListingRental.isUnit(): Boolean =
    !unitKey.isNullOrBlank()

/**
 * The complement of availableFloorPlans within the same group.
 */
fun ListingRentalGroup.unavailableFloorPlans(
    nowText: String,
    soonText: String,
): List<ListingRental> =
    modelsWithUnits(nowText, soonText).filter { modelWithUnits ->
        !modelWithUnits.isAvailable
    }.map { it.model }

fun ListingDetail.unavailableFloorPlansByGroup(
    nowText: String,
    soonText: String,
): Map<String, List<ListingRental>> =
    unitMixGrid.orEmpty().associate { group ->
        group.name to group.unavailableFloorPlans(nowText, soonText)
    }

/**
 * Counts available units per model key across all groups; in the fallback each row counts itself
 * as 1 or 0. A model key repeated in another group is overwritten by the later group.
 */
fun ListingDetail.unitCountByFloorPlan(
    nowText: String,
    soonText: String,
): Map<String, Int> {
    val groups = unitMixGrid.orEmpty()
    val allModels: List<ModelWithUnits> = groups.flatMap { group ->
        group.modelsWithUnits(nowText, soonText)
    }
    return allModels.associate { mwu ->
        val modelKey = mwu.model.modelKey
        val count    = mwu.units.count { rental ->
            rental.isAvailable(nowText, soonText)
        }
        modelKey to count
    }
}

/**
 * Picks the back stack entry whose ViewModelStore owns VM. New uses this entry, Parent uses the
 * parent graph's entry or this entry when there is no parent route, Destination uses that
 * destination's entry, and LastEntry uses the previous entry or this one. The choice is remembered
 * per source. Koin resolves with no key or qualifier, so each store holds one instance per VM
 * class.
 */
@OptIn(KoinInternalApi::class)
@Composable
inline fun <reified VM : ViewModel> NavBackStackEntry.viewModel(
    navController: NavController,
    source: ViewModelSource = ViewModelSource.New
): VM {
    val backStackEntry = remember(source) {
        when (source) {
            ViewModelSource.New -> this
            is ViewModelSource.Parent ->
                this.destination.parent?.route?.let { parentRoute ->
                    navController.getBackStackEntry(parentRoute)
                } ?: this

            is ViewModelSource.Destination ->
                navController.getBackStackEntry(source.destination::class)
            ViewModelSource.LastEntry -> navController.previousBackStackEntry
                ?: this
        }
    }
    val defaultExtras = defaultExtras(backStackEntry)
    val koinScope = currentKoinScope()

    return resolveViewModel(
        vmClass = VM::class,
        viewModelStore = backStackEntry.viewModelStore,
        key = null,
        extras = defaultExtras,
        qualifier = null,
        scope = koinScope,
        parameters = null
    )
}

/**
 * Removes parentheses, angle brackets and slashes, so "a/b (c)" becomes "ab c".
 */
fun String.sanitizeForWaf(): String =
    replace(Regex("[()<>/]"), "")

/**
 * Keeps digits only, so "(12) 34-56" becomes "123456".
 */
fun String.sanitizePhoneForWaf(): String =
    replace(Regex("\\D"), "")
