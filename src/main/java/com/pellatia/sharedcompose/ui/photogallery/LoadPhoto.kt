/*
 * Shows an image loaded through Repository.loadImage and falls back to the placard_no_photo
 * drawable until a bitmap arrives or when loading yields none. Each composable keeps a remembered
 * nullable Bitmap state. A LaunchedEffect starts an IO coroutine whose loader callback writes the
 * bitmap, or null, into that state, and the resulting recomposition draws it. LoadPhotoWithKey
 * first works out the URI from its keys through AttachmentsViewModel.
 */
package com.pellatia.sharedcompose.ui.photogallery

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.repository.ImageService
import com.pellatia.repository.Repository
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.sharedcompose.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fills the available width at a fixed height. imageScale goes to the loader, while scale controls
 * how Compose fits the result.
 */
@Composable
fun LoadPhoto(
    uri: String,
    height: Dp = 200.dp,
    scale: ContentScale = ContentScale.Crop,
    imageScale: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    alpha: Float = 1.0f,
    onClick: () -> Unit = {}
) {
    // Null until the callback runs. It is also null after a load that yields no bitmap, and null
    // selects the placeholder.
    val state = remember { mutableStateOf<Bitmap?>(null) };

    // Keyed on uri, so a change to uri cancels the running load and starts a new one.
    LaunchedEffect(uri) {
        // As a child of the effect's scope, this load is cancelled along with the effect.
        launch(Dispatchers.IO) {
            Repository.loadImage(ImageService.TAG, uri, imageScale, object : ImageService.IBitmapLoader {
                // The error text is ignored, so any call without a bitmap simply resets the state
                // to null.
                override fun onBitmapReady(bitmap: Bitmap?, error: String?) {
                    if (bitmap != null) {
                        state.value = bitmap;
                    }
                    else {
                        state.value = null;
                    }
                }
            })
        }
    }

    // Chosen on every recomposition: the placeholder is used while state.value is null, for
    // example before the first callback.
    val imageBitmap = state.value?.asImageBitmap() ?: ImageBitmap.imageResource(id = R.drawable.placard_no_photo).asAndroidBitmap().asImageBitmap();

    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clickable(
                    enabled = true,
                    onClick = { onClick() }
                ),
        alignment = Alignment.Center,
        contentScale = scale,
        alpha = alpha
    );

}

/**
 * Unlike LoadPhoto, the caller's modifier sets the size, and the image is stretched with
 * FillBounds.
 */
@Composable
fun LoadPhotoWithKey(listingKey: String?, modelKey: String?, unitKey: String?, defaultUrl : String, modifier: Modifier, onClick : () -> Unit = {}) {
    val state = remember { mutableStateOf<Bitmap?>(null) };
    val model = AttachmentsViewModel(LocalContext.current);

    // Keyed on the keys and defaultUrl, so a change to any of them starts a new load.
    LaunchedEffect(listingKey, modelKey, unitKey, defaultUrl) {
        launch(Dispatchers.IO) {
            // Without a listing key the image URI stays empty
            var uri: String? = "";
            if (listingKey != null) {
                // modelKey takes precedence over unitKey. With listingKey "L", modelKey "M" and
                // unitKey "U", the model attachments are used. If both keys are null, defaultUrl
                // is used, but only when a listingKey is present.
                uri = when {
                    modelKey != null -> model.getAttachmentsForModel(
                        listingKey,
                        modelKey
                    );
                    unitKey != null -> model.getAttachmentsForUnit(
                        listingKey,
                        unitKey
                    );
                    else -> defaultUrl;
                }
            }
            // The loader is asked for FIT_XY, which matches the FillBounds stretch applied when
            // the image is drawn.
            Repository.loadImage(ImageService.TAG, uri, ImageView.ScaleType.FIT_XY, object : ImageService.IBitmapLoader {
                override fun onBitmapReady(bitmap: Bitmap?, error: String?) {
                    if (bitmap != null) {
                        state.value = bitmap;
                    }
                    else {
                        state.value = null;
                    }
                }
            })
        }
    }

    // Uses the same fallback as LoadPhoto, so the placeholder shows until a bitmap is stored.
    val imageBitmap = state.value?.asImageBitmap() ?: ImageBitmap.imageResource(id = R.drawable.placard_no_photo).asAndroidBitmap().asImageBitmap();

    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier = modifier
            .clickable(
                enabled = true,
                onClick = { onClick() }
            ),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillBounds
    );

}
