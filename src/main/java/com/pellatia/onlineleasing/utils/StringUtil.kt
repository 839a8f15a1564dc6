/*
 * Rewrites h3 and h4 heading tags into bold paragraphs, turning <h3>x</h3> into <p><b>x</b></p>,
 * and passes null through.
 */
package com.pellatia.onlineleasing.utils

object StringUtil {
    fun formatHTML(htmlString: String?): String? {
        if (htmlString != null) {
            return htmlString.replace("<h3>", "<p><b>")
                .replace("</h3>", "</b></p>")
                .replace("<h4>", "<p><b>")
                .replace("</h4>", "</b></p>")
        }
        return null
    }
}
