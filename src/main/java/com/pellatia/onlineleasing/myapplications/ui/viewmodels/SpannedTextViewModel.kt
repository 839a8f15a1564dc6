/*
 * Shows the same footer as PlainTextViewModel, but turns part of its text into a clickable link
 * that runs cb. The parent's onBind fills in the binding first, and then the footer text is
 * replaced with a spanned copy.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.pellatia.databinding.ApplicationReportFooterBinding

class SpannedTextViewModel(
    footerData: String,
    headerData: String? = null,
    private val start: Int,
    private val end: Int,
    showSeparator: Boolean? = true,
    private val cb: () -> Unit
) : PlainTextViewModel(footerData, headerData, showSeparator) {

    override fun onBind(binding: ApplicationReportFooterBinding) {
        super.onBind(binding)

        val spanTxt = SpannableString(footerData)

        val ss = object : ClickableSpan() {
            override fun onClick(widget: View) {
                cb()
            }
        }

        spanTxt.setSpan(ss, 0, start - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The clickable range covers start inclusive to end exclusive of footerData.
        spanTxt.setSpan(ss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.footer.text = spanTxt
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod set.
        binding.footer.movementMethod = LinkMovementMethod.getInstance()
    }

}
