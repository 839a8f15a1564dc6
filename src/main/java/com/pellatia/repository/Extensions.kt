/*
 * Extension helpers for view lookup, layout inflation, text-change listeners, bundles, the version
 * name, string joining and content queries. Each wraps a single Android call, and none keeps
 * state.
 */
package com.pellatia.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * The !! makes a missing id throw NullPointerException rather than return null.
 */
inline fun <T : View> View.find(@IdRes id: Int): T = findViewById<T>(id)!!

/**
 * With attachToRoot false, the parent only supplies layout params and the inflated view is
 * returned; with true, the view is added and the parent is returned.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

fun Context.inflate(@LayoutRes layoutId: Int): View {
    val layoutInflater =
        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // A null root means layout params declared on the layout's root element are dropped.
    return layoutInflater.inflate(layoutId, null)
}


/**
 * Yields null when the fragment has no view yet or the id is absent; a view of another type makes
 * the cast throw.
 */
inline fun <reified T : View> Fragment.find(id: Int): T? = view?.findViewById<View>(id) as T?

inline fun <reified T : ViewDataBinding> inflate(parent: ViewGroup?, layoutId: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(parent!!.context), layoutId, parent, false)

fun EditText.afterTextChanged(afterTextChanged: (String?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // toString on the Editable means the callback always receives a non-null String.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.beforeTextChanged(beforeTextChanged: (String?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}


/**
 * The block runs with a fresh Bundle as its receiver, so bundle { putString(k, v) } returns a
 * Bundle holding that one entry.
 */
inline fun bundle(crossinline block: Bundle.() -> Unit): Bundle {
    val bundle = Bundle()
    block(bundle)
    return bundle
}

fun Context.getVersionName(): String {
    val packageInfo: PackageInfo = packageManager
        .getPackageInfo(packageName, 0)
    return packageInfo.versionName ?: ""
}

fun StringBuilder.prependIfNonEmptyThenAppend(
    prependingString: String?,
    appendingString: String
) {
    // The separator goes only between pieces. With the builder holding "a", prepending ", " and
    // appending "b" gives "a, b". An empty builder gives just "b", and an empty appendingString
    // adds nothing.
    val shouldPrepend = prependingString != null && isNotEmpty()
    if (appendingString.isNotEmpty()) {
        if (shouldPrepend) {
            append(prependingString)
        }
        append(appendingString)
    }
}

/**
 * Null arguments mean all columns, no filter and the default sort. The Cursor may be null, and the
 * caller must close it.
 */
fun Context.query(
    uri: Uri,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null
): Cursor? = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)

/**This function will be called in case of denied permissions to allow access to App permissions from system Application settings.
 * */
fun Activity.redirectToAppPermissions(
    packageName: String
) = ContextCompat.startActivity(
    this,
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ), null
)
