/*
 * Binds each leasing section to a dashboard card: its icon, its name, its percentage formatted
 * into a string resource and a status text. A tap reports the card's current position to
 * openSection. The section list is read as given and is never changed here.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.renteronlineleasing.LeasingSection
import com.pellatia.renteronlineleasing.R

/**
 * The section cards of the older online-leasing dashboard: icon, name, percentage complete and
 * status. Tapping a card opens its section.
 */
class DashboardAdapter(
    private val sections: List<LeasingSection>,
    private val context: Context?,
    private val listener: Listener
) : RecyclerView.Adapter<DashboardAdapter.SectionHolder>() {

    interface Listener {
        fun openSection(position: Int)
    }

    /**
     * Each holder looks up its four views once, so rebinding does not search the row again.
     */
    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_section_icon)
        val name: TextView = view.findViewById(R.id.tv_section_name)
        val percentage: TextView = view.findViewById(R.id.tv_percentage)
        val status: TextView = view.findViewById(R.id.tv_section_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_leasing_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = sections[position]
        holder.icon.setImageResource(section.icon)
        holder.name.text = section.section.sectionName
        // The percentage is formatted with the row's own context, so 40 fills the resource's
        // placeholder with 40.
        holder.percentage.text = holder.itemView.context.getString(R.string.online_leasing_complete_percentage,
            section.completePercentage)
        // Any status other than COMPLETED reads as incomplete.
        holder.status.setText(if (section.status == LeasingStatus.COMPLETED) R.string.online_leasing_section_completed
            else R.string.online_leasing_section_incomplete)
        // The position is read when the tap happens, not when the card is bound.
        holder.itemView.setOnClickListener { listener.openSection(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = sections.size
}
