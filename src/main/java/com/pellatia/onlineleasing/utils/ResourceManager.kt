/*
 * Collects the helpers a fragment uses to let a user attach an image or document. It builds one
 * intent per installed gallery or camera app and shows them in a FileChooserDialog. It then turns
 * the activity result into a File with a name and MIME type. The object keeps shared state across
 * these calls: the cached intent list, the open dialog, and the temp files made for camera apps.
 * The expected order is init, then showChooser, then getFileForRequestCode, getFileName and
 * getMimeType, each given the request code from the result. Permission checks, tinted drawables
 * and full-width confirmation dialogs are also provided.
 */
package com.pellatia.onlineleasing.utils

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.subpages.IncomeFragment
import com.pellatia.onlineleasing.ui.utils.FileChooserDialog
import com.pellatia.shared.utils.FileUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ResourceManager {
    const val TYPE_IMAGE = "image/*"
    const val TYPE_FILES = "application/pdf"
    const val TYPE_FILES_ACTION = "com.sec.android.app.myfiles.PICK_DATA"

    const val EXTRA_REQUEST_CODE = "extra_request_code"
    const val EXTRA_INFO = "extra_info"
    /**
     * Passed as EXTRA_MIME_TYPES on every chooser intent, so pickers that honour it offer only
     * JPEG, PNG and PDF.
     */
    val allowedFiles = arrayOf("image/jpeg", "image/jpg", "image/png", "application/pdf")
    @JvmStatic
    val ACTION_COMPLETE = "com.pellatia.mobile.android.HANDLE_AUTHORIZATION_RESPONSE"
    @JvmStatic
    val ACTION_CANCELLED = "com.pellatia.mobile.android.HANDLE_AUTHORIZATION_CANCELLED"

    /**
     * Request codes must stay distinct. REQUEST_CODE_GALLERY and REQUEST_CODE_CAMERA travel
     * through Actions.requestCode, and the one handed back picks the branch in
     * getFileForRequestCode, getFileName and getMimeType.
     */
    const val CAMERA_REQUEST_CODE = 3
    const val READ_EXTERNAL_REQUEST_CODE = 4
    const val CALL_REQUEST_CODE = 5
    const val REQUEST_CODE_FILE = 7
    const val REQUEST_CODE_GALLERY = 8
    const val REQUEST_CODE_CAMERA = 9
    const val REFRESH_DRAWER = 101
    const val PERMISSIONS_REQUEST_ACCESS_LOCATION = 321


    /**
     * Filled once by init and reused by showChooser. Because init only fills it when empty, apps
     * installed later are not listed until the object is recreated.
     */
    private var intents = arrayListOf<Intent>()
    private var chooserDialog: FileChooserDialog? = null
    /**
     * The photo file that a camera result is read from when no Uri comes back. It is set by
     * createNewImageFile, or by showChooser when a camera entry is picked.
     */
    private var cameraFile: File? = null
    /**
     * Maps each camera intent to the temp file its EXTRA_OUTPUT points at. Lookups in showChooser
     * work because the dialog hands back the same Intent instances that are stored here.
     */
    private val cameraFiles = hashMapOf<Intent, File>()

    /**
     * Each entry pairs an intent action with the request code used for its result and an optional
     * MIME type for the query intent; Camera has no type.
     */
    enum class Actions(val action: String, val requestCode: Int, val type: String? = null) {
        Images(Intent.ACTION_GET_CONTENT, REQUEST_CODE_GALLERY, TYPE_IMAGE),
        Camera(MediaStore.ACTION_IMAGE_CAPTURE, REQUEST_CODE_CAMERA);

        fun createImageIntent(context: Context, photoFile: File): Intent? = createCameraIntent(context, photoFile)
    }

    fun getTintedDrawable(context: Context?, @DrawableRes resId: Int, @ColorRes tintColor: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context!!, resId)
        return getTintedDrawable(context, drawable, tintColor)
    }

    /**
     * Wraps the drawable and tints a mutated copy, so the tint does not spread through state
     * shared with other drawables loaded from the same resource.
     */
    fun getTintedDrawable(context: Context?, drawable: Drawable?, @ColorRes tintColor: Int): Drawable? {
        val wrappedDrawable = DrawableCompat.wrap(drawable!!)
        val mutableDrawable = wrappedDrawable.mutate()
        DrawableCompat.setTint(mutableDrawable, ContextCompat.getColor(context!!, tintColor))
        return wrappedDrawable
    }

    private fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Derives the type from the file's extension, so a.jpg gives image/jpeg. A file with no
     * extension, or an unknown one, yields an empty string.
     */
    private fun pickMimeType(file: File): String {
        val url = Uri.fromFile(file).toString()
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
        } else ""
    }

    /**
     * Returns null when the device lacks a camera or no activity handles ACTION_IMAGE_CAPTURE. The
     * FileProvider authority is the package name plus .provider, which must match a provider the
     * app declares. EXTRA_OUTPUT tells the camera to write the full image into photoFile.
     */
    fun createCameraIntent(context: Context, photoFile: File?): Intent? {
        var cameraIntent: Intent? = null
        val packageManager = context.packageManager
        val hasCameraSystemFeature: Boolean = packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        if (hasCameraSystemFeature) {
            cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val intentAvailable: ComponentName? = cameraIntent.resolveActivity(context.packageManager)
            if (intentAvailable != null) {
                val authority = context.applicationContext.packageName + ".provider"
                val uri = FileProvider.getUriForFile(context, authority, photoFile!!)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                return cameraIntent
            }
        }
        return null
    }

    @Throws(IOException::class)
    fun createImageFile(): File? {
        // createTempFile inserts a generated string between the prefix and .jpg, so two calls with
        // the same timestamp still give distinct files in the public Pictures directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Also records the file in cameraFile, so a later camera result can be resolved without a
     * returned Uri.
     */
    fun createNewImageFile() : File {
        cameraFile = createImageFile()
        return cameraFile!!
    }

    fun dismissDialog() {
        if (chooserDialog?.isVisible == true) {
            chooserDialog?.dismiss()
        }
    }

    /**
     * Builds one intent per resolved activity, so the chooser lists apps rather than actions.
     * Every camera app gets its own new file, and cameraFile is set to the file of the intent
     * chosen in showChooser.
     */
    fun getAllSupportedIntents(fragment: Fragment, actions: Array<Actions>? = Actions.values()): ArrayList<Intent> {
        val context = fragment.requireContext()
        val pm = context.packageManager
        val incomeIntents = arrayListOf<Intent>()
        actions?.forEach {
            val inputIntent = Intent(it.action).apply {
                if (it.type != null) type = it.type
            }
            // Lists every activity that can handle this action and type; each one becomes a
            // separate chooser entry.
            val listApps = pm.queryIntentActivities(inputIntent, 0)
            for (i in listApps) {
                val info = i.activityInfo
                val name = ComponentName(info.applicationInfo.packageName, info.name)
                val intent = when(it) {
                    Actions.Camera -> {
                        // Each camera app gets a fresh temp file. If file creation or the camera
                        // intent fails, intent is null and that app is left out.
                        val file = getNewImageFile()
                        file?.let { f -> it.createImageIntent(context, f)?.also { c -> cameraFiles[c] = f } }
                    }
                    else -> Intent(inputIntent.action)
                }

                intent?.apply {
                    setComponent(name)
                    type = inputIntent.type

                    putExtra(EXTRA_INFO, i)
                    // showChooser reads this extra back to start the activity with the matching
                    // request code.
                    putExtra(EXTRA_REQUEST_CODE, it.requestCode)
                    putExtra(Intent.EXTRA_MIME_TYPES, allowedFiles)
                    putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    incomeIntents.add(this)
                }
            }
        }
        return incomeIntents
    }

    fun getFileForRequestCode(requestCode: Int, data: Intent?, context: Context): File? {
        // With no result Uri, Uri.EMPTY is passed so FileUtils.getPath still receives a non-null
        // argument.
        val path = FileUtils.getPath(context, data?.data ?: Uri.EMPTY)

        LoggingUtility.d(IncomeFragment.TAG,
            "path: $path with original authority: ${data?.data?.authority}")

        return if(requestCode == Actions.Camera.requestCode) {
            // Camera apps that return a Uri are read through it. Otherwise the image went to the
            // EXTRA_OUTPUT file recorded in cameraFile.
            if (data?.data != null) return if (path == null) null else File(path)
            // With no recorded file there is no photo to return.
            if (cameraFile == null) return null
            var uri = Uri.fromFile(cameraFile)
            val path = uri.path
            return if (path == null) null else File(path)
        } else if(requestCode == Actions.Images.requestCode) {
            // Gallery results and any other request code resolve through the FileUtils path, and a
            // null path gives null.
            if (path == null) null else File(path)
        } else {
            if (path == null) null else File(path)
        }
    }

    fun getFileName(uri: Uri?, file: File, context: Context, requestCode: Int): String {
        return if(requestCode == Actions.Camera.requestCode) {
            file.name
        } else if(requestCode == Actions.Images.requestCode) {
            var result: String? = null
            // Only content Uris can be queried for a display name, and the provider's DISPLAY_NAME
            // wins over the local file name. An empty cursor or any other scheme falls back to
            // file.name.
            if (uri?.scheme == "content") {
                context.query(uri)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                }
            }
            return result ?: file.name
        } else file.name
    }

    fun getMimeType(uri: Uri?, file: File, context: Context, requestCode: Int): String {
        // Camera files and other request codes use the local file extension. Gallery results ask
        // the content resolver, or map the Uri's lowercased extension. Any null result becomes an
        // empty string.
        return (if(requestCode == Actions.Camera.requestCode) {
            pickMimeType(file)
        } else if(requestCode == Actions.Images.requestCode) {
            if (uri?.scheme == "content") {
                context.contentResolver.getType(uri)
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            }
        } else pickMimeType(file)) ?: ""
    }

    /**
     * Swallows IOException and returns null, which getAllSupportedIntents treats as leaving that
     * camera app out.
     */
    fun getNewImageFile(): File? = try { createImageFile() } catch (e: IOException) { null }

    fun hasCameraPermissions(fragment: Fragment): Boolean {
        val context = fragment.requireContext()
        val hasCameraPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.CAMERA)
        val hasReadPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val hasWritePermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissions = arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // If any of the three permissions is missing, all three are requested under
        // CAMERA_REQUEST_CODE and false is returned. The caller then has to continue from the
        // permission result callback.
        return if (hasCameraPermission != PackageManager.PERMISSION_GRANTED
            || hasReadPermission != PackageManager.PERMISSION_GRANTED
            || hasWritePermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(fragment.requireActivity(), permissions, CAMERA_REQUEST_CODE)
            false
        } else {
            true
        }
    }

    fun init(fragment: Fragment) {
        // Builds the intent list only on the first call, so camera temp files are created here
        // once per camera app.
        if (intents.size == 0) {
            intents = getAllSupportedIntents(fragment)
        }
    }

    fun showAlertDialogWithFullWidthButton(context: Context?,
                                                   manager: FragmentManager?,
                                                   titleResId: String?,
                                                   positiveRedId: String?,
                                                   negativeRedId: String?,
                                                   onDismissListener: DialogInterface.OnClickListener?,
                                                   cancelable: Boolean,
    ) {
        // Shows nothing if either context or manager is null.
        if (manager != null && context!= null) {
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme).apply {
                setTitle(titleResId)
                setPositiveButton(positiveRedId, onDismissListener)
                setNegativeButton(negativeRedId, null)
                setCancelable(cancelable)
            }.create()
            // The buttons only exist after show, so their widths are set afterwards; each one is
            // stretched to the display width in pixels.
            alertDialog.show()
            val yesButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) as TextView
            val noButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) as TextView
            yesButton.width = getScreenWidth(context)
            noButton.width = getScreenWidth(context)
        }
    }

    fun showChooser(fragment: Fragment) {
        // The callback keeps the list the dialog was built from
        val selectableIntents = intents
        chooserDialog = FileChooserDialog.newInstance(selectableIntents).setCallback(object : FileChooserDialog.Callback {
            override fun onActionSelected(position: Int) {
                // Picking a camera entry makes its temp file the one getFileForRequestCode falls
                // back to; gallery entries leave cameraFile unchanged.
                cameraFiles[selectableIntents[position]]?.let { cameraFile = it }
                // The request code comes from EXTRA_REQUEST_CODE and defaults to 0 if the extra is
                // absent.
                fragment.startActivityForResult(selectableIntents[position],
                    selectableIntents[position].getIntExtra(EXTRA_REQUEST_CODE, 0)
                )
            }

        })
        // The instance is kept in chooserDialog so dismissDialog can close it while it is visible.
        chooserDialog?.show(fragment.parentFragmentManager, FileChooserDialog.TAG)
    }

    fun showConfirmDeleteDialog(fragment: Fragment, msg: Int, listener: DialogInterface.OnClickListener?) {
            showAlertDialogWithFullWidthButton(fragment.requireContext(),
                fragment.parentFragmentManager,
                fragment.getString(R.string.online_leasing_income_delete_file_title),
                fragment.getString(R.string.online_leasing_yes),
                fragment.getString(R.string.online_leasing_cancel),
                listener,
                true)
    }
}

/**
 * A thin wrapper over ContentResolver.query. With only a Uri it requests all columns and all rows.
 * Callers must close the returned cursor, as getFileName does with use.
 */
fun Context.query(
    uri: Uri,
    projection: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
): Cursor? = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
