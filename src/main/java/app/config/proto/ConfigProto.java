/*
 * Defines a protocol buffer message, Config, with its builder and parser, backed by a descriptor
 * built at class load from an embedded serialized file descriptor. Data from bytes flows through
 * the parser into a ConfigBuilder's mergeFromInput, and buildPartial then copies it into a new
 * Config; callers can also set fields on a builder and build. A bit mask in both builder and
 * message records which of the eleven fields were set, and writeTo, getSerializedSize, equals,
 * hashCode and the has methods all consult it, so a field whose bit is set is written even when it
 * holds a default value. String fields keep either a String or the raw ByteString read from the
 * wire and decode it on first read. The message caches its size, hash and initialization results.
 */
package app.config.proto;

import app.util.DisplayUtils;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Holder for the descriptors. It is never instantiated; it only carries static state that the
 * nested message reads through internalGetFieldAccessorTable and getDescriptorForType.
 */
public final class ConfigProto {
    /**
     * Assigned in the static block to the first message type of fileDescriptor; hashCode seeds
     * from it, so it must be set before any Config is hashed.
     */
    public static final Descriptors.Descriptor configDescriptor;
    /**
     * Maps descriptor fields to accessor methods for reflective access; both Config and
     * ConfigBuilder call ensureFieldAccessorsInitialized on it before handing it out.
     */
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    /**
     * Built from the serialized descriptor with no dependencies. Static initializers run in
     * textual order, so this runs before the static block at the end of the class that reads it.
     */
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\012\014config.proto\022\012app.config\042\266\002\012\006Config\022\033\012\023register_user_count\030\001 \001(\011\022\027\012\017current_version\030\004 \001(\005\022\022\012\012market_url\030\005 \001(\011\022\024\012\014download_url\030\006 \001(\011\022\022\012\012change_log\030\007 \001(\011\022\034\012\024coin_redeem_tab_name\030\010 \001(\011\022\042\012\032invite_new_paid_coin_count\030\011 \001(\011\022\036\012\026create_more_coin_count\030\012 \001(\011\022$\012\034create_more_coin_count_limit\030\013 \001(\005\022\027\012\017extra_count_one\030\014 \001(\005\022\027\012\017extra_count_two\030\015 \001(\005"}, new Descriptors.FileDescriptor[0]);

    /**
     * The message itself. Eleven fields are tracked by presence bits: 1 currentVersion, 2
     * registerUserCount, 4 marketUrl, 8 downloadUrl, 16 changeLog, 32 coinRedeemTabName, 64
     * inviteNewPaidCoinCount, 128 createMoreCoinCount, 256 createMoreCoinCountLimit, 512
     * extraCountOne, 1024 extraCountTwo.
     */
    public static final class Config extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared empty message with no bits set. newBuilder, toBuilder and mergeFrom compare
         * against it by identity to skip work.
         */
        public static final Config defaultInstance = new Config();
        /**
         * Parser used by parseFrom and getParserForType; each call parses into a fresh builder.
         */
        public static final Parser<Config> parser = new AbstractParser<Config>() {
            @Override
            public Config parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    // A fresh builder per call, so a failed parse leaves no state behind for later
                    // calls.
                    ConfigBuilder builder = Config.newBuilder();
                    try {
                        // Lets the compiler accept the checked catch clauses below.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFromInput(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches whatever was read before the error, so a caller catching the
                        // exception can still inspect the partial message.
                        e.setUnfinishedMessage(builder.buildPartial());
                        throw e;
                    } catch (UninitializedMessageException e2) {
                        // A missing-required-field failure is converted to the protocol buffer
                        // exception type so that callers see a single exception type.
                        InvalidProtocolBufferException invalidProtocolBufferException = e2.asInvalidProtocolBufferException();
                        invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
                        throw invalidProtocolBufferException;
                    } catch (IOException e3) {
                        // Other I/O failures are wrapped the same way, again with the partial
                        // message attached.
                        InvalidProtocolBufferException invalidProtocolBufferException2 = new InvalidProtocolBufferException(e3);
                        invalidProtocolBufferException2.setUnfinishedMessage(builder.buildPartial());
                        throw invalidProtocolBufferException2;
                    }
                    // Uses buildPartial rather than build, so no initialization check is made
                    // here; parseFrom in the base parser applies that check afterwards.
                    return builder.buildPartial();
                } catch (Throwable thrown) {
                    // The override declares no checked exceptions, so the exceptions built above
                    // leave through this unchecked rethrow.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        /**
         * Presence mask; see the bit list on the class. Only buildPartial writes it, by OR-ing in
         * the bits the builder had set.
         */
        public int bitField;
        /**
         * Each string field holds either a String or a ByteString taken straight from parsing; the
         * matching getter swaps a ByteString for its decoded String. Declaring the field volatile
         * makes that swap visible to other threads.
         */
        private volatile Object changeLog = "";
        private volatile Object coinRedeemTabName = "";
        public int createMoreCoinCountLimit;
        private volatile Object createMoreCoinCount = "";
        public int currentVersion;
        private volatile Object downloadUrl = "";
        public int extraCountOne;
        public int extraCountTwo;
        private volatile Object inviteNewPaidCoinCount = "";
        private volatile Object marketUrl = "";
        /**
         * Cached initialization result: -1 not yet computed, 1 initialized. This class only ever
         * stores 1.
         */
        public byte memoizedIsInitialized = (byte) -1;
        private volatile Object registerUserCount = "";

        /**
         * Mutable accumulator for a Config. It has the same fields and the same bit meanings as
         * the message, and buildPartial copies them across field by field.
         */
        public static final class ConfigBuilder extends GeneratedMessageV3.Builder<ConfigBuilder> implements MessageOrBuilder {
            /**
             * Builder presence mask. The setters, mergeFrom and mergeFromInput OR bits in, and
             * clearFields resets it to 0.
             */
            public int bitField;
            /**
             * The string fields follow the same String-or-ByteString rule as in the message;
             * values are handed over by reference without conversion.
             */
            public Object changeLog;
            public Object coinRedeemTabName;
            public int createMoreCoinCountLimit;
            public Object createMoreCoinCount;
            public int currentVersion;
            public Object downloadUrl;
            public int extraCountOne;
            public int extraCountTwo;
            public Object inviteNewPaidCoinCount;
            public Object marketUrl;
            public Object registerUserCount;

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // The table is shared and initialized lazily, so every caller goes through
                // ensureFieldAccessorsInitialized first.
                fieldAccessorTable.ensureFieldAccessorsInitialized(Config.class, ConfigBuilder.class);
                return fieldAccessorTable;
            }

            /**
             * Standalone builder with no parent, so onChanged notifies nobody. Strings start as ""
             * and the int fields default to 0.
             */
            public ConfigBuilder() {
                super(null);
                this.registerUserCount = "";
                this.marketUrl = "";
                this.downloadUrl = "";
                this.changeLog = "";
                this.coinRedeemTabName = "";
                this.inviteNewPaidCoinCount = "";
                this.createMoreCoinCount = "";
            }

            /**
             * Builder nested under a parent builder; onChanged calls propagate to that parent.
             */
            public ConfigBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.registerUserCount = "";
                this.marketUrl = "";
                this.downloadUrl = "";
                this.changeLog = "";
                this.coinRedeemTabName = "";
                this.inviteNewPaidCoinCount = "";
                this.createMoreCoinCount = "";
            }

            @Override
            public Config build() {
                // For this type the check never fails in practice, because this class only ever
                // sets memoizedIsInitialized to 1.
                Config result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Resets every field to its default and clears all presence bits, after the base class
             * has cleared the unknown fields.
             */
            public ConfigBuilder clearFields() {
                super.clear();
                this.bitField = 0;
                this.currentVersion = 0;
                this.registerUserCount = "";
                this.marketUrl = "";
                this.downloadUrl = "";
                this.changeLog = "";
                this.coinRedeemTabName = "";
                this.inviteNewPaidCoinCount = "";
                this.createMoreCoinCount = "";
                this.createMoreCoinCountLimit = 0;
                this.extraCountOne = 0;
                this.extraCountTwo = 0;
                return this;
            }

            @Override
            public ConfigBuilder clone() {
                return (ConfigBuilder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return configDescriptor;
            }

            /**
             * Copies only the fields whose builder bits are set and reproduces those bits on the
             * result. Unset fields keep the message's own defaults ("" or 0). For example, after
             * setCurrentVersion(3) and setMarketUrl("m") the mask is 1|4 = 5, so the result gets
             * currentVersion 3, marketUrl "m" and a bitField of 5.
             */
            @Override
            public Config buildPartial() {
                int to_bitField = 0;
                // This constructor only passes the builder to the base class, which takes the
                // unknown fields; every declared field is assigned below.
                Config result = new Config(this);
                int from_bitField = this.bitField;
                // With no bits set there is nothing to copy, and the result keeps a bitField of 0.
                if (from_bitField != 0) {
                    if ((from_bitField & 1) != 0) {
                        result.currentVersion = this.currentVersion;
                        to_bitField = 0 | 1;
                    }
                    if ((from_bitField & 2) != 0) {
                        result.registerUserCount = this.registerUserCount;
                        to_bitField |= 2;
                    }
                    if ((from_bitField & 4) != 0) {
                        result.marketUrl = this.marketUrl;
                        to_bitField |= 4;
                    }
                    if ((from_bitField & 8) != 0) {
                        result.downloadUrl = this.downloadUrl;
                        to_bitField |= 8;
                    }
                    if ((from_bitField & 16) != 0) {
                        result.changeLog = this.changeLog;
                        to_bitField |= 16;
                    }
                    if ((from_bitField & 32) != 0) {
                        result.coinRedeemTabName = this.coinRedeemTabName;
                        to_bitField |= 32;
                    }
                    if ((from_bitField & 64) != 0) {
                        result.inviteNewPaidCoinCount = this.inviteNewPaidCoinCount;
                        to_bitField |= 64;
                    }
                    if ((from_bitField & 128) != 0) {
                        result.createMoreCoinCount = this.createMoreCoinCount;
                        to_bitField |= 128;
                    }
                    if ((from_bitField & 256) != 0) {
                        result.createMoreCoinCountLimit = this.createMoreCoinCountLimit;
                        to_bitField |= 256;
                    }
                    if ((from_bitField & 512) != 0) {
                        result.extraCountOne = this.extraCountOne;
                        to_bitField |= 512;
                    }
                    if ((from_bitField & 1024) != 0) {
                        result.extraCountTwo = this.extraCountTwo;
                        to_bitField |= 1024;
                    }
                    // The bits are OR-ed into a fresh message whose bitField starts at 0, so the
                    // result ends up equal to exactly the copied bits.
                    result.bitField |= to_bitField;
                }
                // Marks the builder as built so that later changes are reported to a parent again.
                onBuilt();
                return result;
            }

            @Override
            public ConfigBuilder mergeFrom(Message other) {
                // A Config is merged field by field; any other Message goes through the base
                // class's descriptor-driven merge.
                if (other instanceof Config) {
                    mergeFrom((Config) other);
                } else {
                    super.mergeFrom(other);
                }
                return this;
            }

            /**
             * Overwrites each field that is present in other, leaving fields absent from other
             * unchanged, and then merges other's unknown fields. The raw String or ByteString
             * object is copied, so no decoding happens here.
             */
            public ConfigBuilder mergeFrom(Config other) {
                // Merging the empty default instance would change nothing, so that case returns at
                // once.
                if (other == Config.defaultInstance) {
                    return this;
                }
                if (other.hasCurrentVersion()) {
                    this.currentVersion = other.currentVersion;
                    this.bitField |= 1;
                    onChanged();
                }
                if (other.hasRegisterUserCount()) {
                    this.bitField |= 2;
                    this.registerUserCount = other.registerUserCount;
                    onChanged();
                }
                if (other.hasMarketUrl()) {
                    this.bitField |= 4;
                    this.marketUrl = other.marketUrl;
                    onChanged();
                }
                if (other.hasDownloadUrl()) {
                    this.bitField |= 8;
                    this.downloadUrl = other.downloadUrl;
                    onChanged();
                }
                if (other.hasChangeLog()) {
                    this.bitField |= 16;
                    this.changeLog = other.changeLog;
                    onChanged();
                }
                if (other.hasCoinRedeemTabName()) {
                    this.bitField |= 32;
                    this.coinRedeemTabName = other.coinRedeemTabName;
                    onChanged();
                }
                if (other.hasInviteNewPaidCoinCount()) {
                    this.bitField |= 64;
                    this.inviteNewPaidCoinCount = other.inviteNewPaidCoinCount;
                    onChanged();
                }
                if (other.hasCreateMoreCoinCount()) {
                    this.bitField |= 128;
                    this.createMoreCoinCount = other.createMoreCoinCount;
                    onChanged();
                }
                if (other.hasCreateMoreCoinCountLimit()) {
                    this.createMoreCoinCountLimit = other.createMoreCoinCountLimit;
                    this.bitField |= 256;
                    onChanged();
                }
                if (other.hasExtraCountOne()) {
                    this.extraCountOne = other.extraCountOne;
                    this.bitField |= 512;
                    onChanged();
                }
                if (other.hasExtraCountTwo()) {
                    this.extraCountTwo = other.extraCountTwo;
                    this.bitField |= 1024;
                    onChanged();
                }
                // Unknown fields are merged last, after every known field has been copied.
                mergeUnknownFieldsSet(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final ConfigBuilder mergeUnknownFieldsSet(UnknownFieldSet unknownFields) {
                super.mergeUnknownFields(unknownFields);
                return this;
            }

            /**
             * The builder always counts as initialized, so build() depends only on the message's
             * own check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until the end of input or an unknown field that the base class declines.
             * Each known tag is (field number << 3) | wire type, for example 32 = (4 << 3) | 0 for
             * varint field 4 and 10 = (1 << 3) | 2 for length-delimited field 1. A value read for
             * a field replaces any earlier value and sets that field's bit.
             */
            public ConfigBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    boolean done = false;
                    // Rejects a null registry with a NullPointerException before anything is read.
                    Objects.requireNonNull(extensionRegistry);
                    while (!done) {
                        try {
                            try {
                                // Lets the compiler accept the checked catch clause below.
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                int tag = input.readTag();
                                switch (tag) {
                                    // readTag returns 0 at end of input, which ends the loop
                                    // normally.
                                    case 0:
                                        done = true;
                                        break;
                                    // String fields are stored as raw ByteString, and UTF-8
                                    // decoding waits until the getter is first called.
                                    case 10:
                                        this.registerUserCount = input.readBytes();
                                        this.bitField |= 2;
                                        break;
                                    case 32:
                                        this.currentVersion = input.readInt32();
                                        this.bitField |= 1;
                                        break;
                                    case 42:
                                        this.marketUrl = input.readBytes();
                                        this.bitField |= 4;
                                        break;
                                    case 50:
                                        this.downloadUrl = input.readBytes();
                                        this.bitField |= 8;
                                        break;
                                    case 58:
                                        this.changeLog = input.readBytes();
                                        this.bitField |= 16;
                                        break;
                                    case 66:
                                        this.coinRedeemTabName = input.readBytes();
                                        this.bitField |= 32;
                                        break;
                                    case 74:
                                        this.inviteNewPaidCoinCount = input.readBytes();
                                        this.bitField |= 64;
                                        break;
                                    case 82:
                                        this.createMoreCoinCount = input.readBytes();
                                        this.bitField |= 128;
                                        break;
                                    // Int fields use readInt32, the varint encoding, matching
                                    // writeInt32 in writeTo.
                                    case 88:
                                        this.createMoreCoinCountLimit = input.readInt32();
                                        this.bitField |= 256;
                                        break;
                                    case 96:
                                        this.extraCountOne = input.readInt32();
                                        this.bitField |= 512;
                                        break;
                                    case 104:
                                        this.extraCountTwo = input.readInt32();
                                        this.bitField |= 1024;
                                        break;
                                    default:
                                        // Unrecognised tags are kept as unknown fields so that
                                        // they are written out again. When the base class returns
                                        // false, parsing stops as if the input had ended.
                                        if (parseUnknownField(input, extensionRegistry, tag)) {
                                            break;
                                        }
                                        done = true;
                                        break;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // If this exception only wraps an IOException, the underlying
                                // IOException is thrown instead.
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            // Fields read before the failure stay in the builder, and onChanged
                            // still notifies any parent of them before the exception propagates.
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable thrown) {
                    // Checked exceptions leave through this unchecked rethrow, so the method
                    // declares none.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public Config getDefaultInstanceForType() {
                return Config.defaultInstance;
            }

            @Override
            public ConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                // Delegates to mergeFromInput, so parsing through the library's builder interface
                // follows the same tag loop.
                mergeFromInput(input, extensionRegistry);
                return this;
            }

            @Override
            public ConfigBuilder clear() {
                clearFields();
                return this;
            }

            public ConfigBuilder setRegisterUserCount(String value) {
                // A null value throws at once and leaves the field and its bit untouched; the
                // other string setters behave the same way.
                Objects.requireNonNull(value);
                this.registerUserCount = value;
                this.bitField |= 2;
                onChanged();
                return this;
            }

            /**
             * Any int is stored and its bit set, including 0, so an explicit 0 is still written by
             * writeTo.
             */
            public ConfigBuilder setCurrentVersion(int value) {
                this.currentVersion = value;
                this.bitField |= 1;
                onChanged();
                return this;
            }

            public ConfigBuilder setMarketUrl(String value) {
                Objects.requireNonNull(value);
                this.marketUrl = value;
                this.bitField |= 4;
                onChanged();
                return this;
            }

            public ConfigBuilder setDownloadUrl(String value) {
                Objects.requireNonNull(value);
                this.downloadUrl = value;
                this.bitField |= 8;
                onChanged();
                return this;
            }

            public ConfigBuilder setChangeLog(String value) {
                Objects.requireNonNull(value);
                this.changeLog = value;
                this.bitField |= 16;
                onChanged();
                return this;
            }

            public ConfigBuilder setCoinRedeemTabName(String value) {
                Objects.requireNonNull(value);
                this.coinRedeemTabName = value;
                this.bitField |= 32;
                onChanged();
                return this;
            }

            public ConfigBuilder setInviteNewPaidCoinCount(String value) {
                Objects.requireNonNull(value);
                this.inviteNewPaidCoinCount = value;
                this.bitField |= 64;
                onChanged();
                return this;
            }

            public ConfigBuilder setCreateMoreCoinCount(String value) {
                Objects.requireNonNull(value);
                this.createMoreCoinCount = value;
                this.bitField |= 128;
                onChanged();
                return this;
            }

            public ConfigBuilder setCreateMoreCoinCountLimit(int value) {
                this.createMoreCoinCountLimit = value;
                this.bitField |= 256;
                onChanged();
                return this;
            }

            public ConfigBuilder setExtraCountOne(int value) {
                this.extraCountOne = value;
                this.bitField |= 512;
                onChanged();
                return this;
            }

            public ConfigBuilder setExtraCountTwo(int value) {
                this.extraCountTwo = value;
                this.bitField |= 1024;
                onChanged();
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Used only by buildPartial; the declared fields keep their initializer defaults until
         * buildPartial assigns them.
         */
        public Config(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Builds the empty default instance: strings are "", ints are 0 and no bits are set.
         */
        public Config() {
            this.registerUserCount = "";
            this.marketUrl = "";
            this.downloadUrl = "";
            this.changeLog = "";
            this.coinRedeemTabName = "";
            this.inviteNewPaidCoinCount = "";
            this.createMoreCoinCount = "";
        }

        @Override
        public Config getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<Config> getParserForType() {
            return parser;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            fieldAccessorTable.ensureFieldAccessorsInitialized(Config.class, ConfigBuilder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            // The cached result is returned first; on the first call the value is computed and
            // stored below.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            // No field is checked, so the first call records success and returns true.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes each present field in the order 1, 4, 5 through 13, then the unknown fields.
         * getSerializedSize must count exactly the same items for a length-prefixed output to be
         * correct.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField & 2) != 0) {
                // writeString accepts either a String or a ByteString, so the field is written
                // whichever form it currently holds.
                GeneratedMessageV3.writeString(output, 1, this.registerUserCount);
            }
            if ((this.bitField & 1) != 0) {
                output.writeInt32(4, this.currentVersion);
            }
            if ((this.bitField & 4) != 0) {
                GeneratedMessageV3.writeString(output, 5, this.marketUrl);
            }
            if ((this.bitField & 8) != 0) {
                GeneratedMessageV3.writeString(output, 6, this.downloadUrl);
            }
            if ((this.bitField & 16) != 0) {
                GeneratedMessageV3.writeString(output, 7, this.changeLog);
            }
            if ((this.bitField & 32) != 0) {
                GeneratedMessageV3.writeString(output, 8, this.coinRedeemTabName);
            }
            if ((this.bitField & 64) != 0) {
                GeneratedMessageV3.writeString(output, 9, this.inviteNewPaidCoinCount);
            }
            if ((this.bitField & 128) != 0) {
                GeneratedMessageV3.writeString(output, 10, this.createMoreCoinCount);
            }
            if ((this.bitField & 256) != 0) {
                output.writeInt32(11, this.createMoreCoinCountLimit);
            }
            if ((this.bitField & 512) != 0) {
                output.writeInt32(12, this.extraCountOne);
            }
            if ((this.bitField & 1024) != 0) {
                output.writeInt32(13, this.extraCountTwo);
            }
            // Unknown fields kept during parsing are written back unchanged.
            getUnknownFields().writeTo(output);
        }

        /**
         * Adds the encoded size of each present field plus the unknown fields and caches the
         * total. For example, with only currentVersion = 300 set, computeInt32Size(4, 300) gives 1
         * tag byte plus 2 varint bytes, so the size is 3. A negative int32 takes 10 varint bytes.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1 in the library base class, so -1 means the size has not
            // been computed yet.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // size is still 0 at this point, so assigning rather than adding gives the same
            // result.
            if ((this.bitField & 2) != 0) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.registerUserCount);
            }
            if ((this.bitField & 1) != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.currentVersion);
            }
            if ((this.bitField & 4) != 0) {
                size += GeneratedMessageV3.computeStringSize(5, this.marketUrl);
            }
            if ((this.bitField & 8) != 0) {
                size += GeneratedMessageV3.computeStringSize(6, this.downloadUrl);
            }
            if ((this.bitField & 16) != 0) {
                size += GeneratedMessageV3.computeStringSize(7, this.changeLog);
            }
            if ((this.bitField & 32) != 0) {
                size += GeneratedMessageV3.computeStringSize(8, this.coinRedeemTabName);
            }
            if ((this.bitField & 64) != 0) {
                size += GeneratedMessageV3.computeStringSize(9, this.inviteNewPaidCoinCount);
            }
            if ((this.bitField & 128) != 0) {
                size += GeneratedMessageV3.computeStringSize(10, this.createMoreCoinCount);
            }
            if ((this.bitField & 256) != 0) {
                size += CodedOutputStream.computeInt32Size(11, this.createMoreCoinCountLimit);
            }
            if ((this.bitField & 512) != 0) {
                size += CodedOutputStream.computeInt32Size(12, this.extraCountOne);
            }
            if ((this.bitField & 1024) != 0) {
                size += CodedOutputStream.computeInt32Size(13, this.extraCountTwo);
            }
            size += getUnknownFields().getSerializedSize();
            // The cached size is never cleared, which is sound only because a built message's
            // fields are not reassigned after buildPartial.
            this.memoizedSize = size;
            return size;
        }

        /**
         * Two Configs are equal when each field has the same presence and, where it is present,
         * the same value, and their unknown fields are equal. Values of absent fields are ignored.
         */
        @Override
        public boolean equals(Object obj) {
            boolean isEqual = false;
            if (obj == this) {
                return true;
            }
            // Non-Config objects are left to the base class's descriptor-based comparison.
            if (!(obj instanceof Config)) {
                return super.equals(obj);
            }
            Config other = (Config) obj;
            boolean result = hasCurrentVersion() == other.hasCurrentVersion();
            if (result && hasCurrentVersion()) {
                result = result && this.currentVersion == other.currentVersion;
            }
            result = result && hasRegisterUserCount() == other.hasRegisterUserCount();
            if (result && hasRegisterUserCount()) {
                // Comparing through the getters decodes both sides to String, so a parsed
                // ByteString and a set String with the same text are equal.
                result = result && getRegisterUserCount().equals(other.getRegisterUserCount());
            }
            result = result && hasMarketUrl() == other.hasMarketUrl();
            if (result && hasMarketUrl()) {
                result = result && getMarketUrl().equals(other.getMarketUrl());
            }
            result = result && hasDownloadUrl() == other.hasDownloadUrl();
            if (result && hasDownloadUrl()) {
                result = result && getDownloadUrl().equals(other.getDownloadUrl());
            }
            result = result && hasChangeLog() == other.hasChangeLog();
            if (result && hasChangeLog()) {
                result = result && getChangeLog().equals(other.getChangeLog());
            }
            result = result && hasCoinRedeemTabName() == other.hasCoinRedeemTabName();
            if (result && hasCoinRedeemTabName()) {
                result = result && getCoinRedeemTabName().equals(other.getCoinRedeemTabName());
            }
            result = result && hasInviteNewPaidCoinCount() == other.hasInviteNewPaidCoinCount();
            if (result && hasInviteNewPaidCoinCount()) {
                result = result && getInviteNewPaidCoinCount().equals(other.getInviteNewPaidCoinCount());
            }
            result = result && hasCreateMoreCoinCount() == other.hasCreateMoreCoinCount();
            if (result && hasCreateMoreCoinCount()) {
                result = result && getCreateMoreCoinCount().equals(other.getCreateMoreCoinCount());
            }
            result = result && hasCreateMoreCoinCountLimit() == other.hasCreateMoreCoinCountLimit();
            if (result && hasCreateMoreCoinCountLimit()) {
                result = result && this.createMoreCoinCountLimit == other.createMoreCoinCountLimit;
            }
            result = result && hasExtraCountOne() == other.hasExtraCountOne();
            if (result && hasExtraCountOne()) {
                result = result && this.extraCountOne == other.extraCountOne;
            }
            result = result && hasExtraCountTwo() == other.hasExtraCountTwo();
            if (result && hasExtraCountTwo()) {
                result = result && this.extraCountTwo == other.extraCountTwo;
            }
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different extra wire data differ.
            result = result && getUnknownFields().equals(other.getUnknownFields());
            if (result) {
                isEqual = true;
            }
            return isEqual;
        }

        /**
         * Starts from the descriptor's hash plus 779, then for each present field combines the
         * running hash with its field number through DisplayUtils.hashField with 37 and 53 and
         * adds the field value's hash. Finally it multiplies by 29 and adds the unknown fields'
         * hash.
         */
        @Override
        public int hashCode() {
            // A cached value of 0 counts as "not computed", so a message whose hash happens to be
            // 0 is rehashed on every call.
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = configDescriptor.hashCode() + 779;
            if (hasCurrentVersion()) {
                // Field numbers here match writeTo, not the bit order: currentVersion uses 4
                // although its bit is 1.
                hash = DisplayUtils.hashField(hash, 37, 4, 53) + this.currentVersion;
            }
            if (hasRegisterUserCount()) {
                hash = DisplayUtils.hashField(hash, 37, 1, 53) + getRegisterUserCount().hashCode();
            }
            if (hasMarketUrl()) {
                hash = DisplayUtils.hashField(hash, 37, 5, 53) + getMarketUrl().hashCode();
            }
            if (hasDownloadUrl()) {
                hash = DisplayUtils.hashField(hash, 37, 6, 53) + getDownloadUrl().hashCode();
            }
            if (hasChangeLog()) {
                hash = DisplayUtils.hashField(hash, 37, 7, 53) + getChangeLog().hashCode();
            }
            if (hasCoinRedeemTabName()) {
                hash = DisplayUtils.hashField(hash, 37, 8, 53) + getCoinRedeemTabName().hashCode();
            }
            if (hasInviteNewPaidCoinCount()) {
                hash = DisplayUtils.hashField(hash, 37, 9, 53) + getInviteNewPaidCoinCount().hashCode();
            }
            if (hasCreateMoreCoinCount()) {
                hash = DisplayUtils.hashField(hash, 37, 10, 53) + getCreateMoreCoinCount().hashCode();
            }
            if (hasCreateMoreCoinCountLimit()) {
                hash = DisplayUtils.hashField(hash, 37, 11, 53) + this.createMoreCoinCountLimit;
            }
            if (hasExtraCountOne()) {
                hash = DisplayUtils.hashField(hash, 37, 12, 53) + this.extraCountOne;
            }
            if (hasExtraCountTwo()) {
                hash = DisplayUtils.hashField(hash, 37, 13, 53) + this.extraCountTwo;
            }
            // Unknown fields are mixed in last, matching their part in equals.
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Config getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads a whole message from the stream through the shared parser; failures surface as
         * IOException, and the parsed result is checked for initialization.
         */
        public static Config parseFrom(java.io.InputStream input) throws IOException {
            return parser.parseFrom(input);
        }

        /**
         * Because the receiver is the default instance, this always returns a new, empty
         * standalone builder.
         */
        public static ConfigBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Returns a standalone builder preloaded with this message's present fields and unknown
         * fields; changes to it do not affect this message.
         */
        @Override
        public ConfigBuilder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped.
            if (this == defaultInstance) {
                return new ConfigBuilder();
            }
            ConfigBuilder builder = new ConfigBuilder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public ConfigBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public ConfigBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Creates a builder attached to parent but does not copy this message's fields into
            // it.
            return new ConfigBuilder(parent);
        }

        /**
         * Each has method tests one bit of bitField. A field read from input or set on a builder
         * reports true even when its value equals the default.
         */
        public boolean hasCurrentVersion() {
            return (this.bitField & 1) != 0;
        }

        public boolean hasRegisterUserCount() {
            return (this.bitField & 2) != 0;
        }

        /**
         * Returns a String, decoding a stored ByteString as UTF-8 the first time and storing the
         * decoded String back so that later calls skip the decoding; the other string getters work
         * the same way.
         */
        public String getRegisterUserCount() {
            Object ref = this.registerUserCount;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            // The field is volatile, so a racing reader sees either the old ByteString or the
            // finished String, and either one decodes to the same text.
            this.registerUserCount = s;
            return s;
        }

        public boolean hasMarketUrl() {
            return (this.bitField & 4) != 0;
        }

        public String getMarketUrl() {
            Object ref = this.marketUrl;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.marketUrl = s;
            return s;
        }

        public boolean hasDownloadUrl() {
            return (this.bitField & 8) != 0;
        }

        public String getDownloadUrl() {
            Object ref = this.downloadUrl;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.downloadUrl = s;
            return s;
        }

        public boolean hasChangeLog() {
            return (this.bitField & 16) != 0;
        }

        public String getChangeLog() {
            Object ref = this.changeLog;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.changeLog = s;
            return s;
        }

        public boolean hasCoinRedeemTabName() {
            return (this.bitField & 32) != 0;
        }

        public String getCoinRedeemTabName() {
            Object ref = this.coinRedeemTabName;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.coinRedeemTabName = s;
            return s;
        }

        public boolean hasInviteNewPaidCoinCount() {
            return (this.bitField & 64) != 0;
        }

        public String getInviteNewPaidCoinCount() {
            Object ref = this.inviteNewPaidCoinCount;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.inviteNewPaidCoinCount = s;
            return s;
        }

        public boolean hasCreateMoreCoinCount() {
            return (this.bitField & 128) != 0;
        }

        public String getCreateMoreCoinCount() {
            Object ref = this.createMoreCoinCount;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.createMoreCoinCount = s;
            return s;
        }

        public boolean hasCreateMoreCoinCountLimit() {
            return (this.bitField & 256) != 0;
        }

        public boolean hasExtraCountOne() {
            return (this.bitField & 512) != 0;
        }

        public boolean hasExtraCountTwo() {
            return (this.bitField & 1024) != 0;
        }
    }

    static {
        // Config is the first message type in the file descriptor, so index 0 selects it.
        Descriptors.Descriptor descriptor = fileDescriptor.getMessageTypes().get(0);
        configDescriptor = descriptor;
        // Camel-case names from which FieldAccessorTable derives the accessor method names it
        // looks up reflectively.
        String[] strArr = new String[]{"RegisterUserCount", "LatestPublishedVersion", "MinVersion", "CurrentVersion", "MarketUrl", "DownloadUrl", "ChangeLog", "CoinRedeemTabName", "InviteNewPaidCoinCount", "CreateMoreCoinCount", "CreateMoreCoinCountLimit", "RegisterUserCount", "LatestPublishedVersion", "MinVersion", "CurrentVersion", "MarketUrl", "DownloadUrl", "ChangeLog", "CoinRedeemTabName", "InviteNewPaidCoinCount", "CreateMoreCoinCount", "CreateMoreCoinCountLimit"};
        // Fields are resolved lazily when ensureFieldAccessorsInitialized is first called, not
        // here.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, strArr);
    }
}
