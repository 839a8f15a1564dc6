package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.pellatia.renteronlineleasing.R

/**
 * Up to screensCount pages of one tab fragment class in a step: a tab strip (R.id.tab_layout) over
 * their container (R.id.tab_container), one page shown at a time. The first page is there from the
 * start; "add" (R.id.tv_add) adds the next one until there are screensCount. After a restore the
 * pages the fragment manager brought back are taken up again.
 */
class TabsController<T : TabFragment>(
    rootView: View,
    private val fragmentManager: FragmentManager,
    private val screensCount: Int,
    private val containerFragmentClass: Class<T>,
    wasRestored: Boolean
) {
    private val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)
    private val tvAdd: TextView? = rootView.findViewById(R.id.tv_add)
    private val pages = mutableListOf<T>()

    init {
        if (wasRestored) {
            for (position in 0 until screensCount) {
                fragmentManager.findFragmentByTag(tagOf(position))?.let {
                    pages.add(containerFragmentClass.cast(it)!!)
                    tabLayout.addTab(tabLayout.newTab().setText(titleOf(it as TabFragment, position)), false)
                }
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (pages.isEmpty()) addPage() else tabLayout.getTabAt(0)?.select()
        tvAdd?.setOnClickListener { addPage() }
        updateAdd()
    }

    private fun addPage() {
        val position = pages.size
        if (position >= screensCount) return
        val page = containerFragmentClass.newInstance()
        page.setPosition(position)
        pages.add(page)
        fragmentManager.beginTransaction().add(R.id.tab_container, page, tagOf(position)).commit()
        tabLayout.addTab(tabLayout.newTab().setText(titleOf(page, position)), true)
        updateAdd()
    }

    private fun show(position: Int) {
        val transaction = fragmentManager.beginTransaction()
        pages.forEachIndexed { index, page -> if (index == position) transaction.show(page) else transaction.hide(page) }
        transaction.commit()
    }

    private fun updateAdd() {
        tvAdd?.visibility = if (pages.size < screensCount) View.VISIBLE else View.GONE
    }

    private fun titleOf(page: TabFragment, position: Int): String = page.tabTitle.ifEmpty { (position + 1).toString() }

    private fun tagOf(position: Int) = "${containerFragmentClass.name}:$position"

    /** Validates every page that has its view, so that each shows its own errors. */
    fun validate(): Boolean = pages.filter { it.view != null }.map { it.validate() }.all { it }

    fun isValid(): Boolean = validate()

    fun isComplete(): Boolean = validate()

    /** The step may be left once its pages hold nothing invalid. */
    fun canGoBack(): Boolean = validate()
}
