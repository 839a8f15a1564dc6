package com.pellatia.domain

/**
 * The standard way we handle data success and error.
 */
sealed class ResultWrapper<out T> {
    /**
     * The four error cases extend ResultWrapper<Nothing>, so each fits any ResultWrapper<T>;
     * onError runs its block for all four and skips the success cases.
     */
    object AuthError : ResultWrapper<Nothing>()
    data class ApiError(val code: Int? = null, val message: String? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
    data class GenericError(val code: Int? = null, val message: String? = null) : ResultWrapper<Nothing>()

    /**
     * T must be non-null here; SuccessNoData covers results without a payload.
     */
    data class Success<out T : Any>(val data: T) : ResultWrapper<T>()
    object SuccessNoData : ResultWrapper<Nothing>()
    /**
     * isLastPage travels with the data so onPagedSuccess can hand both to its block.
     */
    data class PagedSuccess<out T : Any>(val data: T, val isLastPage: Boolean) : ResultWrapper<T>()
}
