/*
 * Inserts slashes in a date field as digits are typed, counting only digits: two digits become
 * "MM/" and four become "MM/DD/". The mask registers itself on the EditText when built. It passes
 * each raw change to an optional callback before reformatting, and it offers separate range checks
 * for month, day and year.
 */
package com.pellatia.shared.ui.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Calendar

class DateInputMask(private val input: EditText) : TextWatcher {
    private var callback: Callback? = null

    init {
        input.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        callback?.onTextChanged(s)
        var working = s.toString()
        working = working.replace("[^\\d.]|\\.".toRegex(), "")
        // before == 0 means a pure insertion, so a deleted slash is not put back. It also keeps
        // the setText call below from reformatting again, since that call reports the old length
        // as before.
        if (working.length == 2 && before == 0) {
            working += "/"
            input.setText(working)
            input.setSelection(working.length)
        } else if (working.length == 4 && before == 0) {
            val month = working.substring(0, 2)
            val day = working.substring(2, 4)
            working = "$month/$day/"
            input.setText(working)
            input.setSelection(working.length)
        }

    }


    fun setCallback(callback: Callback): DateInputMask {
        this.callback = callback
        return this
    }

    /**
     * @param month must be 1-12
     * @return true if the month is valid
     */
    fun isvalidMonth(month: Int): Boolean {
        return month in 1..12
    }

    /**
     * @param day must be 1-31
     * @return true if the day is valid
     */
    fun isvalidDay(day: Int): Boolean {
        return day in 1..31
    }

    /**
     * @param year must be <= current year
     * @return true if the year is valid
     */
    fun isValidYear(year: Int): Boolean {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // The upper bound is the current year from the default Calendar.
        return year in 1..currentYear
    }

    interface Callback {
        fun onTextChanged(s: CharSequence)

    }
}
