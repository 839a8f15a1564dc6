/*
 * Builds one explicit intent for each installed activity that can handle each requested action.
 * For every action, an implicit intent with that action and its optional type is resolved through
 * the package manager. Each matching activity gets a new intent aimed at its component, carrying
 * the resolve info, the action's request code and the allowed MIME types.
 */
package com.pellatia.shared.utils.helpers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.pellatia.shared.files.Actions
import com.pellatia.shared.utils.FileUtils
import java.io.IOException

object IntentHelper {

    const val TAG = ""

    const val TYPE_FILES_ACTION = "com.sec.android.app.myfiles.PICK_DATA"

    const val TYPE_FILES = "application/pdf"

    const val TYPE_IMAGE = "image/*"

    /**
     * Main Request codes
     */
    const val REQUEST_CODE_FILE = 7
    const val REQUEST_CODE_GALLERY = 8
    const val REQUEST_CODE_CAMERA = 9

    const val EXTRA_INFO = "extra_info"
    const val EXTRA_REQUEST_CODE = "extra_request_code"
    /**
     * Method to help build list of supported custom intents for performing actions
     *
     * @return list of [Intent]
     */
    @Throws(IOException::class)
    fun getAllSupportedIntents(context: Context, actions: Array<Actions>? = Actions.values()): ArrayList<Intent> {
        val packageManager = context.packageManager
        val targetedShareIntents = mutableListOf<Intent>()

        // A null array returns an empty list, and an action that no activity handles adds nothing.
        actions?.forEach { file ->

            val intent = Intent(file.action).also { file.type?.let { type -> it.type = type } }

            // For the camera action, a new image file is created for every matching activity, and
            // createImageIntent builds the intent used in place of a plain action intent.
            packageManager.queryIntentActivities(intent, 0).forEach {

                val packageName = it.activityInfo.applicationInfo.packageName
                val name = ComponentName(packageName, it.activityInfo.name)

                (
                        if (Actions.Camera == file)
                            file.createImageIntent(context, FileUtils.createNewImageFile())
                        else
                            Intent(intent.action)
                        )?.also { i ->
                    i.component = name
                    i.type = intent.type
                    // The ResolveInfo rides along, so whoever receives the chosen intent can tell
                    // which activity it was resolved to.
                    i.putExtra(EXTRA_INFO, it)
                    i.putExtra(EXTRA_REQUEST_CODE, file.requestCode)
                    i.putExtra(android.content.Intent.EXTRA_MIME_TYPES, FileUtils.allowedFiles)
                    i.putExtra(android.content.Intent.EXTRA_LOCAL_ONLY,true)
                }?.let { supportedIntent -> targetedShareIntents.add(supportedIntent) }
            }

        }

        // The list is copied into an ArrayList to match the return type. Its order follows the
        // actions array first, then the package manager's results.
        return ArrayList(targetedShareIntents)
    }

}
