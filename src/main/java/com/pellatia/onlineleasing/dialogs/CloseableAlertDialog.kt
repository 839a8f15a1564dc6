/*
 * A general dialog built from a layout the caller supplies, expected to hold views with ids
 * tv_positive, tv_title, tv_description and iv_close. onCreate fills in the texts from the
 * constructor and can turn a range of the description into a link that opens spanUrl in a browser.
 * The positive view and the close icon both dismiss the dialog first and then notify the optional
 * callback. On large screens, onAttachedToWindow narrows the full-width layout that onCreate sets.
 */
package com.pellatia.onlineleasing.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.utils.ApartmentsUtil
import com.pellatia.shared.utils.BrowserUtils
import kotlin.math.min

class CloseableAlertDialog(
    context: Context,
    private val callback: OnDialogClickListener?,
    private val layoutID: Int,
    private val titleText: String?,
    private val descriptionText: String?,
    private val positiveButtonText: String?,
    private val closeImageColor: Int? = R.color.gray_dark,
    private val spanUrl: String? = null,
    private val spanStart: Int = 0,
    private val spanEnd: Int = 0
) : Dialog(context) {

    private var ivClose: ImageView? = null
    private var tvDescription: TextView? = null
    private var tvTitle: TextView? = null
    private var tvPositive: TextView? = null

    /**
     * Attachment happens after onCreate, so this layout replaces the MATCH_PARENT width set there.
     * The width is the smaller of half the screen and the dimension. For example, a 1600px screen
     * gives 800, and with a 600px dimension the result is 600. Any exception is logged and the
     * onCreate layout stays.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            if (ApartmentsUtil.isLargeScreen(context)) {
                val width = (context.resources.displayMetrics.widthPixels * 0.5).toInt()
                val minWidth = context.resources.getDimension(R.dimen.ol_closeable_dialog_min_width)
                    .toInt()
                this.window?.setLayout(
                    min(minWidth, width), WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        } catch (e: Exception) {
            LoggingUtility.e("TAG", "CloseableAlertDialog onAttachedToWindow: ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutID)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvPositive = findViewById(R.id.tv_positive)
        tvPositive?.text = positiveButtonText
        tvPositive?.setOnClickListener {
            dismiss()
            callback?.onPositiveClickListener()
        }

        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.text = titleText

        tvDescription = findViewById(R.id.tv_description)
        tvDescription?.text = descriptionText

        // spanStart and spanEnd are character offsets into descriptionText. For example, in "See
        // terms" the values 4 and 9 cover "terms". SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the link.
        if (spanUrl != null) {
            val spannableString = SpannableString(descriptionText)
            val clickableSpan = ClickableSpan()

            // Set the clickable span on specific words or phrases in the text
            spannableString.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            tvDescription?.text = spannableString
            // LinkMovementMethod is what routes touches on the text to the ClickableSpan's
            // onClick.
            tvDescription?.movementMethod = LinkMovementMethod.getInstance()
        }

        ivClose = findViewById(R.id.iv_close)
        // closeImageColor is a color resource id. It is resolved to a color and applied as a tint
        // on the close icon.
        ivClose?.setColorFilter(ContextCompat.getColor(context, closeImageColor!!))
        ivClose?.setOnClickListener {
            dismiss()
            callback?.onCloseClickListener()
        }
    }

    /**
     * Declared inner so it can read the dialog's context and spanUrl.
     */
    inner class ClickableSpan : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) {
            BrowserUtils.openBrowser(context, spanUrl)
        }

        /**
         * Draws the linked range in link_blue with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.getColor(R.color.link_blue)
            ds.isUnderlineText = false
        }
    }

    /**
     * In this class, tv_positive triggers onPositiveClickListener and iv_close triggers
     * onCloseClickListener, each after the dialog is dismissed.
     */
    interface OnDialogClickListener {
        fun onNegativeClickListener()
        fun onPositiveClickListener()
        fun onCloseClickListener()
    }
}
