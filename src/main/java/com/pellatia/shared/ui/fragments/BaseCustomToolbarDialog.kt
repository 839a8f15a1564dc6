package com.pellatia.shared.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.pellatia.shared.R

/**
 * Base custom toolbar dialog
 */
abstract class BaseCustomToolbarDialog : DialogFragment() {

    protected var isTablet: Boolean = false
    protected var progressBar: ProgressBar? = null
    protected var viewStub: ViewStub? = null
    private var guideline: Guideline? = null
    private var baseToolbar: Toolbar? = null

    private var tvToolbarTitle: TextView? = null
    private var tvToolbarSubtitle: TextView? = null
    private var tvToolbar2ndSubtitle: TextView? = null
    private var ivToolbarClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = activity?.resources?.getBoolean(R.bool.is_large_screen) ?: false
        // setStyle must run before onCreateDialog builds the dialog, so it belongs in onCreate.
        setStyleOnCreate()
    }

    protected open fun setStyleOnCreate() {
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Features must be requested before content is set, which onCreateDialog precedes.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last two arguments ensure LayoutParams are inflated properly.
        val view = inflater.inflate(R.layout.fragment_base_custom_toolbar_dialog, container, false)
        progressBar = view.findViewById(R.id.progress)
        guideline = view.findViewById(R.id.guideline)
        viewStub = view.findViewById(R.id.layout_stub)
        tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title)
        tvToolbarSubtitle = view.findViewById(R.id.tv_toolbar_subtitle)
        tvToolbar2ndSubtitle = view.findViewById(R.id.tv_toolbar_second_subtitle)
        ivToolbarClose = view.findViewById(R.id.iv_toolbar_close)
        baseToolbar = view.findViewById(R.id.appbar_base_dialog)
        // Layout resource and inflate listener must be set before inflate(). setupUi runs
        // synchronously inside inflate(), after the guideline is set but before the toolbar is
        // filled in.
        viewStub?.layoutResource = getFragmentLayoutId()
        viewStub?.setOnInflateListener { _, inflated ->
            if (inflated != null)
                setupUi(inflated, savedInstanceState)
        }
        setGuideLinePercentage()
        // A ViewStub inflates only once; a second inflate() throws.
        viewStub?.inflate()
        setUpCustomToolbar()
        return view
    }

    /**
     * Define the layout id for current fragment
     */
    @LayoutRes
    protected abstract fun getFragmentLayoutId(): Int

    /**
     * Define the percentage between toolbar and fragments content
     */
    protected abstract fun getGuideLinePercentage(): Float


    /**
     * Called when the dialog is dismissed with the close button
     */
    protected abstract fun onDismissListener()

    /**
     * This method is called from onCreateView, therefore subclasses that will need to have their specific
     * action when the guide line percentage is set, can override this and call super
     */
    open fun setGuideLinePercentage() {
        guideline?.setGuidelinePercent(getGuideLinePercentage())
    }

    /**
     * Called when the content layout of the ViewStub is inflated
     * The UI creation should be done here, including view manipulation,
     * events set etc ...
     *
     * @param view
     * @param savedInstanceState
     */
    protected abstract fun setupUi(view: View, savedInstanceState: Bundle?)

    /**
     * Get menu layout resource to inflate menu items inside custom toolbar
     */
    @MenuRes
    protected open fun getMenu(): Int {
        return 0
    }

    /**
     * Get title res id for customer toolbar
     */
    @StringRes
    protected open fun getTitleResId(): Int {
        return 0
    }

    /**
     *  Get title for customer toolbar
     */
    protected open fun getTitle(): String? {
        return null
    }

    /**
     * Get subtitle
     */
    protected open fun getSubtitle(): String? {
        return null
    }

    /**
     * Get second subtitle
     */
    protected open fun getSecondSubtitle(): String? {
        return null
    }

    /**
     * Get navigation icon
     */
    protected open fun getNavIcon(): Int {
        return R.drawable.ic_close_avocado_or_primary_green
    }

    /**
     * Get menu item click listener for menu inflated with getMenu()
     */
    protected open fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    private fun setUpCustomToolbar() {
        // When both are supplied, getTitle() overwrites the getTitleResId() text; 0 means no
        // resource title.
        if (getTitleResId() != 0)
            tvToolbarTitle?.setText(getTitleResId())
        if (getTitle() != null)
            tvToolbarTitle?.text = getTitle()
        // A null subtitle hides its view entirely (GONE) rather than leaving empty space.
        if (getSubtitle() != null) {
            tvToolbarSubtitle?.visibility = View.VISIBLE
            tvToolbarSubtitle?.text = getSubtitle()
        } else {
            tvToolbarSubtitle?.visibility = View.GONE
        }
        if (getSecondSubtitle() != null) {
            tvToolbar2ndSubtitle?.visibility = View.VISIBLE
            tvToolbar2ndSubtitle?.text = getSecondSubtitle()
        } else {
            tvToolbar2ndSubtitle?.visibility = View.GONE
        }
        if (getMenu() != 0)
            baseToolbar?.inflateMenu(getMenu())
        baseToolbar?.setOnMenuItemClickListener(getMenuItemClickListener())
        ivToolbarClose?.setImageResource(getNavIcon())
        ivToolbarClose?.setOnClickListener {
            // Only the close button calls onDismissListener, before dismiss(); other dismissals
            // skip it.
            onDismissListener()
            dismiss()
        }
    }

    open fun show(fragmentManager: FragmentManager, fragmentTag: String?, preventExtraAdding: Boolean) {
        val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
        // With a null tag findFragmentByTag finds nothing, so the dialog is always added.
        if (existingFragment != null && preventExtraAdding) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, fragmentTag)
        // Allows showing after state is saved, at the cost of the transaction being lost if state
        // is restored.
        transaction.commitAllowingStateLoss()
        // Runs the add at once so an immediate repeat call finds this fragment by tag and, with
        // preventExtraAdding, does not add a second copy.
        fragmentManager.executePendingTransactions()
    }

    /**
     * Display progress bar and hide ViewStub content(Main content of the fragment)
     */
    open fun showProgress(show: Boolean) {
        showProgress(show, true)
    }

    protected open fun showProgress(show: Boolean, toggleStubContent: Boolean) {
        // progressBar and viewStub are non-null only after onCreateView has run.
        if (!isAdded) {
            return
        }
        if (show) {
            progressBar!!.visibility = View.VISIBLE
            // After inflation, the stub's visibility is forwarded to the inflated content.
            if (toggleStubContent) viewStub!!.visibility = View.GONE
        } else {
            progressBar!!.visibility = View.GONE
            if (toggleStubContent) viewStub!!.visibility = View.VISIBLE
        }
    }

    protected open fun showToast(message: CharSequence?) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    protected open fun showToast(message: CharSequence?, length: Int) {
        // Without this guard activity may be null when the fragment is detached.
        if (!isAdded)
            return
        Toast.makeText(activity, message, length).show()
    }

    protected open fun showToast(@StringRes message: Int) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    protected open fun showToast(@StringRes message: Int, length: Int) {
        if (!isAdded)
            return
        Toast.makeText(activity, message, length).show()
    }

    /**
     * Get base toolbar height
     */
    protected open fun getBaseToolbarHeight(): Int {
        // 0 before layout or before the view exists.
        return baseToolbar?.height ?: 0
    }
}
