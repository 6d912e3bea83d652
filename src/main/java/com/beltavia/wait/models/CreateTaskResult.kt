/*
 * Outcomes of creating a generation task; desc holds the server's error type string, and
 * errorMessage turns some outcomes into localized text.
 */
package com.beltavia.wait.models

import app.common.resource.ResourceUtils
import app.wait.generate.WaitingStringIds

enum class CreateTaskResult(val desc: String){
    SUCCESS(""),
    UNKNOWN("unknown"),
    UNKNOWN4XX("unknown4XX"),
    EXIST_GENERATING("existGeneratingTask"),
    EXIST_NO_PICK("existNotPickTask"),
    INVALID_STYLE("styleUnavailable"),
    PARAM_INCORRECT("paramIncorrect");

    /**
     * Only UNKNOWN4XX, EXIST_GENERATING, EXIST_NO_PICK and INVALID_STYLE have a message; SUCCESS,
     * UNKNOWN and PARAM_INCORRECT return an empty string.
     */
    fun errorMessage(): String{
        return when(this){
            CreateTaskResult.UNKNOWN4XX -> ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_4xx)
            CreateTaskResult.EXIST_GENERATING -> ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_exist_generating)
            CreateTaskResult.EXIST_NO_PICK -> ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_not_pick)
            CreateTaskResult.INVALID_STYLE -> ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_style_invalid)
            else -> ""
        }
    }

    companion object
}
