/*
 * Marks a response whose result code was non-zero, with the server message as its text.
 */
package com.cylenor.data

open class RequestFailureException(msg: String? = null, cause: Throwable? = null) :
    NetRequestException(msg, cause)
