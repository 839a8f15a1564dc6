/*
 * Lets the user confirm a listing's address and property type during the add-listing flow. The
 * user picks an address from autocomplete suggestions, chooses a type from a spinner, and enters a
 * unit and floor where the type calls for them. Picking a suggestion starts a network lookup whose
 * result updates listingDetail2, sets addressSelected and moves the map pin. Submitting validates
 * the form, checks the network, writes the type code, unit and floor into the detail, then hands
 * it to the host's onListingCreated. The detail arrives through DataStore under
 * "paramListingDetail", written by newInstance and read in initViews, so newInstance must run
 * before the view is created.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.addlisting.activities.BaseAddFreeListingActivity
import com.pellatia.mobile.android.fragments.legacy.MapFragmentWithTouchBasic
import com.pellatia.mobile.android.models.addlisting.AddListingAddressResponse
import com.pellatia.mobile.android.models.addlisting.MyListingDetail
import com.pellatia.mobile.android.ui.CustomAutoCompleteTextViewFreeListing
import com.pellatia.mobile.android.ui.CustomAutoCompleteTextViewFreeListing.SuggestionListener
import com.pellatia.mobile.android.utils.ErrorUtils
import com.pellatia.mobile.android.utils.ListingFlowUtils
import com.pellatia.mobile.android.utils.MapDefaults
import com.pellatia.mobile.android.utils.analytics.AnalyticsAction
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker
import com.pellatia.shared.DataStore
import com.pellatia.shared.validation.ValidationUtility
import com.pellatia.shared.utils.InputFilterUtil
import com.pellatia.shared.utils.KeyboardUtil
import com.pellatia.shared.utils.Logger
import com.pellatia.shared.utils.NetworkUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.ref.WeakReference
import unnamed.AddFreeListingCallback
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException

/**
 * Acts as its own keyboard editor-action listener and as the suggestion listener registered on the
 * autocomplete view in initViews.
 */
class AddListingMapFragment : BaseAddFreeListingFragment(), OnEditorActionListener, SuggestionListener {
    val logTag = AddListingMapFragment::class.java.simpleName
    /**
     * Written as the unit number when the unit field is empty or the type is single family home,
     * replacing any earlier unit.
     */
    private val defaultUnitNumber = ""
    /**
     * Set in onAttach from the host context and read only in submitListing.
     */
    private var callback: WeakReference<AddFreeListingCallback>? = null
    /**
     * Display string of the spinner's current item, or null until the spinner reports a selection.
     * It is compared against the ListingType strings in submitListing and against string resources
     * elsewhere.
     */
    private var listingType: String? = null
    private var typeAdapter: ArrayAdapter<*>? = null
    /**
     * True only after a suggestion's details load or setListingDetail runs. Focus gain and a
     * failed lookup reset it. validateInput requires it.
     */
    private var addressSelected = false

    //map fragment
    private var mapFragment: MapFragmentWithTouchBasic? = null
    /**
     * Kept so clearMarker can remove the previous pin before showLocationMarker adds a new one.
     */
    private var marker: Marker? = null
    private var pinIcon: BitmapDescriptor? = null
    /**
     * Working copy of the listing. Each update call returns a new value that is stored back here,
     * and submitListing copies it into listingDetail.
     */
    private var listingDetail2: MyListingDetail? = null
    /**
     * Each type string is matched against listingType in submitListing to pick the numeric type
     * code.
     */
    enum class ListingType(val type: String) {
        APARTMENT("Apartment"),
        CONDO("Condo"),
        TOWN_HOME("Townhome"),
        SINGLE_FAMILY_HOME("Single Family Home")
    }

    //views
    private val iconSearchClear: ImageView get() = view?.findViewById<View>(R.id.iconSearchClear) as ImageView
    private val searchView: CustomAutoCompleteTextViewFreeListing  get() = view?.findViewById<View>(R.id.txtAddressAutoComplete) as CustomAutoCompleteTextViewFreeListing
    private val spinnerType: Spinner get() = view?.findViewById<View>(R.id.spinnerType) as Spinner
    private val unitContainer: View get() = view?.findViewById<View>(R.id.unitContainer) as View
    private val floorContainer: View get() = view?.findViewById<View>(R.id.floorContainer) as View

    private val txtPropertyUnit: EditText get() = view?.findViewById<View>(R.id.txtPropertyUnit) as EditText
    private val txtFloorNumber: EditText get() = view?.findViewById<View>(R.id.txtFloorNumber) as EditText

    /**
     * The single in-flight address lookup, kept so it can be disposed.
     */
    private var addressObserver: DisposableObserver<AddListingAddressResponse>? = null

    companion object Factory {
        private const val TAG = "AddListingMapFragment"

        val tag: String
            get() = AddListingMapFragment.TAG

        /**
         * The detail goes into the process-wide DataStore instead of fragment arguments, and an
         * analytics event is tracked each time an instance is created.
         */
        fun newInstance(detail: MyListingDetail): AddListingMapFragment {
            val fragment = AddListingMapFragment()
            DataStore.put("paramListingDetail", detail)
            AnalyticsTracker.track(AnalyticsEvent.AddListing_ConfirmAddress_map, ApartmentsApp.getAppContext())

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutResId comes from getLayoutResId below.
        return inflater!!.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first: it adds the map fragment, registers the suggestion listener
        // and loads the detail before the spinner and listeners are set up.
        initViews()
        setupSpinner()
        setupListeners()
    }

    private fun initViews() {
        searchView.dropDownVerticalOffset = 0
        txtPropertyUnit.filters = arrayOf<InputFilter>(InputFilterUtil.ADDRESSFILTER)
        // The map is added through the activity's fragment manager, not a child manager. commit is
        // asynchronous, so the map may not be ready right after this; showLocationMarker checks
        // for that.
        val fragmentManager = requireActivity().supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        mapFragment = MapFragmentWithTouchBasic.newInstance()
        ft.add(R.id.fragment_container_map, mapFragment!!, "MapTouchFragmentV2")
        ft.commit()
        searchView.setListener(this)

        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_select)

        // Both fields stay hidden until a spinner selection calls updateTypeVisibility.
        unitContainer.visibility = View.GONE
        floorContainer.visibility = View.GONE

        // Without a stored detail, listingDetail2 stays null, and the null-safe update in onNext
        // does nothing.
        if (DataStore.containsKey("paramListingDetail")) {
            listingDetail2 = DataStore.get("paramListingDetail") as MyListingDetail
        }
    }

    private fun setupSpinner() {
        val typeItems = resources.getStringArray(R.array.type_listing_spinner)

        // Position 0 of the type array is treated as a hint row in both styling and enablement.
        typeAdapter = object : ArrayAdapter<String>(activity, R.layout.custom_spinner_aal_item, typeItems) {

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                val padding = resources.getDimensionPixelOffset(R.dimen.spinner_default_padding)
                if (position == 0) {
                    // Hint row
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.aal_basics_spinner_text_size))
                    tv.setBackgroundColor(Color.WHITE)
                    tv.setPadding(resources.getDimensionPixelOffset(R.dimen.spinner_default_left_padding), padding, 0, padding)
                } else {
                    tv.setBackgroundResource(R.drawable.spinner_aal_item_border)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.free_listing_spinner_item_size))
                    tv.setPadding(resources.getDimensionPixelOffset(R.dimen.spinner_expanded_item_left_padding), padding, 0, padding)
                }
                return view
            }

            // Disabling position 0 stops the hint being picked from the drop-down. It can still be
            // the initial selection, which is why validateInput compares against txt_type_hint.
            override fun isEnabled(position: Int): Boolean {
                return if (position == 0) {
                    false
                } else {
                    true
                }
            }
        }
        spinnerType.adapter = typeAdapter
    }

    private fun setupListeners() {
        iconSearchClear.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The text is cleared without firing suggestion events. Requesting focus
                        // then triggers the focus listener, which also resets addressSelected.
                        val text = searchView.text
                        if (text.length > 0) {
                            searchView.setTextWithoutEvent("")
                        }
                        searchView.requestFocus()
                        KeyboardUtil.hideKeyboard(activity, searchView)
                    }
                })

        txtPropertyUnit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // An error is cleared only once the field has text. Deleting text does not bring
                // the error back.
                if (editable.length > 0) {
                    txtPropertyUnit.error = null
                }
            }

        })

        spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                // This also fires for the spinner's initial selection, so listingType can hold the
                // hint string.
                val type = typeAdapter?.getItem(i) as String
                updateTypeVisibility(type)
                listingType = type
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                Logger.debug(logTag, "Nothing selected.")
            }
        }

        // Gaining focus wipes the address and resets addressSelected, so a new suggestion must
        // be picked before validateInput accepts the field.
        searchView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    searchView.setTextWithoutEvent("")
                    addressSelected = false
                    searchView.setHint(getString(R.string.txt_add_free_listing_address_tap))
                    iconSearchClear.setImageResource(R.drawable.my_commute_search_icon)
                } else if (searchView.text.toString() != "") {
                    iconSearchClear.setImageResource(R.drawable.ic_close_grey600_24dp)
                }
            }
        }
    }

    /**
     * For example, Condo or Apartment shows both the unit and floor fields, Townhome shows only
     * the unit field, and any other type hides both. Hidden fields keep their text.
     */
    private fun updateTypeVisibility(type: String) {
        unitContainer.visibility = if ((type == getString(R.string.txt_type_condo) ||
                        type == getString(R.string.txt_type_apartment) ||
                        type == getString(R.string.txt_type_townhome)))
            View.VISIBLE
        else
            View.GONE

        floorContainer.visibility = if ((type == getString(R.string.txt_type_condo) ||
                        type == getString(R.string.txt_type_apartment)))
            View.VISIBLE
        else
            View.GONE
    }

    override fun onResume() {
        (activity as BaseAddFreeListingActivity).enableSubmitMenuItem()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the helper requests tagged "AddListingTypeAhead" whenever the fragment stops.
        helper.cancelRequests("AddListingTypeAhead")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException when the host does not implement
            // AddFreeListingCallback, and it is rethrown with a descriptive message.
            callback = WeakReference(context as AddFreeListingCallback?)
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement IAddFreeListingFragment")
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The Go action submits and consumes the event. Done only hides the keyboard and returns
        // false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitListing()
            return true
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtil.hideKeyboard(activity)
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is replaced with the single next action only outside the listing flow. Inside
        // it, the existing menu is left as is.
        if (!ListingFlowUtils.isInListingFlow(context)) {
            menu!!.clear()
            inflater!!.inflate(R.menu.next_action_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item!!.itemId) {
            // The single action submits. Every other item is passed on to the activity.
            R.id.single_action -> {
                submitListing()
                return true
            }
            else -> requireActivity().onOptionsItemSelected(item)
        }
    }

    override fun onSuggestionSelected(position: Int) {
        iconSearchClear.setImageResource(R.drawable.ic_close_grey600_24dp)

        // The suggestion's description is shown at once and replaced by the response's
        // displayAddress once the details load.
        val suggestion = searchView.getItem(position)
        val address = suggestion.description
        searchView.setTextWithoutEvent(address)
        spinnerType.requestFocus()
        KeyboardUtil.hideKeyboard(activity)
        // The chosen suggestion's place id is resolved to a full address. The subscription is
        // disposed when another suggestion is picked or this fragment's view is destroyed.
        val placeId = suggestion.externalIdentifier
        // Disposing first means a slower, older lookup cannot overwrite the newer selection.
        addressObserver?.dispose()
        addressObserver = helper.service.getAddressDetails(placeId).subscribeWith(object : DisposableObserver<AddListingAddressResponse>() {
            override fun onNext(response: AddListingAddressResponse) {
                searchView.setText(response.displayAddress)
                addressSelected = true

                // If listingDetail2 is null, the safe call leaves it null.
                listingDetail2 = listingDetail2?.updateWithAddressResponse(response, null)

                if (response.location != null) {
                    // The location array is read as [longitude, latitude]. For example, [-84.39,
                    // 33.75] becomes LatLng(33.75, -84.39).
                    val placePosition = LatLng(response.location[1], response.location[0])
                    // Clearing first ensures only one pin is shown.
                    clearMarker()
                    showLocationMarker(placePosition)
                }
                AnalyticsTracker.track(AnalyticsAction.confirmaddress_entry, true, context)

            }

            override fun onError(e: Throwable) {
                // HttpException reports the status code. Other errors mark the address field.
                // Either way the text is cleared and addressSelected is reset.
                if (e is HttpException) {
                    // The status code goes to ErrorUtils.handleStatusCode. No field error is set
                    // in this branch.
                    val statusCode = e.code()
                    Logger.debug(logTag, "======= error Message: " + e.message + " =======")
                    Logger.debug(logTag, "======= statusCode: $statusCode =======")
                    ErrorUtils.handleStatusCode(context, statusCode)
                    searchView.setText("")
                } else {
                    Logger.debug(logTag, "======= error Message: " + e.message + " =======")
                    searchView.setText("")
                    searchView.error = getString(R.string.add_listing_label_listing_address_error)
                }
                addressSelected = false
            }

            override fun onComplete() {
                // Do nothing
            }
        })
    }

    override fun getLocation(): LatLng {
        // The map camera's center is used, falling back to MapDefaults.DEFAULT_LOCATION when there
        // is no map fragment or no camera center.
        val cameraCenter = mapFragment?.cameraCenter
        val location = if (mapFragment != null && cameraCenter != null) {
            LatLng(cameraCenter.latitude, cameraCenter.longitude)

        } else {
            MapDefaults.DEFAULT_LOCATION
        }
        return location
    }

    /**
     * An existing address counts as selected without a lookup, so it passes validation until the
     * field is focused again.
     */
    override fun setListingDetail(model: MyListingDetail) {
        listingDetail2 = model
        searchView.setTextWithoutEvent(model.displayAddress)
        updateSearchClearIcon()
        addressSelected = true
    }

    /**
     * Does nothing until the map fragment and its map exist, and zooms to level 14 on the new pin.
     */
    fun showLocationMarker(location: LatLng) {
       mapFragment?.let {
           it.googleMap?.let {
               marker = it.addMarker(MarkerOptions().position(location).icon(pinIcon))
               it.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 14.0f))
           }
       }
    }
    /**
     * Removes both the map fragment's own location marker and the pin this fragment added.
     */
    fun clearMarker() {
        mapFragment?.let {

            it.removeLocationMarker()
        }

        marker?.let {
            it.remove()
            marker = null
        }
    }

    /**
     * True only when a detail is loaded and its googlePlaceId is non-empty.
     */
    fun hasGooglePlaceId(): Boolean {
        return listingDetail2?.googlePlaceId?.isNotEmpty() == true
    }


    /**
     * Switches only to the close icon when text is present. It never restores the search icon.
     */
    private fun updateSearchClearIcon() {
        val text = searchView.text
        if (text.toString() != "") {
            iconSearchClear.setImageResource(R.drawable.ic_close_grey600_24dp)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_add_free_listing_map
    }

    private fun submitListing() {
        if (!validateInput()) return

        val isConnected = NetworkUtils.isNetworkAvailable(activity)
        if (!isConnected) {
            Toast.makeText(activity, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }

        // For example, "Condo" maps to 7 and "Townhome" to 5. A listingType matching no
        // ListingType value leaves the code at 0.
        var type = 0
        when (listingType) {
            ListingType.APARTMENT.type -> type = 2
            ListingType.CONDO.type -> type = 7
            ListingType.TOWN_HOME.type -> type = 5
            ListingType.SINGLE_FAMILY_HOME.type -> type = 3
        }

        listingDetail2 = listingDetail2!!.updateListingType(type)

        val unitNumber = txtPropertyUnit.text.toString()
        // A unit is written only for types other than single family home, and only when the field
        // has text.
        listingDetail2 = if (unitNumber.isNotEmpty() && listingType != ListingType.SINGLE_FAMILY_HOME.type) {
            listingDetail2!!.updateUnitNumber(unitNumber)
        } else {
            listingDetail2!!.updateUnitNumber(defaultUnitNumber)
        }



        // The floor number changes only when the field is shown and has text. Otherwise the
        // existing value is left.
        if (txtFloorNumber.text.isNotEmpty() && floorContainer.visibility == View.VISIBLE) {
            // toInt throws NumberFormatException for text that is not a whole number.
            val floorNumber = txtFloorNumber.text.toString().toInt()
            listingDetail2 = listingDetail2!!.updateFloorNumber(floorNumber)
        }


        Logger.debug(logTag, "model after update: $listingDetail2")
        Logger.debug(logTag, "mCallback: " + callback)

        // The base-class listingDetail is set before the callback runs, so the host reads the
        // updated model.
        listingDetail = listingDetail2
        callback?.get()!!.onListingCreated(listingDetail2)
    }

    private fun validateInput(): Boolean {
        // A type must be chosen that is not the hint, an address must be selected, and the field
        // must have text. Condo and Apartment also require unit and floor, while Townhome's unit
        // stays optional.
        var submit = listingType?.isNotEmpty()!!

        submit = submit && addressSelected && listingType != getString(R.string.txt_type_hint)

        submit = submit && searchView.text.isNotEmpty()

        if (listingType == getString(R.string.txt_type_condo) || listingType == getString(R.string.txt_type_apartment)) {
            submit = submit && txtPropertyUnit.text.isNotEmpty() && txtFloorNumber.text.isNotEmpty()
        }

        if (!submit) {
            showValidationErrors()
        }

        return submit
    }

    private fun showValidationErrors() {
        // All field errors are cleared first so earlier ones do not linger. Errors are then set
        // only on the fields that fail now.
        val view = spinnerType.selectedView

        txtFloorNumber.error = null
        txtPropertyUnit.error = null
        searchView.error = null

        // The type error goes on the spinner's selected row view, which must be a TextView.
        if (view != null && view is TextView) {
            if (listingType == getString(R.string.txt_type_hint)) {
                val textView = view as TextView?
                textView!!.error = textView.resources.getString(R.string.add_listing_label_listing_type_error)
            } else {
                val textView = view as TextView?
                textView!!.error = null
            }
        }

        if (listingType == getString(R.string.txt_type_condo) || listingType == getString(R.string.txt_type_apartment)) {
            if (txtPropertyUnit.text.isEmpty()) txtPropertyUnit.error = getString(R.string.aal_error_unit_number)
            if (txtFloorNumber.text.isEmpty()) txtFloorNumber.error = getString(R.string.aal_error_floor_number)
        }

        // Only an empty address field gets an error here.
        if (searchView.text.isEmpty()) {
            searchView.error = searchView.resources.getString(R.string.add_listing_label_listing_address_error)
        }
    }

    override fun onDestroyView() {
        // Disposing before the view goes away stops onNext or onError from calling the view
        // getters once there is no view.
        addressObserver?.dispose()
        addressObserver = null
        super.onDestroyView()

    }
}
