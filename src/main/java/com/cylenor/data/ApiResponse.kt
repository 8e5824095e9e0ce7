/*
 * Server reply envelope holding a result code, a message and a payload; parseResponse treats code
 * 0 as success.
 */
package com.cylenor.data

class ApiResponse<T>(
    val app_result_key: Int,
    val system_result_message_key: String?,
    val data: T
)
