/*
 * Address history step of the leasing flow: once its view is ready it builds a TabsController that
 * holds three AddressFragment tabs in the child fragment manager, and it hands validation to that
 * controller. It also sets the add label and hides the optional marker. Views are cached by id in
 * a map that is emptied when the view is destroyed.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.view.View
import android.widget.TextView
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.AddressFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController

class AddressHistoryFragments : BaseOnlineLeasingFragment() {

    private lateinit var tabController: TabsController<AddressFragment>

    /**
     * Lazy, so it is resolved once on first access and must not be read before the view exists.
     */
    private val tvAdd by lazy { view?.findViewById<View>(R.id.tv_add) as TextView }

    private val tvOptional by lazy { view?.findViewById<View>(R.id.tv_optional) as TextView }

    private var viewCache: HashMap<Int, View>? = null

    override fun getSubtitleRes() = R.string.online_leasing_address_title

    override fun onViewReady(view: View?) {
        // With no view, no tabs are built, and validateTabs depends on setupTabs having run.
        if (view == null)
            return

        setupTabs(view)
    }

    private fun setupTabs(view: View) {
        tabController = TabsController(view, childFragmentManager, 3, AddressFragment::class.java, wasRestored)

        tvAdd.setText(R.string.online_leasing_address_add)
        tvOptional.visibility = View.GONE
    }

    override fun validateTabs() = tabController.validate()

    override fun getLayoutResource() = R.layout.fragment_address_history

    override fun findViewCached(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            // If there is no view yet, null is returned and nothing is cached, so a later call
            // searches again.
            view = getView()?.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps views from the old hierarchy from being
        // returned later.
        clearViewCache()
    }

}
