/*
 * Base view model that runs suspend blocks on IO or Main dispatchers and turns ApiResponse replies
 * into values. launchTaskIO uses a private supervisor scope that onCleared cancels, while the
 * other launchers and asyncTask use viewModelScope. Each launcher catches any Exception from its
 * block and logs it rather than letting it propagate.
 */
package com.pellatia.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.includes.ApiResponse

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@Suppress("FunctionName", "NOTHING_TO_INLINE")
open class BaseViewModel : ViewModel() {

    /**
     * A supervisor job, so one failing child does not cancel its sibling tasks in
     * baseViewModelScope.
     */
    private val job = SupervisorJob()
    private val baseViewModelScope = CoroutineScope(job)

    /**
     * Returns the Deferred at once; awaiting it gives the block's result or rethrows its
     * exception.
     */
    fun <T> asyncTask(block: suspend () -> T) = viewModelScope.async(Dispatchers.IO) { block() }

    /**
     * On Success with a non-null response the value is cast to T, which throws on a type mismatch;
     * otherwise a new T is built through its no-argument constructor, so T must have one.
     */
    inline fun <reified T> getValue(reply: ApiResponse, type: Type, error: String): T {
        return when (reply) {
            is ApiResponse.Success -> reply.response?.let { it as T } ?: (T::class.java.newInstance())
            is ApiResponse.Error -> {
                LoggingUtility.d(BaseViewModel::class.java.simpleName, error)
                T::class.java.newInstance()
            }
        }
    }

    //use this for null values
    inline fun <reified T> getValueOrNull(reply: ApiResponse, type: Type, error: String): T? {
        return when (reply) {
            is ApiResponse.Success -> reply.response?.let { it as T }
            is ApiResponse.Error -> {
                LoggingUtility.d(BaseViewModel::class.java.simpleName, error)
                null
            }
        }
    }

    fun launchTaskIO(block: suspend () -> Unit) = baseViewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            LoggingUtility.e(
                BaseViewModel::class.java.simpleName,
                "Exception: ${e.localizedMessage}"
            )
        }
    }

    fun launchViewModelTaskIO(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LoggingUtility.e(
                    BaseViewModel::class.java.simpleName,
                    "Exception: ${e.localizedMessage}"
                )
            }
        }
    }

    fun launchViewModelTaskMain(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                block()
            } catch (e: Exception) {
                LoggingUtility.e(
                    BaseViewModel::class.java.simpleName,
                    "Exception: ${e.localizedMessage}"
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the children are cancelled, so the job itself stays active.
        baseViewModelScope.coroutineContext.cancelChildren()
    }
}
