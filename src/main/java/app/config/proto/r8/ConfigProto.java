package app.config.proto;

import app.util.DisplayUtils;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import app.proto.field.b0;
import app.proto.field.c1;
import app.proto.field.c_2;
import app.proto.field.j_2;
import app.proto.field.k_2;
import app.proto.field.l2;
import app.proto.field.p1;
import app.proto.field.t;
import app.proto.field.v0;
import app.proto.field.y0;

import java.io.IOException;
import java.util.Objects;

public final class ConfigProto {
    public static final Descriptors.b_2 configDescriptor;
    public static final b0.g_2 fieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.q(new String[]{""}, new Descriptors.FileDescriptor[0]);

    public static final class Config extends b0 implements c1 {
        public static final Config defaultInstance = new Config();
        public static final p1<Config> parser = new c_2() {
            @Override
            public Object j(k_2 input, t extensionRegistry) {
                try {
                    ConfigBuilder builder = Config.newBuilder();
                    try {
                        // Lets the compiler accept the checked catch clauses below.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFromInput(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        e.a = builder.i();
                        throw e;
                    } catch (UninitializedMessageException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = e2.a();
                        invalidProtocolBufferException.a = builder.i();
                        throw invalidProtocolBufferException;
                    } catch (IOException e3) {
                        InvalidProtocolBufferException invalidProtocolBufferException2 = new InvalidProtocolBufferException(e3);
                        invalidProtocolBufferException2.a = builder.i();
                        throw invalidProtocolBufferException2;
                    }
                    return builder.i();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        public int bitField;
        public volatile Object changeLog = "";
        public volatile Object coinRedeemTabName = "";
        public int createMoreCoinCountLimit;
        public volatile Object createMoreCoinCount = "";
        public int currentVersion;
        public volatile Object downloadUrl = "";
        public int extraCountOne;
        public int extraCountTwo;
        public volatile Object inviteNewPaidCoinCount = "";
        public volatile Object marketUrl = "";
        public byte memoizedIsInitialized = (byte) -1;
        public volatile Object registerUserCount = "";

        public static final class ConfigBuilder extends b0.b_2 implements c1 {
            public int bitField;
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
            public b0.g_2 B() {
                fieldAccessorTable.c(Config.class, ConfigBuilder.class);
                return fieldAccessorTable;
            }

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

            public ConfigBuilder(b0.c_2 parent) {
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
            public b0.b_2 C_2(l2 unknownFields) {
                super.C_2(unknownFields);
                return this;
            }

            @Override
            public v0.a D(Descriptors.FieldDescriptor descriptor) {
                b0.g_2.b(B(), descriptor).i(this);
                return this;
            }

            @Override
            public v0.a E(l2 unknownFields) {
                this.f_4 = unknownFields;
                I();
                return this;
            }

            @Override
            public b0.b_2 K_2(Descriptors.FieldDescriptor descriptor, Object value) {
                b0.g_2.b(B(), descriptor).e(this, value);
                return this;
            }

            @Override
            public b0.b_2 L_2(l2 unknownFields) {
                this.f_4 = unknownFields;
                I();
                return this;
            }

            @Override
            public Config a() {
                Config result = i();
                if (!result.isInitialized()) {
                    throw f.e.e.a.a_2.q(result);
                }
                return result;
            }

            public ConfigBuilder clearFields() {
                super.v_3();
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
            public Descriptors.b_2 getDescriptorForType() {
                return configDescriptor;
            }

            @Override
            public Config i() {
                int to_bitField = 0;
                Config result = new Config(this);
                int from_bitField = this.bitField;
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
                    result.bitField |= to_bitField;
                }
                H();
                return result;
            }

            @Override
            public f.e.e.a.a_2 n_3(v0 other) {
                if (other instanceof Config) {
                    mergeFrom((Config) other);
                } else {
                    super.n_3(other);
                }
                return this;
            }

            @Override
            public v0.a t(v0 other) {
                if (other instanceof Config) {
                    mergeFrom((Config) other);
                } else {
                    super.n_3(other);
                }
                return this;
            }

            public ConfigBuilder mergeFrom(Config other) {
                if (other == Config.defaultInstance) {
                    return this;
                }
                if (other.hasCurrentVersion()) {
                    this.currentVersion = other.currentVersion;
                    this.bitField |= 1;
                    I();
                }
                if (other.hasRegisterUserCount()) {
                    this.bitField |= 2;
                    this.registerUserCount = other.registerUserCount;
                    I();
                }
                if (other.hasMarketUrl()) {
                    this.bitField |= 4;
                    this.marketUrl = other.marketUrl;
                    I();
                }
                if (other.hasDownloadUrl()) {
                    this.bitField |= 8;
                    this.downloadUrl = other.downloadUrl;
                    I();
                }
                if (other.hasChangeLog()) {
                    this.bitField |= 16;
                    this.changeLog = other.changeLog;
                    I();
                }
                if (other.hasCoinRedeemTabName()) {
                    this.bitField |= 32;
                    this.coinRedeemTabName = other.coinRedeemTabName;
                    I();
                }
                if (other.hasInviteNewPaidCoinCount()) {
                    this.bitField |= 64;
                    this.inviteNewPaidCoinCount = other.inviteNewPaidCoinCount;
                    I();
                }
                if (other.hasCreateMoreCoinCount()) {
                    this.bitField |= 128;
                    this.createMoreCoinCount = other.createMoreCoinCount;
                    I();
                }
                if (other.hasCreateMoreCoinCountLimit()) {
                    this.createMoreCoinCountLimit = other.createMoreCoinCountLimit;
                    this.bitField |= 256;
                    I();
                }
                if (other.hasExtraCountOne()) {
                    this.extraCountOne = other.extraCountOne;
                    this.bitField |= 512;
                    I();
                }
                if (other.hasExtraCountTwo()) {
                    this.extraCountTwo = other.extraCountTwo;
                    this.bitField |= 1024;
                    I();
                }
                mergeUnknownFieldsSet(other.a_3);
                I();
                return this;
            }

            public final ConfigBuilder mergeUnknownFieldsSet(l2 unknownFields) {
                super.C_2(unknownFields);
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public ConfigBuilder mergeFromInput(k_2 input, t extensionRegistry) {
                try {
                    boolean done = false;
                    Objects.requireNonNull(extensionRegistry);
                    while (!done) {
                        try {
                            try {
                                // Lets the compiler accept the checked catch clause below.
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                int tag = input.B();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10:
                                        this.registerUserCount = input.A();
                                        this.bitField |= 2;
                                        break;
                                    case 32:
                                        this.currentVersion = input.q();
                                        this.bitField |= 1;
                                        break;
                                    case 42:
                                        this.marketUrl = input.A();
                                        this.bitField |= 4;
                                        break;
                                    case 50:
                                        this.downloadUrl = input.A();
                                        this.bitField |= 8;
                                        break;
                                    case 58:
                                        this.changeLog = input.A();
                                        this.bitField |= 16;
                                        break;
                                    case 66:
                                        this.coinRedeemTabName = input.A();
                                        this.bitField |= 32;
                                        break;
                                    case 74:
                                        this.inviteNewPaidCoinCount = input.A();
                                        this.bitField |= 64;
                                        break;
                                    case 82:
                                        this.createMoreCoinCount = input.A();
                                        this.bitField |= 128;
                                        break;
                                    case 88:
                                        this.createMoreCoinCountLimit = input.q();
                                        this.bitField |= 256;
                                        break;
                                    case 96:
                                        this.extraCountOne = input.q();
                                        this.bitField |= 512;
                                        break;
                                    case 104:
                                        this.extraCountTwo = input.q();
                                        this.bitField |= 1024;
                                        break;
                                    default:
                                        if (J(input, extensionRegistry, tag)) {
                                            break;
                                        }
                                        done = true;
                                        break;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw e.h();
                            }
                        } catch (Throwable th) {
                            I();
                            throw th;
                        }
                    }
                    I();
                    return this;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public y0.a clear() {
                clearFields();
                return this;
            }

            @Override
            public f.e.e.a.a_2 e_5() {
                clearFields();
                return this;
            }

            @Override
            public v0.a f(Descriptors.FieldDescriptor descriptor, Object value) {
                b0.g_2.b(B(), descriptor).e(this, value);
                return this;
            }

            @Override
            public f.e.e.a.a_2 g_5() {
                return clone();
            }

            @Override
            public v0 getDefaultInstanceForType_2() {
                return Config.defaultInstance;
            }

            @Override
            public v0.a j(Descriptors.FieldDescriptor descriptor, Object value) {
                b0.g_2.b(B(), descriptor).c(this, value);
                return this;
            }

            @Override
            public f.e.e.a.a_2 m_4(k_2 input, t extensionRegistry) {
                mergeFromInput(input, extensionRegistry);
                return this;
            }

            @Override
            public f.e.e.a.a_2 p(l2 unknownFields) {
                super.C_2(unknownFields);
                return this;
            }

            @Override
            public y0.a s(k_2 input, t extensionRegistry) {
                mergeFromInput(input, extensionRegistry);
                return this;
            }

            @Override
            public b0.b_2 u_3(Descriptors.FieldDescriptor descriptor, Object value) {
                b0.g_2.b(B(), descriptor).c(this, value);
                return this;
            }

            @Override
            public b0.b_2 v_3() {
                clearFields();
                return this;
            }

            @Override
            public b0.b_2 w_3(Descriptors.FieldDescriptor descriptor) {
                b0.g_2.b(B(), descriptor).i(this);
                return this;
            }

            @Override
            public y0 a_4() {
                return a();
            }

            @Override
            public y0 getDefaultInstanceForType() {
                return Config.defaultInstance;
            }

            @Override
            public y0 i_5() {
                return i();
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public Config(b0.b_2 builder) {
            super(builder);
        }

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
        public v0 getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        @Override
        public y0 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public p1<Config> getParserForType() {
            return parser;
        }

        @Override
        public b0.g_2 d() {
            fieldAccessorTable.c(Config.class, ConfigBuilder.class);
            return fieldAccessorTable;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField & 2) != 0) {
                b0.writeString(output, 1, this.registerUserCount);
            }
            if ((this.bitField & 1) != 0) {
                output.Y(4, this.currentVersion);
            }
            if ((this.bitField & 4) != 0) {
                b0.writeString(output, 5, this.marketUrl);
            }
            if ((this.bitField & 8) != 0) {
                b0.writeString(output, 6, this.downloadUrl);
            }
            if ((this.bitField & 16) != 0) {
                b0.writeString(output, 7, this.changeLog);
            }
            if ((this.bitField & 32) != 0) {
                b0.writeString(output, 8, this.coinRedeemTabName);
            }
            if ((this.bitField & 64) != 0) {
                b0.writeString(output, 9, this.inviteNewPaidCoinCount);
            }
            if ((this.bitField & 128) != 0) {
                b0.writeString(output, 10, this.createMoreCoinCount);
            }
            if ((this.bitField & 256) != 0) {
                output.Y(11, this.createMoreCoinCountLimit);
            }
            if ((this.bitField & 512) != 0) {
                output.Y(12, this.extraCountOne);
            }
            if ((this.bitField & 1024) != 0) {
                output.Y(13, this.extraCountTwo);
            }
            this.a_3.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 2) != 0) {
                size = 0 + b0.computeStringSize(1, this.registerUserCount);
            }
            if ((this.bitField & 1) != 0) {
                size += CodedOutputStream.l(4, this.currentVersion);
            }
            if ((this.bitField & 4) != 0) {
                size += b0.computeStringSize(5, this.marketUrl);
            }
            if ((this.bitField & 8) != 0) {
                size += b0.computeStringSize(6, this.downloadUrl);
            }
            if ((this.bitField & 16) != 0) {
                size += b0.computeStringSize(7, this.changeLog);
            }
            if ((this.bitField & 32) != 0) {
                size += b0.computeStringSize(8, this.coinRedeemTabName);
            }
            if ((this.bitField & 64) != 0) {
                size += b0.computeStringSize(9, this.inviteNewPaidCoinCount);
            }
            if ((this.bitField & 128) != 0) {
                size += b0.computeStringSize(10, this.createMoreCoinCount);
            }
            if ((this.bitField & 256) != 0) {
                size += CodedOutputStream.l(11, this.createMoreCoinCountLimit);
            }
            if ((this.bitField & 512) != 0) {
                size += CodedOutputStream.l(12, this.extraCountOne);
            }
            if ((this.bitField & 1024) != 0) {
                size += CodedOutputStream.l(13, this.extraCountTwo);
            }
            size += this.a_3.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = false;
            if (obj == this) {
                return true;
            }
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
            result = result && this.a_3.equals(other.a_3);
            if (result) {
                isEqual = true;
            }
            return isEqual;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = configDescriptor.hashCode() + 779;
            if (hasCurrentVersion()) {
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
            hash = (hash * 29) + this.a_3.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConfigBuilder newBuilder() {
            return defaultInstance.toBuilder_2();
        }

        @Override
        public ConfigBuilder toBuilder_2() {
            if (this == defaultInstance) {
                return new ConfigBuilder();
            }
            ConfigBuilder builder = new ConfigBuilder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public y0.a toBuilder() {
            return toBuilder_2();
        }

        @Override
        public v0.a newBuilderForType() {
            return newBuilder();
        }

        @Override
        public v0.a h(b0.c_2 parent) {
            return new ConfigBuilder(parent);
        }

        public boolean hasCurrentVersion() {
            return (this.bitField & 1) != 0;
        }

        public boolean hasRegisterUserCount() {
            return (this.bitField & 2) != 0;
        }

        public String getRegisterUserCount() {
            Object ref = this.registerUserCount;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
            String s = ((j_2) ref).D();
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
        Descriptors.b_2 descriptor = (Descriptors.b_2) fileDescriptor.n().get(0);
        configDescriptor = descriptor;
        String[] strArr = new String[]{"RegisterUserCount", "LatestPublishedVersion", "MinVersion", "CurrentVersion", "MarketUrl", "DownloadUrl", "ChangeLog", "CoinRedeemTabName", "InviteNewPaidCoinCount", "CreateMoreCoinCount", "CreateMoreCoinCountLimit", "RegisterUserCount", "LatestPublishedVersion", "MinVersion", "CurrentVersion", "MarketUrl", "DownloadUrl", "ChangeLog", "CoinRedeemTabName", "InviteNewPaidCoinCount", "CreateMoreCoinCount", "CreateMoreCoinCountLimit"};
        fieldAccessorTable = new b0.g_2(descriptor, strArr);
    }
}
