/*
 * Holds the message screen's display state in five StateObserver holders, each written through
 * putValue by its setter and read through a getter over the private field. The starting values are
 * 0 for color and drawable, false for title visibility and empty strings for both texts.
 */
package com.pellatia.shared.ui.messaging

import androidx.lifecycle.ViewModel
import com.pellatia.repository.StateObserver

class MessagingViewModel : ViewModel() {

    /**
     * 0 is the value the fragment's color observer ignores, so it stands for no custom color.
     */
    private val _textColor: StateObserver<Int> = StateObserver(0)
    val textColor: StateObserver<Int> get() = _textColor

    private val _backgroundDrawable: StateObserver<Int> = StateObserver(0)
    val backgroundDrawable: StateObserver<Int> get() = _backgroundDrawable

    private val _isShowTitle: StateObserver<Boolean> = StateObserver(false)
    val isShowTitle: StateObserver<Boolean> get() = _isShowTitle

    private val _msgTitleText: StateObserver<String> = StateObserver("")
    val msgTitleText: StateObserver<String> get() = _msgTitleText

    private val _msgDescriptionText: StateObserver<String> = StateObserver("")
    val msgDescriptionText: StateObserver<String> get() = _msgDescriptionText

    /**
     * The false default hides the title when called with no argument, but the fragment always
     * passes an explicit value.
     */
    fun setIsShowTitle(isShow: Boolean = false) {
        _isShowTitle.putValue(isShow)
    }

    fun setBackgroundDrawable(drawable: Int) {
        _backgroundDrawable.putValue(drawable)
    }

    fun setMsgDescriptionText(text: String) {
        _msgDescriptionText.putValue(text)
    }

    fun setMsgTitleText(text: String) {
        _msgTitleText.putValue(text)
    }

    fun setTextColor(color: Int) {
        _textColor.putValue(color)
    }
}
