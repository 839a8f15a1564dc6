/*
 * Callback contract with three no-argument hooks: next page, previous page and close.
 */
package com.pellatia.onlineleasing.interfaces

interface IOLNavigationListener {
    fun onNextPage()

    fun onPreviousPage()

    fun onClose()
}
