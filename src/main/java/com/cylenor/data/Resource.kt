/*
 * Result of a network call: Success carries the payload and message, while Error carries the
 * message, exception, optional payload and the server result code, which is 0 when there is none.
 */
package com.cylenor.data

sealed class Resource<T> {

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    data class Success<T>(val message: String? = null, val data: T) : Resource<T>()
    data class Error<T>(
        val message: String?,
        val exception: Exception?,
        val data: T? = null,
        var code: Int = 0
    ) : Resource<T>()
}
