package com.pellatia.mobile.android.fragments.home

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.shared.Constants
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

class AddANoteFragment : BaseFragment() {
    var etAddNote: EditText? = null
    var tvCancelNote: TextView? = null
    var tvDeleteNote: TextView? = null
    var tvSaveNote: TextView? = null

    override fun getLayoutId() = R.layout.fragment_add_a_note

    /**
     * Posts the dismiss request to EventBus
     * @param needToRefresh true will also post the current note text before the dismiss request
     * */
    private fun dismissAndHideKeyBoard(needToRefresh: Boolean = false) {
        if (needToRefresh) {
            val currentNoteTxt = etAddNote?.text.toString()
            val listingKey = arguments?.getString(KEY_LISTING_KEY) ?: ""
            val bundle =
                Bundle().apply {
                    putInt(
                        "actionCode",
                        Constants.ACTION_CALL_REFRESH_NOTES,
                    )
                    putString("stringNotes", currentNoteTxt)
                    putString("listingKey", listingKey)
                }
            // The note bundle (code 3) is always sent before the dismiss bundle (code 4), so
            // receivers get the text before the dismiss.
            EventBus.send(EVENT_BUS_NOTE_ID, bundle)
        }
        val bundle =
            Bundle().apply {
                putInt(
                    "actionCode",
                    Constants.ACTION_DISMISS_NOTES,
                )
            }
        EventBus.send(EVENT_BUS_NOTE_ID, bundle)
    }

    /**
     * @param isEnable enables the Save and Delete buttons at full alpha, otherwise disables them at half alpha.
     */
    private fun setEnabledOrDisableSaveAndDelete(isEnable: Boolean) {
        tvSaveNote?.apply {
            this.isEnabled = isEnable
            this.alpha = if (isEnable) 1f else 0.5f
        }

        tvDeleteNote?.apply {
            this.isEnabled = isEnable
            this.alpha = if (isEnable) 1f else 0.5f
        }
    }

    /**
     * Sets the existing note text into edit text if there is one,
     * and enables Save and Delete when it is not empty
     * */
    private fun setNoteText() {
        arguments?.getString(KEY_NOTE)?.let { noteText ->
            etAddNote?.apply {
                setText(noteText)
                // Places the cursor after the existing text.
                setSelection(noteText.length)
            }
            // Only runs when a note argument exists; with none, Save and Delete keep the state the
            // layout gives them.
            setEnabledOrDisableSaveAndDelete(noteText.isNotEmpty())
        }
    }

    /**
     * Sets up the listeners for user interaction with the note's EditText,
     * as well as the Save, Delete, and Cancel buttons.
     *
     * This method handles:
     * - Enabling/disabling the Save and Delete buttons based on the input text.
     * - Saving the note and tracking the analytics event.
     * - Deleting the note and clearing the input field.
     * - Canceling the note editing.
     *
     * @see FavoritesViewModel
     * @see AnalyticsTracker
     */
    private fun setUpListeners() {
        etAddNote?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    s?.let {
                        val isEnableState = tvSaveNote?.isEnabled ?: false
                        if (it.isNotBlank() && isEnableState.not()) setEnabledOrDisableSaveAndDelete(true)
                        // isEnableState is read before the line above runs, so blank text only
                        // disables the buttons when they were already enabled on entry.
                        if (it.isEmpty() || (it.isBlank() && isEnableState)) setEnabledOrDisableSaveAndDelete(false)
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        /**
         * when user clicks save button save the note and track whether it was an edit or a new note
         * */
        tvSaveNote?.setOnClickListener {
            val addedNoteText = etAddNote?.text.toString()
            val listingKey = arguments?.getString(KEY_LISTING_KEY) ?: ""
            // With empty text or no listing key nothing is saved, but analytics and the dismiss
            // still run.
            if (addedNoteText.isNotEmpty() && listingKey.isNotEmpty()) {
                FavoritesViewModel.saveFavoriteNote(listingKey, addedNoteText)
            }

            with(arguments) {
                val fromEdit = this?.getString(KEY_NOTE)
                // An existing note that differs from the saved text counts as "Edit"; unchanged
                // text, or no existing note, counts as "Save".
                fromEdit?.let {
                    if (fromEdit != addedNoteText) {
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Edit", null, null, context)
                    } else {
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Save", null, null, context)
                    }
                } ?: run {
                    AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Save", null, null, context)
                }
            }
            dismissAndHideKeyBoard(true)
        }

        /**
         * Deletes the note associated with the given listing key.
         *
         * When the user clicks on the `tvDeleteNote` view, this method will:
         * - Retrieve the listing key from the arguments.
         * - Delete the note only if the listing key is not empty.
         * - Clear the `etAddNote` EditText.
         * - Track the delete action for analytics.
         * - Post the refresh and dismiss requests.
         */
        tvDeleteNote?.setOnClickListener {
            val listingKey = arguments?.getString(KEY_LISTING_KEY) ?: ""
            if (listingKey.isNotEmpty()) {
                FavoritesViewModel.deleteFavoriteNote(listingKey)
            }
            // Clearing the field fires the watcher, which disables Save and Delete; the dismiss
            // below then posts an empty note.
            etAddNote?.setText("")
            AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Delete", null, null, context)
            dismissAndHideKeyBoard(true)
        }

        tvCancelNote?.setOnClickListener {
            AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Cancel", null, null, context)
            // Cancel posts only the dismiss request, with no note text.
            dismissAndHideKeyBoard()
        }
    }

    private fun showKeyboard() {
        etAddNote?.requestFocus()
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(etAddNote, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun populateView(
        view: View?,
        savedInstanceState: Bundle?,
    ) {
        etAddNote = view?.findViewById(R.id.et_add_note)
        tvCancelNote = view?.findViewById(R.id.tv_note_cancel)
        tvSaveNote = view?.findViewById(R.id.tv_note_save)
        tvDeleteNote = view?.findViewById(R.id.tv_note_delete)
        // Focus is requested before the text is set, and listeners are attached after setNoteText,
        // so the initial setText does not pass through the watcher; setNoteText sets the button
        // state itself.
        showKeyboard()
        setNoteText()
        setUpListeners()
    }

    companion object {
        private const val KEY_LISTING_KEY = "listing_key_add_a_note"
        private const val KEY_NOTE = "existing_note"
        val TAG: String = AddANoteFragment::class.java.simpleName
        /**
         * canonicalName can be null, so TAG is the fallback id.
         */
        val EVENT_BUS_NOTE_ID: String = AddANoteFragment::class.java.canonicalName ?: TAG

        @JvmStatic
        fun newInstance(
            listingKey: String?,
            note: String? = null,
        ) = AddANoteFragment().apply {
            val bundle =
                Bundle().apply {
                    putString(KEY_LISTING_KEY, listingKey)
                    // A null note leaves no existing-note value, so setNoteText does nothing and
                    // saving tracks "Save".
                    putString(KEY_NOTE, note)
                }
            arguments = bundle
        }
    }
}
