package com.pellatia.shared.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Shows one (dialog) fragment full screen. The fragment class comes from [EXTRA_FRAGMENT_CLASS];
 * the other extras become its arguments. Its close button finishes this activity.
 */
open class SingleFragmentHostActivity : BaseSingleFragmentActivity() {

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "EXTRA_FRAGMENT_CLASS"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            args: Bundle? = null,
            host: Class<out SingleFragmentHostActivity> = SingleFragmentHostActivity::class.java
        ): Intent = Intent(context, host).apply {
            args?.let { putExtras(it) }
            putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.name)
        }
    }

    override fun createFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader,
            intent.getStringExtra(EXTRA_FRAGMENT_CLASS)!!)
}
