/*
 * DataStore serializer for the app config protobuf. It writes the message's binary form and reads
 * it back, and uses the empty default message when nothing is stored yet.
 */
package app.config.proto

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ConfigSerializer : Serializer<ConfigProto.Config> {
    override val defaultValue: ConfigProto.Config = ConfigProto.Config.getDefaultInstance()

    override suspend fun writeTo(value: ConfigProto.Config, output: OutputStream) {
        value.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): ConfigProto.Config {
        try {
            return ConfigProto.Config.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Parse errors surface as IOException, with the original protobuf exception kept as
            // the cause.
            throw IOException("Cannot read proto.", exception)
        }
    }
}
