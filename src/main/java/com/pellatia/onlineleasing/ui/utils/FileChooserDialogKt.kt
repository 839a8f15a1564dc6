/*
 * Kotlin extension helpers that inflate layouts; the JvmName lets Java call them as static methods
 * of FileChooserDialogKt.
 */
@file:JvmName("FileChooserDialogKt")

package com.pellatia.onlineleasing.ui.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

/**
 * Inflates with no parent, so layout params declared on the XML root are not applied.
 */
fun Context.inflate(@LayoutRes layoutId: Int): View {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    return inflater.inflate(layoutId, null)
}
