/*
 * Renders one section of an application: bind takes a key and a RowType, puts the key (an empty
 * key becomes null) on the outer binding, and fills a nested RecyclerView whose adapter turns each
 * string in row.data into a child row. Every child in a section shares one view type, row.type,
 * which selects the layout and holder in onCreateViewHolder, and unknown types fall back to plain
 * text. Clicks go back through the optional Callback: attachment rows report the file key at the
 * same position, and charge rows (types 3 and 6) report this outer holder's adapter position.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.databinding.ApplicationAttachmentsRowBinding
import com.pellatia.databinding.ApplicationBulletRowBinding
import com.pellatia.databinding.ApplicationChargeExpandedTitleRowBinding
import com.pellatia.databinding.ApplicationChargeMenuRowBinding
import com.pellatia.databinding.ApplicationExpandableTextRowBinding
import com.pellatia.databinding.ApplicationRowImageBinding
import com.pellatia.databinding.ApplicationSeparatorRowBinding
import com.pellatia.databinding.ApplicationSpanTextRowBinding
import com.pellatia.databinding.ApplicationTextRowBinding
import com.pellatia.databinding.ViewApplicationBasicRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.Attachment
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ExpandingSectionListener
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandableTextViewModel
import com.pellatia.repository.Repository
import com.pellatia.shared.ui.base.BaseViewHolder
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.UIUtils

class ApplicationRowViewHolder(
	val binding: ViewApplicationBasicRowBinding,
	val callback: Callback? = null
) : BaseViewHolder<Pair<String, RowType>>(binding.root) {

	override fun bind(item: Pair<String, RowType>) {
		binding.key = if (item.first == "") null else item.first
		bindRows(item.second)
	}

	/**
	 * A new LinearLayoutManager and Adapter are built on every bind, so a recycled outer holder
	 * never keeps the rows of the section it showed before.
	 */
	private fun bindRows(row: RowType) {
		// Declares that changes to the adapter's content do not change the RecyclerView's own
		// size.
		binding.recyclerView.setHasFixedSize(true)
		binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
		binding.recyclerView.adapter = Adapter(row)
	}

	/**
	 * Shows text with a clickable range: start and end are character offsets into the bound
	 * string, and cb runs when the span is tapped.
	 */
	inner class SpannedViewHolder(
		val binding: ApplicationSpanTextRowBinding,
		private val start: Int,
		private val end: Int,
		val cb: () -> Unit
	) : BaseViewHolder<String>(binding.root) {

		override fun bind(item: String) {
			// a lone dash has nothing to show
			if (item == "-") {
				// Both the data-bound text and the title view are cleared, so a recycled holder
				// shows nothing from an earlier item.
				binding.text = ""
				binding.title.text = ""
				return
			}

			binding.text = item
			val string = SpannableString(item)

			// the same span is applied to both ranges
			val span = object : ClickableSpan() {
				override fun onClick(widget: View) {
					cb()
				}
			}
			string.setSpan(span, 0, 0 + start - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			// The offsets must lie within the item text, because setSpan throws
			// IndexOutOfBoundsException when end exceeds the string length.
			string.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

			binding.title.text = string
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan,
			// and cb would never run.
			binding.title.movementMethod = LinkMovementMethod.getInstance()

		}
	}

	/**
	 * Adapter for one section: its items are the strings of row.data, and every position reports
	 * the same view type.
	 */
	private inner class Adapter(val row: RowType) : RecyclerView.Adapter<BaseViewHolder<in String>>() {

		/**
		 * Type to layout: 0 attachment, 1 text, 2 bullet, 3 charge menu, 4 expandable text, 5
		 * image, 6 expanded charge title, 7 span text, 8 separator; any other value inflates the
		 * plain text row.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
			return when (viewType) {
				0 -> {
					val attachmentBinding: ApplicationAttachmentsRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_attachments_row,
						parent,
						false
					)
					AttachmentViewHolder(attachmentBinding)
				}
				1 -> {
					val textBinding: ApplicationTextRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_text_row,
						parent,
						false

					)
					TextViewHolder(textBinding)
				}
				2 -> {
					val bullet: ApplicationBulletRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_bullet_row,
						parent,
						false
					)
					BulletViewHolder(bullet)
				}
				3 -> {
					val bullet: ApplicationChargeMenuRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_charge_menu_row,
						parent,
						false
					)
					ChargeViewHolder(bullet)
				}
				4 -> {
					val bullet: ApplicationExpandableTextRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_expandable_text_row,
						parent,
						false
					)
					ExpandableTextViewHolder(bullet)
				}
				5 -> {
					val bullet: ApplicationRowImageBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_row_image,
						parent,
						false
					)
					ImageViewHolder(bullet)
				}
				6 -> {
					val bullet: ApplicationChargeExpandedTitleRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_charge_expanded_title_row,
						parent,
						false
					)
					ChargeViewExpandedHolder(bullet)
				}
				7 -> {
					val bullet: ApplicationSpanTextRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_span_text_row,
						parent,
						false
					)
					// Type 7 passes offsets 223 and 233 and opens EVICTION_REPORT_NY_URL through
					// the outer holder's itemView context when the span is tapped.
					SpannedViewHolder(bullet, start = EVICTION_REPORT_NY_START_SPAN, end = EVICTION_REPORT_NY_END_SPAN, cb = {
						BrowserUtils.openBrowser(itemView.context, EVICTION_REPORT_NY_URL)
					})
				}
				8 -> {
					val bullet: ApplicationSeparatorRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_separator_row,
						parent,
						false
					)
					SeparatorViewHolder(bullet)
				}
				else -> {
					val textBinding: ApplicationTextRowBinding = DataBindingUtil.inflate(
						LayoutInflater.from(parent.context),
						R.layout.application_text_row,
						parent,
						false

					)
					TextViewHolder(textBinding)
				}
			}
		}

		/**
		 * Binds the text first, then sets a click listener by type; types other than 0, 3 and 6
		 * get no listener.
		 */
		override fun onBindViewHolder(holder: BaseViewHolder<in String>, position: Int) {
			holder.bind(row.data[position])
			when (getItemViewType(position)) {
				0 -> {  // ATTACHMENT
					// The row is cast to Attachment, and its fileKey list is read at the same
					// index as row.data, so it needs at least as many entries; a callback that is
					// not an AttachmentClick makes the tap do nothing.
					holder.itemView.setOnClickListener {
						(callback as? AttachmentClick)?.onClick((row as Attachment).fileKey[position])
					}
				}
				3, 6 -> {
					// adapterPosition belongs to the outer ApplicationRowViewHolder, so the toggle
					// reports the section's position in the parent list, not the child's.
					holder.itemView.setOnClickListener {
						(callback as? ChargesToggle)?.onToggle(adapterPosition)
					}
				}
				else -> {

				}
			}
		}

		override fun getItemCount(): Int = row.data.size

		/**
		 * Every child reports row.type, so a section never mixes layouts.
		 */
		override fun getItemViewType(position: Int): Int = row.type
	}

	private inner class SeparatorViewHolder(val binding: ApplicationSeparatorRowBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {

			binding.text = item
		}
	}

	private inner class AttachmentViewHolder(val binding: ApplicationAttachmentsRowBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {
			binding.text = item
		}
	}

	private inner class TextViewHolder(val binding: ApplicationTextRowBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {
			binding.text = item
		}
	}

	private inner class BulletViewHolder(val binding: ApplicationBulletRowBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {
			binding.text = item
		}
	}

	private inner class ChargeViewExpandedHolder(val binding: ApplicationChargeExpandedTitleRowBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {
			with(binding) {
				chargeTitleInfo = item
				// Sets the title text and passes the item, charge_red and the range 0 to 9 to
				// UIUtils.setSpannedTextColor along with the chargeNumber view, just as
				// ChargeViewHolder does.
				UIUtils.setSpannedTextColor(binding.root.context, item, R.color.charge_red, 0, 9, chargeNumber)
			}
		}
	}

	private inner class ImageViewHolder(val binding: ApplicationRowImageBinding) : BaseViewHolder<String>(binding.root) {
		override fun bind(item: String) {
			// The item string is passed to Repository.loadImage as the image source for imageView.
			Repository.loadImage("Image", item, binding.imageView)
		}
	}

	private inner class ExpandableTextViewHolder(val binding: ApplicationExpandableTextRowBinding) :
		BaseViewHolder<String>(binding.root), ExpandingSectionListener {
		override fun bind(item: String) {
			// A new ExpandableTextViewModel is built on each bind, with this holder as its
			// listener.
			binding.viewModel = ExpandableTextViewModel(item, this)
		}

		override fun onSectionExpansionStateChanged(layoutId: Int, isExpanded: Boolean) {

		}
	}


	/**
	 * The adapter checks which sub-interface the callback implements only at click time, so one
	 * object may implement both.
	 */
	interface Callback

	interface AttachmentClick : Callback {
		/**
		 * token is the Attachment fileKey entry at the tapped position.
		 */
		fun onClick(token: String)
	}

	interface ChargesToggle : Callback {
		/**
		 * position is the adapter position of the outer section holder.
		 */
		fun onToggle(position: Int)
	}

	companion object {
		// magic numbers for arrow/link section of text
		private const val EVICTION_REPORT_NY_START_SPAN = 223
		private const val EVICTION_REPORT_NY_END_SPAN = 233
		private const val EVICTION_REPORT_NY_URL = "https://support.leasing.example/article/459-local-fair-housing-laws-use-of-eviction-reports"
	}
}
