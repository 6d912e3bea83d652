/*
 * DataStore serializer for the face beauty item list protobuf. Messages are written in binary form
 * and parsed back, and the empty default list is used when nothing is stored yet.
 */
package app.config.proto

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ItemListSerializer : Serializer<FaceBeautyProto.ItemList> {
    override val defaultValue: FaceBeautyProto.ItemList = FaceBeautyProto.ItemList.getDefaultInstance()

    override suspend fun writeTo(value: FaceBeautyProto.ItemList, output: OutputStream) {
        value.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): FaceBeautyProto.ItemList {
        try {
            return FaceBeautyProto.ItemList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes become an IOException that carries the protobuf error as its cause.
            throw IOException("Cannot read proto.", exception)
        }
    }
}
