package com.pellatia.mobile.android.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.pellatia.mobile.android.R;

/**
 * The terms of use that a free listing is submitted under, with a link to read them.
 */
public final class TosTextUtils {

    private TosTextUtils() {
    }

    public static CharSequence getTosText(Context context) {
        String link = context.getString(R.string.aal_tos_link);
        String text = context.getString(R.string.aal_tos_text, link);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(link);
        spannable.setSpan(new URLSpan(context.getString(R.string.aal_tou_url)), start, start + link.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
