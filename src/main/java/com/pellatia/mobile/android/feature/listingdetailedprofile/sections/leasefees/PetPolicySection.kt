/*
 * Renders a listing's pet policies as bordered cards in Jetpack Compose. AddPetPolicyScreens walks
 * a fixed order of pet type names and emits at most one card per name, taken from the first policy
 * in the input whose petType enum name matches. Each card shows a heading built by getTypeName,
 * then only the optional fields that are present. It always ends with three requirement rows,
 * which getRequirementText reads from a bitmask. The cards are emitted directly into whatever
 * layout the caller composes them in.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.leasefees

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.zz.PetRequirements
import com.pellatia.shared.models.listing.PetPolicy
import com.pellatia.shared.models.listing.PetType
import com.pellatia.sharedcompose.ui.components.LabelledCellWithValue
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.grey800

/**
 * Shared bottom gap added as the last child of every card.
 */
private val paddingRowSpacerHeight = 6.dp

@Composable
fun AddPetPolicyScreens(
    petPolicies: List<PetPolicy>,
    singleCellWidth: Int = 280
) {
    // Sets the display order of the cards and is matched by exact string against PetType enum
    // names, so a policy whose type name is not in this list produces no card.
    val petTypes = listOf("Dog", "Cat", "Bird", "Fish", "Reptile", "Other")
    val paddingValue = 16.dp
    val cellTopDis = 12.dp
    val cellDis = 8.dp
    // Emitted once before any card, even when petPolicies is empty.
    Spacer(modifier = Modifier.width(paddingValue))

    // Cards follow this list's order, not the input's; policies for Cat then Dog render the Dog
    // card first and the Cat card second.
    petTypes.forEach { petType ->

        for (policy in petPolicies) {
            // Compares the enum constant's name, so the strings above must match enum names
            // exactly, including case.
            if (petType!= policy.petType.name) continue
            // A card is a bordered column with a 4.dp rounded corner and a 16.dp gap on its end
            // side.
            Column(
                modifier = Modifier
                    .padding(end = paddingValue)
                    .width(singleCellWidth.dp)
                    .wrapContentHeight()
                    .border(BorderStroke(1.dp, defaultDividerColor), shape = RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading joins the localized type name, a space and the localized "allowed"
                // string.
                Text(
                    text =  getTypeName(policy.petType) + " " + stringResource(R.string.allowed),
                    modifier = Modifier
                        .padding(start = cellTopDis, top = cellTopDis, bottom = cellDis),
                    style = MaterialTheme.typography.body1.copy(color = grey800)
                )

                // A null or empty restrictions string is skipped. The "Restrictions: " prefix
                // keeps the base style, and pushStyle makes only the text appended after it light
                // weight.
                policy.restrictions?.takeIf{it.isNotEmpty()}?.let {restrictions ->
                    Text(
                        text = AnnotatedString.Builder("Restrictions: ").apply {
                            pushStyle(SpanStyle(fontWeight = FontWeight.Light))
                            append(restrictions)
                        }.toAnnotatedString(),
                        modifier = Modifier.padding(start = cellTopDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(lineHeight = 21.sp)
                    )
                }

                // A null or empty comment is skipped. A long comment is cut off after 30 lines.
                policy.comments?.takeIf{it.isNotEmpty()}?.let {comment ->
                    Text(
                        text = comment,
                        modifier = Modifier.padding(start = cellTopDis, end = cellTopDis, bottom = cellDis),
                        maxLines = 30,
                        style = MaterialTheme.typography.body2.copy(lineHeight = 21.sp)
                    )
                }

                // Unlike the text fields above, these numeric-style rows are checked only for
                // null, so each is shown whenever a value is set.
                policy.petLimit?.let {petLimit ->
                    LabelledCellWithValue(
                        value = petLimit,
                        label = "Pet Limit",
                        modifier = Modifier.padding(start = cellTopDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(color = grey800),
                        paddingStart = cellTopDis,
                        paddingEnd = cellTopDis,
                    )
                }

                policy.weightLimit?.let {weightLimit ->
                    LabelledCellWithValue(
                        value = weightLimit,
                        label = "Weight Limit",
                        modifier = Modifier.padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                        paddingStart = cellTopDis,
                        paddingEnd = cellTopDis,
                    )
                }

                policy.deposit?.let {deposit ->
                    LabelledCellWithValue(
                        value = deposit,
                        label = "Pet deposit",
                        modifier = Modifier.padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                        paddingStart = cellTopDis,
                        paddingEnd = cellTopDis,
                    )
                }

                // Shown only when monthlyRent is non-null.
                policy.monthlyRent?.let { rent ->
                    LabelledCellWithValue(
                        value = rent,
                        label = "Monthly per rent",
                        modifier = Modifier.padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                        paddingStart = cellTopDis,
                        paddingEnd = cellTopDis,
                    )
                }
                // Shown only when fee is non-null.
                policy.fee?.let { fee ->
                    LabelledCellWithValue(
                        value = fee,
                        label = "One-time fee",
                        modifier = Modifier.padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                        paddingStart = cellTopDis,
                        paddingEnd = cellTopDis,
                    )
                }

                // The three requirement rows are always shown. A null requirements mask makes each
                // of them read "Not required".
                LabelledCellWithValue(
                    value = getRequirementText(policy.requirements, PetRequirements.SpayedNeutered),
                    label = "Spayed/Neutered",
                    modifier = Modifier.padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                    paddingStart = cellTopDis,
                    paddingEnd = cellTopDis,
                )

                LabelledCellWithValue(
                    value = getRequirementText(policy.requirements, PetRequirements.Declawed),
                    label = "Declawed",
                    modifier = Modifier .padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                    paddingStart = cellTopDis,
                    paddingEnd = cellTopDis,
                )

                // This row passes no paddingStart or paddingEnd, so LabelledCellWithValue's own
                // defaults apply there, unlike the rows above.
                LabelledCellWithValue(
                    value = getRequirementText(policy.requirements, PetRequirements.Interview),
                    label = "Pet interview",
                    modifier = Modifier .padding(start = cellTopDis, top = cellDis, end = cellTopDis, bottom = cellDis),
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal),
                )

                // Final spacer so the last row does not touch the card's bottom border.
                Spacer(modifier = Modifier.height(paddingRowSpacerHeight))
            }

            // Only the first policy of each pet type is shown
            break
        }
    }
}

/**
 * Tests whether every bit of the flag is set in the mask. For a mask of 5 and a flag value of 4, 5
 * and 4 gives 4, so the result is "Required". For a flag value of 2, 5 and 2 gives 0, so it is
 * "Not required". A null mask makes the safe call yield null, which never equals the flag value,
 * so it also gives "Not required".
 */
@Composable
private fun getRequirementText(requirementMask: Int?, requirements: PetRequirements): String {
    return if (requirementMask?.and(requirements.value) == requirements.value) {
        "Required"
    } else {
        "Not required"
    }
}


/**
 * Resolves strings through the application context from ApartmentsApp rather than a composition
 * local, so it can be called outside composition. Any PetType other than the five listed falls
 * through to the "other" string.
 */
private fun getTypeName(type: PetType) : String {
    val ctx = ApartmentsApp.getContext()

    return when(type){
        PetType.Dog -> ctx.getString(R.string.pet_policy_dogs )
        PetType.Cat -> ctx.getString(R.string.pet_policy_cats)
        PetType.Bird -> ctx.getString(R.string.pet_policy_birds)
        PetType.Fish -> ctx.getString(R.string.pet_policy_fish)
        PetType.Reptile ->ctx.getString(R.string.pet_policy_reptiles)
        else -> ctx.getString(R.string.pet_policy_other)
    }
}
