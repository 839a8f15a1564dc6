/*
 * Shows a list of question and answer string pairs in the questions row layout, with an optional
 * title and a header handed to the base view model.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import com.pellatia.R
import com.pellatia.databinding.ApplicationQuestionsRowBinding
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.QuestionsRowAdapter
import java.util.ArrayList

class QuestionsViewModel(
    private val questions: ArrayList<Pair<String, String>>,
    title: String? = null,
    header: String
) : BaseViewApplicationViewModel<ApplicationQuestionsRowBinding>(title, header) {


    override fun getLayoutId(): Int = R.layout.application_questions_row

    /**
     * Each call builds a new QuestionsRowAdapter over the same questions list.
     */
    override fun getAdapter() = QuestionsRowAdapter(questions)

    override fun getRecycler(binding: ApplicationQuestionsRowBinding) = binding.recyclerView
}
