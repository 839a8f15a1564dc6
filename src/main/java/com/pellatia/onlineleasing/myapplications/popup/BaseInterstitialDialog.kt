/*
 * An abstract dialog fragment that inflates a shared frame layout, swaps the stub inside it for
 * the subclass layout named by viewResourceId, and hands that inflated view to setupView.
 * onViewCreated runs four steps in order: stub inflation, save-button wiring, the optional cancel
 * button, then the progress lookup. Because setupView runs during the first step, btnSave and
 * progress are still unassigned there, so calling showProgress or hideProgress from setupView
 * throws. A tap on save calls onSaveInfo, and subclasses wrap their work in showProgress and
 * hideProgress. With disableNative set, the save button stays hidden, and on tablets a cancel
 * button dismisses the dialog.
 */
package com.pellatia.onlineleasing.myapplications.popup

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.pellatia.R

abstract class BaseInterstitialDialog : DialogFragment() {

    interface SaveCallback {
        fun onSaved()
        fun onError(e: Throwable)
    }

    open val disableNative = false
    abstract val viewResourceId: Int
    abstract val dialogTag: String

    private lateinit var btnSave: TextView
    private lateinit var progress: LinearLayout

    private fun setupCancel(btnCancel: ImageView?) {
        // The cancel button is changed only when all three conditions hold; otherwise it keeps
        // whatever visibility the layout gives it.
        if (disableNative && resources.getBoolean(R.bool.is_tablet) && btnCancel != null) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun prepareStub(stub: ViewStub?, savedInstanceState: Bundle?) {
        stub?.let {
            it.layoutResource = viewResourceId
            // The listener must be set before inflate(), because inflate() calls it synchronously
            // with the new view.
            it.setOnInflateListener { _, view ->
                setupView(view, savedInstanceState)
            }
            it.inflate()
        }
    }

    abstract fun setupView(view: View, savedInstanceState: Bundle?)

    private fun setupListener(btnSave: TextView) {
        this.btnSave = btnSave

        // This hides the save button for good, since hideProgress checks the same flag and will
        // not show it again.
        if (disableNative) {
            hideSave()
        }

        btnSave.setOnClickListener {
            onSaveInfo()
        }
    }

    private fun hideSave() {
        btnSave.visibility = View.GONE
    }

    abstract fun onSaveInfo()

    protected fun showProgress() {
        progress.visibility = View.VISIBLE
        btnSave.visibility = View.GONE
    }

    protected fun hideProgress() {
        progress.visibility = View.GONE
        // This keeps the button hidden when disableNative is set, so hideProgress never undoes
        // hideSave.
        if (!disableNative) {
            btnSave.visibility = View.VISIBLE
        }
    }

    protected fun setupTitle(title: String) {
        // The view is null before onCreateView returns or after the view is destroyed, and then
        // this call does nothing.
        view?.findViewById<TextView>(R.id.title)?.text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the fragment is not attached, activity is null, no view is returned and onViewCreated
        // does not run.
        return activity?.layoutInflater?.inflate(R.layout.fragment_base_interstitial_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareStub(view.findViewById(R.id.stub), savedInstanceState)
        // The base layout must contain a TextView with id button_save, or the non-null assertion
        // throws.
        setupListener(view.findViewById<TextView>(R.id.button_save)!!)
        setupCancel(view.findViewById(R.id.button_cancel))
        progress = view.findViewById(R.id.progress_layout)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Size the window once it is attached: fixed width on tablets, full width otherwise
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // isTablet is read before posting, so the delayed block only resizes the window.
        Handler().postDelayed({
            dialog.window?.setLayout(
                    if (isTablet) {
                        1400
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    },
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }, 100)

        return dialog
    }
}
