package com.pellatia.shared.ui.BubbleLayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow

/** Wraps a BubbleLayout in a PopupWindow that closes on a touch outside it. */
object BubblePopupHelper {
    @JvmStatic
    fun create(context: Context, bubbleLayout: BubbleLayout): PopupWindow {
        val popupWindow = PopupWindow(context)
        popupWindow.contentView = bubbleLayout
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // a transparent background, so only the bubble is drawn and outside touches dismiss it
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return popupWindow
    }
}
