/*
 * Renders a favorite toggle as lazy-list item content. The heart icon reflects a MutableState
 * owned by the caller, and a click flips that state and reports the new value.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.ImageButton

/**
 * listingKey may be null; clicks then still toggle the heart, but favoriteHandler is never called.
 */
internal class StickyFooterHeartButton(
    private val mod: Modifier,
    private val heartSelected: MutableState<Boolean>,
    private val listingKey: String?,
    private val favoriteHandler: (property: String, isFavorite: Boolean) -> Unit
) {
    @Composable
    internal fun LazyItemScope.Content() {
        val saveButtonContentDescription: String = stringResource(id = R.string.ldp_footer_save)
        // The state is flipped before the callback so the handler receives the new value. For
        // example, clicking an outline heart makes it selected, and the handler gets (listingKey,
        // true).
        ImageButton(
            text = saveButtonContentDescription,
            modifier = mod.wrapContentWidth().height(40.dp),
            resId = if (heartSelected.value) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline,
            onClick = {
                heartSelected.value = heartSelected.value.not()
                listingKey?.let { favoriteHandler.invoke(it, heartSelected.value) }
            }
        )
    }
}
