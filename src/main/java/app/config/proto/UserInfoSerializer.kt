/*
 * DataStore serializer for the stored account user info protobuf. It reads and writes the binary
 * message and returns an empty default instance when no data exists yet.
 */
package app.config.proto

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.beltavia.business.common.datastore.proto.Account
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object UserInfoSerializer : Serializer<Account.UserInfo> {
    override val defaultValue: Account.UserInfo = Account.UserInfo.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Account.UserInfo {
        try {
            return Account.UserInfo.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Invalid protobuf input is rethrown as IOException, keeping the parse error as its
            // cause.
            throw IOException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(value: Account.UserInfo, output: OutputStream) {
        value.writeTo(output)
    }
}
