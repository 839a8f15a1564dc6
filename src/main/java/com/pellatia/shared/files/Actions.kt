/*
 * Pairs each image source with an intent action, request code and optional MIME type.
 */
package com.pellatia.shared.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.pellatia.shared.utils.ImageUtils
import java.io.File

enum class Actions(val action: String, val requestCode: Int, val type: String? = null) {
    /**
     * Request codes are 8 and 9, as RESULT_FIRST_USER is 1.
     */
    Images(Intent.ACTION_GET_CONTENT, Activity.RESULT_FIRST_USER + 7, "image/*"),
    Camera(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_FIRST_USER + 8);

    /**
     * Every entry, Images included, returns the camera intent from ImageUtils.
     */
    fun createImageIntent(context: Context, photoFile: File): Intent? {
        return ImageUtils.createCameraIntent(context, photoFile)
    }

}
