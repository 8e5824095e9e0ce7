/*
 * Wraps any exception that handleException cannot classify as a connection or parse failure.
 */
package com.cylenor.data

class UnknownException(cause: Throwable? = null) : NetRequestException(cause = cause)
