/*
 * Shows one search-result listing row inside a fragment, taking the row item from the process-wide
 * DataHolder slot that newInstance fills and the click origin from the arguments bundle. onCreate
 * reads both and, when attachments are not yet loaded, requests them; the response updates the
 * item's video and 3D flags and attachment list, then rebinds the row without re-announcing it.
 * populateView picks a slide or plain view holder from the row type and routes each tap either to
 * the host's IPlacard callback or to media screens opened here. updatePlacard rewrites the shared
 * slot, then detaches and reattaches the fragment found by TAG so its view is rebuilt.
 */
package com.pellatia.mobile.android.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.adapters.v2.viewholders.IPlacardClickListener
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListSlideViewHolder
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListViewHolder
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModelFactory
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.SearchResultRowViewBinder
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListItemRowType
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.DataHolder
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailAddress
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.shared.models.listing.toMediaItem
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class PlacardFragment : BaseFragment() {
    // region instance variables
    private var attachmentsViewModel: AttachmentsViewModel? = null
    /**
     * Weak so the host is not kept alive; every click path reads it through get() and does nothing
     * when it is null.
     */
    private var callback: WeakReference<IPlacard>? = null
    /**
     * Read from the arguments in onCreate and passed unchanged to the callback methods; stays null
     * when no arguments were given.
     */
    private var origin: ClickThroughPageType? = null
    var resultListItem: ResultListItem? = null
    private val mediaRepository: MediaRepository by inject()
    private val unitMapRepository: UnitMapRepository by inject()

    /**
     * The layout is chosen from resultListItem's row type, so this depends on onCreate having
     * already loaded the item from DataHolder.
     */
    override fun getLayoutId() = SearchResultRowViewBinder.chooseViewFromRowType(resultListItem, true)

    @Override
    override fun populateView(v: View, savedInstanceState: Bundle?) {
        // When isFromSavedState is set, the row is neither bound nor announced to the host.
        if (isFromSavedState) {
            return
        }
        populateView(v, true)
    }

    /**
     * fireLoadedEvent is true only for the first bind from the lifecycle; rebinding after
     * attachments arrive passes false so the host hears onResultLoaded once, always with position
     * 0.
     */
    private fun populateView(view: View, fireLoadedEvent: Boolean) {
        if (fireLoadedEvent) {
            callback?.get()?.onResultLoaded(resultListItem, 0, false)
        }
        val rowType = resultListItem?.rowType
        var showSlide = true
        // PremiumEcom rows slide only if apply-now is enabled, the locale is not Spanish and the
        // listing type is not ApartmentCommunity; with a null placard they fall back to the plain
        // holder.
        if (rowType == ResultListItemRowType.PremiumEcom) {
            val placard = resultListItem?.placard
            showSlide = false
            if (placard != null) {
                showSlide = placard.isApplyNowEnabled!! && !CostarLocale.isSpanishLocale && !(placard.listingType == ListingType.ApartmentCommunity.value)
            }
        }
        // Example: Basic or Advertisement never slide; PremiumEcom with apply enabled, an English
        // locale and a non-community listing slides; every other row type slides.
        val useSlideHolder = !(rowType == ResultListItemRowType.Basic || rowType == ResultListItemRowType.Advertisement) && showSlide

        val vh = if (useSlideHolder) ResultListSlideViewHolder(requireView()) else ResultListViewHolder(view)
        SearchResultRowViewBinder.bindView(
            vh,
            resultListItem,
            -1,
            true,
            object : IPlacardClickListener<ResultListItem> {
                override fun onCellTapped(
                    position: Int,
                    item: ResultListItem,
                    clickType: Int
                ) {
                    // Every tap type, including 3D and video, is ignored unless the host callback
                    // is alive and the item has a placard.
                    if (callback?.get() == null) {
                        return
                    }
                    if (resultListItem?.placard == null) {
                        return
                    }
                    val listingKey = item.listingKey
                    val pn = resultListItem?.placard?.propertyName
                    val la1 = resultListItem?.placard?.listingAddress?.addressLineOne
                    val la2 = resultListItem?.placard?.listingAddress?.addressLineTwo
                    val assetTitle = MainActivityViewModel.getTitle(pn, la1, la2)
                    // 3D and video taps open the media screen from this fragment; the other known
                    // types go to the host, and any unknown type falls through to a plain
                    // selection with a null ID.
                    when (clickType) {
                        ResultListViewHolder.CLICK_TYPE_CALL -> {
                            val telUrl = resultListItem?.placard?.phoneNumber
                            callback?.get()?.resultItemSelectedPhone(origin, item)
                        }
                        ResultListViewHolder.CLICK_TYPE_EMAIL -> callback?.get()?.resultItemSelectedEmail(
                            origin,
                            item,
                            position
                        )
                        ResultListViewHolder.CLICK_TYPE_FAVORITE -> callback?.get()?.resultItemSelectedFavorite(origin, item)
                        ResultListViewHolder.CLICK_TYPE_3D -> startMediaGallery(item, AttachmentCategory.VIRTUAL_TOUR)
                        ResultListViewHolder.CLICK_TYPE_VIDEO -> startMediaGallery(item, AttachmentCategory.VIDEO)
                        ResultListViewHolder.CLICK_TYPE_SHARE -> {
                            callback?.get()?.resultItemSelectedShare(item.placard)
                        }
                        ResultListViewHolder.CLICK_TYPE_APPLY -> {
                            callback?.get()?.resultItemSelectedApply(item.placard)
                        }
                        ResultListViewHolder.CLICK_TYPE_OPEN_FILTERS -> {
                            callback?.get()?.resultItemSelectedOpenFilters()
                        }
                        ResultListViewHolder.CLICK_TYPE_VIEW_NOTE -> {
                            callback?.get()?.resultItemSelectedAddANote(listingKey, resultListItem?.note)
                        }
                        else -> callback?.get()?.resultItemSelectedWithID(origin, item, null)
                    }
                }

                // Reports the fragment's own item rather than one passed in, since this listener
                // only sees a position.
                override fun onItemClicked(position: Int) {
                    if (callback?.get() == null) {
                        return
                    }
                    callback?.get()?.resultItemSelectedWithID(origin, resultListItem, null)
                }

                // Not guarded like onCellTapped; with no live callback the safe calls simply do
                // nothing. The last argument is true only when the property manager name contains
                // the fixed substring, and false when that name is null.
                override fun onMatterPortIconClicked() {
                    val pn = resultListItem?.placard?.propertyName
                    val la1 = resultListItem?.placard?.listingAddress?.addressLineOne
                    val la2 = resultListItem?.placard?.listingAddress?.addressLineTwo
                    val assetTitle = MainActivityViewModel.getTitle(pn, la1, la2)
                    callback?.get()?.resultItemSelected3D(
                        resultListItem?.listingKey,
                        assetTitle,
                        resultListItem?.listingAttachments,
                        resultListItem?.placard?.propertyManager?.name?.contains("Greystar") ?: false
                    )
                }

                // Opens the gallery dialog locally instead of going through the host.
                override fun onPlayIconClicked() {
                    openMediaGalleryDialog()
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LoggingUtility.d(LOG_TAG, "Map Attaching")
        // The host activity's IPlacard, held weakly so the fragment does not keep the activity
        // alive; a host without it (the Compose Saved home's favorites map) gets no callbacks.
        callback = (context as? IPlacard)?.let { WeakReference<IPlacard>(it) }
    }

    /**
     * Dropping the callback makes every later click a no-op through the null checks.
     */
    private fun cleanup() {
        callback = null
    }

    /**
     * Needs an attached activity and a non-null listing key; otherwise no request is made and the
     * item keeps its current flags.
     */
    private fun getAttachments() {
        if (activity == null) {
            return
        }
        val listingKey = resultListItem?.listingKey
        if (listingKey != null) {
            attachmentsViewModel?.getAttachments(listingKey, object :
                IResponseHandler<AttachmentResponse?> {
                override fun handleResponse(response: AttachmentResponse?) {
                    // A null response leaves the item untouched.
                    if (response != null) {
                        val filteredList = response.attachments
                        // Removes nulls from the response's own list in place, so filteredList and
                        // response.attachments are the same object and the flag checks below see
                        // the filtered list.
                        filteredList.removeAll {
                            it == null
                        }
                        resultListItem?.isVideoAvailable = AttachmentsViewModel.hasVideo(response.attachments)
                        resultListItem?.isMatterPortAvailable = AttachmentsViewModel.has3D(response.attachments)
                        // A new ArrayList copy, so the item does not share the response's list.
                        resultListItem?.listingAttachments = ArrayList(filteredList)
                        // Rebinds so the newly known video and 3D flags show on the row.
                        updatePager()
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                }
            })
        }
    }

    /**
     * initViewModels must run first, because getAttachments calls attachmentsViewModel through a
     * safe call and would silently do nothing if it were still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
        val bundle = arguments
        if (bundle != null) {
            origin = bundle.getSerializable(PARAM_Origin) as ClickThroughPageType?
        }
        // The slot uses one constant key, so it holds whatever newInstance or updatePlacard put
        // last.
        val item = DataHolder.INSTANCE.get(PARAM_ResultListItem)
        // isAttachmentsLoaded is read with a non-null assertion; attachments are fetched only when
        // it is false.
        if (item != null) {
            resultListItem = item as ResultListItem?
            if (!resultListItem?.isAttachmentsLoaded!!) {
                getAttachments()
            }
        }
    }

    private fun initViewModels() {
        // requireContext succeeds here because onCreate runs after the fragment is attached.
        attachmentsViewModel = AttachmentsViewModel(requireContext())
    }

    override fun onDetach() {
        cleanup()
        super.onDetach()
    }

    /**
     * Returns without showing anything when the item has no attachments.
     */
    private fun openMediaGalleryDialog() {
        val attachments = resultListItem?.listingAttachments
        if (attachments.isNullOrEmpty()) return
        MediaGalleryDialog.newInstance(
            MainActivityViewModel.getTitle(
                resultListItem?.placard?.propertyName,
                resultListItem?.placard?.listingAddress?.addressLineOne,
                resultListItem?.placard?.listingAddress?.addressLineTwo
            ),
            resultListItem?.listingKey,
            attachments,
            3,
            resultListItem?.placard?.propertyManager?.name?.contains("Greystar") ?: false
        ).apply {
            // Shows only when MediaGalleryDialog.getShown() returns false, using the child
            // fragment manager.
            if (!MediaGalleryDialog.getShown()) show(childFragmentManager, "media_gallery_dialog")
        }
    }

    /**
     * The name prefers a non-blank property name, then a non-blank single-line address, else an
     * empty string. Example: propertyName "" and address "1 Main St" give listingName "1 Main St",
     * but listingTitle stays "" because the non-null empty propertyName wins the elvis.
     */
    private fun startMediaGallery(item: ResultListItem, initialMediaCategory: AttachmentCategory) {
        val listingName = item.placard.let { it.propertyName?.takeIf(String::isNotBlank) }
            ?: item.placard.singleLineAddress?.takeIf(String::isNotBlank)
            ?: ""
        val listingKey = item.listingKey
        val listingTitle = item.placard.propertyName ?: listingName

        val listing = User.Listing(
            listingKey,
            listingTitle
        )

        // Each attachment is asserted non-null; mapNotNull then drops those whose toMediaItem
        // gives null, and a null list becomes empty.
        val mediaItems: List<MediaItem> = item.listingAttachments?.mapNotNull { attachment ->
            attachment!!.toMediaItem()
        } ?: emptyList()

        // Media is stored in the injected repository, which the view model factory below also
        // receives.
        mediaRepository.setMedia(user = listing, media = mediaItems)

        // Scoped to the application instance, so the view model outlives this fragment and later
        // calls get the same instance back.
        val viewModel = run {
            ViewModelProvider(
                ApartmentsApp.instance,
                ListingHomeViewModelFactory(mediaRepository, unitMapRepository)
            ).get(ListingHomeViewModel::class.java)
        }

        // The first attachment's uri, or null when there are none, fills the image slot of the
        // detail.
        val detail = ListingDetail(
            listingKey,
            item.placard.propertyName,
            item.placard.phoneNumber,
            ListingDetailAddress(
                item.placard.listingAddress?.countryCode,
                item.placard.listingAddress?.addressLineOne,
                item.placard.listingAddress?.addressLineTwo
            ),
            item.listingAttachments?.firstOrNull()?.uri,
            item.placard.adType
        )

        // Pushes the listing with no fees and policy, together with the same media list stored
        // above.
        viewModel.setEvent(
            ListingHomeContract.Event.OnNewListing(
                listingDetail = detail,
                feesAndPolicy = null,
                listingMedia = mediaItems
            )
        )

        val media = ListingDetailStart.Media(
            title = listing.name.orEmpty(),
            user = listing,
            initialMediaCategory = initialMediaCategory
        )

        // The Media start carries the listing and the category the tap asked for, video or virtual
        // tour.
        startActivity(
            ListingDetailActivity.newIntent(
                context = requireContext(),
                start = media
            )
        )
    }

    /**
     * No-op once the view is gone; never re-fires the loaded event.
     */
    private fun updatePager() {
        view?.let { populateView(it, false) }
    }

    /**
     * Only when an item exists and the fragment is visible; otherwise the note is not stored
     * either. Rebinds just the notes part of the current view.
     */
    fun refreshNotes(note: String?) {
        if (resultListItem is ResultListItem && isVisible) {
            resultListItem?.note = note
            SearchResultRowViewBinder.bindListingNotes(ResultListViewHolder(view), resultListItem, true)
        }
    }

    /**
     * Same guard as refreshNotes: when hidden, the favorite flag is not recorded on the item.
     */
    fun updateFavoriteToggle(isFavorite: Boolean) {
        if (resultListItem is ResultListItem && isVisible) {
            resultListItem?.isFavorite = isFavorite
            SearchResultRowViewBinder.bindListingRowFavorite(ResultListViewHolder(view), resultListItem)
        }
    }

    /**
     * Re-puts the item so the shared slot matches the new placard; if the item is null the placard
     * is dropped and null is stored.
     */
    fun updatePlacard(placard: ListingPlacard?) {
        resultListItem?.placard = placard
        DataHolder.INSTANCE.put(PARAM_ResultListItem, resultListItem)

        val fragment = activity?.supportFragmentManager?.findFragmentByTag(TAG) as PlacardFragment?
        var fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()

        fragment?.run {
            // Detach and attach are committed as two transactions, with pending ones executed in
            // between so the detach completes before the attach rebuilds the view; if no fragment
            // is registered under TAG nothing is redrawn.
            fragmentTransaction?.detach(this)?.commit()
            this@PlacardFragment.activity?.supportFragmentManager?.executePendingTransactions()
        }

        fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragment?.run {
            fragmentTransaction?.attach(this)?.commit()
        }
    }

    companion object {
        /**
         * Used by updatePlacard to find the fragment in the activity's fragment manager.
         */
        const val TAG = "PlacardFragment"

        private const val LOG_TAG = "PlacardFragment"

        /**
         * Key for the shared DataHolder slot, not for the arguments bundle.
         */
        private const val PARAM_ResultListItem = "ResultListItem"
        private const val PARAM_Origin = "Origin"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PlacardFragment.
         */
        fun newInstance(
            origin: ClickThroughPageType?,
            dest: ClickThroughPageType?,
            resultListItem: ResultListItem?
        ): PlacardFragment {
            // Only origin goes into the bundle; the row item is passed through DataHolder and read
            // back in onCreate.
            val args = Bundle()
            args.putSerializable(PARAM_Origin, origin)
            DataHolder.INSTANCE.put(PARAM_ResultListItem, resultListItem)
            val fragment = PlacardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
