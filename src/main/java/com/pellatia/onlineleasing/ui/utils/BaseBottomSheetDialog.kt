/*
 * Base class for bottom-sheet dialogs that wraps a subclass layout in a shared frame with a
 * toolbar and a progress bar. onCreateView inflates the frame, swaps the subclass layout into a
 * ViewStub and hands the inflated root to setupView. onStart can stretch the sheet to full height
 * and, once it is laid out, hooks the sheet behaviour so that the dialog closes when the sheet is
 * hidden.
 */
package com.pellatia.onlineleasing.ui.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pellatia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var stub: ViewStub
    private var progress: ProgressBar? = null

    /**
     * The toolbar is lateinit, so these setters only work after onCreateView has run.
     */
    open fun setTitle(title: String) { toolbar.title = title }

    open fun setToolbarIcon(icon: Drawable) { toolbar.navigationIcon = icon }

    open fun setTitle(@StringRes title: Int) { toolbar.setTitle(title) }

    open fun setToolbarIcon(@DrawableRes icon: Int) { toolbar.setNavigationIcon(icon) }

    protected abstract fun getLayoutId(): Int

    protected abstract fun setupView(view: View)

    protected abstract fun isFullHeight(): Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(
            R.layout.fragment_base_bottom_sheet_dialog, container, false)

        progress = view.find(R.id.progress)
        stub = view.find(R.id.layout_stub)
        toolbar = view.find(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onNavigationClick() }
        // The layout resource and the inflate listener must be set before inflate(), otherwise
        // setupView would not receive the subclass view.
        stub.layoutResource = getLayoutId()

        stub.setOnInflateListener { _, v -> setupView(v) }

        stub.inflate()

        return view
    }

    open fun onNavigationClick() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        if (isFullHeight()) {
            dialog?.apply {
                // Stretches the Material sheet container to match its parent.
                findViewById<View>(com.pellatia.R.id.design_bottom_sheet)?.layoutParams?.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
            }

            val view = view
            // Posted so it runs after layout, when the fragment view is attached to the sheet
            // container whose params carry the BottomSheetBehavior.
            requireView().post {

                val parent = view?.parent as View
                (parent.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    var behavior = behavior as BottomSheetBehavior<*>

                    behavior.setBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                                // While the sheet is dragged, the peek height becomes the
                                // content's measured height and the container background is
                                // cleared.
                                behavior.setPeekHeight(view!!.measuredHeight)
                                parent.setBackgroundColor(Color.TRANSPARENT)
                            } else if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                                // Dragging the sheet fully away also closes the dialog.
                                dismiss()
                            }
                        }
                    })
                }
            }
        }
    }
}
