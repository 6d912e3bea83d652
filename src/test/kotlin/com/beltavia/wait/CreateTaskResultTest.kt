/*
 * Checks how a failed task creation maps to CreateTaskResult values: failure wraps a retrofit
 * HttpException with the given status and JSON body in CreateTaskException and reads its result.
 */
package com.beltavia.wait

import com.beltavia.wait.models.CreateTaskException
import com.beltavia.wait.models.CreateTaskResult
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The error answer of "create task" picks the dialog or toast the user sees. */
@RunWith(RobolectricTestRunner::class)
class CreateTaskResultTest {
    /**
     * The body defaults to an empty JSON object, so a bare status code is tested with no type
     * field.
     */
    private fun failure(code: Int, body: String = "{}") =
        CreateTaskException(HttpException(Response.error<Any>(code, body.toResponseBody()))).result

    @Test
    fun errorAnswersMapToResults() {
        assertEquals(CreateTaskResult.EXIST_NO_PICK, failure(422, """{"type":"existNotPickTask"}"""))
        assertEquals(CreateTaskResult.PARAM_INCORRECT, failure(422, """{"type":"paramIncorrect"}"""))
        // An unknown type under 422 falls back to UNKNOWN4XX, as a 403 without a type does; a 500
        // and a network IOException both give UNKNOWN.
        assertEquals(CreateTaskResult.UNKNOWN4XX, failure(422, """{"type":"somethingNew"}"""))
        assertEquals(CreateTaskResult.UNKNOWN4XX, failure(403))
        assertEquals(CreateTaskResult.UNKNOWN, failure(500))
        assertEquals(CreateTaskResult.UNKNOWN, CreateTaskException(java.io.IOException("offline")).result)
    }
}
