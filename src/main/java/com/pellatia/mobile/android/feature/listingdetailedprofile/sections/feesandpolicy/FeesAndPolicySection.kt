/*
 * Renders the fees-and-policy block of a listing profile, then a details heading and a
 * horizontally scrolling property-details row. FeesAndPolicySection reads the nullable groups of a
 * FeesAndPolicySectionUIModel and builds two parallel lists: tab items and their composable
 * bodies. Each body is one of the private group renderers. Each renderer loops over its fees and
 * draws each one through FeesRow, which gets its price text from format and a currency code from
 * the Fee.currencyCode extension. Every info icon and tappable title sends its title and text to
 * the caller's openInfoBottomSheet callback, so all bottom-sheet handling stays outside this code.
 * A fee disclaimer block is added only when at least one group actually holds fees.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.getInfoText
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.leasefees.PropertyDetailsScreen
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.FeesDisclaimerSection
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.NonGSFeeDisclaimerSection
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.priceRange
import com.pellatia.mobile.android.ui.components.tabs.GenerateTabRowAndContent
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.PropertyFeeDisclaimerSection
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.headerH3
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefault
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.Yellow100
import com.pellatia.sharedcompose.ui.theme.Yellow300

/**
 * Maps each MonetaryUnit case to its ISO 4217 three-letter code string. The when has no else
 * branch, so it must list every case to compile, and a new MonetaryUnit case will not build until
 * a mapping is added here.
 */
val MonetaryUnit.currencyCode: String
    get() {
        return when (this) {
            MonetaryUnit.UnitedStatesDollar -> "USD"
            MonetaryUnit.CanadianDollar -> "CAD"
            MonetaryUnit.PoundSterling -> "GBP"
            MonetaryUnit.Euro -> "EUR"
            MonetaryUnit.AustralianDollar -> "AUD"
            MonetaryUnit.BrazilianReal -> "BRL"
            MonetaryUnit.SwissFranc -> "CHF"
            MonetaryUnit.JapaneseYen -> "JPY"
            MonetaryUnit.SingaporeDollar -> "SGD"
            MonetaryUnit.HongKongDollar -> "HKD"
            MonetaryUnit.ChineseYuan -> "CNY"
            MonetaryUnit.UnitedArabEmiratesDirham -> "AED"
            MonetaryUnit.AfghanistanAfghani -> "AFN"
            MonetaryUnit.AlbanianLek -> "ALL"
            MonetaryUnit.ArmenianDram -> "AMD"
            MonetaryUnit.NetherlandsAntilleanGuilder -> "ANG"
            MonetaryUnit.AngolanKwanza -> "AOA"
            MonetaryUnit.ArgentinaPeso -> "ARS"
            MonetaryUnit.ArubanGuilder -> "AWG"
            MonetaryUnit.AzerbaijanNewManat -> "AZN"
            MonetaryUnit.BosnianMark -> "BAM"
            MonetaryUnit.BarbadosDollar -> "BBD"
            MonetaryUnit.BangladeshTaka -> "BDT"
            MonetaryUnit.BulgarianLev -> "BGN"
            MonetaryUnit.BahrainiDinar -> "BHD"
            MonetaryUnit.BurundiFranc -> "BIF"
            MonetaryUnit.BermudianDollars -> "BMD"
            MonetaryUnit.BruneiDollars -> "BND"
            MonetaryUnit.BolivianBoliviano -> "BOB"
            MonetaryUnit.BahamianDollar -> "BSD"
            MonetaryUnit.Bitcoin -> "BTC"
            MonetaryUnit.BotswanianPula -> "BWP"
            MonetaryUnit.BelarusianRuble -> "BYN"
            MonetaryUnit.BelizeDollar -> "BZD"
            MonetaryUnit.CongoleseFranc -> "CDF"
            MonetaryUnit.ChileanPeso -> "CLP"
            MonetaryUnit.ColombianPeso -> "COP"
            MonetaryUnit.CostaRicanColon -> "CRC"
            MonetaryUnit.CubanPeso -> "CUP"
            MonetaryUnit.CapeVerdeEscudo -> "CVE"
            MonetaryUnit.CzechKoruna -> "CZK"
            MonetaryUnit.DjiboutiFranc -> "DJF"
            MonetaryUnit.DanishKrone -> "DKK"
            MonetaryUnit.DominicanPeso -> "DOP"
            MonetaryUnit.AlgerianDinar -> "DZD"
            MonetaryUnit.EgyptianPound -> "EGP"
            MonetaryUnit.EritreanNakfa -> "ERN"
            MonetaryUnit.EthiopianBirr -> "ETB"
            MonetaryUnit.FijiDollars -> "FJD"
            MonetaryUnit.FalklandIslandsPound -> "FKP"
            MonetaryUnit.GeorgianLari -> "GEL"
            MonetaryUnit.GhanaianNewCedi -> "GHS"
            MonetaryUnit.GibraltarPound -> "GIP"
            MonetaryUnit.GambianDalasi -> "GMD"
            MonetaryUnit.GuineanFranc -> "GNF"
            MonetaryUnit.GuatemalanQuetzal -> "GTQ"
            MonetaryUnit.GuyanaDollar -> "GYD"
            MonetaryUnit.HondurasLempira -> "HNL"
            MonetaryUnit.CroatianKuna -> "HRK"
            MonetaryUnit.HaitianGourde -> "HTG"
            MonetaryUnit.HungarianForint -> "HUF"
            MonetaryUnit.IndonesianRupiah -> "IDR"
            MonetaryUnit.IsraeliShekel -> "ILS"
            MonetaryUnit.IndianRupee -> "INR"
            MonetaryUnit.IraqiDinar -> "IQD"
            MonetaryUnit.IranianRial -> "IRR"
            MonetaryUnit.IcelandKrona -> "ISK"
            MonetaryUnit.JamaicanDollar -> "JMD"
            MonetaryUnit.JordanDinar -> "JOD"
            MonetaryUnit.KenyanShilling -> "KES"
            MonetaryUnit.KyrgyzstaniSom -> "KGS"
            MonetaryUnit.CambodiaRiel -> "KHR"
            MonetaryUnit.ComorosFranc -> "KMF"
            MonetaryUnit.NorthKoreanWon -> "KPW"
            MonetaryUnit.SouthKoreanWon -> "KRW"
            MonetaryUnit.KuwaitiDinar -> "KWD"
            MonetaryUnit.CaymanIslandDollar -> "KYD"
            MonetaryUnit.KazakhstaniTenge -> "KZT"
            MonetaryUnit.LaoKip -> "LAK"
            MonetaryUnit.LebanesePound -> "LBP"
            MonetaryUnit.SriLankanRupee -> "LKR"
            MonetaryUnit.LiberianDollar -> "LRD"
            MonetaryUnit.LesothoLoti -> "LSL"
            MonetaryUnit.LibyanDinar -> "LYD"
            MonetaryUnit.MoroccanDirham -> "MAD"
            MonetaryUnit.MoldovanLeu -> "MDL"
            MonetaryUnit.MalagasyAriary -> "MGA"
            MonetaryUnit.MyanmarKyat -> "MMK"
            MonetaryUnit.MongolianTughrik -> "MNT"
            MonetaryUnit.MacauPataca -> "MOP"
            MonetaryUnit.MauritanianQuguiya -> "MRU"
            MonetaryUnit.MauritiusRupee -> "MUR"
            MonetaryUnit.MaldivesRufiyaa -> "MVR"
            MonetaryUnit.MalawiKwacha -> "MWK"
            MonetaryUnit.MexicanPeso -> "MXN"
            MonetaryUnit.MalaysianRinggit -> "MYR"
            MonetaryUnit.MozambiqueNewMetical -> "MZN"
            MonetaryUnit.NamibianDollar -> "NAD"
            MonetaryUnit.NigerianNaira -> "NGN"
            MonetaryUnit.NicaraguanCordobaOro -> "NIO"
            MonetaryUnit.NorwegianKrone -> "NOK"
            MonetaryUnit.NepalRupee -> "NPR"
            MonetaryUnit.NewZealandDollar -> "NZD"
            MonetaryUnit.OmaniRial -> "OMR"
            MonetaryUnit.PanameanBalboa -> "PAB"
            MonetaryUnit.PeruvianNuevoSol -> "PEN"
            MonetaryUnit.PapuaNewGuineaKina -> "PGK"
            MonetaryUnit.PhilippinePeso -> "PHP"
            MonetaryUnit.PakistaniRupee -> "PKR"
            MonetaryUnit.PolishZloty -> "PLN"
            MonetaryUnit.ParaguayanGuarani -> "PYG"
            MonetaryUnit.QatarRiyal -> "QAR"
            MonetaryUnit.NewRomanianLeu -> "RON"
            MonetaryUnit.SerbianDinar -> "RSD"
            MonetaryUnit.RussianRuble -> "RUB"
            MonetaryUnit.RwandanFranc -> "RWF"
            MonetaryUnit.SaudiRiyal -> "SAR"
            MonetaryUnit.SolomonIslandsDollar -> "SBD"
            MonetaryUnit.SeychellesRupee -> "SCR"
            MonetaryUnit.SudanesePound -> "SDG"
            MonetaryUnit.SwedishKrona -> "SEK"
            MonetaryUnit.SaintHelenaPound -> "SHP"
            MonetaryUnit.SierraLeoneLeone -> "SLL"
            MonetaryUnit.SomaliShilling -> "SOS"
            MonetaryUnit.SurinameDollar -> "SRD"
            MonetaryUnit.SaoTomeanDobra -> "STN"
            MonetaryUnit.ElSalvadorColon -> "SVC"
            MonetaryUnit.SyrianPound -> "SYP"
            MonetaryUnit.SwazilandLilangeni -> "SZL"
            MonetaryUnit.ThailandBaht -> "THB"
            MonetaryUnit.TajikistanSomoni -> "TJS"
            MonetaryUnit.TurkmenNewManat -> "TMT"
            MonetaryUnit.TunisianDinar -> "TND"
            MonetaryUnit.TonganPaanga -> "TOP"
            MonetaryUnit.TurkishLira -> "TRY"
            MonetaryUnit.TrinidadianDollar -> "TTD"
            MonetaryUnit.TaiwanDollar -> "TWD"
            MonetaryUnit.TanzanianShilling -> "TZS"
            MonetaryUnit.UkrainianHryvnia -> "UAH"
            MonetaryUnit.UgandanShilling -> "UGX"
            MonetaryUnit.UruguayPeso -> "UYU"
            MonetaryUnit.UzbekistaniSom -> "UZS"
            MonetaryUnit.VenezuelanBolivarSoberano -> "VES"
            MonetaryUnit.VietnameseDong -> "VND"
            MonetaryUnit.VanuatuVatu -> "VUV"
            MonetaryUnit.SamoanTala -> "WST"
            MonetaryUnit.CentralAfricanFranc -> "XAF"
            MonetaryUnit.EastCaribbeanDollar -> "XCD"
            MonetaryUnit.WestAfricanFranc -> "XOF"
            MonetaryUnit.FrenchPacificIslandsFranc -> "XPF"
            MonetaryUnit.YemenRial -> "YER"
            MonetaryUnit.SouthAfricanRand -> "ZAR"
            MonetaryUnit.ZambianKwacha -> "ZMW"
            MonetaryUnit.ZimbabweanDollar -> "ZWL"
            MonetaryUnit.BhutaneseNgultrum -> "BTN"
            MonetaryUnit.MacedonianDenar -> "MKD"
            // Unknown is the only case that gives an empty string instead of a code. The empty
            // string is returned as-is to callers such as Fee.currencyCode and format, with no
            // substitute.
            MonetaryUnit.Unknown -> ""
        }
    }

/**
 * Currency code used when formatting a fee's price in FeesRow.
 */
val Fee.currencyCode: String
    get() {
        // The "USD" fallback applies only when monetaryUnit itself is null. A non-null value that
        // MonetaryUnit.fromValue resolves to Unknown still yields the empty string from the
        // mapping above.
        return monetaryUnit?.let {
            MonetaryUnit.fromValue(it).currencyCode
        } ?: "USD"
    }

/**
 * Only the composable in this block that callers outside this code can reach. The fee flags
 * costCalculatorEnabled, showCostCalculator and showCostCalculatorButton are passed straight to
 * FeesAndPolicyTitle. Beds, baths, sqft, title and availability go only to PropertyDetailsScreen,
 * and the disclaimer strings and managementCompanyType decide which disclaimer follows the tabs.
 */
@Composable
fun FeesAndPolicySection(
    model: FeesAndPolicySectionUIModel?,
    feesDisclaimer: String?,
    propertyFeeDisclaimer: String?,
    costCalculatorEnabled: Boolean?,
    showCostCalculator: Boolean,
    showCostCalculatorButton: Boolean,
    detailsTitle: String?,
    minBeds: Int?,
    minBaths: Int?,
    minSqft: Int?,
    managementCompanyType: Int?,
    isAvailable: Boolean?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
    onCostCalculatorClick: () -> Unit,
) {
    // A null model draws nothing at all, not even the Details heading or the property-details row
    // at the bottom.
    model?.let {
        // tabs and tabContents are kept index-aligned: each accepted group appends one entry to
        // both in the same if-block. GenerateTabRowAndContent receives both lists, so adding one
        // without the other would pair labels with the wrong body. The order of the blocks below
        // is the left-to-right tab order.
        val tabs = mutableListOf<FeesTabItem>()
        val tabContents: MutableList<@Composable () -> Unit> = mutableListOf()
        // The groups are copied into local vals so Kotlin can smart-cast them to non-null inside
        // the if-blocks and the captured lambdas.
        val requiredFees = it.requiredFees
        val petsFees = it.petsFees
        val parkingFees = it.parkingFees
        val storageFees = it.storageFees
        val personalAddOnsFees = it.personalAddOnsFees
        val situationalFees = it.situationalFees

        // Required, personal add-ons and situational groups get a tab whenever they are non-null,
        // even if their lists inside are empty. Pets, parking and storage need a non-empty list
        // (pets also has other triggers).
        if (requiredFees != null) {
            tabs.add(FeesTabItem.RequiredFeesTab)
            tabContents.add { RequiredFees(requiredFees, openInfoBottomSheet) }
        }

        // The pets tab also appears with no pet fees at all when pets are not allowed (to show the
        // banner) or when the negotiable flag is exactly true. A null negotiable flag counts as
        // false.
        if (!petsFees.isNullOrEmpty() || !model.arePetsAllowed || model.isPetNegotiableFlag == true) {
            tabs.add(FeesTabItem.PetsFeesTab)
            // Passes model.petsFees, the same list as the local petsFees, and turns the nullable
            // negotiable flag into a plain Boolean. Only true yields true.
            tabContents.add {
                PetsFees(
                    model.petsFees,
                    model.arePetsAllowed,
                    model.isPetNegotiableFlag == true,
                    openInfoBottomSheet,
                )
            }
        }

        if (!parkingFees.isNullOrEmpty()) {
            tabs.add(FeesTabItem.ParkingFeesTab)
            tabContents.add { ParkingFees(model.parkingFees, openInfoBottomSheet) }
        }

        if (!storageFees.isNullOrEmpty()) {
            tabs.add(FeesTabItem.StorageFeesTab)
            tabContents.add { StorageFees(model.storageFees, openInfoBottomSheet) }
        }

        if (personalAddOnsFees != null) {
            tabs.add(FeesTabItem.PersonalAddOnsFeesTab)
            tabContents.add { PersonalAddOnsFees(personalAddOnsFees, openInfoBottomSheet) }
        }

        if (situationalFees != null) {
            tabs.add(FeesTabItem.SituationalFeesTab)
            tabContents.add { SituationalFees(situationalFees, openInfoBottomSheet) }
        }

        // hasFees is not the same as tabs.isNotEmpty(): the pets-not-allowed and pets-negotiable
        // triggers add a tab but are left out here. For example, a model whose only content is
        // arePetsAllowed == false gets one Pets tab, hasFees is false, and so no calculator button
        // and no disclaimer are drawn.
        val hasFees =
            requiredFees != null ||
                    !petsFees.isNullOrEmpty() ||
                    !parkingFees.isNullOrEmpty() ||
                    !storageFees.isNullOrEmpty() ||
                    personalAddOnsFees != null ||
                    situationalFees != null

        // The fees title, description, tabs and disclaimer are all skipped when no group
        // qualified. The divider below then takes the place of the one FeesAndPolicyTitle draws.
        if (tabs.isNotEmpty()) {
            FeesAndPolicyTitle(
                onCostCalculatorClick = onCostCalculatorClick,
                hasFees = hasFees,
                costCalculatorEnabled = costCalculatorEnabled,
                showCostCalculator = showCostCalculator,
                showCostCalculatorButton = showCostCalculatorButton,
            )

            // Fixed description text from resources, padded 16dp on all sides, sitting between the
            // title row and the tab strip.
            Text(
                modifier = Modifier.padding(16.dp),
                text = stringResource(R.string.fees_and_policy_sec_desc),
                style = MaterialTheme.typography.bodyRegular,
            )

            // tabs.first() cannot throw here because this block runs only when tabs is non-empty.
            // The first tab in the order above is used as the initial selection.
            GenerateTabRowAndContent(
                item = tabs.first(),
                list = tabs,
                tabContent = tabContents,
            )

            // Disclaimer selection: a non-null propertyFeeDisclaimer always wins, even if it is
            // empty. Otherwise managementCompanyType picks between the two shared disclaimer
            // sections.
            if (hasFees) {
                Spacer(modifier = Modifier.height(24.dp))
                if (propertyFeeDisclaimer != null) {
                    PropertyFeeDisclaimerSection(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        title = stringResource(R.string.pricing_details_property_fee_disclaimer),
                        disclaimer = propertyFeeDisclaimer,
                    )
                } else {
                    // Compares against the MGMT_COMPANY_GS constant from PricingDetailsContract.
                    // Any other value, including null, goes to NonGSFeeDisclaimerSection.
                    if (managementCompanyType == PricingDetailsContract.MGMT_COMPANY_GS) {
                        Box(modifier = Modifier.padding(horizontal = 16.dp),
                            contentAlignment = Alignment.TopStart) {
                            // A null feesDisclaimer is passed as an empty string so the section
                            // always gets a non-null argument. The second argument is fixed to
                            // false here.
                            FeesDisclaimerSection(feesDisclaimer ?: "", false)
                        }
                    } else {
                        Box(modifier = Modifier.padding(horizontal = 16.dp),
                            contentAlignment = Alignment.TopStart) {
                            NonGSFeeDisclaimerSection()
                        }
                    }
                }
            }
        }

        // Without fee tabs, FeesAndPolicyTitle is never called, so this divider keeps the Details
        // heading separated from the content above.
        if (tabs.isEmpty()) {
            DefaultDivider(modifier = Modifier.padding(16.dp))
        }

        // The Details heading and the row below are drawn whenever the model is non-null, whether
        // or not any fee tab exists.
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.listing_profile_details),
            fontSize = font24sp,
        )

        // The row scrolls horizontally with its own remembered scroll state, so
        // PropertyDetailsScreen can be wider than the screen. wrapContentHeight lets it take only
        // the height its content needs.
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .wrapContentHeight()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top,
        ) {
            PropertyDetailsScreen(
                detailsTitle,
                minBeds,
                minBaths,
                minSqft,
                isAvailable,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FeesAndPolicyTitle(
    onCostCalculatorClick: () -> Unit = {},
    hasFees: Boolean = false,
    costCalculatorEnabled: Boolean? = false,
    showCostCalculator: Boolean = false,
    showCostCalculatorButton: Boolean = false,
) {
    // Divider drawn above the title, padded 16dp. It is the visual separator that
    // FeesAndPolicySection replaces with its own divider when no tabs exist.
    DefaultDivider(modifier = Modifier.padding(16.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the title take all width the button leaves over, which pushes the
        // button to the end of the row. A long title wraps instead of squeezing the button.
        Text(
            modifier =
                Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f),
            text = stringResource(R.string.fees_and_policy_sec_title),
            fontSize = font24sp,
        )

        // The calculator button needs four conditions at once: hasFees, costCalculatorEnabled
        // exactly true (null counts as off), showCostCalculator and showCostCalculatorButton. If
        // any one fails, the title stands alone.
        if (hasFees) {
            if (costCalculatorEnabled == true) {
                if (showCostCalculator && showCostCalculatorButton) {
                    // Small secondary icon button with tight padding, so it fits beside the title.
                    // A tap simply forwards to onCostCalculatorClick.
                    AptButton(
                        modifier = Modifier.padding(end = 16.dp),
                        text = stringResource(R.string.fees_and_policy_cost_calculator),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_calc_personal_add_ons),
                        size = ButtonSize.Small,
                        type = ButtonType.IconButton,
                        style = ButtonStyle.Secondary,
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 3.dp),
                        onClick = onCostCalculatorClick,
                    )
                }
            }
        }
    }
}

/**
 * Draws one fee: a tappable name with an optional info icon, its price aligned to the end, an
 * optional disclaimer, and, when isSpacing is true, 16dp spacers above and below with a divider
 * closing the row. Parking and storage pass displayMaxUnitAllowed = true so fee.maxUnitsAllowed
 * reaches getInfoText; every other caller passes null for it.
 */
@Composable
private fun FeesRow(
    fee: Fee,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
    isSpacing: Boolean = true,
    displayMaxUnitAllowed: Boolean = false,
) {
    // Price text comes from format with the fee's frequency (converted by FeeFrequency.fromValue),
    // the priceRange extension and the resolved currency code.
    val basePrice = format(fee.feeFrequency.let { FeeFrequency.fromValue(it) }, fee.priceRange, fee.currencyCode)
    // Only the fee type whose value matches OneTimeBasicsApplicationFeePerApplicant has its price
    // wrapped in the per-applicant template. Every other fee shows basePrice unchanged.
    val price =
        if (fee.apartmentFeeType == ApartmentFeeType.OneTimeBasicsApplicationFeePerApplicant.value)
            stringResource(R.string.pricing_details_application_fee_per_applicant, basePrice)
        else
            basePrice
    if (isSpacing) {
        Spacer(Modifier.height(16.dp))
    }
    // Null unless the caller asks for it, so getInfoText sees a max-units value only for parking,
    // storage and the pets rows.
    val maxUnitsAllowed = if (displayMaxUnitAllowed) fee.maxUnitsAllowed else null
    // comments is the text the info bottom sheet shows for this fee. It also controls whether the
    // icon and the tap action are active.
    val comments = fee.getInfoText(maxUnitsAllowed)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The name is followed by a non-breaking space and an inline placeholder, so the icon
        // stays on the same line as the last word of the name. The placeholder is appended even
        // when the icon will not be drawn, so its 24sp space is reserved in every case.
        val annotatedString = buildAnnotatedString {
            append(fee.feeDisplayName.orEmpty())
            append("\u00A0")
            appendInlineContent("icon", "[icon]")
        }
        // This id must equal the literal passed to appendInlineContent above. A mismatch would
        // leave the placeholder empty.
        val inlineContentId = "icon"
        val inlineContent = mapOf(
            inlineContentId to InlineTextContent(
                Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center)
            ) {
                // The icon is drawn only when the name is non-null and non-empty and comments is
                // non-empty. It is the same test the text's own clickable uses below, so tapping
                // the icon and tapping the name open the same sheet.
                fee.feeDisplayName?.let { feeTitle ->
                    if (feeTitle.isNotEmpty() && !comments.isNullOrEmpty()) {
                        Icon(
                            modifier = Modifier
                                .clickable {
                                    openInfoBottomSheet(feeTitle, comments)
                                }
                                .padding(start = 4.dp, top = 2.dp),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_info_new),
                            contentDescription = null,
                            tint = textLink,
                        )
                    }
                }
            }
        )
        // weight 2.1 against 1.5 with fill = false: when both texts are long, the name gets about
        // 58% and the price about 42% of the row (2.1 / 3.6 and 1.5 / 3.6). Shorter texts keep
        // their natural width.
        Text(
            modifier =
                Modifier
                    .weight(2.1f, fill = false)
                    .padding(end = 8.dp)
                    .clickable {
                        // The whole name is clickable, but the tap is ignored unless the name and
                        // comments are both non-empty, so fees without info text do nothing when
                        // tapped.
                        fee.feeDisplayName?.let { feeTitle ->
                            if (feeTitle.isNotEmpty() && !comments.isNullOrEmpty()) {
                                openInfoBottomSheet(feeTitle, comments)
                            }
                        }
                    },
            text = annotatedString,
            inlineContent = inlineContent,
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    color = textDefaultLight,
                )
        )

        // Price is aligned to the end and capped at two lines with an ellipsis, so a long range or
        // text price cannot grow the row without limit.
        Text(
            modifier = Modifier
                .weight(1.5f, fill = false)
                .padding(start = 4.dp),
            text = price,
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    color = textDefaultLight,
                    textAlign = TextAlign.End,
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
    // Shown only for a non-null disclaimer, empty text included. It sits between the row and the
    // closing divider.
    fee.disclaimer?.let {
        // Builds a bold disclaimer label from resources, a space, then the disclaimer text in
        // regular weight, both in the light text color.
        val annotatedText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                color = textDefaultLight,
                fontWeight = FontWeight.Bold,
            )
            ) {
                append(stringResource(R.string.fees_and_policy_disclaimer))
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = textDefaultLight
                )
            ) {
                append(it)
            }
        }

        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            text = annotatedText,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
    // Callers that set isSpacing to false get neither the bottom spacer nor the divider. All
    // callers shown here keep the default of true.
    if (isSpacing) {
        Spacer(Modifier.height(16.dp))
        DefaultDivider()
    }
}

/**
 * Full-width yellow box with a rounded 4dp border and 16dp inner padding, centering the bold
 * not-allowed message. PetsFees shows it instead of any pet fees when pets are not allowed.
 */
@Composable
fun NoPetsAllowedBanner() {
    Column(
        modifier =
            Modifier
                .border(1.dp, Yellow300, RoundedCornerShape(4.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Yellow100, RoundedCornerShape(4.dp))
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.pet_policy_pets_not_allowed),
            style = MaterialTheme.typography.bodyLargeBold.copy(color = textDefault),
        )
    }
}

/**
 * Renders the parking tab: for each details entry, an optional category heading, an optional title
 * row with an info icon, the fee rows, then a comments block built from the entry's first fee.
 */
@Composable
private fun ParkingFees(
    detsils: List<FeesDetails>?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        detsils?.let {
            // Iterates detsils directly inside the let, relying on the smart cast from the
            // non-null check.
            for (feesDetails in detsils) {
                // category name
                if (feesDetails.feeCategoryName.isNotEmpty()) {
                    Text(
                        text = feesDetails.feeCategoryName,
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        style =
                            MaterialTheme.typography.headerH3.copy(
                                color = textDefaultLight,
                            ),
                    )

                    Divider()
                }

                // Parking Title
                feesDetails.parkingTitle?.let { parkingTitle ->
                    if (parkingTitle.isNotEmpty()) {
                        // row with info icon next to parking title
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // title text with info icon
                            val annotatedText = buildAnnotatedString {
                                // Unlike FeesRow, the icon placeholder is appended only when
                                // comments exist, so titles without comments reserve no icon
                                // space.
                                append(parkingTitle)
                                if (!feesDetails.comments.isNullOrEmpty()) {
                                    append("\u00A0")
                                    appendInlineContent("icon", "[icon]")
                                }
                            }

                            // Define inline content with the clickable Icon
                            val inlineContent = mapOf(
                                "icon" to InlineTextContent(
                                    Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center)
                                ) {
                                    // Repeats the comments check inside the inline content. Since
                                    // the placeholder is only appended under the same condition,
                                    // the icon draws exactly when the placeholder exists.
                                    if (!feesDetails.comments.isNullOrEmpty()) {
                                        Icon(
                                            modifier = Modifier
                                                .clickable {
                                                    openInfoBottomSheet(parkingTitle, feesDetails.comments)
                                                }
                                                .padding(start = 4.dp, top = 2.dp),
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_info_new),
                                            contentDescription = null,
                                            tint = textLink,
                                        )
                                    }
                                }
                            )

                            // Tapping the title text opens the same sheet as the icon, and does
                            // nothing without comments.
                            Text(
                                modifier = Modifier
                                    .clickable {
                                        if (!feesDetails.comments.isNullOrEmpty()) {
                                            openInfoBottomSheet(parkingTitle, feesDetails.comments)
                                        }
                                    },
                                text = annotatedText,
                                inlineContent = inlineContent,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = textDefaultLight,
                                ),
                            )
                        }

                        Divider()
                    }
                }

                // Fees Rows
                for (fee in feesDetails.listOfFees) {
                    // Passes isSpacing = true and displayMaxUnitAllowed = true, so each parking
                    // fee row includes max units in its info text.
                    FeesRow(fee, openInfoBottomSheet, true, true)
                }
                // Only the first fee of the entry feeds this block; later fees' maxUnitsAllowed
                // and policyComments are not shown here. A null or empty listOfFees skips it
                // entirely.
                feesDetails.listOfFees.firstOrNull()?.let { pet ->
                    val maxPetsText =
                        pet.maxUnitsAllowed
                            ?.takeIf { it > 0 }
                            ?.let { stringResource(R.string.pets_policy_max_of, it) }
                    // Null and empty parts are filtered out before joining, so there is never a
                    // leading or doubled ", ". For example, maxUnitsAllowed 2 and policyComments
                    // null give just the formatted max text, and 0 with null gives an empty
                    // string, so the block is skipped.
                    val comments =
                        listOf<String?>(
                            maxPetsText,
                            pet.policyComments,
                        ).filter { !it.isNullOrEmpty() }
                            .joinToString(", ")
                    // The heading uses the pets_comments_title resource. The block is closed by a
                    // divider only when something was shown.
                    if (comments.isNotEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.pets_comments_title),
                            style = MaterialTheme.typography.bodyLargeBold,
                        )
                        Text(
                            text = comments,
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                        Divider()
                    }
                }
            }
        }
    }
}

/**
 * Draws each personal add-on fee with FeesRow defaults, with no heading, so the tab body is a
 * plain list of rows.
 */
@Composable
private fun PersonalAddOnsFees(
    details: FeesDetails?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null details or null listOfFees draws an empty column. The let only guards the null
        // case, and the loop reads the same property again.
        details?.listOfFees?.let {
            for (fee in details.listOfFees) {
                FeesRow(fee, openInfoBottomSheet)
            }
        }
    }
}

/**
 * Renders the pets tab. When pets are not allowed, only the banner is shown. Otherwise it shows an
 * optional negotiable note, then for each details entry a heading, a placeholder text chosen by
 * the rules below, the fee rows, and the comment, restriction and comments blocks.
 */
@Composable
private fun PetsFees(
    details: List<FeesDetails>?,
    arePetsAllowed: Boolean?,
    isPetNegotiable: Boolean,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only an explicit false shows the banner and skips every fee. A null arePetsAllowed falls
        // into the else branch and shows fees as if allowed.
        if (arePetsAllowed == false) {
            Spacer(Modifier.height(16.dp))
            NoPetsAllowedBanner()
        } else {
            // The negotiable note appears before any category and only when the caller's flag was
            // exactly true.
            if (isPetNegotiable) {
                Text(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text = stringResource(R.string.fees_and_policy_pets_negotiable),
                    style = MaterialTheme.typography.bodyLargeBold.copy(color = textDefaultLight),
                )
            }
            details?.let {
                for (petFee in details) {
                    // Unlike parking and storage, the category heading and divider are drawn even
                    // when feeCategoryName is empty.
                    Text(
                        text = petFee.feeCategoryName,
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        style =
                            MaterialTheme.typography.headerH3.copy(
                                color = textDefaultLight,
                            ),
                    )
                    Divider()

                    val isZeroRent = petFee.monthlyRent?.toDoubleOrNull() == 0.0 && petFee.fee?.toDoubleOrNull() == 0.0 && petFee.deposit?.toDoubleOrNull() == 0.0

                    // True when rent, fee, deposit and pet count are all null, that is, the entry
                    // carries no amounts at all.
                    val isAllApplicable = petFee.monthlyRent == null && petFee.fee == null && petFee.deposit == null && petFee.numPets == null
                    // Also requires that the category name not contain the text of the allowed
                    // resource, so a heading that already says it is not followed by the same word
                    // below.
                    val isAllowed = isAllApplicable && !petFee.feeCategoryName.contains(stringResource(R.string.allowed))

                    // The placeholder texts apply only when listOfFees is empty, and the first
                    // matching case wins. With all fields null, the allowed text is shown unless
                    // the heading already contains that word, in which case the not-specified text
                    // is shown. All-zero amounts show the no-fees text. Any other mix shows
                    // nothing extra.
                    if(isAllowed && petFee.listOfFees.isEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.allowed),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                    } else if (isZeroRent && petFee.listOfFees.isEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.fees_and_policy_no_fees_required),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                    } else if (isAllApplicable && petFee.listOfFees.isEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.fees_and_policy_fees_not_specified),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                    }

                    // Pet fee rows set displayMaxUnitAllowed, so max units go to getInfoText for
                    // the info sheet.
                    for (fee in petFee.listOfFees) {
                        FeesRow(fee, openInfoBottomSheet, displayMaxUnitAllowed = true)
                    }

                    // ----------- Pet Comments Section ----------------
                    var petCommentsLines = mutableListOf<String>()

                    // Builds a comma-separated line in a fixed order: weight limit, interview,
                    // spayed or neutered, declawed. Interview and declawed need an explicit true.
                    // Spayed is read as a plain Boolean, so it must be non-null.
                    petFee.weightLimit?.let {
                        petCommentsLines.add(stringResource(R.string.pets_policy_weight_limit, it))
                    }

                    if (petFee.isPetInterviewRequiredFlag == true) {
                        petCommentsLines.add(stringResource(R.string.pets_policy_interview))
                    }
                    if (petFee.isSpayedNeuteredFlag) {
                        petCommentsLines.add(stringResource(R.string.pets_policy_spayed_neutered))
                    }
                    if (petFee.isDeclawedFlag == true) {
                        petCommentsLines.add(stringResource(R.string.pets_policy_declawed))
                    }

                    // Join all comment lines into one string
                    val petComments = petCommentsLines.joinToString(", ")

                    // Shown only when at least one condition matched. For example, a weight limit
                    // plus a required interview gives the two formatted texts joined by ", ".
                    if (petComments.isNotEmpty()) {
                        Text(
                            text = petComments,
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                    }

                    // ----------- Restrictions Section ----------------
                    petFee.restrictions?.let {
                        Spacer(Modifier.height(16.dp))
                        Text(text = stringResource(R.string.pets_restriction_title), style = MaterialTheme.typography.bodyLargeBold)
                        Text(
                            text = it,
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                        Divider()
                    }

                    // ----------- Comments Section ----------------
                    petFee.comments?.let {
                        Spacer(Modifier.height(16.dp))
                        Text(text = stringResource(R.string.pets_comments_title), style = MaterialTheme.typography.bodyLargeBold)
                        Text(
                            text = it,
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                        Divider()
                    }
                }
            }
        }
    }
}

/**
 * Renders the required-fees tab in two parts, each under its own heading: utilities and
 * essentials, then one-time basics split into a list without a heading followed by application,
 * move-in and move-out groups.
 */
@Composable
private fun RequiredFees(
    details: RequiredFeesDetails?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    // Both parts are read through a nullable details, so a null details simply draws an empty
    // column.
    val utilitiesEseentials = details?.utilitiesAndEssentials
    val oneTimeBasics = details?.oneTimeBasics
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Heading and divider depend only on the list being non-null; an empty list still draws
        // them with no rows under them.
        utilitiesEseentials?.let {
            Text(
                text = stringResource(R.string.fees_and_policy_utilities_essentials),
                modifier = Modifier.padding(vertical = 16.dp),
                style =
                    MaterialTheme.typography.headerH3.copy(
                        color = textDefaultLight,
                    ),
            )

            Divider()

            for (fee in utilitiesEseentials) {
                FeesRow(fee, openInfoBottomSheet)
            }
        }

        // The one-time heading also appears whenever oneTimeBasics is non-null, even if all four
        // of its lists are null.
        oneTimeBasics?.let {
            Text(
                text = stringResource(R.string.fees_and_policy_one_time_basics),
                modifier = Modifier.padding(vertical = 16.dp),
                style =
                    MaterialTheme.typography.headerH3.copy(
                        color = textDefaultLight,
                    ),
            )

            Divider()

            // dueOneTimeFees rows come right after the one-time heading, with no heading of their
            // own.
            if (oneTimeBasics.dueOneTimeFees != null) {
                for (fee in oneTimeBasics.dueOneTimeFees) {
                    FeesRow(fee, openInfoBottomSheet)
                }
            }

            // Each of the three due-at groups gets its own smaller heading, divider and rows,
            // drawn only when that list is non-null. An empty but non-null list still draws its
            // heading.
            if (oneTimeBasics.dueAtApplication != null) {
                Text(
                    text = stringResource(R.string.fees_and_policy_due_at_application),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style =
                        MaterialTheme.typography.headerH4.copy(
                            color = textDefaultLight,
                        ),
                )

                Divider()
                for (fee in oneTimeBasics.dueAtApplication) {
                    FeesRow(fee, openInfoBottomSheet)
                }
            }

            if (oneTimeBasics.dueAtMoveIn != null) {
                Text(
                    text = stringResource(R.string.fees_and_policy_due_at_move_in),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style =
                        MaterialTheme.typography.headerH4.copy(
                            color = textDefaultLight,
                        ),
                )

                Divider()
                for (fee in oneTimeBasics.dueAtMoveIn) {
                    FeesRow(fee, openInfoBottomSheet)
                }
            }

            if (oneTimeBasics.dueAtMoveOut != null) {
                Text(
                    text = stringResource(R.string.fees_and_policy_due_at_move_out),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style =
                        MaterialTheme.typography.headerH4.copy(
                            color = textDefaultLight,
                        ),
                )

                Divider()
                for (fee in oneTimeBasics.dueAtMoveOut) {
                    FeesRow(fee, openInfoBottomSheet)
                }
            }
        }
    }
}

/**
 * Draws each situational fee with FeesRow defaults, with no heading, the same way as
 * PersonalAddOnsFees.
 */
@Composable
private fun SituationalFees(
    details: FeesDetails?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null details or null listOfFees gives an empty column.
        details?.listOfFees?.let {
            for (fee in details.listOfFees) {
                FeesRow(fee, openInfoBottomSheet)
            }
        }
    }
}

/**
 * Renders the storage tab in the same layout as ParkingFees, except that the comments block
 * follows each fee row rather than coming from the first fee only.
 */
@Composable
private fun StorageFees(
    detsils: List<FeesDetails>?,
    openInfoBottomSheet: (feeTitle: String, fee: String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        detsils?.let {
            for (feesDetails in detsils) {
                // category name
                if (feesDetails.feeCategoryName.isNotEmpty()) {
                    Text(
                        text = feesDetails.feeCategoryName,
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        style =
                            MaterialTheme.typography.headerH3.copy(
                                color = textDefaultLight,
                            ),
                    )

                    Divider()
                }

                // storage Title
                feesDetails.storageTitle?.let { storageTitle ->
                    if (storageTitle.isNotEmpty()) {
                        // row with info icon next to storage title
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // title text with info icon
                            val annotatedText = buildAnnotatedString {
                                // The icon placeholder is added only when comments exist, matching
                                // the check in the inline content below.
                                append(storageTitle)
                                if (!feesDetails.comments.isNullOrEmpty()) {
                                    append("\u00A0")
                                    appendInlineContent("icon", "[icon]")
                                }
                            }

                            // Define inline content with the clickable Icon
                            val inlineContent = mapOf(
                                "icon" to InlineTextContent(
                                    Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center)
                                ) {
                                    if (!feesDetails.comments.isNullOrEmpty()) {
                                        Icon(
                                            modifier = Modifier
                                                .clickable {
                                                    openInfoBottomSheet(storageTitle, feesDetails.comments)
                                                }
                                                .padding(start = 4.dp, top = 2.dp),
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_info_new),
                                            contentDescription = null,
                                            tint = textLink,
                                        )
                                    }
                                }
                            )

                            // Title taps open the sheet with the storage title and the entry's
                            // comments, and are ignored without comments.
                            Text(
                                modifier = Modifier
                                    .clickable {
                                        if (!feesDetails.comments.isNullOrEmpty()) {
                                            openInfoBottomSheet(storageTitle, feesDetails.comments)
                                        }
                                    },
                                text = annotatedText,
                                inlineContent = inlineContent,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = textDefaultLight,
                                ),
                            )
                        }

                        Divider()
                    }
                }

                // Fees Rows
                for (fee in feesDetails.listOfFees) {
                    // Rows include max units in their info text, with spacing and a closing
                    // divider.
                    FeesRow(fee, openInfoBottomSheet, true, true)
                    // Only the fee's policyComments feed this block; a null or empty value gives
                    // an empty string, so nothing more is drawn for that fee.
                    val comments =
                        listOf<String?>(
                            fee.policyComments,
                        ).filter { !it.isNullOrEmpty() }
                            .joinToString(", ")
                    // When shown, the block sits after the fee row's own closing divider and has
                    // its own divider.
                    if (comments.isNotEmpty()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.pets_comments_title),
                            style = MaterialTheme.typography.bodyLargeBold,
                        )
                        Text(
                            text = comments,
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                        Divider()
                    }
                }
            }
        }
    }
}

/**
 * Turns a price range and frequency into display text. Percent ranges use the percent-of-base-rent
 * template, amount ranges join price and period with a space, and text ranges show their name
 * as-is. It is composable because it reads string resources.
 */
@Composable
private fun format(
    frequency: FeeFrequency,
    range: PriceRange,
    currencyCode: String = "USD",
): String {
    // Every branch returns, so the when must cover every PriceRange kind. A new kind would need
    // its own branch here.
    when (range) {
        is PriceRange.PercentSingle,
        is PriceRange.PercentRange,
        -> {
            // range.format receives the currency code. The result is inserted into
            // percent_of_base_rent together with the period text.
            val formattedPrice = range.format(currencyCode)
            val fee =
                when (frequency) {
                    FeeFrequency.Annually -> stringResource(R.string.per_year)
                    FeeFrequency.Daily -> stringResource(R.string.per_day)
                    FeeFrequency.Hourly -> stringResource(R.string.per_hour)
                    FeeFrequency.Monthly -> stringResource(R.string.per_month)
                    FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
                    FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
                    FeeFrequency.Weekly -> stringResource(R.string.per_week)
                    FeeFrequency.PerLease -> stringResource(R.string.per_lease)
                    else -> ""
                }
            // The percent template is filled as its first argument the formatted price and second
            // the period; the argument order must match the resource.
            return stringResource(R.string.percent_of_base_rent, formattedPrice, fee)
        }
        is PriceRange.Range,
        is PriceRange.Single,
        -> {
            val formattedPrice = range.format(currencyCode)
            // Same frequency mapping as the percent branch. Changing one without the other would
            // make the two price kinds disagree.
            val fee =
                when (frequency) {
                    FeeFrequency.Annually -> stringResource(R.string.per_year)
                    FeeFrequency.Daily -> stringResource(R.string.per_day)
                    FeeFrequency.Hourly -> stringResource(R.string.per_hour)
                    FeeFrequency.Monthly -> stringResource(R.string.per_month)
                    FeeFrequency.PerOccurrence -> stringResource(R.string.per_occurrence)
                    FeeFrequency.Quarterly -> stringResource(R.string.per_quarter)
                    FeeFrequency.Weekly -> stringResource(R.string.per_week)
                    FeeFrequency.PerLease -> stringResource(R.string.per_lease)
                    else -> ""
                }
            // Joined with a single space, so a frequency outside the mapping leaves the price
            // followed by a trailing space.
            return "${formattedPrice} ${fee}"
        }
        is PriceRange.Text -> {
            // Text prices skip formatting entirely: no currency code and no frequency are applied.
            return range.name
        }
    }
}
