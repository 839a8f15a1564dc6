package com.pellatia.repository.includes

/**
 * Exposes data and error separately, and either may be null.
 */
abstract class LiveDataWrapper<T> {
    abstract fun getData(): T?
    abstract fun getError(): Throwable?
}
