/*
 * Shows the terms and policy step. The terms text is built once in onCreate and listed in a
 * RecyclerView with a custom divider. The next button is enabled only while the accept checkbox is
 * checked. terms must be filled before onViewReady calls setupTerms, because reading an unset
 * lateinit throws.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableString
import android.view.View
import android.widget.CheckBox
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import unnamed.TermsAdapter
import unnamed.TermsBuilder

class TermsPolicyFragment : BaseOnlineLeasingFragment() {

    private lateinit var terms: List<SpannableString>
    private val rvTerms: RecyclerView
        get() = view?.findViewById<View>(R.id.rv_terms) as RecyclerView
    private val cbAccept: CheckBox
        get() = view?.findViewById<View>(R.id.cb_read_terms) as CheckBox

    override fun getSubtitleRes(): Int = R.string.online_leasing_termspolicy_title

    override fun getLayoutResource(): Int {
        return R.layout.fragment_termspolicy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so that terms is already set when any later lifecycle step
        // reads it.
        terms = TermsBuilder.buildTerms(context)
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady(rootView: View?) {
        // A null root view skips all setup, leaving the checkbox without a listener and the list
        // without an adapter or divider.
        rootView?.let {
            setupAcceptListener()
            setupTerms()
            setToolbarTitleRes(getSubtitleRes())
        }
    }

    private fun setupAcceptListener() {
        // Unchecking disables next again, so the step can only advance while acceptance stays
        // checked.
        cbAccept.setOnCheckedChangeListener { _, isChecked ->
            stepsCallback?.get()?.setNextEnabled(isChecked)
        }
    }

    private fun setupTerms() {
        rvTerms.adapter = TermsAdapter(terms)
        val llm = LinearLayoutManager(context)

        rvTerms.layoutManager = llm

        // The divider takes the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        val did = DividerItemDecoration(context, llm.orientation)

        // The !! throws if the divider drawable cannot be loaded.
        did.setDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.divider_termspolicy
            )!!
        )
        rvTerms.addItemDecoration(did)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = TermsPolicyFragment::class.java.simpleName!!
    }
}
