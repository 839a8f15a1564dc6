/*
 * Declares an adapter that adds nothing to ReportAdapter; it is typed over binding view models and
 * built with the argument 0.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters

import androidx.databinding.ViewDataBinding

import com.pellatia.onlineleasing.myapplications.ui.ReportAdapter
import com.pellatia.shared.viewmodel.BindingViewModel

class CriminalEvictionAdapter : ReportAdapter<BindingViewModel<out ViewDataBinding>>(0)
