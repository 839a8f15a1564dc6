/*
 * Adds a date mask to an `EditText`, registering itself as its watcher when constructed. Each
 * change is first passed to the optional callback. While digits are being added, a slash is then
 * inserted after the second and fourth digits, so typing "1234" shows "12/34/". Deleting does not
 * add slashes back. The day, month and year checks are separate range helpers that the watcher
 * never calls.
 */
package com.pellatia.onlineleasing.subpages.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Calendar

class DateInputMask(private val input: EditText): TextWatcher {
    interface Callback {
        fun onTextChanged(s: CharSequence)
    }

    init {
        this.input.addTextChangedListener(this)
    }

    private var callback: Callback? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The callback sees the unmasked text, and it runs again for the change caused by
        // `setText` below.
        if (callback != null) {
            callback!!.onTextChanged(s)
        }

        val sb = s.toString()

        // Append "/" separators while digits are being typed (MM/DD/)
        val clean = sb.replace("[^\\d.]|\\.".toRegex(), "")
        // `clean` keeps only digits. `before == 0` means nothing was removed, so backspacing over
        // a slash leaves it out. The `setText` call fires this method again with a nonzero
        // `before`, which prevents a loop.
        if (clean.length==2) {
            if (before ==0) {
                val newVal = clean + "/"
                input.setText(newVal)
                // `setText` moves the cursor, so it is put back at the end after each insertion.
                input.setSelection(newVal.length)
            }
        } else if (clean.length==4) {
            val day = clean.substring(2,4)
            val month = clean.substring(0,2)
            if (before ==0) {
                val newVal = "$month/$day/"
                input.setText(newVal)
                input.setSelection(newVal.length)
            }
        }

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Returns this watcher so the call can be chained after the constructor.
     */
    fun setCallback(callback: Callback): DateInputMask {
        this.callback = callback
        return this
    }
    fun isvalidDay(day: Int): Boolean {
        return day in 1..31
    }

    fun isvalidMonth(month: Int): Boolean {
        return month in 1..12
    }

    fun isValidYear(year: Int): Boolean {
        // The upper bound is the current year from the device's default calendar, read on every
        // call.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return year in 1 .. currentYear
    }
}
