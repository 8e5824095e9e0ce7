/*
 * Marks a request that failed with an IOException; handleException creates it.
 */
package com.cylenor.data

class ConnectException(msg: String? = null, cause: Throwable? = null) :
    NetRequestException(msg, cause)
