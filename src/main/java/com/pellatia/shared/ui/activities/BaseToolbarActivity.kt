package com.pellatia.shared.ui.activities

import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.pellatia.shared.R

/**
 * A [BaseActivity] whose layout holds a toolbar with the id `toolbar`. The navigation icon comes
 * from [getNavigationIconDrawable] (0 keeps the default up arrow) and goes back through
 * [onNavigationClicked].
 */
abstract class BaseToolbarActivity : BaseActivity() {

    protected var toolbar: Toolbar? = null

    @DrawableRes
    protected open fun getNavigationIconDrawable(): Int = R.drawable.ic_arrow_back_black_24dp

    override fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            if (getNavigationIconDrawable() != 0) {
                it.setNavigationIcon(getNavigationIconDrawable())
            }
            it.setNavigationOnClickListener { onNavigationClicked() }
        }
    }

    protected open fun onNavigationClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Puts the layout's views into the toolbar, beside its title. */
    protected fun setCustomToolbar(@LayoutRes layoutId: Int) {
        toolbar?.let { layoutInflater.inflate(layoutId, it) }
    }

    fun showBackButton() { supportActionBar?.setDisplayHomeAsUpEnabled(true) }

    fun setToolbarTitle(titleId: Int) {
        toolbar?.setTitle(titleId)
    }

    fun setToolbarTitle(title: String?) {
        toolbar?.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
