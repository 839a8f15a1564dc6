/*
 * Shows an FAQ footer in which each of five text views opens a fixed help page in an external
 * browser. onCreateView inflates the layout, and onViewCreated finds the views and then attaches
 * the click listeners. That order matters: until the lookups run, the fields are null and the safe
 * calls attach nothing.
 */
package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.shared.utils.BrowserUtils

class ApplicationFAQFooterFragment : Fragment() {
    /**
     * These are nullable because they are set only in onViewCreated. An id missing from the layout
     * leaves its field null, and that link simply gets no click action.
     */
    private var tvWillThisHurtCreditScore: AppCompatTextView? = null
    private var tvWhatInfoNeedToApply: AppCompatTextView? = null
    private var tvHowToApply: AppCompatTextView? = null
    private var tvWhatHappensAfterSubmitApplication: AppCompatTextView? = null
    private var tvHelpCenter: AppCompatTextView? = null

    companion object {
        const val TAG = "ApplicationFAQFooterFragment"
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached. The clicks that
     * call this come from views shown by the attached fragment.
     */
    private fun openLinkInExternalBrowser(url: String) {
        val context = requireContext()
        BrowserUtils.openBrowser(context, url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_footer_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvWillThisHurtCreditScore = view.findViewById(R.id.tvWillThisHurtCreditScore)
        tvWhatInfoNeedToApply = view.findViewById(R.id.tvWhatInfoNeedToApply)
        tvHowToApply = view.findViewById(R.id.tvHowToApply)
        tvWhatHappensAfterSubmitApplication =
            view.findViewById(R.id.tvWhatHappensAfterSubmitApplication)
        tvHelpCenter = view.findViewById(R.id.tvHelpCenter)
        setUpListener()
    }

    /**
     * This is public and can be called again. Each call replaces the earlier click listeners, and
     * a call made before onViewCreated does nothing.
     */
    fun setUpListener() {
        tvWillThisHurtCreditScore?.setOnClickListener {
            // The utm_source query parameter on each link marks the visit as coming from the
            // mobile app.
            openLinkInExternalBrowser("https://help.rentalsite.example/article/272-will-this-affect-my-credit?utm_source=mobile_app")
        }
        tvWhatInfoNeedToApply?.setOnClickListener {
            openLinkInExternalBrowser("https://help.rentalsite.example/article/271-what-info-do-i-need-to-apply?utm_source=mobile_app")
        }
        tvHowToApply?.setOnClickListener {
            openLinkInExternalBrowser("https://help.rentalsite.example/article/136-how-to-apply-to-rentals?utm_source=mobile_app")
        }
        tvWhatHappensAfterSubmitApplication?.setOnClickListener {
            openLinkInExternalBrowser("https://help.rentalsite.example/article/622-what-happens-after-i-submit-my-application?utm_source=mobile_app")
        }
        tvHelpCenter?.setOnClickListener {
            openLinkInExternalBrowser("https://help.rentalsite.example/category/221-applications-screening?utm_source=mobile_app")
        }
    }
}
