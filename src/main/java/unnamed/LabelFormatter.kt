package unnamed

import android.content.Context
import androidx.core.text.HtmlCompat

/**
 * Field labels of the older online-leasing forms: the label text may carry markup (bold, links),
 * which becomes spans; the label views take a LinkMovementMethod so that links respond to taps.
 */
object LabelFormatter {
    fun format(label: String, context: Context?): CharSequence =
        HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
