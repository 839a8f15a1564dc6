/*
 * Base for collapsible application sections. On bind it can wire an adapter into the section's
 * recycler, then shows or hides the title, header card and header text found on the parent layout.
 * A click on the header flips a private expanded flag, pushes it into an observable field and
 * redraws the arrow. The field's callback raises BR.isExpanded so bound layouts re-read the state.
 * Subclasses supply the layout, recycler and adapter.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.BR
import com.pellatia.R
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter
import com.pellatia.shared.ui.base.BaseViewHolder
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.pellatia.shared.viewmodel.BindingViewModel

abstract class BaseViewApplicationViewModel<T : ViewDataBinding>(val title: String? = null, val header: String? = null, val hasRecycler: Boolean? = true) :
    BindingViewModel<T>() {

    abstract fun getAdapter(): BaseRowAdapter<out BaseViewHolder<*>, *>?

    private val expandCollapseObservable = ObservableField<Boolean>()

    /**
     * Stays null until the header is first clicked, because the field is only set in
     * toggleExpanded.
     */
    protected val isExpandedValue: Boolean?
        get() = expandCollapseObservable.get()

    private var isExpanded = false

    init {
        expandCollapseObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyPropertyChanged(BR.isExpanded)
            }
        })
    }

    abstract fun getRecycler(binding: T): RecyclerView?

    override fun onBind(binding: T) {
        if (hasRecycler == true) {
            RecyclerViewBuilder(getRecycler(binding))
                .setAdapter(getAdapter())
                .build()
        }
        // All view lookups go through the root's parent, so if the root is not inside a
        // LinearLayout the title, header and listener steps do nothing.
        val linearLayout = binding.root.parent as? LinearLayout
        // The card is hidden only when header is exactly empty; a null header leaves its
        // visibility unchanged.
        linearLayout?.findViewById<CardView>(R.id.card_header)?.apply { if (header.equals("")) visibility = View.GONE }
        linearLayout?.findViewById<TextView>(R.id.title)?.apply {
            title?.let {
                visibility = View.VISIBLE
                text = title
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
        header?.apply {
            linearLayout?.findViewById<TextView>(R.id.header)?.text = header
        }

        setupListeners(linearLayout)
        // The flag survives rebinding, so the arrow is redrawn to match the kept expanded state.
        updateArrowRotationPosition(linearLayout)
    }

    private fun setupListeners(linearLayout: LinearLayout?) {
        linearLayout?.findViewById<TextView>(R.id.header)?.setOnClickListener {
            toggleExpanded()
            updateArrowRotationPosition(linearLayout)
        }
    }

    private fun toggleExpanded() {
        isExpanded = !isExpanded
        expandCollapseObservable.set(isExpanded)
    }

    private fun updateArrowRotationPosition(linearLayout: LinearLayout?) {
        val arrowDirection = if (isExpanded) R.drawable.ic_collapse else R.drawable.ic_expand
        linearLayout?.findViewById<TextView>(R.id.header)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(linearLayout.context, arrowDirection),
            null
        )
    }
}
