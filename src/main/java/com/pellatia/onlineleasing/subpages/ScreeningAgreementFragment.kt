/*
 * Shows a screening agreement document with a checkbox the user must tick to accept it. When the
 * view is created, the fragment registers an observer on the shared docResponse LiveData before
 * asking ApplicationService for the agreement, so the reply is rendered into the text view as
 * HTML. The checkbox state is copied into ScreeningAgreementViewModel as 1 or 0 on pause and
 * before validation. checkForErrors validates that value and gives the checkbox an error
 * background when it is invalid, and ticking the box removes that background.
 */
package com.pellatia.onlineleasing.subpages

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.DocsResponse
import com.pellatia.onlineleasing.subpages.viewmodels.ScreeningAgreementViewModel
import com.pellatia.onlineleasing.utils.StringUtil

class ScreeningAgreementFragment : Fragment() {

    lateinit var viewModel: ScreeningAgreementViewModel
    private var tvSubPageTitle : TextView? = null
    private var cbIsAgree : AppCompatCheckBox? = null
    private var tvAgreementText : AppCompatTextView? = null
    /**
     * Public and not assigned in this class; while it is null, the touch handler below has no
     * effect on scrolling.
     */
    var scrollView : NestedScrollView? = null

    var fragmentView : View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_screening_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        tvSubPageTitle = fragmentView?.findViewById(R.id.tvSubPageTitle)
        cbIsAgree = fragmentView?.findViewById(R.id.cbIsAgree)
        tvAgreementText = fragmentView?.findViewById(R.id.tvAgreementText)

        // The observer is registered before setUpValues triggers the fetch, so the reply cannot
        // arrive unobserved.
        setUpObservers()
        setUpValues()
        setUpListener()
    }

    override fun onPause() {
        super.onPause()
        setValuesInViewModel()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListener(){
        //Checkbox Listeners
        cbIsAgree?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                // Clears the error background set by showOrClearErrors; unticking does not restore
                // it.
                cbIsAgree?.background = null
            }
        }

        // For down, move and up, the parent scroll view is told not to intercept, so drags scroll
        // the agreement text itself. Returning false for down and move lets the text view handle
        // those events, while up and any other action are consumed. Any other action, such as a
        // cancel, lets the parent intercept again.
        tvAgreementText?.setOnTouchListener { v, event ->
            val action = event.action

            return@setOnTouchListener when(action){
                MotionEvent.ACTION_DOWN -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    false
                }

                else -> {
                    scrollView?.requestDisallowInterceptTouchEvent(false)
                    true
                }
            }
        }


    }

    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_screening_agreement_title)

        viewModel.getFormData()
        ApplicationService.getScreeningAgreement()
    }

    private fun setUpObservers(){
        ApplicationService.olService.serviceModel.docResponse.observe(viewLifecycleOwner, docResponseObserver)
    }

    /*******************
     * OBSERVER ACTIONS
     * ******************/

    private val docResponseObserver = Observer<DocsResponse>{ docsResponse ->
        LoggingUtility.d("TAG", "Screening agreement ${docsResponse.html}")
        try {
            // If formatting or parsing throws, a fixed error message is shown in place of the
            // agreement.
            tvAgreementText?.text = Html.fromHtml(StringUtil.formatHTML(docsResponse.html), Html.FROM_HTML_MODE_LEGACY)
        } catch (ex: Exception){
            tvAgreementText?.text = "Get Screening Agreement Error"
        }
        //Make sure the TextView in the NestedScrollView is scrollable
        tvAgreementText?.movementMethod = ScrollingMovementMethod()
    }


    /*******************
     * HELPER ACTIONS
     * ******************/

    private fun showOrClearErrors(){
        // Only adds the error background, and it only does so when the IsAgree entry is invalid.
        if (!viewModel.hashMapErrors["IsAgree"]!!.isValid){
            cbIsAgree?.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_msg_error)
        }
    }

    fun setValuesInViewModel() {
      // Stores 1 only when the checkbox exists and is checked, otherwise 0; if isAgree() returns
      // null, nothing is stored.
      viewModel.isAgree()?.selectedItem = when(cbIsAgree!= null && cbIsAgree!!.isChecked){
          true -> 1
          else -> 0
      }
    }

    /**
     * Same order as the reference form: copy the checkbox state, validate it, then show the error.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModel()
        var isValid = viewModel.isFormValid()
        showOrClearErrors()
        return isValid
    }
}
