/*
 * Lists task states, each with the string that GenerateTaskDetails.taskStatus compares against.
 */
package com.beltavia.wait.models

enum class GenerateTaskStatus(val status: String) {
    UNKNOWN(""),
    GENERATING("generating"),
    FAILED("failed"),
    FINISHED("finished");

    companion object {

    }

    /**
     * FAILED and UNKNOWN are not valid.
     */
    val isValid: Boolean
        get() {
            return this == FINISHED || this == GENERATING
        }
}
