/*
 * Unchecked findViewById cast that lets callers infer the wanted view type.
 */
@file:JvmName("BaseBottomSheetDialogKt")

package com.pellatia.onlineleasing.ui.utils

import android.view.View

fun <T : View> View.find(id: Int): T = findViewById<View>(id) as T
