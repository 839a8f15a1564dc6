/*
 * Shows one key and value pair as a question row, aligning the answer by the key.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders

import android.view.Gravity

import com.pellatia.databinding.QuestionsRowBinding
import com.pellatia.shared.ui.base.BaseViewHolder

import kotlin.Pair

class QuestionsViewHolder(val binding: QuestionsRowBinding) :
    BaseViewHolder<Pair<String, String>>(binding.root) {

    override fun bind(item: Pair<String, String>) {
        binding.key = item.first
        binding.value = item.second
        // Only the exact key "Comments" aligns the answer to the start. For example, ("Comments",
        // text) gives START and ("Pets", "No") gives END. Both branches set gravity, so a holder
        // bound again with a new pair never keeps the old alignment.
        if (item.first == "Comments") {
            binding.answer.gravity = Gravity.START
        } else {
            binding.answer.gravity = Gravity.END
        }
    }
}
