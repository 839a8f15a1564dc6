/*
 * Collects details for one more applicant, checks them, and adds them to the shared application
 * before sending the parent step flow back to step 0. onCreateView sets up data binding, the view
 * model and both buttons. onViewReady then fills the two spinners and attaches the birth-date
 * mask. The applicant-type spinner controls both the value sent to the view model and which fields
 * isValid requires. The fragment must sit inside a SectionStepsFragment, because several paths
 * cast parentFragment to that type.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.datamodels.NewApplicantViewModel
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.SectionStepsFragment
import com.pellatia.renteronlineleasing.models.AdditionalApplicant
import com.pellatia.shared.ui.textwatchers.BirthDateMaskedTextWatcher
import com.pellatia.shared.validation.ValidationUtility
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import unnamed.NewApplicantBinding

class NewApplicantFragment : BaseOnlineLeasingFragment() {

  /**
   * Both lateinit fields are assigned in onCreateView. The listeners, setupSpinners and isValid
   * all read them, so none of these may run before it.
   */
  private lateinit var viewModel: NewApplicantViewModel
  private lateinit var binding: NewApplicantBinding

  override fun getSubtitleRes(): Int = R.string.online_leasing_applicants_occupants_title

  override fun getLayoutResource(): Int = R.layout.fragment_new_applicant

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_new_applicant, container, false)
    viewModel = ViewModelProvider(this).get(NewApplicantViewModel::class.java)

    binding.viewModel = viewModel
    binding.setLifecycleOwner(this)

    // The application changes only when isValid passes. A failed check leaves the field errors on
    // screen and keeps the user on this step.
    binding.btnNext.setOnClickListener {
      if(isValid()) {
        // The current list is copied into a mutable list and extended. The result goes through
        // withAdditionalApplicants and is assigned back to application, so the existing list is
        // never edited in place.
        val applicants = application.additionalApplicants.toMutableList()
        // The text fields are forced non-null with !!, and the suffix is cast to String. The email
        // text is read even for position 2, where isValid skipped email validation.
        val newApplicant = AdditionalApplicant(
            binding.tilFirstName.editText?.text?.toString()!!,
            binding.tilLastName.editText?.text?.toString()!!,
            binding.spinnerSuffix.selectedItem as String,
            binding.tilEmail.editText?.text?.toString()!!,
            limitForPosition(binding.spinnerApplicantType.selectedItemPosition))
        applicants.add(newApplicant)
        application = application.withAdditionalApplicants(applicants)
        (parentFragment as SectionStepsFragment).goToStep(0)
      }
    }

    // Back returns to step 0 without adding anything. It passes true as the second argument, which
    // Next leaves out.
    binding.btnBack.setOnClickListener {
      (parentFragment as SectionStepsFragment).goToStep(0, true)
    }

    // This cast throws if the fragment is hosted anywhere other than a SectionStepsFragment.
    val sectionSteps = parentFragment as SectionStepsFragment
    sectionSteps.refreshSectionProgress()

    return binding.root
  }

  override fun onViewReady(view: View) {
    setupSpinners()
  }

  private fun setupSpinners() {
    val applicantSpinnerAdapter = ArrayAdapter<String>(context,
        R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.applicant_type))
    applicantSpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
    binding.spinnerApplicantType.adapter = applicantSpinnerAdapter

    binding.spinnerApplicantType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Each selection sends the mapped value to the view model, so choosing position 1 sends
        // 30.
        viewModel.setSelectedYear(limitForPosition(position))
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    val suffixSpinnerAdapter = ArrayAdapter<String>(context,
        R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.suffix_array))
    suffixSpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
    binding.spinnerSuffix.adapter = suffixSpinnerAdapter

    val dateTextWatcher = BirthDateMaskedTextWatcher(binding.etBirthDate)
    binding.etBirthDate.addTextChangedListener(dateTextWatcher)
    // the watcher is detached while delete is held down and attached again on release
    binding.etBirthDate.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_DEL) {
        if (event.action == KeyEvent.ACTION_DOWN) {
          binding.etBirthDate.removeTextChangedListener(dateTextWatcher)
          // Both branches return false, so the EditText still handles the key and the deletion
          // still happens.
          return@setOnKeyListener false
        }
      }
      if (keyCode == KeyEvent.KEYCODE_DEL) {
        if (event.action == KeyEvent.ACTION_UP) {
          binding.etBirthDate.addTextChangedListener(dateTextWatcher)
        }
      }
      return@setOnKeyListener false
    }
  }

  override fun isValid(): Boolean {
    // All results go into an array before folding. That way every validator runs and each field
    // shows its own error, rather than stopping at the first failure.
    return arrayOf(ValidationUtility.validateEmpty(binding.tilFirstName, requireContext().getString(R.string.required_field)),
        ValidationUtility.validateEmpty(binding.tilLastName, requireContext().getString(R.string.required_field)),
        when(binding.spinnerApplicantType.selectedItemPosition) {
          // Position 2 requires a date of birth instead of an email. Because of &&, the date
          // format is checked only when the field is not empty.
          2 -> ValidationUtility.validateEmpty(binding.tilDateOfBirth, requireContext().getString(R.string.required_field)) &&
              ValidationUtility.isValidDateIfPopulated(binding.tilDateOfBirth, requireContext().getString(R.string.invalid_dob), OLValidationObject.MIN_YEAR)
          else -> ValidationUtility.validateEmail(binding.tilEmail) })
        .fold(true) { b, other -> b && other }
  }

  /**
   * Maps position 0 to 20, 1 to 30 and 2 to 40. Any other position, including -1 when nothing is
   * selected, gives 10.
   */
  private fun limitForPosition(position: Int): Int =
      when(position) {
        0 -> 20
        1 -> 30
        2 -> 40
        else -> 10 }

  companion object
}
