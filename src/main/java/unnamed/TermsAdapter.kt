/*
 * Shows each SpannableString of the given list as one row, in list order, using the item_term
 * layout.
 */
package unnamed

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.renteronlineleasing.R

/** The terms and policies of the older online-leasing application, one paragraph a row. */
class TermsAdapter(private val terms: List<SpannableString>) : RecyclerView.Adapter<TermsAdapter.TermHolder>() {

    class TermHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The item_term root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermHolder =
        TermHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_term, parent, false) as TextView)

    override fun onBindViewHolder(holder: TermHolder, position: Int) {
        holder.text.text = terms[position]
        /**
         * Set on each bind so that link spans in the text respond to taps.
         */
        holder.text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getItemCount(): Int = terms.size
}
