package com.pellatia.shared.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pellatia.shared.R
import com.pellatia.shared.utils.UnlockURLSwitcher

/**
 * Terms and settings: the list of sharing, about and legal entries (the list fragment named in
 * the layout) and the app version. On large screens the pages open in the content pane
 * `terms_and_settings_content_fragment` beside the list. Four taps on the version label open the
 * hidden URL switcher.
 */
class TermsAndSettingsActivity : BaseToolbarActivity() {

    private var clickCount = 0

    override fun getLayoutResource(): Int = R.layout.terms_and_settings

    override fun setupView(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.lbl_terms_settings)
        val versionTextView = findViewById<TextView>(R.id.txt_terms_version) ?: return
        versionTextView.setOnClickListener {
            // The counter returns to zero on the fourth tap, so each opening needs four new taps.
            clickCount++
            if (clickCount > 3) {
                clickCount = 0
                UnlockURLSwitcher().show(supportFragmentManager, UnlockURLSwitcher.TAG)
            }
        }
        try {
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            versionTextView.text = getString(R.string.lbl_version, versionName)
        } catch (e: Exception) {
            versionTextView.visibility = View.INVISIBLE
        }
    }
}
