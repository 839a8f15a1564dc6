/*
 * Hosts the online leasing flow: it reads a ListingInfo from saved state or the launching intent,
 * puts a LeasingMasterFragment into the container and routes the toolbar's close icon into the
 * same back handling as the system back key. Back opens a cancel-or-save dialog, and saving leads
 * to a confirmation whose OK finishes the activity. A lazily made map caches views by id until it
 * is cleared.
 */
package com.pellatia.renteronlineleasing

import android.os.Bundle
import android.view.View
import com.pellatia.renteronlineleasing.fragments.onlineleasing.LeasingMasterFragment
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.shared.ui.activities.BaseToolbarActivity
import com.pellatia.shared.utils.DialogHelper

class OnlineLeasingActivity : BaseToolbarActivity() {

    companion object {

        val TAG: String = OnlineLeasingActivity::class.java.simpleName
    }

    private lateinit var leasingFragment: LeasingMasterFragment

    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutResource() = R.layout.activity_online_leasing

    override fun getNavigationIconDrawable() = R.drawable.ic_close_grey600_24dp

    override fun setupView(savedInstanceState: Bundle?) {
        // Saved state wins over the intent extras, and both use the "ol_listing_info" key.
        val listingInfo = savedInstanceState?.getParcelable<ListingInfo>("ol_listing_info")
                ?: intent.extras.getParcelable<ListingInfo>("ol_listing_info")

        if (listingInfo == null) {
            finish()
        }

        // After recreation the fragment manager has already restored the fragment, so it is found
        // by tag rather than built a second time.
        leasingFragment = if (savedInstanceState == null) {
            LeasingMasterFragment.newInstance(listingInfo)
        } else {
            supportFragmentManager.findFragmentByTag(LeasingMasterFragment.getTag()) as LeasingMasterFragment
        }

        // The fragment is added under the same tag that the lookup above uses after recreation.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, leasingFragment, LeasingMasterFragment.getTag()).commit()

        setupToolbar()
        toolbar?.setNavigationOnClickListener { onNavigationClick() }
    }

    fun onNavigationClick() = onBackPressed()

    override fun onBackPressed() {
        // Cancel runs the default back behaviour and leaves without saving, while Save opens the
        // save confirmation.
        DialogHelper.showConfirmDialog(
                this, supportFragmentManager,
                R.string.online_leasing_cancel_title,
                R.string.online_leasing_cancel_description,
                R.string.online_leasing_cancel,
                R.string.online_leasing_save,
                View.OnClickListener { super.onBackPressed() },
                View.OnClickListener { showSaveConfirmation() }
        )
    }

    /**
     * Save and exit of a section: the application is kept as it stands, and the confirmation's OK
     * finishes the activity.
     */
    fun saveAndExit() = showSaveConfirmation()

    /**
     * The dialog has one button, and its OK closes the activity.
     */
    fun showSaveConfirmation() {
        DialogHelper.showDialog(
                this, supportFragmentManager,
                R.string.online_leasing_save_title,
                R.string.online_leasing_save_description,
                R.string.online_leasing_ok,
                View.OnClickListener { finish() },
                false
        )
    }

    /**
     * The first call creates the map; the first lookup of an id searches the layout and stores the
     * result, and later calls reuse the stored view.
     */
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }

    /**
     * The map is emptied but kept, so the next lookups search the layout again.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

}
