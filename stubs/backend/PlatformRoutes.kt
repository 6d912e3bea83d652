/*
 * Endpoints of the backend stand-in (see BackendStandIn) for the platform services: the common log
 * collector, which unzips and decodes each posted PostData and keeps its entries.
 */
package stubs.backend

import com.yuanfudao.common.log.proto.CommonLogProto
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

object PlatformRoutes {

    /** Every log entry received, with the header it came under. */
    val logs = CopyOnWriteArrayList<Pair<CommonLogProto.Header?, CommonLogProto.Entry>>()

    fun register(s: BackendStandIn) {
        s.post("/iht-clog/android/log") { call ->
            val body = if (call.header("Content-Encoding") == "gzip") {
                GZIPInputStream(call.bodyBytes.inputStream()).use { it.readBytes() }
            } else {
                call.bodyBytes
            }
            val postData = try {
                CommonLogProto.PostData.parseFrom(body)
            } catch (e: Exception) {
                throw HttpError(400, "not a PostData: $e")
            }
            postData.entryList.forEach { logs += postData.header to it }
            null
        }
    }
}
