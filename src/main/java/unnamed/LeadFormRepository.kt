package unnamed

import android.content.Context
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.models.availability.DynamicLeadForm
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import com.pellatia.mobile.android.viewmodels.lead.LeadViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse

/**
 * The older contact form's calls, made by LeadViewModel: the renter's saved form, the listing's
 * lead form questions, and sending the lead. Answers reach the handler on the main thread.
 */
class LeadFormRepository(private val client: Repository) {

    fun getSavedForm(context: Context): UserAvailabilityForm? = LeadViewModel(context).getUserLeadForm()

    fun saveForm(form: UserAvailabilityForm?, context: Context) = LeadViewModel.setUserLeadForm(form)

    /** Readies [presenter], which edits the saved form under [key], for the signed-in [user], if any. */
    fun initPresenter(presenter: LeadFormPresenter, key: String, user: UserContext?) {
        if (user != null && key == presenter.key) presenter.fillFrom(user)
    }

    fun fetchDynamicForm(context: Context, listingKey: String, handler: IResponseHandler<DynamicLeadForm?>) =
        LeadViewModel(context).getDynamicLeadForm(listingKey, handler)

    fun submitLead(context: Context, request: CheckAvailabilityRequest, handler: IResponseHandler<RegisterUserChangeResponse?>) =
        LeadViewModel(context).submitLead(request, handler)

    companion object {
        /** The tag the form's requests are cancelled by when it stops. */
        const val REQUEST_TAG = "LeadFormRepository"
    }
}
