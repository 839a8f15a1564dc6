package com.pellatia.mobile.android.utils;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Pair;

import java.util.List;

/**
 * Builds a disclaimer whose format names its links in order (%1$s, %2$s, ...): each link's text
 * takes its place and opens its address when tapped.
 */
public class DisclaimerBuilder {

    /**
     * @param links          the text and address of each link, in the order of the format's arguments
     * @param underlineLinks whether the links are underlined, as web links are
     */
    public SpannableString build(String format, List<Pair<String, String>> links, boolean underlineLinks) {
        Object[] texts = new Object[links.size()];
        for (int i = 0; i < links.size(); i++) {
            texts[i] = links.get(i).first;
        }
        String text = String.format(format, texts);
        SpannableString disclaimer = new SpannableString(text);
        int from = 0;
        for (Pair<String, String> link : links) {
            int start = text.indexOf(link.first, from);
            if (start < 0) {
                continue;
            }
            int end = start + link.first.length();
            disclaimer.setSpan(new URLSpan(link.second) {
                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underlineLinks);
                }
            }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        return disclaimer;
    }
}
