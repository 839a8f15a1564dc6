package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R

/**
 * Fixed sample layout: a titled, starred feature list passed to GridAlternative with 2 as its
 * second argument.
 */
internal object `ComposableSingletons$BulletGridKt` {
  internal val lambda_1: @Composable () -> Unit = {
  Column(modifier = Modifier.Companion.fillMaxSize().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Companion.Start) {

  // The column adds no top padding, so this 16dp top padding is the only space above the title.
  SubtitleWithIcon(
    "Unique Features",
    painterResource(R.drawable.ic_star),
    Modifier.Companion.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
  )

  // Nineteen labels, shown in the order listed here.
  GridAlternative(listOf(
    "Package Service",
    "Doorman",
    "Guest Apartment",
    "Business Center",
    "Clubhouse",
    "Corporate Suites",
    "Fitness Center",
    "Pool",
    "Gated",
    "Sundeck",
    "High Speed Internet Access",
    "Heating",
    "Storage Units",
    "Tub/Shower",
    "Eat-in Kitchen",
    "Kitchen",
    "Range",
    "Hardwood Floors",
    "Dining Room"
  ),
    2
  )
  }
}
}
