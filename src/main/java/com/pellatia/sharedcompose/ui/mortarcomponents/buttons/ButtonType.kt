/*
 * Enum of two button kinds: Button and IconButton.
 */
package com.pellatia.sharedcompose.ui.mortarcomponents.buttons

enum class ButtonType {
    Button,
    IconButton
}
