package com.pellatia.mobile.android.activities

/**
 * This util method handles saving current search.
 */
internal fun MainActivity.saveSearchAfterSignIn() {
    // Delegates straight to saveCurrentSearch; nothing here checks the sign-in state.
    saveCurrentSearch()
}
