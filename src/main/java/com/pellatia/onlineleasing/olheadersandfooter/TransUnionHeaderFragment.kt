/*
 * Header showing a page title and an application ID, both read from the "Title" and
 * "ApplicationId" fragment arguments once the view exists. setTransUnionAppId rewrites the ID
 * afterwards, but it does nothing before onViewCreated has bound the text view.
 */
package com.pellatia.onlineleasing.olheadersandfooter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.pellatia.R

class TransUnionHeaderFragment : Fragment() {

    private var fragmentView: View? = null
    private var tvTransUnionAppId: AppCompatTextView? = null
    private var tvPageTitle: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_trans_union_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view

        tvPageTitle = view.findViewById(R.id.tvPageTitle)
        tvTransUnionAppId = view.findViewById(R.id.tvTransUnionAppId)

        setUpValues()
    }

    private fun setUpValues() {
        tvPageTitle?.text = arguments?.getString("Title")
        // With arguments present but no "ApplicationId" key, getInt gives 0; with no arguments at
        // all, format receives null instead of a number.
        tvTransUnionAppId?.text =
                getString(R.string.ol_tu_header_application_ID).format(arguments?.getInt("ApplicationId"))

    }

    fun setTransUnionAppId(orderId: Int) {
        tvTransUnionAppId?.text = getString(R.string.ol_tu_header_application_ID).format(orderId)
    }
}
