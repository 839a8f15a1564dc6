package unnamed

import android.content.Context
import android.text.SpannableString
import com.pellatia.renteronlineleasing.R

/** The paragraphs the older online-leasing Terms & Policies step asks the applicant to accept. */
object TermsBuilder {
    fun buildTerms(context: Context?): List<SpannableString> =
        listOf(R.string.online_leasing_terms_application, R.string.online_leasing_terms_screening,
            R.string.online_leasing_terms_accuracy).map { SpannableString(context!!.getString(it)) }
}
