/*
 * Routes events through a shared flow into handleEvent on viewModelScope and holds
 * Compose-observable state that setState replaces by reducing the current value.
 */
package com.pellatia.sharedcompose.ui.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class ComposeViewModel<Event : UiEvent, State : UiState> : ViewModel() {
    private val initialState: State by lazy { createInitialState() }

    abstract fun createInitialState(): State

    abstract fun handleEvent(event: Event)

    /**
     * createInitialState runs here, during base-class construction, before any subclass property
     * is initialized.
     */
    private val _uiState: MutableState<State> = mutableStateOf(initialState)
    val uiState: androidx.compose.runtime.State<State> = _uiState

    private val currentState get() = uiState.value

    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    fun setEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }

    /**
     * Must stay below _event and event, since initializers run in declaration order.
     */
    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        viewModelScope.launch { event.collect { handleEvent(it) } }
    }

    fun setState(reduce: State.() -> State) {
        val newState = currentState.reduce()
        _uiState.value = newState
    }
}
