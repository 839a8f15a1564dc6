/*
 * Builds the Compose screen for one unit or floor-plan model of a listing, plus small helpers that
 * it and nearby code use. UnitDetailsComposeView wraps a Scaffold in a modal bottom sheet. It
 * sends an initial event once through UnitDetailsInitEffect, then passes state, callbacks and an
 * info-sheet opener down to the bottom bar and body builders. DropDownForUnits lets the user
 * switch between units, reporting each choice upward as an OnSelectUnit event that carries a
 * lease-term URL. That URL is built the same way as the screen's initial one: from the listing key
 * and the unit key, falling back to the model key.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.photogallery.videoplayer.VideoPlayerActivity
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.sharedcompose.ui.components.InfoBottomSheet
import com.pellatia.sharedcompose.ui.components.InfoSheetData
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white

import kotlinx.coroutines.launch

/**
 * Shows the currently selected unit or model as a bordered row that opens a menu of all selectable
 * entries. A choice updates the local selection and is also reported through onEventSent, so the
 * caller can reload details for that unit.
 */
@Composable
internal fun DropDownForUnits(
    listingUnits: List<UnitOrModelDetailContact.UnitOrModelDetails>,
    unitKey: String?,
    listingKey: String,
    feesAndPolicy: FeesAndPolicy,
    onEventSent: (UnitOrModelDetailContact.Event) -> Unit
) {
    // Menu open state is held only in this composable, so it resets to closed whenever this
    // composable leaves and re-enters composition.
    val isDropDownExpanded = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Entries with neither a unitKey nor a modelKey are dropped, so every menu item can produce a
    // key for the lease-term URL.
    val units = listingUnits.filter {
        it.unitKey != null || it.modelKey != null
    }

    // The selection is recomputed whenever the filtered list or the incoming key changes. The
    // incoming unitKey is matched against both key fields, so a model-only entry can be
    // preselected too.
    val itemPosition = remember(units, unitKey) {
        val index = units.indexOfFirst { details ->
            details.unitKey == unitKey || details.modelKey == unitKey
        }
        // A key that matches nothing selects the first entry; for example, a null unitKey with
        // units [A, B] shows A. The isNotEmpty check below keeps index 0 in range.
        mutableIntStateOf(if (index < 0) 0 else index)
    }

    // Do not show a dropdown if the units list is empty
    if (units.isNotEmpty()) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = borderDefault,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 8.dp,
                            bottom = 12.dp
                        )
                        .fillMaxWidth()
                        .clickable { isDropDownExpanded.value = true },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the title take the remaining width so the arrow icon stays
                    // pinned at the end.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        DropDownTitle(unit = units[itemPosition.intValue])
                    }
                    // The arrow points up while the menu is open and down while it is closed,
                    // following the same state the menu reads.
                    val icon = if (isDropDownExpanded.value) {
                        ImageVector.vectorResource(id = R.drawable.ic_arrow_up)
                    } else {
                        ImageVector.vectorResource(id = R.drawable.ic_arrow_down)
                    }
                    Image(
                        colorFilter = ColorFilter.tint(greenAvacado),
                        imageVector = icon,
                        contentDescription = "DropDown Icon",
                        modifier = Modifier.size(24.dp)
                    )
                }

                if (isDropDownExpanded.value) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Width is 92% of the surrounding Box.
                        DropdownMenu(
                            expanded = isDropDownExpanded.value,
                            onDismissRequest = {
                                isDropDownExpanded.value = false
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.92f)
                                .wrapContentHeight(),
                        ) {
                            units.forEachIndexed { index, s ->
                                DropdownMenuItem(
                                    onClick = {
                                        isDropDownExpanded.value = false
                                        itemPosition.intValue = index
                                        // Notify view for dropdown selection
                                        val unitSelectedKey =
                                            units[itemPosition.intValue].unitKey
                                        val modelSelectedKey =
                                            units[itemPosition.intValue].modelKey
                                        val leaseTermUrl =
                                            context.getString(
                                                R.string.url_lease_term,
                                                listingKey,
                                                unitSelectedKey ?: modelSelectedKey
                                            )
                                        onEventSent(
                                            UnitOrModelDetailContact.Event.OnSelectUnit(
                                                listingKey = listingKey,
                                                unit = units[itemPosition.intValue],
                                                feesAndPolicy = feesAndPolicy,
                                                urlForLeaseTerm = leaseTermUrl
                                            )
                                        )
                                    },
                                    content = {
                                        DropDownItemContent(units[index])
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the label for one entry as the model name, an optional "|" separator, then the unit
 * text. Example: modelName "A1" with unitNumber "204" shows "A1 | " followed by the
 * unit_details_unit_text string formatted with "204".
 */
@Composable
internal fun DropDownTitle(unit: UnitOrModelDetailContact.UnitOrModelDetails) {
    val title = getTitle(unit)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null model name shows as empty text, while the spacing and unit text that follow are
        // still laid out.
        Text(
            text = title.first ?: "",
            style = MaterialTheme.typography.body1.copy(
                color = textDefaultLight,
                fontWeight = FontWeight.Medium
            ),
        )
        // The third value of the Triple is true only when a unit number exists, so models without
        // units show no separator.
        if (title.third) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = "|",
                style = MaterialTheme.typography.body1.copy(
                    color = textDefaultLight
                )
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = title.second ?: "",
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                color = textDefaultLight
            )
        )
    }
}

/**
 * Hosts the unit detail screen inside a bottom sheet that shows InfoSheetData on demand. The
 * lease-term URL is derived here from the listing key plus unitKey, or modelKey when unitKey is
 * null.
 */
@Composable
fun UnitDetailsComposeView(
    uiState: UnitOrModelDetailContact.State,
    unitKey: String?,
    modelKey: String?,
    listingDetail: ListingDetail,
    feesAndPolicy: FeesAndPolicy,
    urlToShare: String,
    propertyFeeDisclaimer: String?,
    showPricingDetails: Boolean,
    onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
    openLeadFragment: () -> Unit,
    openOnlineScheduler: () -> Unit,
    onMakeCall: () -> Unit,
    onShareUrl: () -> Unit,
    onOpenDirections: () -> Unit,
    onDismiss: () -> Unit,
) {
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden)
    // Holds the content of the info sheet that was opened last; while it is null, the sheet has no
    // content.
    var sheetData: InfoSheetData? by remember { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()
    // The sheet data is assigned before the coroutine is launched, so the sheet has content to
    // render when showUnitDetailsInfoSheet runs with the sheet state.
    val onShowInfoSheet: (InfoSheetData) -> Unit = { infoSheetData ->
        sheetData = infoSheetData
        coroutineScope.launch { showUnitDetailsInfoSheet(bottomSheetState) }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            sheetData?.let {
                InfoBottomSheet(it)
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        sheetBackgroundColor = white,
    ) {
        val context = LocalContext.current
        val listingKey = listingDetail.listingKey
        val leaseTermUrl =
            context.getString(R.string.url_lease_term, listingKey, unitKey ?: modelKey)
        // With a constant key, this effect runs once when it enters composition. Later changes to
        // unitKey, modelKey or the URL do not restart it.
        LaunchedEffect(
            key1 = true,
            block = {
                UnitDetailsInitEffect(
                    onEventSent = onEventSent,
                    unitKey = unitKey,
                    modelKey = modelKey,
                    listingDetail = listingDetail,
                    feesAndPolicy = feesAndPolicy,
                    urlForLeaseTerm = leaseTermUrl
                )(this)
            }
        )

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                UnitDetailsContent(
                uiState = uiState,
                showPricingDetails = showPricingDetails,
                listingDetail = listingDetail,
                urlToShare = urlToShare,
                openLeadFragment = openLeadFragment,
                onMakeCall = onMakeCall,
                onShareUrl = onShareUrl,
                onOpenDirections = onOpenDirections,
                openOnlineScheduler = openOnlineScheduler,
                context = context
            )()
            },
            content = {
                UnitDetailsComposeViewContent(
                uiState = uiState,
                listingDetail = listingDetail,
                feesAndPolicy = feesAndPolicy,
                onEventSent = onEventSent,
                showPricingDetails = showPricingDetails,
                onDismiss = onDismiss,
                propertyFeeDisclaimer = propertyFeeDisclaimer,
                onShowInfoSheet = onShowInfoSheet,
                context = context
            )(it)
            }
        )
    }
}

/**
 * Returns every signed integer found in the text, in order of appearance. For example, "2-3 beds,
 * 1,200 sqft" yields [2, -3, 1, 200]. A minus sign directly before digits makes the number
 * negative, and commas split numbers. A digit run outside the Int range makes toInt throw
 * NumberFormatException.
 */
fun getIntegersFromString(input: String): List<Int> {
    val regex = Regex("-?\\d+")
    return regex.findAll(input)
        .map { it.value.toInt() }
        .toList()
}

@Composable
private fun getTitle(details: UnitOrModelDetailContact.UnitOrModelDetails): Triple<String?, String?, Boolean> {
    // The Triple holds the model name, the formatted unit text (empty when there is no unit
    // number), and a flag that is true only when a unit number is present.
    return Triple(
        details.modelName,
        if (details.unitNumber.isNullOrEmpty()) {
            ""
        } else {
            stringResource(R.string.unit_details_unit_text, details.unitNumber)
        },
        !details.unitNumber.isNullOrEmpty()
    )
}

/**
 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context. FLAG_ACTIVITY_CLEAR_TOP
 * reuses an existing player in the task and finishes the activities above it.
 */
private const val VIDEO_PLAYER_ACTIVITY_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or
    Intent.FLAG_ACTIVITY_CLEAR_TOP

/**
 * Opens the video player for the given [actionUrl].
 */
internal fun Context.openVideoPlayer(actionUrl: String) {
    val intent = Intent(this, VideoPlayerActivity::class.java)
    intent.addFlags(VIDEO_PLAYER_ACTIVITY_FLAGS)
    // The URL is passed under the "action_url" extra key, which the player activity must read by
    // the same name.
    intent.putExtra("action_url", actionUrl)
    startActivity(intent)
}

/**
 * Returns true only for the Diamond and Platinum ad levels; every other level returns false.
 */
internal fun shouldShowCTA(adLevel: ListingAdLevel): Boolean {
    return adLevel == ListingAdLevel.Diamond || adLevel == ListingAdLevel.Platinum
}
