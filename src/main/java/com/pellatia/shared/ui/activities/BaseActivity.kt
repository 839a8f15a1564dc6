package com.pellatia.shared.ui.activities

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.pellatia.shared.R
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.ui.splitlayout.throttleFirst
import kotlinx.coroutines.launch
import unnamed.UserDataModel

/**
 * Base activity: onCreate sets the layout from [getLayoutResource], then calls [setupToolbar] and
 * [setupView]. While started, window layout changes (folds) are passed to the split layout the
 * subclass hands out through [getSplitLayout].
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val TAG: String = BaseActivity::class.java.simpleName
    }

    private var baseSplitLayout: SplitLayout? = null

    @LayoutRes
    protected abstract fun getLayoutResource(): Int

    protected abstract fun setupToolbar()

    protected abstract fun setupView(savedInstanceState: Bundle?)

    protected open fun getSplitLayout(): SplitLayout? = baseSplitLayout

    protected open fun setSplitLayout(splitLayout: SplitLayout?) {
        baseSplitLayout = splitLayout
    }

    fun isTablet(): Boolean = resources.getBoolean(R.bool.is_large_screen)

    /** The signed-in user's profile, for the older screens that change it. */
    fun getUserDataModel(): UserDataModel = UserDataModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        setupToolbar()
        setupView(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@BaseActivity)
                    .windowLayoutInfo(this@BaseActivity).throttleFirst(10)
                    .collect { newLayoutInfo ->
                        getSplitLayout()?.updateWindowLayout(newLayoutInfo)
                    }
            }
        }
    }
}
