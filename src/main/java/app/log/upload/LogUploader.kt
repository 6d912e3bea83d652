/*
 * Turns buffered log items into gzip-compressed protobuf POST requests and reports which items
 * reached the server. uploadAsync groups items by header and builds one PostData per group: the
 * header fields plus one entry per item. An inner IO task then streams the serialized bytes to
 * LogConfig.serviceUrl. Each group is awaited before the next starts, and streaming pauses via
 * awaitDelay after every LogConfig.threshold bytes.
 */
package app.log.upload

import common.log.LogConfig
import com.yuanfudao.common.log.proto.CommonLogProto.Entry
import com.yuanfudao.common.log.proto.CommonLogProto.Header
import com.yuanfudao.common.log.proto.CommonLogProto.KeyValue
import com.yuanfudao.common.log.proto.CommonLogProto.PostData
import com.elmedor.android.common.log.model.LogItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPOutputStream

internal class LogUploader {
    // Waits until UPLOAD_INTERVAL has passed since lastTime and returns the new reference time.
    suspend fun awaitDelay(lastTime: Long): Long {
        // The target comes from lastTime, not from now, which keeps a fixed cadence. With lastTime
        // 5000 and now 5300 it waits 700 ms and returns 6000. If now is already 6500, delay gets
        // -500 and returns at once, and the next target is 7000.
        val nextTime = lastTime + UPLOAD_INTERVAL
        delay(nextTime - System.currentTimeMillis())
        return nextTime
    }

    /**
     * The result holds only items whose group got HTTP 200; items of failed groups are left out.
     * An empty input yields an empty result.
     */
    fun uploadAsync(logs: List<LogItem>): Deferred<List<LogItem>> = GlobalScope.async {
        val successful = mutableListOf<LogItem>()
        // groupBy relies on the header's equals, so items share a request only when their headers
        // compare equal.
        logs.groupBy { it.header }.forEach { (header, headerLogs) ->
            successful += GlobalScope.async(Dispatchers.IO) {
                val postData = PostData.newBuilder().apply {
                    setHeader(Header.newBuilder().apply {
                        setUserId(header.userId)
                        setDevice(header.device)
                        setDeviceId(header.deviceId)
                        setOsVersion(header.osVersion)
                        setAppVersion(header.appVersion)
                        setModel(header.model)
                        setManufacturer(header.manufacturer)
                        setOperator(header.operator)
                        setPhoneNumber(header.phoneNumber)
                        setScreenSize(header.screenSize)
                        setScreenWidth(header.screenWidth)
                        setScreenHeight(header.screenHeight)
                        setImei(header.imei)
                        // These four values have no dedicated header setters here and are sent as
                        // key/value extras.
                        mapOf(
                            "vendor" to header.vendor,
                            "productId" to header.productId,
                            "hostProductId" to header.hostProductId,
                            "hostAppVersion" to header.hostAppVersion
                        ).forEach { (key, value) ->
                            addExtra(KeyValue.newBuilder().run {
                                setKey(key)
                                setValue(value)
                                build()
                            })
                        }
                    }.build())
                }
                // Each item becomes one entry in its group's request, with its extras copied as
                // message key/value pairs.
                headerLogs.forEach { log ->
                    postData.addEntry(Entry.newBuilder().apply {
                        setTransaction(0)
                        setTimestamp(log.timestamp)
                        setTag(log.id)
                        setComment(log.url)
                        setLevel(log.networkStatus)
                        log.extras.forEach { (key, value) ->
                            addMessage(KeyValue.newBuilder().run {
                                setKey(key)
                                setValue(value)
                                build()
                            })
                        }
                    }.build())
                }
                val message = postData.build()
                val uploaded = GlobalScope.async(Dispatchers.IO) {
                    val output = ByteArrayOutputStream().also { output ->
                        GZIPOutputStream(output).use { gzip ->
                            gzip.write(message.toByteArray())
                            gzip.flush()
                        }
                    }.toByteArray()
                    // The check uses the compressed size, and the notifier may be null. Either way
                    // the upload still proceeds.
                    if (output.size.toLong() > LogConfig.threshold) {
                        LogConfig.badCaseNotifier?.onUploadRateLimitReached(output.size.toLong())
                    }
                    val input = BufferedInputStream(ByteArrayInputStream(output))
                    val connection = URL(LogConfig.serviceUrl).openConnection() as HttpURLConnection
                    connection.doOutput = true
                    connection.requestMethod = "POST"
                    connection.useCaches = false
                    connection.connectTimeout = 10 * 1000
                    connection.readTimeout = 10 * 1000
                    connection.setRequestProperty(
                        "Content-Type",
                        "application/x-google-protobuf;desc=\"http://app.example/android/102/release/frog.desc\";messageType=\"com.fenbi.frog.v2.protobuf.PostData\";delimited=false"
                    )
                    connection.setRequestProperty("Content-Encoding", "gzip")
                    val buffer = ByteArray(4096)
                    var written = 0L
                    try {
                        connection.connect()
                        // The pacing clock starts at connect time, so the first pause ends about
                        // one interval after this point.
                        var lastDelay = System.currentTimeMillis()
                        connection.outputStream.use { stream ->
                            var length: Int
                            // After every threshold bytes, flush and wait for the upload interval
                            while (input.read(buffer).also { length = it } > 0) {
                                stream.write(buffer, 0, length)
                                written += length
                                // Example: with a threshold of 10000 and full 4096-byte reads,
                                // written goes 4096, 8192, 12288; only then does it flush, reset
                                // to zero and pause. A final chunk below the threshold is sent
                                // without a pause.
                                if (written < LogConfig.threshold) {
                                    continue
                                }
                                stream.flush()
                                written = 0L
                                lastDelay = awaitDelay(lastDelay)
                            }
                        }
                        // Any status other than 200 counts as failure, as does an IOException from
                        // connecting, writing or reading the response.
                        connection.responseCode == HttpURLConnection.HTTP_OK
                    } catch (ignored: IOException) {
                        false
                    } finally {
                        // Runs after success and after a caught IOException alike, so the
                        // connection is released either way.
                        connection.disconnect()
                    }
                }.await()
                if (uploaded) headerLogs else emptyList()
            }.await()
        }
        successful
    }

    companion object {
        /**
         * Milliseconds, since awaitDelay adds it to times from System.currentTimeMillis.
         */
        private const val UPLOAD_INTERVAL = 1000
    }
}
