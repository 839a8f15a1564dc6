/*
 * Hosts a SplitLayout and keeps it in step with the device's window layout. setupView finds the
 * layout and logs each value of its fold-flat LiveData. onCreate collects WindowInfoTracker layout
 * info while the activity is started, passes it through throttleFirst(10), and hands each result
 * to whichever SplitLayout getSplitLayout returns.
 */
package com.pellatia.shared.ui.activities

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.R
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.ui.splitlayout.throttleFirst
import kotlinx.coroutines.launch

class SplitLayoutTestActivity : BaseActivity() {

    private var splitLayout: SplitLayout? = null

    companion object {
        val TAG: String = SplitLayoutTestActivity::class.java.simpleName
    }

    override fun getLayoutResource() = R.layout.activity_split_layout

    override fun setupToolbar() {}

    override fun setupView(savedInstanceState: Bundle?) {
        splitLayout = findViewById(R.id.split_layout)
        // flatFoldDeviceObserver is declared lower down but is initialised at construction, so it
        // already exists here; if split_layout is not found, nothing is observed.
        splitLayout?.isFoldFlatDeviceLiveData?.observe(this, flatFoldDeviceObserver)
    }

    private val flatFoldDeviceObserver = Observer<Boolean> {
        LoggingUtility.d(TAG, "isFoldFlatDevice $it")
    }


    override fun getSplitLayout(): SplitLayout? {
        return splitLayout
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops, so no layout updates arrive while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@SplitLayoutTestActivity)
                    .windowLayoutInfo(this@SplitLayoutTestActivity).throttleFirst(10)
                    .collect { newLayoutInfo ->
                        getSplitLayout()?.updateWindowLayout(newLayoutInfo)
                    }
            }
        }
    }

    override fun setSplitLayout(splitLayout: SplitLayout?) {
        this.splitLayout = splitLayout
    }

}
