/*
 * onCreate sets the fixed layout, sets up the toolbar when the layout has one, adds the fragment
 * on a first start and registers a back callback tied to this activity's lifecycle. The listener
 * is read from whichever fragment sits in the container. A fragment restored after recreation
 * therefore takes over back again. onDestroy drops the reference.
 */
package com.pellatia.shared.ui.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.pellatia.shared.R

/**
 * Hosts a single fragment in `fragment_container`; the intent extras become its arguments. A
 * fragment implementing [onBackPressedListener] takes over the back button.
 */
abstract class BaseSingleFragmentActivity : AppCompatActivity() {

    interface onBackPressedListener {
        fun onBackPressed()
    }

    protected abstract fun createFragment(): Fragment

    private var listener: onBackPressedListener? = null

    protected open fun setupToolbar(toolbar: Toolbar?) {
        // A layout without a view with the id toolbar skips toolbar setup.
        if (toolbar == null) return
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_single_fragment)
        setupToolbar(findViewById(R.id.toolbar))
        var fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            if (fragment == null) {
                fragment = createFragment()
            }
            fragment.arguments = intent.extras
            // commitNow finishes adding the fragment before onCreate goes on.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        }
        // If no fragment implements the interface, the listener stays null and back falls through
        // to the default handling.
        listener = fragment as? onBackPressedListener
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val current = listener
                if (current != null) {
                    current.onBackPressed()
                } else {
                    // It disables itself first, or the dispatcher would call this same callback
                    // again. It is never enabled again, so later presses go straight to the
                    // default handling.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }
}
