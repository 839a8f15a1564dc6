/*
 * Binds the textUrl attribute by parsing HTML into the TextView and making its links clickable.
 */
package com.pellatia.mobile.android.helpers.map

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("textUrl")
fun bindUrlToTextView(
    textView: TextView,
    url: String
) {
    textView.text = Html.fromHtml(url)
    // Without this, the parsed link spans show but ignore taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
