/*
 * Base for bottom sheet dialogs that inflates a shared frame with a toolbar, a progress bar and a
 * ViewStub, then fills the stub with the subclass layout and passes the inflated view to
 * setupView. Toolbar navigation calls onNavigationClick, which dismisses by default. When
 * isFullHeight is true, onStart stretches the sheet to full height and, after layout, adds a
 * callback that handles dragging and hiding. The title and icon setters use the lateinit toolbar,
 * so they must run after onCreateView.
 */
package com.pellatia.shared.ui.base

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.view.ViewStub
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pellatia.shared.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base bottom sheet view is designed to handle basic
 * bottomSheet dialog screen functionality.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    protected abstract fun getLayoutId(): Int

    protected abstract fun setupView(view: View)

    protected abstract fun isFullHeight(): Boolean

    private var progress: ProgressBar? = null

    private lateinit var toolbar: Toolbar

    private lateinit var stub: ViewStub

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(
            R.layout.fragment_base_bottom_sheet_dialog, container, false
        )

        progress = root.findViewById(R.id.progress)
        stub = root.findViewById(R.id.layout_stub)

        toolbar = root.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onNavigationClick() }

        stub.layoutResource = getLayoutId()
        // The listener is set before inflate, so setupView runs inside stub.inflate(), before
        // onCreateView returns.
        stub.setOnInflateListener { _, inflated ->
            setupView(inflated)
        }
        stub.inflate()

        return root
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set toolbar.
     */
    open fun setTitle(@StringRes title: Int) {
        toolbar.setTitle(title)
    }

    open fun setTitle(title: String) {
        toolbar.title = title
    }

    open fun setToolbarIcon(@DrawableRes icon: Int) {
        toolbar.setNavigationIcon(icon)
    }

    open fun setToolbarIcon(icon: Drawable) {
        toolbar.navigationIcon = icon
    }

    open fun onNavigationClick() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (isFullHeight()) {
            // Sets the Material sheet container's height to MATCH_PARENT, so the sheet takes the
            // full height.
            dialog?.findViewById<View>(R.id.design_bottom_sheet)
                ?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // onCreateView always returns a root view, so view is not null once the fragment has
            // started.
            val view = view!!
            // Deferred until after layout, so the view has a parent and a measured height. The
            // casts below need that parent to sit in a CoordinatorLayout with a
            // BottomSheetBehavior, or they throw.
            view.post {
                val parent = view.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>?
                bottomSheetBehavior!!.setBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Once dragging starts, the peek height becomes the content's full
                                // measured height.
                                bottomSheetBehavior.setPeekHeight(view.measuredHeight)
                                parent.setBackgroundColor(Color.TRANSPARENT)
                            }

                            // Dismisses the fragment when the sheet is swiped fully away.
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }
}
