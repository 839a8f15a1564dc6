/*
 * Turns a one-argument function into a LiveData Observer that passes each changed value to that
 * function. Two adapters count as equal, with matching hash codes, when they wrap equal functions.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
      function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
      val isObserver = other is Observer<*>
      val isFunctionAdapter = other is FunctionAdapter
      return isObserver && isFunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = functionDelegate.hashCode()
  }
