/*
 * Builds a title-less dialog from a layout the caller supplies, and puts the title, description
 * and positive-button text into views found by fixed IDs. Both the positive button and the close
 * icon dismiss the dialog and then call the matching OnDialogClickListener method. When spanUrl is
 * set, the description characters from spanStart up to spanEnd become a link that opens that URL
 * through BrowserUtils.
 */
package com.pellatia.shared.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pellatia.shared.R
import com.pellatia.shared.utils.BrowserUtils

/**
 * Alert Dialog that can be dismissed by the user
 */
class CloseableAlertDialog(
    context: Context,
    private val callback: OnDialogClickListener,
    private val layoutID: Int,
    private val titleText: String?,
    private val descriptionText: String?,
    private val positiveButtonText: String?,
    private val closeImageColor: Int? = R.color.gray_dark,
    private val spanUrl: String? = null,
    private val spanStart: Int = 0,
    private val spanEnd: Int = 0
) : Dialog(context) {
    /**
     * These views are filled in onCreate and stay null when the supplied layout has no view with
     * that ID, so every later safe call on them simply skips that view.
     */
    private var tvTitle: TextView? = null
    private var tvPositive: TextView? = null
    private var tvDescription: TextView? = null
    private var ivClose: ImageView? = null

    interface OnDialogClickListener {
        // Click listener for positive button
        fun onPositiveClickListener()
        // Click listener to close dialog
        fun onCloseClickListener()
    }

    /**
     * Link styling is drawn in link_blue without an underline, and a tap passes spanUrl to
     * BrowserUtils.
     */
    inner class ClickableSpan : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) {
            BrowserUtils.openBrowser(context, spanUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.getColor(R.color.link_blue)
            ds.isUnderlineText = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())

        // A window feature has to be requested before setContentView adds content, so this call
        // must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutID)
        tvPositive = findViewById(R.id.tv_positive)
        tvPositive?.text = positiveButtonText
        // The dialog is dismissed first, so the listener runs after the dialog is closed.
        tvPositive?.setOnClickListener {
            dismiss()
            callback.onPositiveClickListener()
        }
        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.text = titleText
        tvDescription = findViewById(R.id.tv_description)
        tvDescription?.text = descriptionText
        // spanStart and spanEnd must lie inside the description's length; for example 0 and 5 on
        // "Terms apply" link "Terms". LinkMovementMethod is what delivers taps to the span.
        if (spanUrl != null) {
            val spannableString = SpannableString(descriptionText)
            spannableString.setSpan(ClickableSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvDescription?.text = spannableString
            tvDescription?.movementMethod = LinkMovementMethod.getInstance()
        }
        ivClose = findViewById(R.id.iv_close)
        // closeImageColor is a color resource ID that is resolved here; gray_dark is used when the
        // caller passes nothing.
        ivClose?.setColorFilter(ContextCompat.getColor(context, closeImageColor!!))
        ivClose?.setOnClickListener {
            dismiss()
            callback.onCloseClickListener()
        }
    }
}
