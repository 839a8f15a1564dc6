/*
 * Shows a single-choice list in a custom dialog layout and reports the chosen row index through
 * Callback. Callers use the setters to store the title, items, button texts, listener and starting
 * selection. onCreateDialog then inflates the layout, setupView finds the views and attaches the
 * adapter, and bind applies the texts and click handlers. selectedItemPosition is shared state:
 * the adapter checks the row equal to it, a row click moves it, and the positive button reports
 * it. The values live in plain fields, so the setters must run before the dialog is created.
 */
package com.pellatia.shared.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pellatia.repository.inflate
import com.pellatia.shared.R

class AlertDialogSingleChoices : DialogFragment() {

    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button
    private lateinit var listView: ListView
    private lateinit var titleView: TextView
    private var title: String? = null
    private var items: Array<String>? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var buttonClickListener: Callback? = null
    /**
     * Defaults to 0, so the first row starts checked unless setSelectedItemPosition is called.
     */
    private var selectedItemPosition = 0

    interface Callback {
        fun onPositiveClick(position: Int)
        fun onNegativeClick()
    }

    private fun setupView(view: View) {
        titleView = view.findViewById(R.id.alertTitle)
        listView = view.findViewById(R.id.list_item)
        positiveButton = view.findViewById(R.id.button2)
        negativeButton = view.findViewById(R.id.button1)
        // Null items fall back to an empty array, giving an empty list.
        val adapter = CustomAdapter(items ?: arrayOf(), object : AdapterCallback {
            override fun onRowClick(position: Int) {
                // getChildAt indexes only the visible children, so the adapter position is shifted
                // by firstVisiblePosition; with row 7 selected and row 5 first on screen, child 2
                // is read. An off-screen previous row gives null and is skipped; getView later
                // redraws it from selectedItemPosition.
                val previousRow = listView.getChildAt(selectedItemPosition - listView.firstVisiblePosition)
                (previousRow?.tag as? ViewHolder)?.checkBox?.isChecked = false
                selectedItemPosition = position
            }
        })
        listView.adapter = adapter
    }

    /**
     * Uses the lateinit views, so it must run after setupView; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun bind() {
        titleView.text = title
        positiveButton.text = positiveButtonText
        positiveButton.setOnClickListener {
            // With no listener set, the button only dismisses.
            buttonClickListener?.onPositiveClick(selectedItemPosition)
            dismiss()
        }
        negativeButton.text = negativeButtonText
        negativeButton.setOnClickListener {
            buttonClickListener?.onNegativeClick()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val dialogView = activity?.layoutInflater?.inflate(R.layout.fragment_alert_dialog_single_choices, null)
        builder.setView(dialogView)
        // setupView must come before bind, because bind reads the views it assigns.
        setupView(dialogView!!)
        bind()
        return builder.create()
    }

    fun setNegativeText(context: Context, @StringRes negativeText: Int) {
        negativeButtonText = context.resources.getString(negativeText)
    }
    fun setPositiveButtonListener(callback: Callback?) {
        buttonClickListener = callback
    }

    fun setPositiveText(context: Context, @StringRes positiveText: Int) {
        positiveButtonText = context.resources.getString(positiveText)
    }

    /**
     * Read when rows are drawn and when the positive button is pressed.
     */
    fun setSelectedItemPosition(position: Int) {
        selectedItemPosition = position
    }

    fun setSingleChoiceItems(context: Context, @ArrayRes arrayRes: Int) {
        items = context.resources.getStringArray(arrayRes)
    }

    fun setTitle(context: Context, @StringRes titleRes: Int) {
        title = context.getString(titleRes)
    }

    /**
     * Declared inner so getView can read selectedItemPosition of the enclosing dialog.
     */
    private inner class CustomAdapter(private val titles: Array<String>, private val cb: AdapterCallback) : BaseAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Any {
            return titles[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ViewHolder
            // A recycled row already carries its ViewHolder in its tag, so only new rows are
            // inflated.
            if (convertView == null) {
                view = context!!.inflate(R.layout.checked_textview_item)
                holder = ViewHolder().apply {
                    textView = view.findViewById(R.id.txt_title)
                    checkBox = view.findViewById(R.id.btn_radio)
                    view.tag = this
                }
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            holder.textView.text = titles[position]
            // A recycled row may still show an old check state, so it is reset from the current
            // selection on every bind.
            holder.checkBox.isChecked = position == selectedItemPosition

            // onRowClick first unchecks the old row and then this row is checked. Tapping the
            // already selected row unchecks it and checks it again, so it stays checked.
            view.setOnClickListener {
                cb.onRowClick(position)
                holder.checkBox.isChecked = true

            }
            view.tag = holder
            return view
        }

    }

    private inner class ViewHolder {
        lateinit var textView: TextView
        lateinit var checkBox: RadioButton
    }

    interface AdapterCallback {
        fun onRowClick(position: Int)
    }
}
