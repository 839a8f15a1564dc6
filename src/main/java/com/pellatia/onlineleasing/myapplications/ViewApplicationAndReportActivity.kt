/*
 * Hosts the application and report view. It takes a parcelable response, application data and a
 * tab index from the intent extras, then adds NewViewApplicationFragment into fragment_container.
 * The split layout is stored through setSplitLayout and handed back by getSplitLayout. A back
 * press runs the default handling and then finishes the activity.
 */
package com.pellatia.onlineleasing.myapplications

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.pellatia.R
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import android.os.Bundle

class ViewApplicationAndReportActivity : BaseActivity() {

    override fun getLayoutResource(): Int = R.layout.activity_view_application_and_report

    var response: ViewApplicationResponse? = null
    var application: ViewApplicationData? = null
    var selectedTab : Int =  0

    private var splitLayout: SplitLayout? = null
    override fun getSplitLayout(): SplitLayout? = splitLayout

    override fun setupToolbar() {

    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Without extras, nothing is read and no fragment is added.
        if(intent.extras !=null) {
            response = intent.extras!!.getParcelable<ViewApplicationResponse>("ViewApplicationResponse")
            application = intent.extras!!.getParcelable<ViewApplicationData>("ViewApplicationData")
            // getInt returns 0 when the key is absent, so the first tab is the default.
            selectedTab = intent.extras!!.getInt("SelectedTab")
                // Skipping this after recreation avoids adding a second fragment on top of the one
                // the fragment manager restores.
                if(savedInstanceState == null && response != null && application != null)
            showFragment(NewViewApplicationFragment.newInstance(response!!, application!!, selectedTab), NewViewApplicationFragment.TAG)
        }
    }

    override fun setSplitLayout(splitLayout: SplitLayout?) {
        this.splitLayout = splitLayout
    }
    /**
     * By default the fragment is added rather than replaced and is pushed onto the back stack.
     */
    private fun showFragment(
        fragment: Fragment, tag: String, addToBackStack: Boolean = true, replace: Boolean = false,
    ) {
        val transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * super pops the back stack entry made by showFragment, and finish then closes the activity
     * anyway, so one back press leaves the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
