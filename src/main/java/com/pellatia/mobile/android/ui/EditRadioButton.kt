/*
 * Radio button that, while checked, paints an edit label and a right-arrow icon at its trailing
 * edge on top of its normal rendering. The arrow is drawn once into a cached bitmap and the label
 * is measured once. Both caches fill on the first checked draw, and onDraw fills them before it
 * uses their sizes.
 */
package com.pellatia.mobile.android.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.pellatia.mobile.android.R

class EditRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null until the first checked draw; getBitmap fills it together with arrowWidth and
     * arrowHeight.
     */
    private var bitmap: Bitmap? = null
    private var arrowIcon =
        ContextCompat.getDrawable(context, R.drawable.ic_right_arrow_scaled)!!
    private var arrowWidth = 0f
    private var arrowHeight = 0f
    /**
     * 4dp in pixels from the system density, not the view's context: at density 2 this is 8px.
     */
    private val paddingEnd = 4 * Resources.getSystem().displayMetrics.density
    /**
     * Zero means not yet measured; getTextWidth fills it together with editTextHeight.
     */
    private var editTextWidth = 0f
    private var editTextHeight = 0f
    private val editText by lazy { context.getString(R.string.txt_edit_student_filter) }

    private val textPaint = Paint().apply {
        typeface = Typeface.DEFAULT
        textSize = (15f * Resources.getSystem().displayMetrics.density)
        color = Color.parseColor("#077eb1")
    }

    /**
     * Draws the arrow drawable at its intrinsic size into a fresh ARGB bitmap and records that
     * size. Later calls return the cached bitmap.
     */
    private fun getBitmap(): Bitmap {
        bitmap ?: kotlin.run {
            val src = Bitmap.createBitmap(arrowIcon.intrinsicWidth, arrowIcon.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val newBitmap = Bitmap.createBitmap(src, 0, 0, src.width, src.height)
            val canvas = Canvas(newBitmap)
            arrowIcon.setBounds(0, 0, canvas.width, canvas.height)
            arrowIcon.draw(canvas)
            arrowWidth = canvas.width.toFloat()
            arrowHeight = canvas.height.toFloat()

            bitmap = newBitmap
        }

        return bitmap!!
    }

    /**
     * Returns nothing; it stores the label's pixel bounds in the two editText size fields.
     */
    private fun getTextWidth() {
        if (editTextWidth == 0f) {
            val bounds = Rect()

            textPaint.getTextBounds(editText, 0, editText.length, bounds)
            editTextHeight = bounds.height().toFloat()
            editTextWidth = bounds.width().toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isChecked) {
            getTextWidth()
            // the bitmap must exist before arrowWidth is used to place the text
            val bitmap = getBitmap()
            // With width 300, text 60, arrow 24 and padding 8, the text starts at 300-60-24-16=200
            // and ends at 260. The arrow sits at 268, leaving one padding between them.
            canvas.drawText(editText, width - editTextWidth - arrowWidth - 2 * paddingEnd, (height + editTextHeight) / 2, textPaint)

            canvas.drawBitmap(bitmap, width - arrowWidth - paddingEnd, (height - arrowHeight) / 2, null)
        }
    }
}
