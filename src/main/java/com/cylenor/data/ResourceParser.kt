/*
 * Turns a suspending API call into a Resource on the IO dispatcher. parseResponse runs the block
 * and maps result code 0 to Success. Any other code becomes an Error carrying the server's
 * message, payload and code. A thrown Exception goes to handleException, which sorts it by type
 * into ConnectException, ParseException or UnknownException.
 */
package com.cylenor.data

import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.UndeclaredThrowableException

fun <T> handleException(throwable: Throwable): Resource.Error<T> {
    // java.lang.reflect proxies wrap undeclared checked exceptions in this type, so the wrapped
    // cause decides the category; the original throwable is still kept as the cause.
    val ex = if (throwable is UndeclaredThrowableException) {
        throwable.undeclaredThrowable
    } else {
        throwable
    }
    return when {
        ex is IOException -> Resource.Error(null, ConnectException(cause = throwable))
        ex is JsonParseException || ex is JSONException || ex is android.net.ParseException -> Resource.Error(
            null, ParseException(cause = throwable)
        )
        else -> Resource.Error(null, UnknownException(cause = throwable))
    }
}

fun <T> handleRequestFailureException(response: ApiResponse<T>): Resource.Error<T> = Resource.Error(
    response.system_result_message_key,
    RequestFailureException(response.system_result_message_key),
    response.data,
    response.app_result_key
)

suspend fun <T> parseResponse(block: suspend () -> ApiResponse<T>): Resource<T> =
    withContext(Dispatchers.IO) {
        try {
            val response = block()
            when (response.app_result_key) {
                0 -> Resource.Success(response.system_result_message_key, response.data)
                else -> handleRequestFailureException(response)
            }
        } catch (ex: Exception) {
            handleException<T>(ex)
        }
    }
