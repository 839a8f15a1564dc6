/*
 * Drives the identity verification questions step of the online leasing flow, using the shared
 * ApplicationService state. On resume it calls renterApply, unless the state is already
 * GetAdditionalQuestions, and renterApplyObserver branches on the returned idmaStatus. When more
 * questions are needed it calls getAdditionalQuestions, whose result reaches processExamResponse
 * through getQuestionsObserver and is drawn as one radio group per question. Chosen answers go
 * into both listOfTUQuestions and ApplicationService.examResponse, and the footer's Next button
 * runs the listener's onNextPage. submitExamObserver then turns the evaluation code into a
 * message, a retry prompt, a new question set or a move to the results step.
 */
package com.pellatia.onlineleasing.pages

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.GetExamResponse
import com.pellatia.onlineleasing.ecom.models.RenterApplyResponse
import com.pellatia.onlineleasing.ecom.models.SubmitExamResponse
import com.pellatia.onlineleasing.ecom.models.TUQuestionsItem
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.TransUnionHeaderFragment

import java.lang.ref.WeakReference

class VerificationQuestionFragment : Fragment() {
    private var fragmentView: View? = null
    /**
     * Held weakly so this fragment does not keep the activity alive; every use goes through get()
     * and is skipped once the activity is gone.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var listener: IOLNavigationListener? = null
    var TAG = ""
    lateinit var transUnionHeaderFragment: TransUnionHeaderFragment
    private var tvTUResult: AppCompatTextView? = null
    private var llQuestionList: LinearLayout? = null
    private var llQuestionContainer: NestedScrollView? = null
    lateinit var applicationFooterFragment: ApplicationFooterFragment
    private var listOfTUQuestions: List<TUQuestionsItem>? = null
    /**
     * Counts automatic and user-confirmed requests for more questions; askToRetry and
     * processExamResponse stop offering retries once it reaches RETRY_ATTEMPTS.
     */
    private var retryAttempts = 0

    companion object {
        const val RETRY_ATTEMPTS = 2
        /**
         * Used as the pixel height of the blank spacer view added after each question's options.
         */
        const val EXTRA_SPACE_BEFORE_NEXT_QUESTION = 100
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_verification_question, container, false)
    }

    /**
     * Detaches the same observer instances that setupObservers attached, so service updates stop
     * reaching this fragment's views after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApplicationService.olService.serviceModel.renterApplyResponse.removeObserver(
            renterApplyObserver
        )
        ApplicationService.olService.serviceModel.submitExamResponse.removeObserver(
            submitExamObserver
        )
        ApplicationService.olService.serviceModel.transUnionQuestions.removeObserver(
            getQuestionsObserver
        )
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // When the flow is restored into GetAdditionalQuestions, the stored exam response is shown
        // from onViewCreated instead, so no new apply request is made here.
        if (ApplicationService.olState != ApplicationService.OLState.GetAdditionalQuestions) {
            ApplicationService.renterApply(
                ApplicationService.listingKey,
                ApplicationService.unitKey
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // Posting defers the call until onViewCreated has returned, so applicationFooterFragment,
        // which processExamResponse uses, has been created by then.
        view.post {
            if (ApplicationService.olState == ApplicationService.OLState.GetAdditionalQuestions) {
                processExamResponse(ApplicationService.examResponse, false)
            }
        }
        tvTUResult = view.findViewById(R.id.tvTUResult)
        llQuestionList = view.findViewById(R.id.llQuestionList)
        llQuestionContainer = view.findViewById(R.id.llQuestionContainer)
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        setupObservers()
        // Must run before addFooterFragment, because the footer receives the listener field as its
        // callback when it is built.
        setUpListener()
        addHeaderFragment()
        addFooterFragment()
    }


    private fun setupObservers() {
        ApplicationService.olService.serviceModel.renterApplyResponse.observe(
            renterApplyObserver
        )
        ApplicationService.olService.serviceModel.transUnionQuestions.observe(
            getQuestionsObserver
        )
        ApplicationService.olService.serviceModel.submitExamResponse.observe(
            submitExamObserver
        )

    }

    private fun addHeaderFragment() {
        val appId = Bundle().apply {
            putString(
                "Title",
                OnlineLeasingSteps.VERIFICATION_QUESTIONS.stepsName
            )
            // A missing external key is passed to the header as 0.
            putInt(
                "ApplicationId",
                ApplicationService.externalKey ?: 0
            )
        }
        transUnionHeaderFragment = TransUnionHeaderFragment()
        transUnionHeaderFragment.arguments = appId

        activity?.supportFragmentManager?.beginTransaction()?.add(
            R.id.headerContainer,
            transUnionHeaderFragment
        )?.commit()

    }

    private fun addFooterFragment() {
        val bundle = Bundle()
        bundle.putString(
            "ContinueButtonText",
            getString(R.string.ol_next)
        )
        applicationFooterFragment = ApplicationFooterFragment()
        // Passes the listener object itself, so it has to exist already; if it were still null the
        // footer would get null.
        applicationFooterFragment.setCallBack(this.listener)
        applicationFooterFragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()?.add(
            R.id.footerContainer,
            applicationFooterFragment
        )?.commit()
    }

    /**
     * Builds one question as a title text view, a radio group with one button per answer and a
     * spacer, and appends all three to llQuestionList.
     */
    private fun addQuestionView(index: Int, question: TUQuestionsItem) {
        val qTextView = TextView(context)
        qTextView.text = question.text
        qTextView.textSize = 18f
        qTextView.setLineSpacing(3f, 1.1f)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10, 0, 0)
        qTextView.layoutParams = params
        val optionGroup = RadioGroup(context)
        question.answers?.forEach { answer ->
            val optionBtn = AppCompatRadioButton(context)
            optionBtn.highlightColor = ContextCompat.getColor(requireContext(), R.color.primary_color)
            optionBtn.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.primary_color))
            optionBtn.text = answer?.text
            // index is the question's position in the displayed list, so a checked option writes
            // its answer id into that same position in both stored copies.
            optionBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    updateAnswerID(index, answer?.id)
                }
            }
            optionGroup.addView(optionBtn)
            // Checks the button whose answer id matches the one already saved in examResponse, so
            // redrawing the questions restores earlier choices; this runs after the listener is
            // set, so restoring also calls updateAnswerID.
            if (ApplicationService.examResponse?.data?.questions?.let { questions ->
                    questions[index]?.selectedAnswerId == answer?.id
                } == true
            ) {
                optionBtn.isChecked = true
            }
        }
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            EXTRA_SPACE_BEFORE_NEXT_QUESTION
        )
        llQuestionList?.addView(qTextView)
        llQuestionList?.addView(optionGroup)
        llQuestionList?.addView(view)
    }

    private fun setUpListener() {
        listener = object : IOLNavigationListener {
            override fun onNextPage() {
                // An applicant whose verification flag is already 2 skips the questions and goes
                // directly to the finish-and-submit step.
                if (ApplicationService.olApplicationServerCopy?.application?.application?.primaryApplicant?.isVerified == 2) {
                    onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_busy_processing_application))
                    onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.FINISH_AND_SUBMIT.stepIndex)
                    return
                }

                // The fetch-failed text is what renterApplyObserver and processExamResponse show
                // when no questions could be loaded; in that state the Next button, relabeled
                // Close Application, ends the flow.
                if (tvTUResult?.text ?: "" == getString(R.string.online_leasing_questions_fetch_failed)) {
                    onlineLeasingActivity?.get()?.closeOnlineLeasing()
                    return
                }

                if (isFormValid()) {
                    // Only a return of 2 moves to the results step here; any other value just
                    // shows the verifying progress screen, and submitExamObserver later removes it
                    // or changes the step.
                    if (ApplicationService.verifyIdentity() == 2) {
                        onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_busy_processing_application))
                        onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.VERIFICATION_RESULTS.stepIndex)
                    }
                    else {
                        onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_verify_your_idenity))
                    }
                }
                else {
                    // A non-empty question list means some answer is missing. A null list also
                    // fails validation, but orEmpty makes it count as empty, so that case goes on
                    // to the results step.
                    if (listOfTUQuestions.orEmpty().isNotEmpty())
                        Toast.makeText(requireContext(), "Please answer all the questions", Toast.LENGTH_LONG).show()
                    else {
                        onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_busy_processing_application))
                        onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.VERIFICATION_RESULTS.stepIndex)
                    }
                }
            }

            override fun onPreviousPage() {
            }

            override fun onClose() {
                ApplicationService.resetExamResponse()
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }
        }
    }

    /**
     * Writes to both copies. isFormValid reads listOfTUQuestions, while addQuestionView reads
     * examResponse when restoring selections, so both must agree.
     */
    private fun updateAnswerID(qIndex: Int, selectedAnswerId: String?) {
        // update list of question
        listOfTUQuestions?.get(qIndex)?.selectedAnswerId = selectedAnswerId
        // update exam response as well
        ApplicationService.examResponse?.data?.questions?.get(qIndex)?.selectedAnswerId =
            selectedAnswerId
    }


    /**
     * A null list is invalid, but an empty list passes because all() is true when there are no
     * elements.
     */
    private fun isFormValid(): Boolean {
        return listOfTUQuestions?.all { !it.selectedAnswerId.isNullOrBlank() } ?: false
    }


    /**
     * Handles the apply result by first hiding the questions and showing the status text, then
     * choosing a branch. A started IDMA wins over any status, status 1 asks for more questions,
     * and status 2 wraps the apply result as the exam response. Any other status is a failure.
     */
    private val renterApplyObserver = Observer<RenterApplyResponse> {
        llQuestionContainer?.visibility = View.GONE
        tvTUResult?.visibility = View.VISIBLE
        if (it == null) {
            applicationFooterFragment.updateBtnContinueLabel("Close Application")
            tvTUResult?.text = getString(R.string.online_leasing_questions_fetch_failed)
        } else {
            ApplicationService.renterApplyResponse = it
            ApplicationService.idmaStatus = it.idmaStatus
            // Keeps the header's application id in step with the key returned by the service.
            it.externalKey?.let { key ->
                transUnionHeaderFragment.setTransUnionAppId(key.toInt())
            }
            if (it.renterStartedIDMA) {
                ApplicationService.verificationResult = 5
                applicationFooterFragment.updateBtnContinueLabel("Close Application")
                tvTUResult?.text =
                    getString(R.string.online_leasing_questions_result_started_idma)
            } else if (ApplicationService.idmaStatus == 1 && !it.renterStartedIDMA) {
                ApplicationService.verificationResult = 6
                tvTUResult?.text =
                    getString(R.string.online_leasing_questions_get_questions)
                retryAttempts++
                ApplicationService.getAdditionalQuestions()
                // Leaves the progress screen up while the additional questions are requested;
                // getQuestionsObserver's handler removes it later.
                return@Observer
            }
            else if (ApplicationService.idmaStatus == 2) {
                ApplicationService.verificationResult = 2
                ApplicationService.examResponse =
                    GetExamResponse(
                        applyResult = it
                    )
                tvTUResult?.text =
                    getString(R.string.online_leasing_questions_result_verified)

            } else {
                ApplicationService.verificationResult = 4
                applicationFooterFragment.updateBtnContinueLabel("Close Application")
                tvTUResult?.text =
                    getString(R.string.online_leasing_questions_fetch_failed)
            }
        }
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    /**
     * fromObserver is passed as true here and as false from onViewCreated; processExamResponse
     * does not read the flag.
     */
    private val getQuestionsObserver = Observer<GetExamResponse> {
        processExamResponse(it, true)
    }

    private fun displayQuestions(listOfQuestion: List<TUQuestionsItem>) {
        // Clears the old views first, so showing a new question set replaces the previous one
        // instead of adding to it.
        llQuestionList?.removeAllViews()
        listOfQuestion.forEachIndexed { index, tuQuestionsItem ->
            addQuestionView(index, tuQuestionsItem)
        }
    }

    /**
     * Handles the result of submitting answers by hiding the questions and showing the status text
     * before reading the evaluation code.
     */
    private val submitExamObserver = Observer<SubmitExamResponse> {
        llQuestionContainer?.visibility = View.GONE
        tvTUResult?.visibility = View.VISIBLE
        // Display a generic error message
        if (it == null) {
            onlineLeasingActivity?.get()?.removeProgressScreen()
            tvTUResult?.text = getString(R.string.online_leasing_questions_result_failed)
            return@Observer
        }
        // A null evaluation skips every branch and goes straight to the results step. An empty
        // string is mapped to -1, which falls into the else branch.
        it.data?.evaluation?.let { evaluation ->
            when (if (evaluation.isEmpty()) -1 else evaluation.toInt()) {
                1 -> {
                    tvTUResult?.text =
                        getString(R.string.online_leasing_questions_result_success_title)
                    ApplicationService.updateWithVerification(1)
                }
                // failed to verify identity and unable to continue
                2 -> {
                    tvTUResult?.text = getString(R.string.online_leasing_questions_result_failed_title)
                    ApplicationService.updateWithVerification(0)
                    ApplyTracker.logUserResponse("TransUnion", "unable to verify identity")
                    onlineLeasingActivity?.get()?.removeProgressScreen()
                    askToRetry()
                    return@Observer
                }
                // Code 3 means another round of questions. The response becomes the new exam
                // response and its non-null questions replace the list on screen, or, with none,
                // the failure text and a retry prompt are shown.
                3 -> {
                    ApplicationService.examResponse = GetExamResponse(it)
                    onlineLeasingActivity?.get()?.removeProgressScreen()
                    if (it.data?.questions.orEmpty().isNotEmpty()) {
                        it.data?.questions?.let { it1 ->
                            listOfTUQuestions = it1.filterNotNull()
                            tvTUResult?.visibility = View.GONE
                            llQuestionContainer?.visibility = View.VISIBLE
                            displayQuestions(
                                listOfTUQuestions!!
                            )

                        }
                    } else {
                        tvTUResult?.text =
                            getString(R.string.online_leasing_questions_result_failed_title)
                        askToRetry()
                    }
                    return@Observer
                }
                // Codes 1 and 4 and any unknown code all fall through to the move to the results
                // step after the when block.
                4 -> {
                    ApplicationService.updateWithVerification(3, true)
                    ApplyTracker.logUserResponse("TransUnion", "unable to verify identity")
                    tvTUResult?.text = getString(R.string.online_leasing_questions_result_failed)
                }
                else -> {
                    ApplyTracker.logUserResponse("TransUnion", "unknown response")
                    tvTUResult?.text = getString(R.string.online_leasing_questions_result_failed)
                }
            }
        }
        onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.VERIFICATION_RESULTS.stepIndex)
    }

    /**
     * No is the negative button and closes the flow. Yes is the positive button: it shows the
     * progress screen, counts one more attempt and requests more questions, whose result again
     * goes through getQuestionsObserver.
     */
    private val dialogClickListner =
        DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE ->
                    onlineLeasingActivity?.get()?.closeOnlineLeasing()
                DialogInterface.BUTTON_POSITIVE -> {
                    onlineLeasingActivity?.get()?.showProgressScreen(getString(R.string.ol_verify_your_idenity))
                    retryAttempts++
                    ApplicationService.getAdditionalQuestions()
                }
            }
        }

    /**
     * Offers a retry only while retryAttempts is below 2. For example, after one automatic request
     * (count 1) a failed evaluation shows the dialog; answering Yes makes it 2, so the next
     * failure shows no dialog.
     */
    private fun askToRetry() {
        if (retryAttempts < RETRY_ATTEMPTS) {
            // Uses the view's context, so it depends on onViewCreated having stored fragmentView.
            val dialogBuilder = AlertDialog.Builder(fragmentView?.context!!)
            dialogBuilder.setMessage("Want to retry?")
                .setPositiveButton("Yes", dialogClickListner)
                .setNegativeButton("No", dialogClickListner)
                .show()
        }
    }

    /**
     * Shows either the questions or a failure message for an exam response. A null response is
     * stored as is and shows the fetch-failed state, and a successful one lists its non-null
     * questions.
     */
    private fun processExamResponse (response: GetExamResponse?, fromObserver: Boolean) {
        if (response == null) {
            ApplicationService.examResponse = response
            llQuestionContainer?.visibility = View.GONE
            tvTUResult?.visibility = View.VISIBLE
            applicationFooterFragment.updateBtnContinueLabel("Close Application")
            tvTUResult?.text = getString(R.string.online_leasing_questions_fetch_failed)
            onlineLeasingActivity?.get()?.removeProgressScreen()
            return
        }
        // Attaches the latest apply result before storing the response, so the idmaStatus check
        // below and later readers of examResponse see it.
        response.applyResult = ApplicationService.renterApplyResponse
        ApplicationService.examResponse = response
        if (response.succeed == true) {
            listOfTUQuestions = response.data.questions.filterNotNull()
            tvTUResult?.visibility = View.GONE
            llQuestionContainer?.visibility = View.VISIBLE
            displayQuestions(listOfTUQuestions!!)
            onlineLeasingActivity?.get()?.removeProgressScreen()
            return
        }
        // If applyResult is null, the first comparison is already false, so the !! on
        // renterStartedIDMA is never reached.
        if (response.applyResult?.idmaStatus?.toInt() == 1 &&
            !response.applyResult?.renterStartedIDMA!!
        ) {
            ApplicationService.verificationResult = 6
            // No automatic retry is made when the flow was restored in the GetAdditionalQuestions
            // state or when the attempt limit has been reached; both cases fall through to the
            // error display.
            if (ApplicationService.olState != ApplicationService.OLState.GetAdditionalQuestions &&
                retryAttempts < RETRY_ATTEMPTS
            ) {
                tvTUResult?.text = getString(R.string.online_leasing_questions_get_questions)
                retryAttempts++
                ApplicationService.getAdditionalQuestions()
                return
            }
        }
        // Display default error message
        llQuestionContainer?.visibility = View.GONE
        tvTUResult?.visibility = View.VISIBLE
        applicationFooterFragment.updateBtnContinueLabel("Close Application")
        tvTUResult?.text = getString(R.string.online_leasing_questions_fetch_failed)
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

}
