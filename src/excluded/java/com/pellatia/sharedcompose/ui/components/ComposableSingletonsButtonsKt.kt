/*
 * Holds four composable lambdas that lay out sample buttons inside a full-width Box or Row with
 * 16dp padding. They show one outline button, one filled button that spans its row, and rows of
 * two or three weighted buttons separated by fixed 16dp spacers. Each lambda stands alone and
 * shares no state.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ButtonsKt` {
  internal val lambda_1: @Composable () -> Unit = {
  Box(modifier = Modifier.Companion.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Companion.Center) {

  // The outline button is centred horizontally and vertically within the padded box.
  DefaultOutlineButton(
    onClick = {  },
    primaryText = "Outline",
  )
  }
}
  internal val lambda_2: @Composable () -> Unit = {
  Box(modifier = Modifier.Companion.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Companion.Center) {

  Row(modifier = Modifier.Companion.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

  // Weight 1 on the only child gives it all of the row's width, so the button spans the padded box
  // from edge to edge.
  DefaultButton(modifier = Modifier.Companion.weight(1f, true), onClick = {  }, primaryText = "Apply")
  }
  }
}
  internal val lambda_3: @Composable () -> Unit = {
  Row(modifier = Modifier.Companion.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

  // The three equal weights split whatever the two 16dp spacers leave. On a 360dp-wide parent,
  // 328dp remain after padding, and subtracting 32dp of spacers gives about 98.7dp per button.
  // Because the weights take all the free space, SpaceEvenly adds no extra gaps.
  DefaultOutlineButton(modifier = Modifier.Companion.weight(0.33f, true), onClick = {  }, primaryText = "Tour")

  Spacer(Modifier.Companion.size(16.dp))

  DefaultOutlineButton(modifier = Modifier.Companion.weight(0.33f, true), onClick = {  }, primaryText = "Message")

  Spacer(Modifier.Companion.size(16.dp))

  DefaultButton(modifier = Modifier.Companion.weight(0.33f, true), onClick = {  }, primaryText = "Apply")
  }
}
  internal val lambda_4: @Composable () -> Unit = {
  Row(modifier = Modifier.Companion.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {

  // The two 0.5 weights split the row equally. On a 360dp-wide parent, 328dp minus the 16dp spacer
  // leaves 156dp for each button.
  DefaultOutlineButton(modifier = Modifier.Companion.weight(0.5f, true), onClick = {  }, primaryText = "Request Tour")

  Spacer(Modifier.Companion.size(16.dp))

  DefaultOutlineButton(modifier = Modifier.Companion.weight(0.5f, true), onClick = {  }, primaryText = "Send Message")
  }
}
}
