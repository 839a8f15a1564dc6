/*
 * Shows a user's applications in a RecyclerView, where each row is either a banner or an
 * application item chosen by the item's type. The adapter keeps one mutable list: getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder passes the Application at
 * that position to the holder's bind. Application rows receive the Callback to report user
 * actions, so setCallback must run before the first non-banner row is created. update, addAll and
 * clear change the list and then tell RecyclerView what changed.
 */
package com.pellatia.onlineleasing.myapplications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.databinding.ItemMyApplicationBinding
import com.pellatia.databinding.LayoutMyapplicationBannerBinding
import com.pellatia.onlineleasing.myapplications.models.Applicant
import com.pellatia.onlineleasing.myapplications.models.Application
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.onlineleasing.myapplications.models.ListingSummary
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.shared.ui.base.BaseViewHolder

class MyApplicationsAdapter(private val applications: MutableList<Application>) :
    RecyclerView.Adapter<BaseViewHolder<Application>>() {

    /**
     * Being lateinit, reading this before setCallback throws UninitializedPropertyAccessException
     * the first time an application row is created.
     */
    private lateinit var callback: Callback

    companion object {
        const val POPUP_POSITION_PHONE = 7
        const val POPUP_POSITION_TABLET = 20
        const val MENU_GROUP = 1
        const val LOCATION_ARRAY_SIZE = 2
    }

    interface Callback {
        fun onViewAppClick(application: ViewApplicationData)
        fun onViewListingClick(listingKey: String?)
        fun onContinueAppClick(listingSummary: ListingSummary, applicationKey: String)
        fun onEditApplicantClicked(applicant: Applicant?, applicationItems: List<ApplicationItem>, adapterPosition: Int, listingKey: String?, unitKey: String?, applicationKey: String?)
        fun onGuarantorInviteClicked(applicant: Applicant?, applicationItems: List<ApplicationItem>, adapterPosition: Int, applicationKey: String?)

        /**
         * isPrimaryApplicant defaults to false and application and applicantRoleType to null, so
         * callers may pass only the keys and the view id.
         */
        fun onActionClick(
            viewId: Int,
            applicationKey: String,
            applicantKey: String,
            isPrimaryApplicant: Boolean? = false,
            application: Application? = null,
            applicantRoleType: Int? = null
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Application> {
        // View type 0 is the banner row
        return if (viewType == 0) {
            val binding: LayoutMyapplicationBannerBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.layout_myapplication_banner,
                    parent, false
                )
            BannerViewHolder(binding)
        } else {
            // Every view type other than 0 falls through to the application item layout.
            val binding: ItemMyApplicationBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_my_application,
                    parent, false
                )
            MyApplicationViewHolder(binding, parent.context, callback)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Application>, position: Int) {
        holder.bind(applications[position])
    }

    override fun getItemCount() = applications.size

    /**
     * The `!!` throws NullPointerException for an Application whose type is null, and the returned
     * value is the viewType that onCreateViewHolder branches on.
     */
    override fun getItemViewType(position: Int) = applications[position].type!!


    /**
     * Copies the given items into the adapter's own list and redraws every row, since positions
     * may all have changed.
     */
    fun update(applications: List<Application>) {
        this.applications.clear()
        this.applications.addAll(applications)
        notifyDataSetChanged()
    }

    fun addAll(applications: List<Application>) {
        val beforeSize = this.applications.size
        this.applications.addAll(applications)
        // With 5 rows already shown and 3 appended, this reports an insertion starting at position
        // 5 with a count of 3, covering positions 5 to 7.
        notifyItemRangeInserted(beforeSize, applications.size)
    }

    fun clear() {
        applications.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter itself so the call can be chained where the adapter is built.
     */
    fun setCallback(callback: Callback): MyApplicationsAdapter {
        this.callback = callback
        return this
    }
}
