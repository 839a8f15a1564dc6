/*
 * Keeps the media screen's state in step with UI events, and each event becomes a setState copy of
 * MediaContract.State, starting from an empty State. Setting a user stores it and starts a load.
 * The load marks the state as loading, asks the repository to load that user's media, then reads
 * it back from the repository cache into state. The state also holds the chosen category, a scroll
 * position per category and a one-shot back navigation flag. After acting on NavigateBack, the UI
 * must send OnNavigationHandled to reset it to None.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.launch

class MediaViewModel(
    private val repository: MediaRepository
) : ComposeViewModel<MediaContract.Event, MediaContract.State>() {

    override fun createInitialState(): MediaContract.State {
        return MediaContract.State()
    }

    override fun handleEvent(event: MediaContract.Event) {
        when (event) {
            is MediaContract.Event.OnSetUser -> {
                val newCompanyId = event.companyId
                // The stored id is read before setState, so the log shows the value as it was
                // before this event.
                val existingCompanyId = uiState.value.companyId
                val finalCompanyId = newCompanyId ?: existingCompanyId

                Log.d("MediaViewModel", "OnSetUser - received companyId: $newCompanyId, existing companyId: $existingCompanyId, final companyId: $finalCompanyId")

                setState {
                    copy(
                        user = event.user,
                        companyId = event.companyId ?: companyId // Use event companyId if available, otherwise preserve existing one
                    )
                }
                // Runs after setState, so the load reads the user from uiState.value, not from the
                // event.
                loadMedia()
            }
            is MediaContract.Event.OnSelectCategory -> {
                setState { copy(currentCategory = event.category) }
            }
            is MediaContract.Event.OnScrollPositionChanged -> {
                setState {
                    copy(
                        scrollPositions = scrollPositions.toMutableMap().apply {
                            put(event.category, MediaContract.ScrollPosition(event.index, event.offset))
                        }
                    )
                }
            }
            is MediaContract.Event.OnBackClick -> {
                setState { copy(navigationState = MediaContract.NavigationState.NavigateBack) }
            }
            is MediaContract.Event.OnNavigationHandled -> {
                setState { copy(navigationState = MediaContract.NavigationState.None) }
            }
            is MediaContract.Event.OnGetCachedMedia -> {
                // The event's user falls back to the stored one. No user or no cached media gives
                // an empty category map, which the state derives from its media.
                val user = event.user ?: uiState.value.user
                val media = user?.let { repository.getCachedMedia(it) }.orEmpty()
                setState { copy(media = media) }
            }
        }
    }

    /**
     * Loads on viewModelScope and fills media from the repository cache.
     */
    private fun loadMedia() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            // The repository is only called when a user is stored.
            uiState.value.user?.let { user ->
                repository.loadMedia(user)
                setState {
                    // The result is read from the cache, not taken from loadMedia, and an empty
                    // cache gives an empty list.
                    val loadedMedia =
                        repository.getCachedMedia(user) ?: emptyList()
                    copy(
                        isLoading = false,
                        media = loadedMedia
                    )
                }
            }
        }
    }
}
