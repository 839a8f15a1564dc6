/*
 * Holds the description for an expandable text row, decides whether expansion is offered and
 * reports each toggle to an ExpandingSectionListener keyed by the layout id.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import androidx.databinding.Bindable
import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ApplicationExpandableTextRowBinding
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ExpandingSectionListener
import com.pellatia.shared.viewmodel.BindingViewModel

class ExpandableTextViewModel(
    @get:Bindable val description: String,
    private val listener: ExpandingSectionListener,
) : BindingViewModel<ApplicationExpandableTextRowBinding>() {

  override fun getLayoutId(): Int = R.layout.application_expandable_text_row

  override fun onBind(binding: ApplicationExpandableTextRowBinding?) = Unit

  /**
   * Offered only for real text longer than 140 characters: 141 characters gives true, while
   * exactly 140 characters or the placeholder "-" gives false.
   */
  @get:Bindable
  val isExpandable: Boolean
    get() = description.isNotEmpty() && description != "-" && description.length > MAX_CHAR_COUNT

  @get:Bindable
  var isExpand: Boolean = false
    private set

  val defaultLineCount: Int
    get() = DEFAULT_LINE_COUNT

  /**
   * The state is set first, so the listener and the binding both see the new value.
   */
  fun toggleExpand(isExpand: Boolean) {
    this.isExpand = isExpand
    listener.onSectionExpansionStateChanged(layoutId, this.isExpand)
    notifyPropertyChanged(BR.expand)
  }


  companion object {
    const val DEFAULT_LINE_COUNT = 3
    const val MAX_CHAR_COUNT = 140
  }

}
