/*
 * Shared helpers for nullable number comparison, apply-URL freshness, pill button styling and live
 * US thousands formatting of text fields. In the formatting path, the watcher behind
 * afterTextChanged calls textChanged and then sends the text. textChanged's setText fires that
 * watcher again, so the global ignoreTextChanged flag must be raised before the write and cleared
 * afterwards.
 */
package com.pellatia.shared

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pellatia.shared.models.listing.availability.ListingRental
import com.google.android.material.textfield.TextInputEditText
import java.text.NumberFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * True when the argument is null or differs: 5.isNotEqual(null) is true and 5.isNotEqual(5) is
 * false; normalize turns 0 into null.
 */
fun Int.isNotEqual(iValue: Int?) = iValue == null || this != iValue
fun Int.normalize(): Int? {
    return if (this == 0) null else this
}

fun Long.isNotEqual(lValue: Long?) = lValue == null || this != lValue
fun Long.normalize(): Long? {
    return if (this == 0L) null else this
}
@CheckResult
@ExperimentalCoroutinesApi
fun TextInputEditText.afterTextChanged(): Flow<Editable?> {
    // Collection first emits the field's current text through onStart, then one value per edit;
    // awaitClose detaches the watcher when collection is cancelled.
    return callbackFlow<Editable?> {
        val listener = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This setText re-enters the callback, where textChanged returns at once on the
                // flag but trySend still runs, so one edit can send more than once.
                this@afterTextChanged.textChanged(s)
                trySend(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        this@afterTextChanged.addTextChangedListener(listener)

        awaitClose { this@afterTextChanged.removeTextChangedListener(listener) }
    }
        .onStart { emit(this@afterTextChanged.getText()) }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity turns up, and
 * yields null if the chain has none.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
fun ListingRental.hasValidApplyUrl(): Boolean =
   isApplyUrlValid(applyNowUrl = applyNowUrl, applyNowUrlDate = applyNowUrlDate)

/**
 * One flag shared by every field; it is raised only while textChanged rewrites text.
 */
var ignoreTextChanged = false

fun isApplyUrlValid(
    applyNowUrl: String?,
    applyNowUrlDate: Date?
): Boolean = if (applyNowUrl.isNullOrBlank() || applyNowUrlDate == null) {
    false
} else {
    // Whole calendar days from the URL's date to today, counted across a change of year (the day
    // of the year alone took a URL of a year before, or of late December in January, as fresh).
    val deltaDate = ChronoUnit.DAYS.between(applyNowUrlDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now())
    // Consider apply urls that are "stale" by more than 3 days as invalid
    deltaDate <= 3
}

/**
 * Opens the system app-details settings screen for the given package through a package: URI.
 */
fun Activity.redirectToAppPermissions(packageName: String) {
    var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    )
    ContextCompat.startActivity(this, intent, null)
}
fun Int.roundToClosest100() = roundToClosest100Helper(this.toDouble())

/**
 * Adds 50, then integer division truncates to a hundred: 149 gives 100 and 150 gives 200. ceil
 * leaves a converted Int unchanged.
 */
private fun roundToClosest100Helper(d: Double) = (ceil(d).toInt() + 50) / 100 * 100

/**
 * With state true, the text is white over the enabled pill; otherwise it uses the selected color
 * over the disabled drawable, which the next three variants share.
 */
fun Button.setButtonState(context: Context, state: Boolean) {
    if (state) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pills_small_enabled_button)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pills_small_disabled_button)
    }
}

fun Button.setButtonStateLeftSideRounded(context: Context, state: Boolean) {
    if (state) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pill_left_side_rounded_small_enabled_button)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pills_small_disabled_button)
    }
}
fun Button.setButtonStateNoRounded(context: Context, state: Boolean) {
    if (state) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pill_no_rounded_small_enabled_button)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pills_small_disabled_button)
    }
}
fun Button.setButtonStateRightSideRounded(context: Context, state: Boolean) {
    if (state) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pill_right_side_rounded_small_enabled_button)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
        background = ContextCompat.getDrawable(context, R.drawable.filter_pills_small_disabled_button)
    }
}
/**
 * Both states here use drawables that carry a left margin.
 */
fun Button.setButtonStateWithLeftMargin(context: Context, state: Boolean) {
    if (state) {
        setTextColor(ContextCompat.getColor(context, R.color.white))
        background = ContextCompat.getDrawable(context,R.drawable.filter_pills_small_enabled_button_with_left_margin)
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
        background = ContextCompat.getDrawable(context,R.drawable.filter_pills_small_disabled_button_with_left_margin)
    }
}

/**
 * Strips dollar signs and commas, parses an Int and writes it back with US grouping, with the
 * cursor at the end: 12345 becomes 12,345.
 */
fun TextInputEditText.textChanged(s: Editable?) {
    if (ignoreTextChanged) return
    ignoreTextChanged = true
    try {
        val s = s.toString().replace("$", "").replace(",", "")

        if (s.length > 0) {
            // Another character, or a value past Int range, makes parseInt throw, and the catch
            // clears the field.
            val value = Integer.parseInt(s)
           setText(NumberFormat.getNumberInstance(Locale.US).format(value))
            setSelection(getText()!!.length)
        }
        else {
            setText("")
        }
    } catch (e: Exception) {
        setText("")
    }

    finally {
        // Clearing this in finally keeps a throw from leaving formatting off for every field.
        ignoreTextChanged = false
    }
}
/**
 * Keeps only digit characters, so $1,200 becomes 1200.
 */
fun String.toNumericString() = filter { it.isDigit() }
