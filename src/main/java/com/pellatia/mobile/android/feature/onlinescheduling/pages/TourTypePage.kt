/*
 * Lets the user choose an in-person, personal online or self-guided tour with three pill-style
 * buttons, and stores the choice in a view model shared through the parent fragment. onViewCreated
 * binds the buttons, attaches click listeners, then gets the view model and observes its
 * tour-types response. The observer shows one button for each offered type. When at most one type
 * is offered and the user did not come back to this page, the observer stores that type and moves
 * forward on its own. Each path through the page reports scheduling progress 20.
 */
package com.pellatia.mobile.android.feature.onlinescheduling.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourType
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourTypesResponse

class TourTypePage : Fragment() {

    private var btnInPerson: Button? = null
    private var btnPersonalOnline: Button? = null
    private var btnSelfGuided: Button? = null
    private lateinit var viewModel: OnlineSchedulingViewModel

    companion object {
        @JvmStatic
        fun newInstance(): TourTypePage = TourTypePage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tour_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnInPerson = view.findViewById(R.id.btn_in_person_tour)
        btnPersonalOnline = view.findViewById(R.id.btn_personal_online_tour)
        btnSelfGuided = view.findViewById(R.id.btn_self_guided_tour)

        setupListeners()
        setupViewModel()
    }

    /**
     * Styles the given button as selected and the other two as unselected; an argument equal to
     * none of the three fields leaves all three unselected.
     */
    private fun setButton(button: Button?) {
        when (button) {
            btnInPerson -> {
                setButtonState(true, btnInPerson)
                setButtonState(false, btnPersonalOnline)
                setButtonState(false, btnSelfGuided)
            }
            btnPersonalOnline -> {
                setButtonState(false, btnInPerson)
                setButtonState(true, btnPersonalOnline)
                setButtonState(false, btnSelfGuided)
            }
            btnSelfGuided -> {
                setButtonState(false, btnInPerson)
                setButtonState(false, btnPersonalOnline)
                setButtonState(true, btnSelfGuided)
            }
            else -> {
                setButtonState(false, btnInPerson)
                setButtonState(false, btnPersonalOnline)
                setButtonState(false, btnSelfGuided)
            }
        }
    }

    /**
     * Selected means white text on the enabled pill drawable, unselected means the selected-color
     * text on the disabled drawable; context!! throws if the fragment is not attached.
     */
    private fun setButtonState(state: Boolean, button: Button?) {
        if (state) {
            button?.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            button?.background = ContextCompat.getDrawable(context!!, R.drawable.filter_pills_enabled_button)
        } else {
            button?.setTextColor(ContextCompat.getColor(context!!, R.color.filter_pills_selected_color))
            button?.background = ContextCompat.getDrawable(context!!, R.drawable.filter_pills_disabled_button)
        }
    }

    /**
     * A tap restyles the buttons, stores the tour type with the ShowNextButton event and reports
     * progress 20, whereas the automatic pick in responseObserver uses MoveForward instead.
     */
    private fun setupListeners() {
        btnInPerson?.setOnClickListener {
            setButton(btnInPerson)
            viewModel.setTourType(ScheduleTourType.InPerson, OnlineSchedulingViewModel.EventType.ShowNextButton)
            viewModel.updateSchedulingProgress(20)
        }
        btnPersonalOnline?.setOnClickListener {
            setButton(btnPersonalOnline)
            viewModel.setTourType(ScheduleTourType.Online, OnlineSchedulingViewModel.EventType.ShowNextButton)
            viewModel.updateSchedulingProgress(20)
        }
        btnSelfGuided?.setOnClickListener {
            setButton(btnSelfGuided)
            viewModel.setTourType(ScheduleTourType.SelfGuided, OnlineSchedulingViewModel.EventType.ShowNextButton)
            viewModel.updateSchedulingProgress(20)
        }
    }

    private fun setupViewModel() {
        // Scoping the view model to the parent fragment shares one instance with other fragments
        // under that parent; parentFragment!! throws if this page is not nested in another
        // fragment.
        parentFragment!!.let { parent ->
            viewModel = ViewModelProvider(parent).get(OnlineSchedulingViewModel::class.java)
            // Observing with viewLifecycleOwner ties the observer to this view, and any value the
            // LiveData already holds is delivered to responseObserver once the view starts.
            viewModel.scheduleTourTypesLiveData.observe(viewLifecycleOwner, responseObserver)
            // On a first visit the tour types are requested; after coming back, no request is made
            // and only the progress is reported again.
            if (!viewModel.moveBack){
                viewModel.getScheduleTourTypes()
            } else {
                viewModel.updateSchedulingProgress(20)
            }
        }
    }

    /**
     * Highlights the type already stored in the view model; any other value, such as Unknown,
     * leaves the buttons unchanged.
     */
    private fun showSelectedButton(){
        when (viewModel.tourType) {
            ScheduleTourType.InPerson -> setButton(btnInPerson)
            ScheduleTourType.SelfGuided -> setButton(btnSelfGuided)
            ScheduleTourType.Online -> setButton(btnPersonalOnline)
            else -> {}
        }
    }


    /**
     * Runs for each response delivered while the view is active; a null response or null tourTypes
     * list does nothing.
     */
    private val responseObserver = Observer<ScheduleTourTypesResponse?> {
        it?.let {
            val types = it.tourTypes
            types?.let { tourTypes ->
                var defaultTourType = ScheduleTourType.Unknown
                for (type in tourTypes) {
                    val tourType = type.toInt()
                    when (tourType) {
                        ScheduleTourType.InPerson.type -> {
                            btnInPerson?.visibility = View.VISIBLE
                            defaultTourType = ScheduleTourType.InPerson
                        }
                        ScheduleTourType.SelfGuided.type -> {
                            btnSelfGuided?.visibility = View.VISIBLE
                            defaultTourType = ScheduleTourType.SelfGuided
                        }
                        ScheduleTourType.Online.type -> {
                            btnPersonalOnline?.visibility = View.VISIBLE
                            defaultTourType = ScheduleTourType.Online
                        }
                        else -> defaultTourType = ScheduleTourType.Unknown
                    }
                }

                // With at most one tour type offered, pick it and move on without asking, unless
                // the user came back to this page
                if(tourTypes.size <= 1 && !viewModel.moveBack){
                    viewModel.setTourType(defaultTourType, OnlineSchedulingViewModel.EventType.MoveForward)
                    viewModel.updateSchedulingProgress(20)
                } else {
                    // With two or more types, or after coming back, every offered button stays
                    // visible and only the stored choice, if any, is highlighted.
                    showSelectedButton()
                }
            }
        }
    }
}
