/*
 * Lists the primary applicant and any additional applicants of the application held by the base
 * fragment. onCreateView inflates the binding and styles the invite link, whose click jumps the
 * parent steps fragment to step 1. onViewReady then fills the primary name and the list. Removing
 * an applicant updates the application and the adapter together, then tells the base and the
 * parent so that progress is recalculated.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import androidx.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.SectionStepsFragment
import unnamed.ApplicantsAdapter
import unnamed.FragmentApplicantsBinding
import com.pellatia.repository.authentication.models.UserSession

class ApplicantsFragment : BaseOnlineLeasingFragment(), ApplicantsAdapter.Listener {

    companion object

    private lateinit var binding: FragmentApplicantsBinding
    private lateinit var adapter: ApplicantsAdapter
    private val tvPrimaryApplicantName by lazy { view?.findViewById(R.id.tv_primary_applicant_name) as TextView }

    override fun getSubtitleRes(): Int = R.string.online_leasing_applicants_occupants_title

    override fun getLayoutResource(): Int {
        return R.layout.fragment_applicants
    }

    override fun onViewReady(view: View?) {
        if (view == null) {
            return
        }

        setupApplicantsList()
    }

    private fun setupApplicantsList() {
        bindPrimaryApplicant()

        // The adapter gets its own copy, so removing a row does not touch the application's list
        // directly.
        val applicants = application.additionalApplicants.toMutableList()
        adapter = ApplicantsAdapter(applicants, context, this)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.rvApplicantsOccupants.adapter = adapter
        binding.rvApplicantsOccupants.layoutManager = layoutManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created here, before onViewReady, which uses it to fill the list.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_applicants, container, false)

        binding.tvInviteOthers.setOnClickListener {
            (parentFragment as SectionStepsFragment).goToStep(1)
        }

        setupInviteText()

        return binding.root
    }

    override fun onApplicantRemoved(index: Int) {
        // The index comes from the adapter; one outside the application's list is ignored, so the
        // two are never changed out of step.
        if (index < 0 || index >= application.additionalApplicants.size) {
            return
        }

        val newList = application.additionalApplicants.toMutableList()
        newList.removeAt(index)

        // The application is rebuilt with the shorter list, and only then are the row, the base
        // fragment and the parent's progress updated.
        application = application.withAdditionalApplicants(newList)

        adapter.removeItem(index)
        onApplicationChanged()

        (parentFragment as SectionStepsFragment).refreshSectionProgress()
    }

    private fun bindPrimaryApplicant() {
        val userContext = UserSession.getUserContext()
        // With first name "Ann" and last name "Lee" this is "Ann Lee", length 7; with no user
        // context it is a single space.
        val primaryName = userContext?.firstName.orEmpty() + " " + userContext?.lastName.orEmpty()
        val primaryApplicant = "$primaryName (${requireContext().resources.getString(R.string.online_leasing_applicants_occupants_primary_applicant)})"

        val spannable = SpannableString(primaryApplicant)
        // Characters 0 to 7 ("Ann Lee") are dark gray; the rest, from the space to the closing
        // bracket, is gray.
        spannable.setSpan(ForegroundColorSpan(Color.DKGRAY), 0, primaryName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.GRAY), primaryName.length, primaryApplicant.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvPrimaryApplicantName.text = spannable
    }

    private fun setupInviteText() {
        val applicantString = resources.getString(R.string.online_leasing_applicants_occupants_invite_others)
        // The text is the invite label, a space, then the optional label.
        val inviteString = "$applicantString ${resources.getString(R.string.online_leasing_optional)}"

        val spannable = SpannableString(inviteString)
        // Only the invite label is link-colored; the space and the optional label after it are
        // gray.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_link)), 0, applicantString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.GRAY), applicantString.length, inviteString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvInviteOthers.text = spannable
    }
}
