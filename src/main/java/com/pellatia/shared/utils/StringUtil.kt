/*
 * Rewrites h3 and h4 tags as bold paragraphs; only exact lowercase tags without attributes match,
 * and null input returns null.
 */
package com.pellatia.shared.utils

object StringUtil {
    fun formatHTML(htmlString: String?): String? {
        return htmlString?.replace("<h3>", "<p><b>")
            ?.replace("</h3>", "</b></p>")
            ?.replace("<h4>", "<p><b>")
            ?.replace("</h4>", "</b></p>")
    }
}
