/*
 * Marks a response that failed JSON parsing; handleException creates it.
 */
package com.cylenor.data

class ParseException(msg: String? = null, cause: Throwable? = null) :
    NetRequestException(msg, cause)
