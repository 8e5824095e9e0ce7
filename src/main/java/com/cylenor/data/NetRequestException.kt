package com.cylenor.data

/**
 * 网络请求相关异常
 */
open class NetRequestException(msg: String? = null, cause: Throwable? = null) :
    Exception(msg, cause)
