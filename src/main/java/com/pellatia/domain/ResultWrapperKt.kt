package com.pellatia.domain

/**
 * Execute block when result is an error.
 */
inline fun <T> ResultWrapper<T>.onError(block: (ResultWrapper<T>) -> Unit): ResultWrapper<T> {
    // SuccessNoData, Success and PagedSuccess skip the block.
    when (this) {
        is ResultWrapper.GenericError,
        is ResultWrapper.ApiError,
        is ResultWrapper.NetworkError,
        is ResultWrapper.AuthError -> block(this)
        is ResultWrapper.Success, is ResultWrapper.PagedSuccess, ResultWrapper.SuccessNoData -> Unit
    }

    // The receiver is returned unchanged so handlers like onSuccess and onError can be chained.
    return this
}

/**
 * Execute block when user's request triggers a network error.
 */
inline fun <T> ResultWrapper<T>.onNetworkError(block: () -> Unit): ResultWrapper<T> {
    if (this is ResultWrapper.NetworkError) block()

    return this
}

/**
 * Execute block when user's request triggers authentication error.
 */
inline fun <T> ResultWrapper<T>.onAuthError(block: () -> Unit): ResultWrapper<T> {
    if (this is ResultWrapper.AuthError) block()

    return this
}

/**
 * Execute block when user's request data is successful.
 */
inline fun <T : Any> ResultWrapper<T>.onSuccess(block: (T) -> Unit): ResultWrapper<T> {
    // Only Success triggers this; PagedSuccess results reach their block only through
    // onPagedSuccess.
    if (this is ResultWrapper.Success) block(this.data)

    return this
}

/**
 * Execute block when user's request has successful response.
 */
inline fun <T : Any> ResultWrapper<T>.onPagedSuccess(block: (data: T, isLastPage: Boolean) -> Unit): ResultWrapper<T> {
    if (this is ResultWrapper.PagedSuccess) block(this.data, this.isLastPage)

    return this
}

/**
 * Execute block when user's request has successful response but without any data.
 */
inline fun <T> ResultWrapper<T>.onSuccessNoData(block: () -> Unit): ResultWrapper<T> {
    if (this is ResultWrapper.SuccessNoData) block()

    return this
}
