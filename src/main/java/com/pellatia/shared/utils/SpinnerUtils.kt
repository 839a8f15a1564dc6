/*
 * Selects the spinner item matching value when the adapter contains it. A null value and a value
 * not found in the adapter both fall back to position 0.
 */
package com.pellatia.shared.utils

import android.widget.ArrayAdapter
import android.widget.Spinner

class SpinnerUtils {
    companion object {
        fun setDefaultSelection(value: String?, spinner: Spinner, adapter: ArrayAdapter<String>) {
            spinner.setSelection(
                if (value != null && adapter.getPosition(value) != -1)
                    adapter.getPosition(value)
                else
                    0
            )
        }
    }
}
