package com.pellatia.mobile.android.activities

import android.os.Bundle
import com.pellatia.shared.Constants

/**
 * Handles an update while MainActivity is running: action code 3 refreshes the notes
 * of a listing, action code 4 closes the notes view.
 *
 * @param data Bundle carrying the action code and the notes data.
 */
internal fun MainActivity.handleUpdate(data: Bundle?) {
    // A null bundle gives a null code, which matches no branch, so nothing happens.
    val actionCode = data?.getInt("actionCode")
    when (actionCode) {
        Constants.ACTION_CALL_REFRESH_NOTES -> {
            val listingKey = data?.getString("listingKey").orEmpty()
            // A missing or empty key skips the refresh, but null notes are passed on.
            if (listingKey.isEmpty()) {
                return
            }
            val notes = data?.getString("stringNotes")
            refreshNotes(listingKey, notes)
        }

        Constants.ACTION_DISMISS_NOTES -> {
            hideKeyBoard()
            dismissNotesFragment()
        }
    }
}
