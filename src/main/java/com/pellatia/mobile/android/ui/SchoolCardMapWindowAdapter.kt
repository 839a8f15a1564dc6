/*
 * Builds the contents of a Google Maps info window for school markers, reusing a single inflated
 * card view. getInfoContents chooses a bind overload by the marker tag's type, which can be one of
 * three school models. It keeps that tag in one field and clears the other two, then fills the
 * rating, level, grades, name and phone and tints the rating circle. It then registers the card
 * with the wrapper layout and listens for taps on the phone text, which report the current model's
 * phone to the callback. setCallback must run before any tap, because callback is lateinit.
 */
package com.pellatia.mobile.android.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.repository.inflate
import com.pellatia.shared.models.listing.School
import com.pellatia.shared.utils.helpers.DrawableHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class SchoolCardMapWindowAdapter(
    internal var mapWrapperLayout: MapWrapperLayout,
) : GoogleMap.InfoWindowAdapter {

    interface ISchoolCardWindowAdapterCallback {
        fun onPhoneNumberClick(phoneNumber: String)
    }

    private val infoWindow = mapWrapperLayout.context.inflate(R.layout.school_card_window)
    private var listingSchool: School? = null
    private var school: com.pellatia.mobile.android.models.school.School? = null
    private var schoolSearchResponse: SchoolSearchResponse? = null
    private lateinit var callback: ISchoolCardWindowAdapterCallback

    private fun bind(v: View, bg: Drawable, school: School?) {
        // A null rating counts as 0, so both the hidden "out of" text and the "NR" label apply.
        v.findViewById<TextView>(R.id.out_of_text).visibility =
            if (school?.rating ?: 0 == 0) View.GONE else View.VISIBLE

        bind(v, R.id.rating, "${when (school?.rating ?: 0) {
            0 -> "NR"
            else -> school?.rating
        }}")

        bind(v, R.id.school_type_grade, "${school?.levelDisplay} | ${school?.grades}")
        bind(v, R.id.school_name, school?.name)
        bind(v, R.id.school_phone_num, school?.phoneNumber)
        DrawableHelper.applyColor(v.context, bg,
            SchoolRating.getRating(school?.rating ?: 0).colorId)
    }

    private fun bind(v: View, bg: Drawable, school: com.pellatia.mobile.android.models.school.School?) {
        v.findViewById<TextView>(R.id.out_of_text).visibility =
            if (school?.rating == 0) View.GONE else View.VISIBLE

        bind(v, R.id.rating, "${when (school?.rating) {
            0 -> "NR"
            else -> school?.rating
        }}")

        bind(v, R.id.school_type_grade, "${school?.levelDisplay} | ${school?.grades}")
        bind(v, R.id.school_name, school?.name)
        bind(v, R.id.school_phone_num, school?.phone)
        DrawableHelper.applyColor(v.context, bg,
            SchoolRating.getRating(school?.rating ?: 0).colorId)
    }

    /**
     * This model shows its rating as it is, so a 0 appears as "0", although the "out of" text is
     * still hidden.
     */
    private fun bind(v: View, bg: Drawable, school: SchoolSearchResponse?) {
        v.findViewById<TextView>(R.id.out_of_text).visibility =
            if (school?.rating == 0) View.GONE else View.VISIBLE

        bind(v, R.id.rating, "${school?.rating}")

        bind(v, R.id.school_type_grade, "${school?.levelDisplay} | ${school?.grades}")
        bind(v, R.id.school_name, school?.name)
        bind(v, R.id.school_phone_num, school?.phone)
        DrawableHelper.applyColor(v.context, bg,
            SchoolRating.getRating(school?.rating ?: 0).colorId)
    }

    /**
     * The card view is reused, so a null value clears the field instead of leaving the previous
     * marker's text.
     */
    private fun bind(view: View, id: Int, info: String?) {
        view.findViewById<AppCompatTextView>(id).setText(info ?: "")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getInfoContents(marker: Marker): View {
        val bg =  infoWindow.findViewById<View>(R.id.circle_background).background
        // A tag of any other type binds nothing, so the card keeps the previous marker's content
        // but is still returned.
        when (val tag = marker.tag) {
            is com.pellatia.mobile.android.models.school.School -> {
                school = tag
                schoolSearchResponse = null
                listingSchool = null
                bind(infoWindow, bg, school)
            }
            is SchoolSearchResponse -> {
                schoolSearchResponse = tag
                school = null
                listingSchool = null
                bind(infoWindow, bg, schoolSearchResponse)
            }
            is School -> {
                listingSchool = tag
                school = null
                schoolSearchResponse = null
                bind(infoWindow, bg, listingSchool)
            }
        }

        // Hands the wrapper layout the marker and card so that it can route touches to the window.
        mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow)
        val infoTitle = infoWindow.findViewById<TextView>(R.id.school_phone_num)
        infoTitle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                // The other two fields were cleared when the card was bound, so only the current
                // marker's model supplies the phone; if that phone is null, an empty string is
                // passed.
                val phone = school?.phone ?: schoolSearchResponse?.phone ?: listingSchool?.phoneNumber ?: ""
                callback.onPhoneNumberClick(phone)
            }
            // Returning true consumes every event on the phone text, not only the ACTION_UP that
            // triggers the callback.
            return@setOnTouchListener true
        }
        infoTitle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                val phone = school?.phone ?: schoolSearchResponse?.phone ?: listingSchool?.phoneNumber ?: ""
                callback.onPhoneNumberClick(phone)
            }
            return@setOnTouchListener true
        }

        return infoWindow
    }

    /**
     * Returning null tells Maps to draw its default window frame around the view from
     * getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    /**
     * apply returns the adapter, so this call can be chained where the adapter is created.
     */
    fun setCallback(callback: ISchoolCardWindowAdapterCallback) = apply {
        this.callback = callback
    }
}
