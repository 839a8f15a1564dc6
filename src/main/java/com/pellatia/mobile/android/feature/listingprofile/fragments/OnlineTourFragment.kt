/*
 * Shows a dialog of contact and tour actions for one listing, built from a ListingDetail and a
 * list of ListingAttachment that newInstance puts in the arguments bundle. setupUi binds the views
 * and groups the attachments into a map keyed by integer. It then derives the 3D and video flags
 * from that map, sets visibility and finally sets the listeners; that order matters because
 * setVisibility reads the flags and the listeners read the map. Call and send-message depend on
 * the listing's phone number and lead email. The video and 3D actions hand attachment lists to an
 * IOnlineTourCallback and close the dialog.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.fragments.interfaces.IOnlineTourCallback
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.UIUtils
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * This is the Online tour DialogFragment, which contains call, send message, watch video and take 3D tour
 */

class OnlineTourFragment : BaseCustomToolbarDialog() {

    /**
     * Read lazily from arguments on first use. checkNotNull throws IllegalStateException if the
     * bundle lacks the entry, so the fragment must be built through newInstance.
     */
    private val listingDetail: ListingDetail by lazy { checkNotNull(arguments?.getParcelable(LISTING_DETAIL)) }
    /**
     * Both flags start true but are overwritten in setupUi before setVisibility reads them.
     */
    private var has3DImages : Boolean = true
    private var hasVideo : Boolean = true
    private lateinit var ivClose: ImageView
    private lateinit var grp3D : Group
    private lateinit var grpVideo : Group
    private lateinit var grpOnlineTour : Group
    private lateinit var tvSendMsg : TextView
    private lateinit var tvCall : TextView
    private lateinit var tvTake3DTour : TextView
    private lateinit var tvWatchVideo : TextView
    private lateinit var listingAttachment : ArrayList<ListingAttachment>
    /**
     * Assigned by newInstance and not stored in arguments; a dialog the system recreates takes
     * the host activity in setupUi.
     */
    private lateinit var callback: IOnlineTourCallback
    /**
     * Filled by getSizeOf3DAndVideoFromAttachments in setupUi. The click listeners read it later,
     * so it must be assigned before any click.
     */
    private lateinit var mediaItemsMap: LinkedHashMap<Int, ArrayList<ListingAttachment>>

    override fun getFragmentLayoutId(): Int = R.layout.fragment_online_tour

    override fun getGuideLinePercentage(): Float {
        return 0.0f
    }

    override fun onDismissListener() {
        //no use
    }


    /**
     * This initializes the views of the fragment.
     * Also loads the initial data.
     */

    override fun setupUi(view: View, savedInstanceState: Bundle?) {

        // Keeps a callback already set by newInstance. Otherwise this cast throws
        // ClassCastException if the host activity does not implement IOnlineTourCallback.
        if (!::callback.isInitialized) callback = activity as IOnlineTourCallback
        grp3D = view.findViewById(R.id.grp_3d)
        grpVideo = view.findViewById(R.id.grp_video)
        grpOnlineTour = view.findViewById(R.id.grp_online_tour)

        tvSendMsg = view.findViewById(R.id.tv_send_msg)
        tvCall = view.findViewById(R.id.tv_call_now)
        ivClose = view.findViewById(R.id.iv_close)
        tvTake3DTour = view.findViewById(R.id.tv_take_3D_tour)
        tvWatchVideo = view.findViewById(R.id.tv_watch_video)

        // A missing list falls back to empty, which leaves both the 3D and video options hidden.
        listingAttachment = arguments?.getParcelableArrayList(LISTING_ATTACHMENTS) ?: arrayListOf()
        val closeDrawable = UIUtils.getTintedDrawable(context, R.drawable.ic_close_gray_or_white, R.color.avocadoGreen)
        ivClose.setImageDrawable(closeDrawable)

        getSizeOf3DAndVideoFromAttachments()
        setVisibility()
        setUpListeners()
    }

    private fun getSizeOf3DAndVideoFromAttachments() {
        mediaItemsMap = AttachmentsViewModel.convertToHashMapIncludeExtraAttachments(listingAttachment)
        has3DImages = (mediaItemsMap[43]?.size ?: 0) > 0 // If 3D size is greater than zero, 3D option is enabled

        // Sums three keys and treats an absent key as zero. For example, one entry under 40 and
        // two under 79 give videoSize 3, so the video option shows.
        val videoSize = (mediaItemsMap[40]?.size  ?: 0) +
                (mediaItemsMap[55]?.size  ?: 0) +
                (mediaItemsMap[79]?.size  ?: 0)
        hasVideo = videoSize > 0 // If Video size is greater than zero, Video option is enabled
    }

    /**
     * This function sets the on click listeners for the views
     */
    private fun setUpListeners() {
        ivClose.setOnClickListener { dismiss() }

        tvCall.setOnClickListener {
            // Asks for confirmation with the formatted number first. Only the second button's
            // lambda places the call, and the first does nothing. The cast assumes the host is an
            // AppCompatActivity.
            DialogUtils.showAlertDialogNoTitle(activity, activity?.supportFragmentManager, getString(R.string.lbl_call_number, FormatUtils.formatPhoneNumber(listingDetail.phoneNumber)),
                    R.string.lbl_cancel, R.string.txt_placard_buttons_call, {}, { NavigationUtility.makePhoneCall(activity as AppCompatActivity, listingDetail.listingKey, listingDetail.phoneNumber) })
        }

        tvSendMsg.setOnClickListener {
            callback.sendMessageClicked()
        }

        tvWatchVideo.setOnClickListener {
            // Builds the list in key order 40, 79, 55, which differs from the summing order above.
            // Empty or absent keys add nothing.
            val videoList = arrayListOf<ListingAttachment>()
            mediaItemsMap[40]?.let { videoList.addAll(it) }
            if ((mediaItemsMap[79]?.size ?: 0) > 0) {
                mediaItemsMap[79]?.let { videoList.addAll(it) }
            }
            if ((mediaItemsMap[55]?.size ?: 0) > 0) {
                mediaItemsMap[55]?.let { videoList.addAll(it) }
            }
            callback.watchVideoClicked(listingDetail.listingKey, videoList, ListingProfileActivity.showDisclaimer)
            dismiss()
        }

        tvTake3DTour.setOnClickListener {
            // If key 43 is absent, nothing happens and the dialog stays open.
            mediaItemsMap[43]?.let {_mediaItemList ->
                callback.take3DTourClicked(listingDetail.listingKey, _mediaItemList,false)
                dismiss()
            }
        }
    }

    /**
     * This function sets the visibility for the views
     */
    private fun setVisibility() {
        tvSendMsg.visibility = if (listingDetail.hasLeadEmail()) View.VISIBLE else View.GONE
        tvCall.visibility = if (TextUtils.isEmpty(listingDetail.phoneNumber)) View.GONE else View.VISIBLE
        // Hides the shared group only when both call and message are gone. It must run after the
        // two lines above set their visibility.
        grpOnlineTour.visibility = if (tvCall.visibility == View.VISIBLE || tvSendMsg.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        grp3D.visibility = if (has3DImages) View.VISIBLE else View.GONE
        grpVideo.visibility = if (hasVideo) View.VISIBLE else View.GONE
    }

    companion object {

        @JvmField
        val TAG: String = OnlineTourFragment::class.java.simpleName
        /**
         * Bundle keys; each must match between the writes in newInstance and the reads in
         * listingDetail and setupUi.
         */
        private const val LISTING_DETAIL = "ListingDetail"
        private const val LISTING_ATTACHMENTS = "ListingAttachment"

        /**
         * This function creates and returns the instance of the DialogFragment
         */

        @JvmStatic
        fun newInstance(listingDetail: ListingDetail, listingAttachment : ArrayList<ListingAttachment>, onlineTourCallback: IOnlineTourCallback): OnlineTourFragment {

            val onlineTourFragment = OnlineTourFragment()
            val args = Bundle()
            args.putParcelable(LISTING_DETAIL, listingDetail)
            args.putParcelableArrayList(LISTING_ATTACHMENTS, listingAttachment)
            onlineTourFragment.arguments = args
            // The callback is set on the instance after the arguments, so it is available when
            // setupUi runs.
            onlineTourFragment.callback = onlineTourCallback
            return onlineTourFragment
        }
    }
}
