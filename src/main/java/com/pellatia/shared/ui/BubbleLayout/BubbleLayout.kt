/*
 * Draws its own background from the view size and the arrow settings, and FrameLayout then draws
 * the children on top. The arrow's direction, width and height setters call updatePadding; the
 * other setters only redraw. onDraw shrinks the box by arrowHeight on the arrow's side and puts a
 * rounded rectangle and a triangle reaching the view edge into one path. It fills the path and
 * strokes it when strokeWidth is above 0. showPopUpWindow points the arrow up and shows the bubble
 * in a BubblePopupHelper window below its anchor.
 */
package com.pellatia.shared.ui.BubbleLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * A frame drawn as a speech bubble: a rounded box with a small arrow on one side, used for the
 * tooltips of the leasing screens (information_popup, guarantor_tooltip). Children sit inside the
 * box; the padding leaves room for the arrow.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pixels per dp, so the defaults below scale with the screen; for example, 8f * density is 16
     * px at density 2.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val box = RectF()

    var arrowDirection: ArrowDirection = ArrowDirection.LEFT
        set(value) { field = value; updatePadding() }
    var arrowWidth: Float = 8f * density
        set(value) { field = value; updatePadding() }
    var arrowHeight: Float = 8f * density
        set(value) { field = value; updatePadding() }
    /** Distance of the arrow from the start of its side. */
    var arrowPosition: Float = 12f * density
        set(value) { field = value; invalidate() }
    var cornersRadius: Float = 8f * density
        set(value) { field = value; invalidate() }
    var bubbleColor: Int = Color.WHITE
        set(value) { field = value; invalidate() }
    var strokeWidth: Float = 0f
        set(value) { field = value; invalidate() }
    var strokeColor: Int = Color.GRAY
        set(value) { field = value; invalidate() }

    /**
     * Property initializers set the fields without running their setters, so the padding is worked
     * out here once.
     */
    init {
        // A FrameLayout skips onDraw by default, and without this call the bubble would never be
        // painted.
        setWillNotDraw(false)
        updatePadding()
    }

    private fun updatePadding() {
        // Example at density 2, with arrow TOP and arrowHeight 16 px: padding is 16 left, right
        // and bottom, and 32 at the top.
        val pad = (8 * density).toInt()
        val arrow = arrowHeight.toInt()
        setPadding(
            pad + if (arrowDirection == ArrowDirection.LEFT) arrow else 0,
            pad + if (arrowDirection == ArrowDirection.TOP) arrow else 0,
            pad + if (arrowDirection == ArrowDirection.RIGHT) arrow else 0,
            pad + if (arrowDirection == ArrowDirection.BOTTOM) arrow else 0
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Example: a 200 by 100 px view with arrow LEFT and arrowHeight 16 gives a box from 16,0
        // to 200,100, with the tip at x 0.
        box.set(
            if (arrowDirection == ArrowDirection.LEFT) arrowHeight else 0f,
            if (arrowDirection == ArrowDirection.TOP) arrowHeight else 0f,
            w - if (arrowDirection == ArrowDirection.RIGHT) arrowHeight else 0f,
            h - if (arrowDirection == ArrowDirection.BOTTOM) arrowHeight else 0f
        )
        path.reset()
        path.addRoundRect(box, cornersRadius, cornersRadius, Path.Direction.CW)
        // If either arrow size is 0 or less, only the rounded box is drawn.
        if (arrowHeight > 0f && arrowWidth > 0f) {
            val half = arrowWidth / 2
            when (arrowDirection) {
                ArrowDirection.LEFT -> {
                    // arrowPosition counts from the box top to the near end of the arrow's base;
                    // for example, top 0, position 24 and width 16 give a base from 24 to 40 and a
                    // tip at 32.
                    val y = box.top + arrowPosition + half
                    path.moveTo(box.left, y - half); path.lineTo(0f, y); path.lineTo(box.left, y + half)
                }
                ArrowDirection.RIGHT -> {
                    val y = box.top + arrowPosition + half
                    path.moveTo(box.right, y - half); path.lineTo(w, y); path.lineTo(box.right, y + half)
                }
                ArrowDirection.TOP -> {
                    val x = box.left + arrowPosition + half
                    path.moveTo(x - half, box.top); path.lineTo(x, 0f); path.lineTo(x + half, box.top)
                }
                ArrowDirection.BOTTOM -> {
                    val x = box.left + arrowPosition + half
                    path.moveTo(x - half, box.bottom); path.lineTo(x, h); path.lineTo(x + half, box.bottom)
                }
            }
            // Closes the triangle along its base on the box edge; it lies outside the box, so it
            // only adds to the filled area.
            path.close()
        }
        paint.color = bubbleColor
        canvas.drawPath(path, paint)
        // The stroke is centred on the path, so half of its width falls outside the filled shape.
        if (strokeWidth > 0f) {
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidth
            canvas.drawPath(path, strokePaint)
        }
        // Children are drawn after this method returns, so they sit on top of the bubble.
        super.onDraw(canvas)
    }

    /** Shows this bubble in a popup under the anchor, its arrow pointing up at it. */
    fun showPopUpWindow(anchor: View) {
        // Setting the direction also moves the extra padding to the top before the window measures
        // the bubble.
        arrowDirection = ArrowDirection.TOP
        val window = BubblePopupHelper.create(anchor.context, this)
        val location = IntArray(2)
        // Window coordinates; with NO_GRAVITY they set the popup's top-left to the anchor's left
        // edge, just below its bottom.
        anchor.getLocationInWindow(location)
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }
}
