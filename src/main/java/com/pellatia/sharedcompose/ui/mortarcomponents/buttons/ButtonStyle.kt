/*
 * Enum of two button styles: Primary and Secondary.
 */
package com.pellatia.sharedcompose.ui.mortarcomponents.buttons

enum class ButtonStyle {
    Primary,
    Secondary
}
