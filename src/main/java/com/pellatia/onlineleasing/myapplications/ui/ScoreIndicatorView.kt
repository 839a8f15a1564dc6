/*
 * Draws a semicircular credit-score gauge with three coloured bands and a notch icon placed at the
 * position matching the current score. Scores are shifted down by MIN_SCORE when set, and every
 * band range and angle is worked out in that shifted space. onMeasure fixes the height from the
 * width and calls initRect to build the arc bounds, centre and radius. onDraw needs those values,
 * because drawArc dereferences rect with !!. onDraw then paints the bands, asks getAngleFromScore
 * for the needle angle (which also picks the notch drawable), draws the notch, and writes the min
 * and max labels along the bottom edge.
 */
package com.pellatia.onlineleasing.myapplications.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.pellatia.R

import kotlin.math.cos
import kotlin.math.sin
import kotlin.ranges.IntRange

class ScoreIndicatorView @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Raw scores have this subtracted, so the offset ranges below stand for raw 350..523
         * (decline), 524..537 (conditional) and 538..850 (accept).
         */
        private const val MIN_SCORE = 350

        private const val DECLINE_MIN_SCORE = 0
        private const val DECLINE_MAX_SCORE = 173
        private const val CONDITIONAL_MIN_SCORE = 174
        private const val CONDITIONAL_MAX_SCORE = 187
        private const val ACCEPT_MIN_SCORE = 188
        private const val ACCEPT_MAX_SCORE = 500

        /**
         * Gap in degrees left between neighbouring bands.
         */
        private const val SPACE_LENGTH = 5

        private const val DECLINE_COLOR = "#F90A19"
        private const val CONDITIONAL_COLOR = "#F98827"
        private const val ACCEPT_COLOR = "#6AB104"

        private const val STROKE_WIDTH = 10f
        private const val HEIGHT_OFFSET = 40
        /**
         * 170 degrees in all: the bands take 39.1, 22.1 and 108.8, and with two 5-degree gaps they
         * fill exactly the 180 degrees from 180 to 360.
         */
        private val ARC_LENGTH = STROKE_WIDTH * 17

        private val DECLINE_LENGTH = ARC_LENGTH * 23 / 100
        private val CONDITIONAL_LENGTH = ARC_LENGTH * 13 / 100
        private val ACCEPT_LENGTH = ARC_LENGTH * 64 / 100

        private val DECLINE_START_ANGLE = 180f
        /**
         * Canvas angles run clockwise from 3 o'clock, so 180 is the left end and 270 the top; this
         * gives 224.1, and the accept band starts at 251.2.
         */
        private val CONDITIONAL_START_ANGLE = 180f + DECLINE_LENGTH + SPACE_LENGTH
        private val ACCEPT_START_ANGLE = CONDITIONAL_START_ANGLE + CONDITIONAL_LENGTH + SPACE_LENGTH

        private val DECLINE_RANGE: IntRange = (DECLINE_MIN_SCORE..DECLINE_MAX_SCORE)
        private val CONDITIONAL_RANGE: IntRange = (CONDITIONAL_MIN_SCORE..CONDITIONAL_MAX_SCORE)
        private val ACCEPT_RANGE: IntRange = (ACCEPT_MIN_SCORE..ACCEPT_MAX_SCORE)
    }

    /**
     * Distance from the centre at which the notch is placed; set only by initRect.
     */
    private var radius = 0
    private var centerX = 0
    private var centerY = 0
    private var rect: RectF? = null
    private var rectWidth = 0
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint()
    private val textBounds = Rect()

    /**
     * Replaced on every draw by getAngleFromScore to match the score's band.
     */
    private var notchIcon = ContextCompat.getDrawable(context, R.drawable.guage_indicator_decline)!!
    /**
     * Held in the shifted space, as raw score minus MIN_SCORE.
     */
    private var creditScore = 0 //Min Credit Score


    init {
        initialize()
    }

    private fun initialize() {
        arcPaint.apply {
            style = Paint.Style.STROKE
            // Scaled by the system display density rather than the view's own resources.
            strokeWidth = STROKE_WIDTH * Resources.getSystem().displayMetrics.density
            strokeCap = Paint.Cap.ROUND
        }

        textPaint.apply {
            typeface = Typeface.DEFAULT
            textSize = 15f * Resources.getSystem().displayMetrics.density
            style = Paint.Style.FILL
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreIndicatorView)
        typedArray.apply {
            try {
                // With the default of 0 this becomes -350, which is in no range, so the needle
                // sits at the start of the decline band.
                creditScore = getInteger(R.styleable.ScoreIndicatorView_creditScore, 0) - MIN_SCORE
            } finally {
                recycle()
            }
        }
    }

    /**
     * To get the credit status title
     */
    fun getStatus(score: Int): String {
        // Works from its argument alone and leaves creditScore untouched; raw scores below 350 or
        // above 850 also get the decline text.
        val adjustedCreditScore = score - MIN_SCORE
        return when {
            adjustedCreditScore in DECLINE_RANGE -> {
                resources.getString(R.string.score_indicator_status_decline)
            }
            adjustedCreditScore in CONDITIONAL_RANGE -> {
                resources.getString(R.string.score_indicator_status_conditional)
            }
            adjustedCreditScore in ACCEPT_RANGE -> {
                resources.getString(R.string.score_indicator_status_accept)
            }
            else -> {
                resources.getString(R.string.score_indicator_status_decline)
            }
        }
    }

    /**
     * Takes a raw score; invalidate schedules onDraw so the needle moves.
     */
    fun setCreditScore(score: Int) {
        creditScore = score - MIN_SCORE
        invalidate()
    }

    private fun initRect() {
        // This runs on the first measure and whenever the measured width changes, so the centre,
        // radius and rect follow the current size.
        if (rect == null || rectWidth != measuredWidth) {
            rectWidth = measuredWidth
            val contentWidth = measuredWidth - paddingStart - paddingEnd
            centerX = paddingStart + contentWidth / 2
            // centerY sits half the content width below the top padding. A 600 px width with no
            // padding gives centre (300, 300) and radius 290.
            centerY = paddingTop + contentWidth / 2
            val radius = contentWidth / 2
            val halfStroke = arcPaint.strokeWidth / 2
            rect =
                RectF(
                    halfStroke + paddingStart,
                    halfStroke + paddingTop,
                    measuredWidth.toFloat() - halfStroke - paddingEnd,
                    (paddingTop + contentWidth).toFloat() - halfStroke
                )
            // STROKE_WIDTH is subtracted in raw pixels here, not scaled by density, unlike the
            // paint's stroke.
            this.radius = radius - STROKE_WIDTH.toInt()
        }
    }

    /**
     * Maps the score linearly across its band's sweep and, as a side effect, sets notchIcon. The
     * offset is truncated before the start angle is added. Offset 94 gives 94/173*39.1 = 21.2, so
     * 21 + 180 = 201. Offset 180 gives 6/13*22.1 = 10.2, so 10 + 224.1 = 234.1.
     */
    private fun getAngleFromScore(): Float {
        return when {
            creditScore in DECLINE_RANGE -> {
                notchIcon = ContextCompat.getDrawable(context, R.drawable.guage_indicator_decline)!!
                (creditScore / DECLINE_MAX_SCORE.toDouble() * DECLINE_LENGTH).toInt() + DECLINE_START_ANGLE
            }
            creditScore in CONDITIONAL_RANGE -> {
                notchIcon = ContextCompat.getDrawable(context, R.drawable.guage_indicator_conditional)!!
                ((creditScore - CONDITIONAL_MIN_SCORE) / (CONDITIONAL_MAX_SCORE - CONDITIONAL_MIN_SCORE).toDouble() * CONDITIONAL_LENGTH).toInt() +
                        CONDITIONAL_START_ANGLE
            }
            creditScore in ACCEPT_RANGE -> {
                notchIcon = ContextCompat.getDrawable(context, R.drawable.guage_indicator_accept)!!
                ((creditScore - ACCEPT_MIN_SCORE) / (ACCEPT_MAX_SCORE - ACCEPT_MIN_SCORE).toDouble() * ACCEPT_LENGTH).toInt() +
                        ACCEPT_START_ANGLE
            }
            else -> DECLINE_START_ANGLE
        }
    }


    /**
     * To get the notch icon bitmap
     */
    private fun prepareAndGetNotchIcon(): Bitmap {
        // Makes an empty bitmap at the drawable's intrinsic size, copies it, and renders the
        // drawable into the copy.
        val bitmap = Bitmap.createBitmap(notchIcon.intrinsicWidth, notchIcon.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val icon = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
        val canvas = Canvas(icon)

        notchIcon.setBounds(0, 0, canvas.width, canvas.height)
        notchIcon.draw(canvas)
        return icon
    }

    /**
     * Converts the angle from degrees to radians and draws
     * the notch icon at that point on the arc
     */
    private fun drawNotchIcon(canvas: Canvas?, angle: Float) {
        // Since sin(-a) = -sin(a), this is the usual clockwise canvas point: for 270 degrees x =
        // centerX and y = centerY - radius, the top of the arc.
        val x = centerX + radius * cos(-angle * Math.PI / 180)
        val y = centerY - radius * sin(-angle * Math.PI / 180)

        val image = prepareAndGetNotchIcon()
        val matrix = Matrix().apply {
            reset()
            // Centres the icon on the origin and shifts it 10 dp along its own axis. The icon is
            // then turned by 90 + angle so it lines up with the radius, and moved to the arc
            // point.
            postTranslate(
                -(image.width / 2).toFloat(),
                -(image.height / 2 - (10 * Resources.getSystem().displayMetrics.density))
            )
            postRotate(90 + angle)
            postTranslate(x.toFloat(), y.toFloat())
        }

        canvas?.apply {
            drawBitmap(image, matrix, null)
        }
    }

    private fun drawText(canvas: Canvas?, text: String, x: Float) {
        // The text baseline is the view's bottom edge; the extra HEIGHT_OFFSET in onMeasure leaves
        // room for it.
        canvas?.drawText(text, x, canvas.height.toFloat(), textPaint)
    }

    private fun drawArc(canvas: Canvas?, angle: Float, sweep: Float, paint: Paint) {
        canvas?.drawArc(rect!!, angle, sweep, false, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // One paint is recoloured just before each band is drawn, so each colour change must stay
        // right before its own drawArc call.
        with(arcPaint) {
            //Decline
            drawArc(canvas, DECLINE_START_ANGLE, DECLINE_LENGTH, apply { color = Color.parseColor(DECLINE_COLOR) })

            //Conditional
            drawArc(canvas, CONDITIONAL_START_ANGLE, CONDITIONAL_LENGTH, apply { color = Color.parseColor(CONDITIONAL_COLOR) })

            //Accept
            drawArc(canvas, ACCEPT_START_ANGLE, ACCEPT_LENGTH, apply { color = Color.parseColor(ACCEPT_COLOR) })
        }

        // Must run before drawNotchIcon, because it chooses the drawable that drawNotchIcon
        // renders.
        val angle = getAngleFromScore() //starts from 180
        drawNotchIcon(canvas, angle)

        val startString = resources.getString(R.string.score_indicator_min_score)
        val endString = resources.getString(R.string.score_indicator_max_score)

        // The start label sits half the start padding in from the left. The end label is
        // right-aligned by its measured width, half the end padding in from the right.
        drawText(canvas, startString, (0 + paddingStart / 2).toFloat())
        drawText(canvas, endString, measuredWidth - paddingEnd / 2 - textPaint.measureText(endString))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthPixel = MeasureSpec.getSize(widthMeasureSpec)
        // Height is half the width plus vertical padding plus 40 px. initRect comes after
        // setMeasuredDimension so it reads the new measuredWidth.
        setMeasuredDimension(widthPixel, widthPixel / 2 + paddingTop + paddingBottom + HEIGHT_OFFSET)
        initRect()
    }
}
