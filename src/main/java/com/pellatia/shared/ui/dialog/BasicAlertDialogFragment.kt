/*
 * Builds a generic alert dialog from a data-binding layout, with an optional title, message and up
 * to two buttons. Callers create it through newInstance, which keeps the context that the
 * string-resource setters use. They then set texts, listeners and options before showing it.
 * onCreateDialog binds those fields into the layout, onStart turns links in the message into
 * tappable spans, and onDismiss passes dismissal on to the onDismiss property.
 */
package com.pellatia.shared.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pellatia.shared.R
import com.pellatia.shared.databinding.FragmentBasicAlertDialogBinding

/**
 * Fragment for a generic alert dialog
 */
class BasicAlertDialogFragment : DialogFragment() {
    private var negativeButtonText: String? = null
    private var negativeButtonListener: View.OnClickListener? = null
    private var positiveButtonText: String? = null
    private var positiveButtonListener: View.OnClickListener? = null
    var onShow: DialogInterface.OnShowListener? = null
    var onDismiss: DialogInterface.OnDismissListener? = null
    var title: String? = null
    var message: String? = null
    /**
     * Linkify mask; 0 keeps the message as plain text.
     */
    var linkMask: Int = 0
    /**
     * When false, a button click runs its listener but leaves the dialog open.
     */
    var dismissAutomatically: Boolean = true
    /**
     * Any value other than HORIZONTAL stacks the buttons vertically.
     */
    var orientation = Orientation.HORIZONTAL
    /**
     * Set only by newInstance; without it the resource setters store null.
     */
    private var parentContext: Context? = null

    /**
     * set the text and click listener of the negative button
     * @param buttonText String
     * @param listener View.OnClickListener
     */
    fun setNegativeButton(buttonText: String?, listener: View.OnClickListener?) {
        this.negativeButtonText = buttonText
        this.negativeButtonListener = listener
    }

    /**
     * set the text and click listener of the positive button
     * @param buttonText String
     * @param listener View.OnClickListener
     */
    fun setPositiveButton(buttonText: String?, listener: View.OnClickListener?) {
        this.positiveButtonText = buttonText
        this.positiveButtonListener = listener
    }

    /**
     * Resolves the text immediately, so parentContext must already be set.
     */
    fun setMessage(@StringRes message: Int) {
        this.message = parentContext?.getString(message)
    }

    fun setTitle(@StringRes title: Int) {
        this.title = parentContext?.getString(title)
    }

    /**
     * Routes through the String overload, so a null result hides the button.
     */
    fun setNegativeButton(@StringRes buttonText: Int, listener: View.OnClickListener?) {
        setNegativeButton(parentContext?.getString(buttonText), listener)
    }

    fun setPositiveButton(@StringRes buttonText: Int, listener: View.OnClickListener?) {
        setPositiveButton(parentContext?.getString(buttonText), listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts and listeners are set by the caller and not saved, so a dialog the system
        // recreates is closed rather than shown empty.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment is not attached.
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_basic_alert_dialog, null)
        builder.setView(view)
        val dialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
            // onShow is read at creation, so assigning it later does not reach this dialog.
            setOnShowListener(onShow)
            setOnDismissListener (onDismiss)
        }
        DataBindingUtil.bind<FragmentBasicAlertDialogBinding>(view)?.apply {
            title = this@BasicAlertDialogFragment.title
            message = this@BasicAlertDialogFragment.message
            negativeButton.apply {
                // A null or empty text hides the button entirely, so a one-button dialog is made
                // by leaving the other text unset.
                visibility = if (negativeButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = this@BasicAlertDialogFragment.negativeButtonText
                setOnClickListener {
                    negativeButtonListener?.onClick(it)
                    if (dismissAutomatically) dismiss()
                }
            }
            positiveButton.apply {
                visibility = if (positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = this@BasicAlertDialogFragment.positiveButtonText
                setOnClickListener {
                    positiveButtonListener?.onClick(it)
                    if (dismissAutomatically)  dismiss()
                }
            }
            // The bar is hidden only when both texts are null or empty.
            buttonsBar.visibility = if (negativeButtonText.isNullOrEmpty() && positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            buttonsBar.orientation = if (orientation != Orientation.HORIZONTAL) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists, replacing the bound plain message with a spannable whose
        // links are found by linkMask. For example, a mask covering web URLs makes any address in
        // the message clickable.
        if (!message.isNullOrEmpty() && linkMask > 0 && dialog != null) {
            // make spannable if there are any links (TextView won't do this automatically)
            val messageTextView: TextView = dialog!!.findViewById(R.id.message_textView)
            val s = SpannableString(message)
            Linkify.addLinks(s, linkMask)
            messageTextView.text = s
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Calls the base class first so the fragment's own dismissal handling runs before the caller's
     * listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismiss?.onDismiss(dialog)
    }

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * newInstance is the only place that sets parentContext, so the resource-based setters need
     * instances created here.
     */
    companion object {
        /**
         * the new instance builder
         * @param context Context
         * @return BasicAlertDialogFragment
         */
         fun newInstance(context: Context) = BasicAlertDialogFragment().also { it.parentContext = context }
    }
}
