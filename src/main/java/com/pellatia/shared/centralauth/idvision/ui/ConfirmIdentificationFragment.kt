/*
 * Shows a list of identity-check exam questions, each as a radio group, records one answer per
 * question and submits them for evaluation. The exam data comes from the saved state or the
 * arguments in onCreate, is written back in onSaveInstanceState, and feeds the adapter in
 * initViews. Each tap stores an Answer in selectedAnswers, a map the fragment and its inner
 * adapter share, and then calls the Callback taken from the context in onAttach. dispatchResult
 * sends the answers only once every question has one, then either reports the status to the base
 * callback or loads the next round of questions.
 */
package com.pellatia.shared.centralauth.idvision.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pellatia.shared.R
import com.pellatia.shared.centralauth.idvision.models.Address
import com.pellatia.shared.centralauth.idvision.models.Answer
import com.pellatia.shared.centralauth.idvision.models.Brand
import com.pellatia.shared.centralauth.idvision.models.ChoicesItem
import com.pellatia.shared.centralauth.idvision.models.EvaluateExamRequest
import com.pellatia.shared.centralauth.idvision.models.ExamMethodResponse
import com.pellatia.shared.centralauth.idvision.models.QuestionsItem
import unnamed.ExamStatus
import unnamed.IdVisionState

class ConfirmIdentificationFragment : BaseIdVisionFragment() {
    /**
     * Looked up from the fragment's view on every access, so it can only be read after the view
     * exists.
     */
    val recycler: RecyclerView get() = view?.findViewById<View>(R.id.recycler_view) as RecyclerView
    private lateinit var data: ExamMethodResponse
    private lateinit var adapter: QuestionsAdapter
    private lateinit var callback: Callback
    /**
     * Keyed by question name, so picking another choice in the same question replaces the earlier
     * answer instead of adding a second one.
     */
    val selectedAnswers = HashMap<String, Answer>()

    interface Callback {
        fun onAnswerSelected()
    }

    /**
     * Compares answered questions with listed questions: with 3 questions and 2 answers this is
     * false and dispatchResult sends nothing. It reads adapter, so it needs initViews to have run
     * first.
     */
    override fun canGoBack() = selectedAnswers.size == adapter.itemCount

    override fun getResultState(): IdVisionState = IdVisionState.ConfirmIdentification

    override fun getLayoutId(): Int {
        return R.layout.fragment_confirm_identification
    }

    override fun getButtonText(): String = context?.getString(R.string.id_vision_button_submit)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle is preferred over the arguments, so the exam data survives recreation.
        readArguments(savedInstanceState ?: arguments)
    }

    override fun initViews(view: View) {
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(context)
        // A null question list becomes an empty adapter; both counts are then zero and canGoBack
        // returns true.
        adapter = QuestionsAdapter(data.questions ?: ArrayList())
        recycler.adapter = adapter
    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            data = it.getParcelable<ExamMethodResponse>(EXTRA_DATA)!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putParcelable(EXTRA_DATA, data)
        }
    }

    // Submits the selected answers once every question has one; a response with new questions refills the list
    override fun dispatchResult(callback: BaseIdVisionFragment.Callback) {
        if (canGoBack()) {
            val request = (activity as IDVisionActivity).examMethodRequest!!
            // doFinally clears the answers whether the request succeeds or fails, so a follow-up
            // round of questions starts with nothing selected.
            disposables.add(identityViewModel.evaluateExam(EvaluateExamRequest(adapter.getSelectedChoices(),
                    request.suffix,
                    request.socialSecurityNumber,
                    request.email,
                    data.referenceId,
                    Address(request.address.addressLine2,
                            request.address.addressLine1,
                            request.address.state,
                            request.address.zipCode, request.address.city),
                    Brand.AndroidApartments.id,
                    request.firstName, request.phone, request.lastName, request.middle, request.birthDate))
                    .doFinally { selectedAnswers.clear() }
                    .subscribe({
                        // The status string is matched against ExamStatus values; Failed and Error
                        // go to onFail without a throwable.
                        when (it.status) {
                            ExamStatus.Failed.value -> callback.onFail(null, ExamStatus.Failed)
                            ExamStatus.Error.value -> callback.onFail(null, ExamStatus.Error)
                            ExamStatus.Pass.value -> callback.onSuccess(Pair(getResultState(), it))
                            else -> {
                                // Any other status with questions attached starts another round in
                                // the same list; without questions the response is passed on as a
                                // success.
                                it.questions?.let { questions ->
                                    adapter.setItems(questions)
                                } ?: run {
                                    callback.onSuccess(Pair(getResultState(), it))
                                }
                            }
                        }
                    }, { throwable ->
                        callback.onFail(throwable, null)
                    }))
        }
    }

    private inner class QuestionsAdapter(private var items: List<QuestionsItem?>) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {

        fun setItems(items: List<QuestionsItem?>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
            return QuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_id_vision_question, null))
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            // Holders are recycled, so the previous question's radio buttons are removed before
            // this question's choices are added.
            holder.clearChoices()
            val questionItem = items[position]
            // The logo row shows only above the first question.
            if (position == 0) {
                holder.logo.visibility = View.VISIBLE
            } else {
                holder.logo.visibility = View.GONE
            }
            questionItem?.choices?.forEach { choice ->
                val transunionRadioButton = RadioButton(holder.context).apply {
                    text = choice?.display
                    // Each button records its choice through its click listener rather than the
                    // RadioGroup's checked-change events.
                    setOnClickListener { holder.selectChoice(choice) }
                }
                holder.questionList.addView(transunionRadioButton)
            }
            holder.question.text = questionItem?.displayName
        }

        fun getSelectedChoices(): List<Answer> {
            return selectedAnswers.values.toList()
        }

        inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val context: Context = view.context
            val questionList: RadioGroup by lazy { itemView.findViewById<RadioGroup>(R.id.questions_list) }
            val question: TextView by lazy { itemView.findViewById<TextView>(R.id.question) }
            val logo: ImageView by lazy { itemView.findViewById<ImageView>(R.id.transunion_logo) }

            fun selectChoice(item: ChoicesItem?) {
                // The key is the name of the question at the holder's current adapter position,
                // and the Answer pairs the choice key with that name. The `!!` throws if the
                // question or its name is null.
                selectedAnswers[items[adapterPosition]?.name!!] = Answer(item?.key, items[adapterPosition]?.name)
                callback.onAnswerSelected()
            }

            fun clearChoices() {
                questionList.removeAllViews()
            }
        }
    }

    companion object {
        val TAG: String = ConfirmIdentificationFragment::class.java.simpleName
        /**
         * Key under which the ExamMethodResponse is stored in both the arguments and the saved
         * state.
         */
        const val EXTRA_DATA = "extra_data"
    }
}
