/*
 * Wraps a task-creation failure and maps it to a CreateTaskResult: HTTP errors by status and error
 * body, anything else to UNKNOWN.
 */
package com.beltavia.wait.models

import app.context.GsonHelper
import retrofit2.HttpException

class CreateTaskException : RuntimeException{

    constructor(httpException: HttpException): super(httpException){
        result = when(httpException.code()){
            // Reads the error body once; for example, type "existNotPickTask" gives EXIST_NO_PICK,
            // while a missing body or an unmatched type gives UNKNOWN4XX.
            422 ->  httpException.response()?.errorBody()?.string()?.let {
                GsonHelper.fromJson(it, CreateErrorResp::class.java).type
            }.let { t ->
                CreateTaskResult.values().firstOrNull { it.desc == t }?: CreateTaskResult.UNKNOWN4XX
            }.let {
                it
            }
            in 401 until 500 -> CreateTaskResult.UNKNOWN4XX
            else -> CreateTaskResult.UNKNOWN
        }
    }

    constructor(exception: Throwable): super(exception){
        result = CreateTaskResult.UNKNOWN
    }


    val result: CreateTaskResult
}
