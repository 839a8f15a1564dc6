/*
 * Shows a listing's detail screen for a ListingDetailStart passed in the launching intent, and
 * routes the screen's actions to lead forms, phone calls, unit apply events and tour scheduling.
 * newIntent stores the start value as an extra, and onCreate reads it back to compose
 * ListingDetailHome with state from an application-scoped ListingHomeViewModel. Tour actions ask
 * the activity-scoped OnlineSchedulingViewModel for schedule details, and a collector of its
 * LiveData then opens the scheduler fragment. The lead, call and scheduler helpers on
 * MainActivityViewModel each receive the listing profile parameters, read from its data holder
 * under the same key.
 */
package com.pellatia.mobile.android.feature.listingdetail.interop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.drop
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailHome
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import org.koin.androidx.compose.koinViewModel

class ListingDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key shared by newIntent and the lazy start property, so both must use this same
         * constant.
         */
        private const val START = "start"

        /**
         * Callers should build the launch intent here so that the start value sits under the key
         * the activity reads back.
         */
        fun newIntent(context: Context, start: ListingDetailStart): Intent {
            return Intent(context, ListingDetailActivity::class.java).apply {
                putExtra(START, start)
            }
        }
    }

    /**
     * Scoped to this activity, so its schedule LiveData and the model and unit fields read by the
     * collector below outlive configuration changes but not the activity.
     */
    private val onlineSchedulingViewModel: OnlineSchedulingViewModel by viewModels()

    /**
     * Resolved once, on first access in composition; it is null when the intent carries no start
     * extra, and then no screen content is drawn.
     */
    private val start: ListingDetailStart? by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra(START)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the composed screen is laid out edge to edge from its first
        // frame.
        enableEdgeToEdge()
        setContent {
            // The home view model is scoped to the application, not to this activity
            val viewModel: ListingHomeViewModel = koinViewModel(viewModelStoreOwner = ApartmentsApp.instance)
            // Read from uiState.value during composition, so the callbacks below hold the listing
            // detail of the composition that built them and may hold null before it loads.
            val listingDetail = viewModel.uiState.value.listingDetail
            // With no start value nothing is shown, yet the scheduling collector below is still
            // launched.
            start?.let {
                // Tour callbacks only request schedule details; the scheduler fragment opens once
                // the LiveData collector below receives the result. Unit apply and bottom sheet
                // hiding become events on the home view model, while message and call actions go
                // straight to MainActivityViewModel helpers with this activity's fragment manager.
                ListingDetailHome(
                    listingDetail = listingDetail,
                    start = it,
                    listingBottomSheetState = viewModel.uiState.value.bottomSheetState,
                    onTourClick = {
                        val listingKey = listingDetail?.listingKey ?: ""
                        onlineSchedulingViewModel.getScheduleTourDetails(
                            listingKey,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    },
                    onMessageClick = {
                        MainActivityViewModel.openLeadFragment(
                            supportFragmentManager,
                            listingDetail,
                            MainActivityViewModel.getDataHolder("key_listing_profile_params") as? ListingProfileParameters,
                        )
                    },
                    onCallClick = {
                        MainActivityViewModel.openPhoneToMakeCall(
                            this@ListingDetailActivity,
                            supportFragmentManager,
                            listingDetail,
                        )
                    },
                    onExit = { finish() },
                    onUnitApplyClick = { unitKey, unitNumber, isSpecialityEnabled, hasUserCredit ->
                        viewModel.setEvent(
                            ListingHomeContract.Event.OnUnitApplyClicked(
                                unitKey,
                                unitNumber,
                                isSpecialityEnabled,
                                hasUserCredit
                            )
                        )
                    },
                    // The screens send a model, a unit and its beds and baths.
                    onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                        MainActivityViewModel.openLeadFragment(
                            "model_details_lead_form",
                            modelName,
                            unitNumber,
                            unitKey,
                            modelKey,
                            beds,
                            baths,
                            false,
                            supportFragmentManager,
                            listingDetail,
                            MainActivityViewModel.getDataHolder("key_listing_profile_params") as? ListingProfileParameters,
                        )
                    },
                    onTourWithParamsClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                        val listingKey = listingDetail?.listingKey ?: ""
                        onlineSchedulingViewModel.getScheduleTourDetails(
                            listingKey,
                            modelKey,
                            modelName,
                            unitKey,
                            unitNumber,
                            beds,
                            baths,
                        )
                    },
                    onHideBottomSheet = {
                        viewModel.setEvent(ListingHomeContract.Event.HideBottomSheet)
                    },
                )
            }
            // Each value emitted by the schedule tour LiveData opens the online scheduler
            // fragment. A value already set when collection starts is skipped, as an earlier
            // instance of this activity has already opened its fragment.
            val flow = onlineSchedulingViewModel.scheduleTourLiveData.asFlow()
            // The Unit key launches this effect once per entry into composition, so it keeps the
            // listingDetail captured at launch even when later recompositions read a newer one.
            LaunchedEffect(Unit) {
                // For example, after a rotation the LiveData still holds the last schedule result,
                // so retained is 1 and drop skips the replayed value; on a first launch the value
                // is null, retained is 0 and every emission is handled.
                val retained = if (onlineSchedulingViewModel.scheduleTourLiveData.value != null) 1 else 0
                flow.drop(retained).collect {
                    // The model, unit, beds and baths come from onlineSchedulingViewModel as they
                    // stand when each value arrives, not from the emitted value itself.
                    MainActivityViewModel.openOnlineSchedulerFragment(
                        it,
                        supportFragmentManager,
                        listingDetail,
                        MainActivityViewModel.getDataHolder("key_listing_profile_params") as? ListingProfileParameters,
                        onlineSchedulingViewModel.modelKey,
                        onlineSchedulingViewModel.modelName,
                        onlineSchedulingViewModel.unitKey,
                        onlineSchedulingViewModel.unitNumber,
                        onlineSchedulingViewModel.beds,
                        onlineSchedulingViewModel.baths,
                    )
                }
            }
        }
    }
}
