/*
 * Holds four independent composable lambdas that show sample text components. They are a white
 * content card with a divider, title, icon subtitle and body paragraph, an accent-coloured text
 * with an icon, a plain label for a RowScope slot, and a column-style label without an icon.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.Accent
import com.pellatia.sharedcompose.ui.theme.Black

internal object `ComposableSingletons$TextKt` {
  /**
   * The background is applied before the padding, so the white fill also covers the 16dp inset
   * around the children.
   */
  internal val lambda_1: @Composable () -> Unit = {
  Column(modifier = Modifier.Companion.fillMaxWidth().background(Color.Companion.White).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Companion.Start) {

  DefaultDivider()

  // Only a 12dp bottom gap is added, which separates the title from the subtitle below it.
  TitleText(
    "About",
    Modifier.Companion.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp),
  )

  SubtitleWithIcon(
    "Example Residences",
    painterResource(R.drawable.ic_clubhouse)
  )

  // The style copies subtitle2 and overrides only the line height, setting it to 21sp. The 8dp top
  // padding spaces the paragraph away from the subtitle.
  Text(
    text = "Take a self-guided tour today or connect with us for a virtual tour. Our Community features unique one, two and three bedroom layouts. Some of our homes have eat-in kitchens, fireplaces and built in desks. Choose from a floorplan with a garage that has direct access into your home or one of our apartments with TWO patios or balconies.",
    modifier = Modifier.Companion.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
    color = Black,
    style = MaterialTheme.typography.subtitle2.copy(lineHeight = 21.sp),
  )
  }
}
  internal val lambda_2: @Composable () -> Unit = {
  TextWithIcon(
    "(555) 555-0100",
    painterResource(R.drawable.ic_star),
    Modifier.Companion.padding(8.dp),
    Accent,
  )
}
  /**
   * This lambda is declared with a RowScope receiver, so it can be passed where content must run
   * inside a row scope, unlike the other three lambdas.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit = {
  Text("Click Me")
}
  internal val lambda_4: @Composable () -> Unit = {
  Box(Modifier.Companion.padding(8.dp), Alignment.Companion.Center) {

  // Passing null for the icon covers the no-icon case, and the width is fixed at 110dp.
  TextWithIconByColumn(
    text = "Managed by:",
    icon = null,
    modifier = Modifier.Companion.width(110.dp),
  )
  }
}
}
