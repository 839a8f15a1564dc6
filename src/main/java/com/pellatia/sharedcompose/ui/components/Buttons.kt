/*
 * Provides two button composables that forward the Material button parameters to Button and
 * OutlinedButton, plus previews that show them alone and in weighted rows. Both default to flat
 * elevation and a bold label with zero letter spacing. DefaultButton fills with the theme's button
 * colors, while DefaultOutlineButton draws a 1dp primary border on white with no inner padding.
 * Shape and typography come from MaterialTheme, so they match the previews only when rendered
 * inside a theme such as CoStarTheme.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.grayShade8
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * The five zero values set default, pressed, disabled, hovered and focused elevation, so the
 * button stays flat in all those states unless a caller passes its own elevation. The remembered
 * interaction source survives recomposition; pass a shared one to observe presses from outside.
 * onClick comes first here but second in DefaultOutlineButton, so prefer named arguments.
 */
@Composable
fun DefaultButton(onClick: () -> Unit = {}, modifier: Modifier = Modifier, enabled : Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, elevation : ButtonElevation = ButtonDefaults.elevation(0.dp,0.dp,0.dp,0.dp,0.dp,), shape : Shape = MaterialTheme.shapes.small, border : BorderStroke? = null, colors : ButtonColors = ButtonDefaults.buttonColors(), contentPadding: PaddingValues = ButtonDefaults.ContentPadding, text: String){

    Button(modifier = modifier, onClick =  onClick, enabled = enabled, interactionSource = interactionSource, elevation = elevation, shape = shape, border  = border, colors = colors, contentPadding = contentPadding) {
        // The label style is derived from the theme's button typography, overriding only weight,
        // letter spacing and baseline shift; unlike the outline variant, callers cannot replace
        // it.
        Text(text = text, modifier = Modifier.padding(top = 0.dp), style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.W700, letterSpacing = 0.sp, baselineShift = BaselineShift.None))
    }
}

/**
 * Content padding defaults to zero, so the label sits close to the border unless the caller adds
 * room. A lineHeight equal to the 14sp fontSize keeps the label's line box tight.
 */
@Composable
fun DefaultOutlineButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}, enabled : Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, elevation : ButtonElevation = ButtonDefaults.elevation(0.dp,0.dp,0.dp,0.dp,0.dp,), shape : Shape = MaterialTheme.shapes.small, border : BorderStroke? = BorderStroke(1.dp,primary), colors : ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = white), contentPadding: PaddingValues = PaddingValues(0.dp), text: String, style: TextStyle = MaterialTheme.typography.button.copy(fontWeight = FontWeight.W700, fontSize = 14.sp, letterSpacing = 0.sp, lineHeight = 14.sp)){

    OutlinedButton(modifier = modifier, onClick =  onClick, enabled = enabled, interactionSource = interactionSource, elevation = elevation, shape = shape, border  = border, colors = colors, contentPadding = contentPadding) {
        // The -1dp offset moves the drawn label up without changing its measured size, so the
        // button's height is unaffected.
        Text(text = text, modifier = Modifier
            .padding(top = 0.dp)
            .offset(y = (-1).dp), style = style, textAlign = TextAlign.Center)
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDefaultButton(){
    CoStarTheme() {
        DefaultButton(onClick = {}, text = "APPLY SORT", modifier = Modifier.offset(y = 10.dp))
    }
}
@Preview(showBackground = true)
@Composable
fun PreviewDefaultOutlineButton(){
    CoStarTheme() {
        DefaultOutlineButton(onClick = {}, text = "CANCEL", modifier = Modifier.padding(start = 0.dp, top = 10.dp, bottom = 10.dp).offset(y = 0.dp), style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.W500, fontSize = 14.sp))
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewThreeButtonRow(){
    CoStarTheme() {
        // Each button takes weight 1f, so the three split the row's width equally inside the 10dp
        // row padding. The differing y offsets only shift drawing, so the row's height ignores
        // them.
        Row(Modifier.padding(10.dp)) {
            DefaultButton(onClick = {}, text = "APPLY", modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f)
                .offset(y = 6.dp))
            DefaultOutlineButton(onClick = {}, text = "CHART", modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f)
                .offset(y = 6.dp),
            )
            DefaultButton(onClick = {}, text = "APPLY", modifier = Modifier
                .padding(horizontal = 5.dp)
                .weight(1f)
                .offset(y = 0.dp)
                )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTwoButtonRow(){
    CoStarTheme() {
        Row(Modifier.padding(10.dp)) {
           // Text takes its color from the style, so grayShade8 tints this label.
           DefaultOutlineButton(onClick = {}, text = stringResource(id = R.string.cancel), modifier = Modifier
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp)
                .weight(1f)
                .offset(y = 0.dp),
                style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 0.sp, lineHeight = 14.sp, color = grayShade8))
            DefaultButton(onClick = {}, text = "APPLY SORT", modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f).offset(y = 10.dp))
        }
    }
}
