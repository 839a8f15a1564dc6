package com.pellatia.mobile.android.feature.photogallery.dialogs

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.logger.LoggingUtility

/**
 * A vertical LinearLayoutManager for galleries whose adapter data is replaced while a layout pass
 * runs: RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is logged and the pass
 * skipped instead of crashing; the next pass lays the new data out.
 */
class WrapperLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LoggingUtility.e(TAG, "RecyclerView inconsistency: ${e.localizedMessage}")
        }
    }

    private companion object {
        const val TAG = "WrapperLinearLayoutManager"
    }
}
