package com.elmedor.common.network.model

import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * A failed API call, wrapping what Retrofit or OkHttp threw. For an HTTP error, [code] is its status
 * and [errorMessage] the "message" of the JSON error body; otherwise -1 and "".
 */
class TutorApiException(cause: Throwable) : Exception(cause.message, cause) {

    val code: Int = (cause as? HttpException)?.code() ?: -1

    val errorMessage: String = (cause as? HttpException)?.let { readMessage(it) } ?: ""

    private fun readMessage(e: HttpException): String? = try {
        val body = e.response()?.errorBody()?.string()
        if (body.isNullOrBlank()) null
        else JsonParser.parseString(body).asJsonObject.get("message")?.takeIf { it.isJsonPrimitive }?.asString
    } catch (ignore: Exception) {
        null
    }
}
