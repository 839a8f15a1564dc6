/*
 * Shows one review comment as a list item, filling its text and a title built from a string
 * resource with the listing name.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import android.content.Context

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.ItemReviewCommentBinding
import com.pellatia.shared.models.review.ReviewComment
import com.pellatia.shared.viewmodel.BindingViewModel

class ReviewCommentViewModel(val comment: ReviewComment, val context: Context, private val listingName: String) :
    BindingViewModel<ItemReviewCommentBinding>() {

    override fun getLayoutId(): Int = R.layout.item_review_comment

    override fun onBind(binding: ItemReviewCommentBinding?) {
        binding?.setVariable(145, this)
        binding?.apply {
            // The qualified reference is needed because inside apply the bare name comment
            // resolves to the binding's view, not the model's property.
            comment.text = this@ReviewCommentViewModel.comment.text
            commentTitle.text = String.format(context.getString(R.string.review_comment_title), listingName)
        }
    }
}
