package com.pellatia.shared.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.pellatia.shared.R
import com.pellatia.shared.databinding.FragmentAlertDialogBinding

/**
 * Alert with an optional title, a message and up to two buttons (`button1` is the positive one,
 * `button2` the negative one). A button shows only when it has a label; a click runs its listener
 * and closes the dialog.
 */
class AlertDialogFragment : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    private var linkMask = 0
    @ColorInt
    private var buttonTextColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme)
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE)
            message = it.getString(KEY_MESSAGE)
            positiveText = it.getString(KEY_POSITIVE)
            negativeText = it.getString(KEY_NEGATIVE)
            linkMask = it.getInt(KEY_LINK_MASK)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAlertDialogBinding.inflate(inflater, container, false)
        binding.title = title
        binding.message = message
        binding.alertTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (linkMask != 0) {
            binding.messageTextView.autoLinkMask = linkMask
        }
        setupButton(binding.button1, positiveText, positiveListener)
        setupButton(binding.button2, negativeText, negativeListener)
        buttonTextColor?.let { binding.button1.setTextColor(it) }
        binding.executePendingBindings()
        if (linkMask != 0) {
            Linkify.addLinks(binding.messageTextView, linkMask)
        }
        return binding.root
    }

    private fun setupButton(button: View, text: String?, listener: View.OnClickListener?) {
        if (text.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        (button as android.widget.TextView).text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            listener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_POSITIVE, positiveText)
        outState.putString(KEY_NEGATIVE, negativeText)
        outState.putInt(KEY_LINK_MASK, linkMask)
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitle(context: Context, @StringRes titleId: Int) {
        title = if (titleId > 0) context.getString(titleId) else null
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setMessage(context: Context, @StringRes messageId: Int) {
        message = if (messageId > 0) context.getString(messageId) else null
    }

    fun setPositiveButton(text: String?, listener: View.OnClickListener?) {
        positiveText = text
        positiveListener = listener
    }

    fun setPositiveButton(context: Context, @StringRes textId: Int, listener: View.OnClickListener?) {
        setPositiveButton(context.getString(textId), listener)
    }

    fun setNegativeButton(text: String?, listener: View.OnClickListener?) {
        negativeText = text
        negativeListener = listener
    }

    fun setNegativeButton(context: Context, @StringRes textId: Int, listener: View.OnClickListener?) {
        setNegativeButton(context.getString(textId), listener)
    }

    fun setLinkMask(mask: Int) {
        linkMask = mask
    }

    fun setButtonTextColor(@ColorInt color: Int) {
        buttonTextColor = color
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"
        private const val KEY_LINK_MASK = "linkMask"
    }
}
