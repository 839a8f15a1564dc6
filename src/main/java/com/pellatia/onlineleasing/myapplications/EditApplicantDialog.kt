/*
 * Reuses the guarantor invite dialog to edit an existing applicant. It relabels the save button as
 * an update action and titles the dialog by the selected applicant's role. newInstance packs the
 * prefilled name, email, item list and position into the fragment arguments.
 */
package com.pellatia.onlineleasing.myapplications

import android.os.Bundle
import android.view.View
import com.pellatia.R
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.myapplications.models.Applicant
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.repository.bundle

class EditApplicantDialog : GuarantorInviteDialog() {

    override val dialogTag = EditApplicantDialog::class.java.simpleName

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Calling the parent first means the button text and title set below are applied last.
        super.setupView(view, savedInstanceState)
        setSaveButtonText(getString(R.string.my_applications_dashboard_update_text))
        setupTitle(applicationItems[getAdapterPosition()].applicant.let {
            // A guarantor gets a fixed title. Any other case, including a null applicant or role
            // type, shows applicantRole in parentheses, which prints "(null)" when the applicant
            // is null.
            if (it?.applicantRoleType != null && it.applicantRoleType == ApplicantType.GUARANTOR) "Edit Guarantor Information" else
                "Edit Applicant Information (${it?.applicantRole})"
        })
    }

    companion object {
        fun newInstance(
            position: Int, applicationItems: ArrayList<ApplicationItem>,
            firstName: String, lastName: String, email: String) =
            EditApplicantDialog().apply {
                arguments = bundle {
                    putString("extra_first_name", firstName)
                    putString("extra_last_name", lastName)
                    putString("extra_email", email)
                    putParcelableArrayList("extra_application_items", applicationItems)
                    putInt("extra_position", position)
                }
            }
    }
}
