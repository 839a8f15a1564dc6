/*
 * Builds the housing section of the filter dialog and fills it with two child sections, style type
 * and lifestyle, each in its own container. The layout is inflated without being attached to the
 * parent, and the children are added once the view exists.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.pellatia.mobile.android.R
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
class FilterHousingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filters_for_housing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the child fragments when they are not already present. commitAllowingStateLoss lets
        // this run even after state is saved.
        if (childFragmentManager.findFragmentById(R.id.fl_housing_type_container) == null) {
            // The housing-type container stands in for both children, since they are added in a
            // single transaction.
            childFragmentManager
                .beginTransaction()
                .add(R.id.fl_housing_type_container, FilterStyleTypeFragment.newInstance())
                .add(R.id.fl_lifestyle_container, FilterLifeStyleFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    companion object {
        val TAG: String = FilterHousingFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = FilterHousingFragment()
    }
}
