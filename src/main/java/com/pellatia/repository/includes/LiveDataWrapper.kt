/*
 * Base holder that pairs a possibly null value of type T with a possibly null error.
 */
package com.pellatia.repository.includes

abstract class LiveDataWrapper<T> {
    abstract val data: T?
    abstract val error: Throwable?
}
