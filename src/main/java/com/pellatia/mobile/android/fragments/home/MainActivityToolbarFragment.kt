/*
 * Hosts the toolbar's search field, which opens a type-ahead overlay as a child dialog when
 * tapped. A flag stops a second overlay from opening until an outside call to setTypeAheadClicked
 * clears it, and setSearchName writes the chosen text back into the field.
 */
package com.pellatia.mobile.android.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pellatia.mobile.android.R

import kotlin.jvm.JvmStatic

class MainActivityToolbarFragment : Fragment() {

    private var tvTypeAhead: TextView? = null

    /**
     * Set to true once an overlay is shown; only setTypeAheadClicked(false) lets another one open.
     */
    internal var isTypeAheadClicked = false

    companion object {

        val TAG: String = MainActivityToolbarFragment::class.java.name

        @JvmStatic
        fun newInstance() = MainActivityToolbarFragment()
    }

    private fun initViews(view: View) {
        tvTypeAhead = view.findViewById(R.id.tv_home_type_ahead)
    }

    private fun setUpListeners() {
        tvTypeAhead?.setOnClickListener {
            showTypeAheadOverlay()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_activity_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUpListeners()
    }

    /**
     * Does nothing until onViewCreated has found the field, because tvTypeAhead is null before
     * then.
     */
    fun setSearchName(searchName: String?) {
        tvTypeAhead?.text = searchName
    }

    fun setTypeAheadClicked(isTypeAheadClicked: Boolean) {
        this.isTypeAheadClicked = isTypeAheadClicked
    }

    fun showTypeAheadOverlay() {
        if (!isTypeAheadClicked) {
            val typeAheadOverlayFragment = TypeAheadOverlayFragment()
            // Shown through childFragmentManager, so the overlay is a child of this fragment.
            typeAheadOverlayFragment.show(childFragmentManager, TypeAheadOverlayFragment.TAG)
            isTypeAheadClicked = true
        }
    }
}
