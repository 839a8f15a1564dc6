/*
 * Base RecyclerView adapter whose onCreateViewHolder just delegates to the abstract getViewHolder.
 * Holders are typed "in T", so a holder that binds a supertype of T also fits.
 */
package com.pellatia.onlineleasing.myapplications

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pellatia.shared.ui.base.BaseViewHolder

abstract class BaseApplicationsAdapter<T> : RecyclerView.Adapter<BaseViewHolder<in T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return getViewHolder(parent, viewType)
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>
}
