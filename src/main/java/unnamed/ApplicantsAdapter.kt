package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.models.AdditionalApplicant

/**
 * The additional applicants of the older online-leasing application, each with a Remove link. The
 * rows stay index-aligned with the application's list: the listener is told the index, and the
 * fragment drops the same index here through removeItem.
 */
class ApplicantsAdapter(
    private val applicants: MutableList<AdditionalApplicant>,
    private val context: Context?,
    private val listener: Listener
) : RecyclerView.Adapter<ApplicantsAdapter.ApplicantHolder>() {

    interface Listener {
        fun onApplicantRemoved(index: Int)
    }

    class ApplicantHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_applicant_name)
        val remove: TextView = view.findViewById(R.id.tv_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicantHolder =
        ApplicantHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_applicant, parent, false))

    override fun onBindViewHolder(holder: ApplicantHolder, position: Int) {
        val applicant = applicants[position]
        holder.name.text = "${applicant.firstName} ${applicant.lastName}"
        holder.remove.setOnClickListener { listener.onApplicantRemoved(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = applicants.size

    fun removeItem(index: Int) {
        applicants.removeAt(index)
        notifyItemRemoved(index)
    }
}
