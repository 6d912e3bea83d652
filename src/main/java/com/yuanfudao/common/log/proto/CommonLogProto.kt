/*
 * Encodes and decodes the common log's upload messages as protobuf wire bytes through
 * CodedOutputStream and CodedInputStream. Each message is immutable once built from its Builder.
 * toByteArray writes scalar fields and nests sub-messages as length-delimited bytes. parseFrom
 * fills a fresh Builder through the shared decode loop, which skips field numbers it does not
 * know. Header keeps its string and double fields in maps keyed by field number, so its setters,
 * encoder and parser share one numbering.
 */
package com.yuanfudao.common.log.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import java.io.ByteArrayOutputStream

/**
 * The common log's upload messages in protobuf wire format, written by hand in the plainest form
 * (no generated code in this build): PostData { header = 1; repeated entry = 2 }.
 * Fields at their default value are not written, as protobuf 3 does.
 */
class CommonLogProto private constructor() {

    /** KeyValue { string key = 1; string value = 2 } */
    class KeyValue(val key: String, val value: String) {
        /**
         * A KeyValue with both fields empty encodes to zero bytes and parses back to the same
         * empty pair.
         */
        fun toByteArray(): ByteArray = encode { out ->
            if (key.isNotEmpty()) out.writeString(1, key)
            if (value.isNotEmpty()) out.writeString(2, value)
        }

        class Builder {
            private var key = ""
            private var value = ""
            fun setKey(key: String) = apply { this.key = key }
            fun setValue(value: String) = apply { this.value = value }
            fun build() = KeyValue(key, value)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(bytes: ByteArray): KeyValue {
                val builder = Builder()
                // A field number that appears twice keeps the last value read.
                decode(bytes) { field, input ->
                    when (field) {
                        1 -> builder.setKey(input.readString())
                        2 -> builder.setValue(input.readString())
                        else -> return@decode false
                    }
                    // Returning true tells decode the field was consumed. The else branch returns
                    // false, so decode skips that field.
                    true
                }
                return builder.build()
            }
        }
    }

    /**
     * Header { int32 userId = 1; int32 device = 2; string deviceId = 3; string osVersion = 4;
     * string appVersion = 5; string model = 6; string manufacturer = 7; string operator = 8;
     * string phoneNumber = 9; double screenSize = 10; double screenWidth = 11;
     * double screenHeight = 12; string imei = 13; repeated KeyValue extra = 14 }
     */
    class Header private constructor(builder: Builder) {
        val userId = builder.userId
        val device = builder.device
        /**
         * The maps and the list are copied, so later Builder calls do not change a Header already
         * built.
         */
        val strings: Map<Int, String> = HashMap(builder.strings)
        val doubles: Map<Int, Double> = HashMap(builder.doubles)
        val extraList: List<KeyValue> = builder.extras.toList()
        /**
         * A field never set reads back as an empty string, which is also how an empty string
         * round-trips, since empty strings are not written.
         */
        val deviceId get() = strings[3].orEmpty()
        val appVersion get() = strings[5].orEmpty()
        val model get() = strings[6].orEmpty()

        fun toByteArray(): ByteArray = encode { out ->
            if (userId != 0) out.writeInt32(1, userId)
            if (device != 0) out.writeInt32(2, device)
            // Sorting writes fields in ascending number order. For example, {5: "1.2", 3: "abc"}
            // goes out as field 3 and then field 5.
            strings.toSortedMap().forEach { (field, value) -> if (value.isNotEmpty()) out.writeString(field, value) }
            doubles.toSortedMap().forEach { (field, value) -> if (value != 0.0) out.writeDouble(field, value) }
            // Each extra becomes its own field-14 record, even an empty one, so the list keeps its
            // order and length across a round trip.
            extraList.forEach { out.writeByteArray(14, it.toByteArray()) }
        }

        class Builder {
            /**
             * These are internal so parseFrom can store strings and doubles straight under the
             * field number it reads.
             */
            internal var userId = 0
            internal var device = 0
            internal val strings = HashMap<Int, String>()
            internal val doubles = HashMap<Int, Double>()
            internal val extras = ArrayList<KeyValue>()
            fun setUserId(value: Int) = apply { userId = value }
            fun setDevice(value: Int) = apply { device = value }
            fun setDeviceId(value: String) = apply { strings[3] = value }
            fun setOsVersion(value: String) = apply { strings[4] = value }
            fun setAppVersion(value: String) = apply { strings[5] = value }
            fun setModel(value: String) = apply { strings[6] = value }
            fun setManufacturer(value: String) = apply { strings[7] = value }
            fun setOperator(value: String) = apply { strings[8] = value }
            fun setPhoneNumber(value: String) = apply { strings[9] = value }
            fun setScreenSize(value: Double) = apply { doubles[10] = value }
            fun setScreenWidth(value: Double) = apply { doubles[11] = value }
            fun setScreenHeight(value: Double) = apply { doubles[12] = value }
            fun setImei(value: String) = apply { strings[13] = value }
            fun addExtra(value: KeyValue) = apply { extras += value }
            fun build() = Header(this)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(bytes: ByteArray): Header {
                val builder = Builder()
                decode(bytes) { field, input ->
                    when (field) {
                        1 -> builder.setUserId(input.readInt32())
                        2 -> builder.setDevice(input.readInt32())
                        in 3..9, 13 -> builder.strings[field] = input.readString()
                        in 10..12 -> builder.doubles[field] = input.readDouble()
                        // Each field-14 record holds the length-delimited bytes of one KeyValue,
                        // which is parsed on its own and appended in wire order.
                        14 -> builder.addExtra(KeyValue.parseFrom(input.readByteArray()))
                        else -> return@decode false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    /**
     * Entry { int64 transaction = 1; int64 timestamp = 2; int64 tag = 3; string comment = 4;
     * int32 level = 5; repeated KeyValue message = 6 }
     */
    class Entry private constructor(builder: Builder) {
        val transaction = builder.transaction
        val timestamp = builder.timestamp
        val tag = builder.tag
        val comment = builder.comment
        val level = builder.level
        val messageList: List<KeyValue> = builder.messages.toList()

        /**
         * Zero numbers and an empty comment are omitted. For example, an Entry with timestamp 0
         * writes no field 2 and parses back with timestamp 0 all the same.
         */
        fun toByteArray(): ByteArray = encode { out ->
            if (transaction != 0L) out.writeInt64(1, transaction)
            if (timestamp != 0L) out.writeInt64(2, timestamp)
            if (tag != 0L) out.writeInt64(3, tag)
            if (comment.isNotEmpty()) out.writeString(4, comment)
            if (level != 0) out.writeInt32(5, level)
            // Messages are written in the order they were added, one field-6 record each.
            messageList.forEach { out.writeByteArray(6, it.toByteArray()) }
        }

        class Builder {
            internal var transaction = 0L
            internal var timestamp = 0L
            internal var tag = 0L
            internal var comment = ""
            internal var level = 0
            internal val messages = ArrayList<KeyValue>()
            fun setTransaction(value: Long) = apply { transaction = value }
            fun setTimestamp(value: Long) = apply { timestamp = value }
            fun setTag(value: Long) = apply { tag = value }
            fun setComment(value: String) = apply { comment = value }
            fun setLevel(value: Int) = apply { level = value }
            fun addMessage(value: KeyValue) = apply { messages += value }
            fun build() = Entry(this)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(bytes: ByteArray): Entry {
                val builder = Builder()
                decode(bytes) { field, input ->
                    when (field) {
                        1 -> builder.setTransaction(input.readInt64())
                        2 -> builder.setTimestamp(input.readInt64())
                        3 -> builder.setTag(input.readInt64())
                        4 -> builder.setComment(input.readString())
                        5 -> builder.setLevel(input.readInt32())
                        6 -> builder.addMessage(KeyValue.parseFrom(input.readByteArray()))
                        else -> return@decode false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    /** PostData { Header header = 1; repeated Entry entry = 2 } */
    class PostData private constructor(val header: Header?, val entryList: List<Entry>) {
        /**
         * A null header writes nothing. Entries go out as one field-2 record each, in the order
         * added.
         */
        fun toByteArray(): ByteArray = encode { out ->
            header?.let { out.writeByteArray(1, it.toByteArray()) }
            entryList.forEach { out.writeByteArray(2, it.toByteArray()) }
        }

        class Builder {
            private var header: Header? = null
            private val entries = ArrayList<Entry>()
            fun setHeader(value: Header) = apply { header = value }
            fun addEntry(value: Entry) = apply { entries += value }
            /**
             * toList copies the entries, so adding to the builder afterwards does not change a
             * PostData already built.
             */
            fun build() = PostData(header, entries.toList())
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun parseFrom(bytes: ByteArray): PostData {
                val builder = Builder()
                decode(bytes) { field, input ->
                    when (field) {
                        // A second field-1 record replaces the header read before it.
                        1 -> builder.setHeader(Header.parseFrom(input.readByteArray()))
                        2 -> builder.addEntry(Entry.parseFrom(input.readByteArray()))
                        else -> return@decode false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    private companion object {
        /**
         * CodedOutputStream buffers internally. flush must run before the bytes are taken, or the
         * end of the message would be lost.
         */
        inline fun encode(write: (CodedOutputStream) -> Unit): ByteArray {
            val bytes = ByteArrayOutputStream()
            val out = CodedOutputStream.newInstance(bytes)
            write(out)
            out.flush()
            return bytes.toByteArray()
        }

        /** Reads every field; [read] returns false for a field number it doesn't know, which is skipped. */
        inline fun decode(bytes: ByteArray, read: (field: Int, input: CodedInputStream) -> Boolean) {
            val input = CodedInputStream.newInstance(bytes)
            while (true) {
                val tag = input.readTag()
                // readTag returns 0 only at the end of the input, which ends the loop. Truncated
                // or malformed bytes make CodedInputStream throw instead.
                if (tag == 0) return
                // The field number is the tag without its low three wire-type bits. For example,
                // tag 18 is field 2 with wire type 2 (length-delimited). skipField takes the whole
                // tag, so it knows how much to skip.
                if (!read(WireFormat.getTagFieldNumber(tag), input)) input.skipField(tag)
            }
        }
    }
}
