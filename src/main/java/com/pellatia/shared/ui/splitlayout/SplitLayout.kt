package com.pellatia.shared.ui.splitlayout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

/**
 * Horizontal container for two panes. On a device folded flat with a vertical hinge the first
 * pane ends at the hinge and the second starts after it; otherwise the children keep their own
 * layout parameters. [isFoldFlatDeviceLiveData] tells observers whether the fold is flat.
 */
class SplitLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val foldFlatDevice = MutableLiveData(false)

    val isFoldFlatDeviceLiveData: LiveData<Boolean> = foldFlatDevice

    private var hingeBounds: Rect? = null

    private var savedParams: List<LayoutParams>? = null

    init {
        orientation = HORIZONTAL
    }

    fun updateWindowLayout(windowLayoutInfo: WindowLayoutInfo) {
        val fold = windowLayoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
        val isFlat = fold != null && fold.state == FoldingFeature.State.FLAT
        hingeBounds = if (isFlat && fold!!.orientation == FoldingFeature.Orientation.VERTICAL) {
            Rect(fold.bounds)
        } else {
            null
        }
        if (foldFlatDevice.value != isFlat) {
            foldFlatDevice.value = isFlat
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hinge = hingeBounds
        if (hinge != null && childCount >= 2) {
            if (savedParams == null) {
                savedParams = listOf(
                    LayoutParams(getChildAt(0).layoutParams as LayoutParams),
                    LayoutParams(getChildAt(1).layoutParams as LayoutParams)
                )
            }
            val location = IntArray(2)
            getLocationInWindow(location)
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val firstWidth = (hinge.left - location[0]).coerceIn(0, width)
            val secondWidth = (width - (hinge.right - location[0])).coerceIn(0, width)
            getChildAt(0).layoutParams = (getChildAt(0).layoutParams as LayoutParams).apply {
                this.width = firstWidth; weight = 0f
            }
            getChildAt(1).layoutParams = (getChildAt(1).layoutParams as LayoutParams).apply {
                this.width = secondWidth; weight = 0f
                leftMargin = width - firstWidth - secondWidth
            }
        } else {
            savedParams?.let { saved ->
                saved.forEachIndexed { i, params ->
                    if (i < childCount) getChildAt(i).layoutParams = params
                }
                savedParams = null
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
