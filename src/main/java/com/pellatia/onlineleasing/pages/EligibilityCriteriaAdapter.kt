/*
 * Binds a fixed list of CriteriaItem objects into RecyclerView rows, putting each item's title and
 * text into two TextViews of an item_eligibility_criteria row. The row count is always the size of
 * the list given at construction. Each holder looks up its TextViews once, when they are first
 * used during binding, and reuses them afterwards.
 */
package com.pellatia.onlineleasing.pages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.ecom.models.CriteriaItem
import com.pellatia.onlineleasing.ui.utils.inflate

class EligibilityCriteriaAdapter(private val criterias: List<CriteriaItem>): RecyclerView.Adapter<EligibilityCriteriaAdapter.EligibilityCriteriaHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EligibilityCriteriaHolder
            = EligibilityCriteriaHolder(parent.inflate(R.layout.item_eligibility_criteria, false))

    override fun onBindViewHolder(holder: EligibilityCriteriaHolder, position: Int) {
        holder.title.text = criterias[position].title
        holder.description.text = criterias[position].text
    }

    override fun getItemCount(): Int = criterias.size

    class EligibilityCriteriaHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The lazy lookup runs once per holder, so recycled rows skip findViewById; the !! throws
         * if the row layout lacks the id.
         */
        val title: TextView by lazy { itemView.findViewById<TextView>(R.id.itemEligibilityTitle)!! }
        val description: TextView by lazy { itemView.findViewById<TextView>(R.id.itemEligibilityDescription)!! }
        
    }

}
