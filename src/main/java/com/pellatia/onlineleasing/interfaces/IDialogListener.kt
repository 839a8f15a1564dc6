/*
 * Declares one no-argument callback, update(), for implementers to receive.
 */
package com.pellatia.onlineleasing.interfaces

interface IDialogListener {
    fun update()
}
