package com.pellatia.shared.ui.BubbleLayout

/** Side of the bubble the arrow points out of. */
enum class ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
