/*
 * Enum of three button sizes: Large, Medium and Small.
 */
package com.pellatia.sharedcompose.ui.mortarcomponents.buttons

enum class ButtonSize {
    Large,
    Medium,
    Small
}
