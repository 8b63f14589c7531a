/*
 * Holds one response as an immutable protobuf message with four fields (tagId, apduMessage bytes,
 * cardInfo and status) and converts it to and from the protobuf wire format. Callers fill an
 * OtaResponse.Builder, whose build or buildPartial copies the set fields into a new message. Bytes
 * are read back through the static parseFrom methods, which all lead into PARSER and the Builder's
 * tag-reading mergeFrom loop. Presence of the three nested message fields is tracked in bit masks,
 * while the bytes field counts as present only when it is non-empty. Serialized size and hash code
 * are cached on the message after their first computation, which relies on a built message never
 * changing.
 */
package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code my.com.evvenor.card.ota.grpc.OtaResponse}
 */
@SuppressWarnings("serial")
public final class OtaResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:my.com.evvenor.card.ota.grpc.OtaResponse)
        OtaResponseOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use OtaResponse.newBuilder() to construct.
    private OtaResponse(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; the declared fields start unset
        // here and buildPartial0 fills them in afterwards.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; the three message fields stay null, and the
     * getters turn null into the matching default instance.
     */
    private OtaResponse() {
        apduMessage_ = ByteString.EMPTY;
    }

    @java.lang.Override
    public Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a new blank message with no field set, the same shape as DEFAULT_INSTANCE.
        return new OtaResponse();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from the Ota class; reflective operations such as setField with a
        // FieldDescriptor depend on it matching this class's fields.
        return Ota.internal_static_tng_card_OtaResponse_descriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder on first use; later calls get the same prepared table back.
        return Ota.internal_static_tng_card_OtaResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        OtaResponse.class, Builder.class);
    }

    /**
     * Presence mask for the message fields only: 1 means tagId, 2 means cardInfo and 4 means
     * status. apduMessage has no bit here and is judged by emptiness. The Builder numbers its bits
     * differently, and buildPartial0 translates between the two.
     */
    private int bitField0_;
    public static final int TAG_ID_FIELD_NUMBER = 1;
    private Tag tagId_;

    /**
     * <code>.tng.card.Tag tagId = 1;</code>
     *
     * @return Whether the tagId field is set.
     */
    @java.lang.Override
    public boolean hasTagId() {
        return ((bitField0_ & 1) != 0);
    }

    /**
     * <code>.tng.card.Tag tagId = 1;</code>
     *
     * @return The tagId.
     */
    @java.lang.Override
    public Tag getTagId() {
        // A null field reads as Tag's default instance, so callers never get null; hasTagId is
        // what tells an unset field apart from an explicitly set empty Tag.
        return tagId_ == null ? Tag.getDefaultInstance() : tagId_;
    }

    /**
     * <code>.tng.card.Tag tagId = 1;</code>
     */
    @java.lang.Override
    public TagOrBuilder getTagIdOrBuilder() {
        return tagId_ == null ? Tag.getDefaultInstance() : tagId_;
    }

    public static final int APDU_MESSAGE_FIELD_NUMBER = 2;
    /**
     * Never null; an empty value means the field is absent on the wire, so writeTo skips it and
     * getSerializedSize does not count it.
     */
    private ByteString apduMessage_ = ByteString.EMPTY;

    /**
     * <code>bytes apduMessage = 2;</code>
     *
     * @return The apduMessage.
     */
    @java.lang.Override
    public ByteString getApduMessage() {
        return apduMessage_;
    }

    public static final int CARD_INFO_FIELD_NUMBER = 3;
    private CardData cardInfo_;

    /**
     * <code>.tng.card.CardData cardInfo = 3;</code>
     *
     * @return Whether the cardInfo field is set.
     */
    @java.lang.Override
    public boolean hasCardInfo() {
        return ((bitField0_ & 2) != 0);
    }

    /**
     * <code>.tng.card.CardData cardInfo = 3;</code>
     *
     * @return The cardInfo.
     */
    @java.lang.Override
    public CardData getCardInfo() {
        // As with tagId, a null field reads as the CardData default instance; only hasCardInfo
        // reveals whether it was set.
        return cardInfo_ == null ? CardData.getDefaultInstance() : cardInfo_;
    }

    /**
     * <code>.tng.card.CardData cardInfo = 3;</code>
     */
    @java.lang.Override
    public CardDataOrBuilder getCardInfoOrBuilder() {
        return cardInfo_ == null ? CardData.getDefaultInstance() : cardInfo_;
    }

    public static final int STATUS_FIELD_NUMBER = 4;
    private RespondStatus status_;

    /**
     * <code>.tng.card.RespondStatus status = 4;</code>
     *
     * @return Whether the status field is set.
     */
    @java.lang.Override
    public boolean hasStatus() {
        return ((bitField0_ & 4) != 0);
    }

    /**
     * <code>.tng.card.RespondStatus status = 4;</code>
     *
     * @return The status.
     */
    @java.lang.Override
    public RespondStatus getStatus() {
        // Same null-to-default rule as the other nested fields; hasStatus gives presence.
        return status_ == null ? RespondStatus.getDefaultInstance() : status_;
    }

    /**
     * <code>.tng.card.RespondStatus status = 4;</code>
     */
    @java.lang.Override
    public RespondStatusOrBuilder getStatusOrBuilder() {
        return status_ == null ? RespondStatus.getDefaultInstance() : status_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        // The message declares no required fields, so the check cannot fail. The first call
        // records 1 and returns true, and since this private field is only ever assigned 1, the
        // branch for 0 is not reached.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field number, followed by the unknown fields kept from
        // parsing, so a parsed message re-serializes its unrecognized data intact. A nested field
        // whose bit is set is written even when it equals its default, producing a tag with a zero
        // length.
        if (((bitField0_ & 1) != 0)) {
            output.writeMessage(1, getTagId());
        }
        if (!apduMessage_.isEmpty()) {
            output.writeBytes(2, apduMessage_);
        }
        if (((bitField0_ & 2) != 0)) {
            output.writeMessage(3, getCardInfo());
        }
        if (((bitField0_ & 4) != 0)) {
            output.writeMessage(4, getStatus());
        }
        getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until computed, and a built message never changes, so the first
        // result is reused. Each condition here must mirror writeTo, or length prefixes written by
        // callers would be wrong. Example: a message with only a 3-byte apduMessage costs 1 tag
        // byte + 1 length byte + 3 data bytes = 5.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 1) != 0)) {
            size += CodedOutputStream.computeMessageSize(1, getTagId());
        }
        if (!apduMessage_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, apduMessage_);
        }
        if (((bitField0_ & 2) != 0)) {
            size += CodedOutputStream.computeMessageSize(3, getCardInfo());
        }
        if (((bitField0_ & 4) != 0)) {
            size += CodedOutputStream.computeMessageSize(4, getStatus());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
        // Identity short-circuits; any object that is not an OtaResponse is handed to the base
        // class comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OtaResponse)) {
            return super.equals(obj);
        }
        OtaResponse other = (OtaResponse) obj;

        // Presence must match before values are compared, so a set-but-default Tag is not equal to
        // an unset one, even though both getters return the same default instance.
        if (hasTagId() != other.hasTagId()) return false;
        if (hasTagId()) {
            if (!getTagId()
                    .equals(other.getTagId())) return false;
        }
        // apduMessage has no presence bit, so its content is compared directly and two empty
        // values count as equal.
        if (!getApduMessage()
                .equals(other.getApduMessage())) return false;
        if (hasCardInfo() != other.hasCardInfo()) return false;
        if (hasCardInfo()) {
            if (!getCardInfo()
                    .equals(other.getCardInfo())) return false;
        }
        if (hasStatus() != other.hasStatus()) return false;
        if (hasStatus()) {
            if (!getStatus()
                    .equals(other.getStatus())) return false;
        }
        // Unknown fields take part, so two messages parsed from bytes that differ only in
        // unrecognized fields are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // 0 marks the hash as not yet computed; a hash that happens to come out as 0 is simply
        // recomputed on each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, then mixes in each present field's number (times 37)
        // and its value's hash (times 53). Equal values in different fields therefore tend to hash
        // differently. Unknown fields are mixed in last, matching equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTagId()) {
            hash = (37 * hash) + TAG_ID_FIELD_NUMBER;
            hash = (53 * hash) + getTagId().hashCode();
        }
        // apduMessage is mixed in unconditionally, just as equals always compares it, so equal
        // messages still hash alike.
        hash = (37 * hash) + APDU_MESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getApduMessage().hashCode();
        if (hasCardInfo()) {
            hash = (37 * hash) + CARD_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getCardInfo().hashCode();
        }
        if (hasStatus()) {
            hash = (37 * hash) + STATUS_FIELD_NUMBER;
            hash = (53 * hash) + getStatus().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static OtaResponse parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte-array overloads go straight to PARSER, which reports
        // any failure, including truncated input, as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static OtaResponse parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OtaResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OtaResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OtaResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OtaResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OtaResponse parseFrom(java.io.InputStream input)
            throws IOException {
        // The stream overloads go through parseWithIOException, so a plain IOException from the
        // stream reaches the caller as itself rather than wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OtaResponse parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static OtaResponse parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow one another on one stream, as written by writeDelimitedTo. It returns null if the
        // stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static OtaResponse parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static OtaResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OtaResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Every new builder starts from DEFAULT_INSTANCE, whose toBuilder hands back an empty
        // Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(OtaResponse prototype) {
        // Copies the prototype's set fields into a fresh builder through mergeFrom(OtaResponse);
        // later edits to the builder do not touch the immutable prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        // Merging the default instance would add nothing, so it gets a plain empty Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // A builder created with a parent notifies that parent when it changes, so an enclosing
        // message's builder knows to rebuild.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code my.com.evvenor.card.ota.grpc.OtaResponse}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:my.com.evvenor.card.ota.grpc.OtaResponse)
            OtaResponseOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Ota.internal_static_tng_card_OtaResponse_descriptor;
        }

        @java.lang.Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Ota.internal_static_tng_card_OtaResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            OtaResponse.class, Builder.class);
        }

        // Construct using my.com.evvenor.card.ota.grpc.OtaResponse.newBuilder()
        private Builder() {
            // No fields are set yet; only the optional eager creation of field builders happens
            // here.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a global runtime switch. When it is on, the three nested
            // field builders are created now instead of on first need, so every later read and
            // write for those fields goes through them.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getTagIdFieldBuilder();
                getCardInfoFieldBuilder();
                getStatusFieldBuilder();
            }
        }

        @java.lang.Override
        public Builder clear() {
            // Resets every field to unset. dispose detaches each nested builder from this parent,
            // so edits made through a nested builder a caller still holds no longer mark this
            // builder changed.
            super.clear();
            bitField0_ = 0;
            tagId_ = null;
            if (tagIdBuilder_ != null) {
                tagIdBuilder_.dispose();
                tagIdBuilder_ = null;
            }
            apduMessage_ = ByteString.EMPTY;
            cardInfo_ = null;
            if (cardInfoBuilder_ != null) {
                cardInfoBuilder_.dispose();
                cardInfoBuilder_ = null;
            }
            status_ = null;
            if (statusBuilder_ != null) {
                statusBuilder_.dispose();
                statusBuilder_ = null;
            }
            return this;
        }

        @java.lang.Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Ota.internal_static_tng_card_OtaResponse_descriptor;
        }

        @java.lang.Override
        public OtaResponse getDefaultInstanceForType() {
            return OtaResponse.getDefaultInstance();
        }

        @java.lang.Override
        public OtaResponse build() {
            // isInitialized is always true for this message, so build returns the same result as
            // buildPartial; the exception path would only matter if required fields existed.
            OtaResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public OtaResponse buildPartial() {
            // When no builder bit is set, buildPartial0 is skipped and the result keeps the
            // constructor's unset fields, which is equal to the default instance apart from
            // unknown fields.
            OtaResponse result = new OtaResponse(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        private void buildPartial0(OtaResponse result) {
            // The builder mask has one bit per field, including apduMessage (1 tagId, 2
            // apduMessage, 4 cardInfo, 8 status), while the message mask has none for apduMessage,
            // so bits are renumbered. Example: builder mask 0xD (tagId, cardInfo and status set)
            // becomes message mask 0x7. Builder mask 0x2 (only apduMessage) copies the bytes and
            // leaves the message mask at 0.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // Once a field builder exists it holds the current value and tagId_ is null, so
                // the value has to be obtained by building it.
                result.tagId_ = tagIdBuilder_ == null
                        ? tagId_ : tagIdBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // Copied even when empty; the message then treats an empty value as absent. Both
                // objects share the same immutable ByteString.
                result.apduMessage_ = apduMessage_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.cardInfo_ = cardInfoBuilder_ == null
                        ? cardInfo_ : cardInfoBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.status_ = statusBuilder_ == null
                        ? status_ : statusBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            result.bitField0_ |= to_bitField0_;
        }

        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }

        @java.lang.Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(Message other) {
            // Another OtaResponse is merged field by field; any other Message type falls back to
            // the base class's reflective merge.
            if (other instanceof OtaResponse) {
                return mergeFrom((OtaResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(OtaResponse other) {
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (other == OtaResponse.getDefaultInstance()) return this;
            // Nested messages are merged into what this builder already holds rather than
            // replacing it, following the nested type's own merge rules. apduMessage is replaced
            // instead.
            if (other.hasTagId()) {
                mergeTagId(other.getTagId());
            }
            // The check is by identity with ByteString.EMPTY, so an unset value on the other side
            // leaves this builder's bytes untouched.
            if (other.getApduMessage() != ByteString.EMPTY) {
                setApduMessage(other.getApduMessage());
            }
            if (other.hasCardInfo()) {
                mergeCardInfo(other.getCardInfo());
            }
            if (other.hasStatus()) {
                mergeStatus(other.getStatus());
            }
            // The other message's unknown fields are kept as well, so they are written out again
            // by the built message.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // Returns true without inspecting nested fields, since this message declares no
            // required fields.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Null is rejected outright; callers without extensions must pass
            // ExtensionRegistryLite.getEmptyRegistry() instead.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, ORed with the wire type.
                    // Length-delimited fields use type 2, so field 1 gives 10, field 2 gives 18,
                    // field 3 gives 26 and field 4 gives 34. A known field number arriving with
                    // another wire type falls to the default branch and is kept as unknown.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // readMessage merges into the nested builder, so if field 1 appears
                            // twice in the input, the two Tag payloads combine rather than the
                            // second replacing the first. The bit is set only after the read
                            // succeeds.
                            input.readMessage(
                                    getTagIdFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            // A repeated field 2 simply overwrites the earlier value, so the last
                            // occurrence wins.
                            apduMessage_ = input.readBytes();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            input.readMessage(
                                    getCardInfoFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            input.readMessage(
                                    getStatusFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        default: {
                            // Unrecognized fields go into the unknown field set and are written
                            // back by writeTo. parseUnknownField returns false on an end-group
                            // tag, which also stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException returns the underlying IOException when the parse error only
                // wrapped one, so stream failures reach the caller as IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails part-way, so a parent builder still hears about the
                // fields already merged.
                onChanged();
            } // finally
            return this;
        }

        /**
         * Builder-side presence mask with a bit for each of the four fields; buildPartial0 shows
         * how it maps onto the message's mask.
         */
        private int bitField0_;

        /**
         * Only one of tagId_ and tagIdBuilder_ holds the value. Creating the field builder sets
         * tagId_ to null, tagId_ is assigned only while no field builder exists, and every
         * accessor checks the field builder first.
         */
        private Tag tagId_;
        private SingleFieldBuilderV3<
                Tag, Tag.Builder, TagOrBuilder> tagIdBuilder_;

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         *
         * @return Whether the tagId field is set.
         */
        public boolean hasTagId() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         *
         * @return The tagId.
         */
        public Tag getTagId() {
            if (tagIdBuilder_ == null) {
                return tagId_ == null ? Tag.getDefaultInstance() : tagId_;
            } else {
                return tagIdBuilder_.getMessage();
            }
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public Builder setTagId(Tag value) {
            if (tagIdBuilder_ == null) {
                // Null is rejected here when no field builder exists; otherwise the value goes to
                // the field builder's setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                tagId_ = value;
            } else {
                tagIdBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public Builder setTagId(
                Tag.Builder builderForValue) {
            if (tagIdBuilder_ == null) {
                // builderForValue is built immediately, so later changes to that builder do not
                // reach this field.
                tagId_ = builderForValue.build();
            } else {
                tagIdBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public Builder mergeTagId(Tag value) {
            if (tagIdBuilder_ == null) {
                // Merges only into a value that is present and not the default instance. Otherwise
                // the incoming value simply takes the slot, giving the same content as merging
                // into an empty Tag without creating a nested builder. Example: on a fresh
                // builder, mergeTagId(a) stores a. A second mergeTagId(b) then creates the field
                // builder seeded with a and merges b into it.
                if (((bitField0_ & 0x00000001) != 0) &&
                        tagId_ != null &&
                        tagId_ != Tag.getDefaultInstance()) {
                    getTagIdBuilder().mergeFrom(value);
                } else {
                    tagId_ = value;
                }
            } else {
                tagIdBuilder_.mergeFrom(value);
            }
            if (tagId_ != null) {
                bitField0_ |= 0x00000001;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public Builder clearTagId() {
            // Clears the bit and drops the value or detaches the field builder, so hasTagId turns
            // false and a built message leaves tagId unset.
            bitField0_ = (bitField0_ & ~0x00000001);
            tagId_ = null;
            if (tagIdBuilder_ != null) {
                tagIdBuilder_.dispose();
                tagIdBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public Tag.Builder getTagIdBuilder() {
            // Handing out the nested builder marks the field present at once. Calling this without
            // editing anything still yields a message where hasTagId is true and an empty Tag is
            // written.
            bitField0_ |= 0x00000001;
            onChanged();
            return getTagIdFieldBuilder().getBuilder();
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        public TagOrBuilder getTagIdOrBuilder() {
            // Returns the live field builder's view when one exists, so readers see edits made
            // through getTagIdBuilder.
            if (tagIdBuilder_ != null) {
                return tagIdBuilder_.getMessageOrBuilder();
            } else {
                return tagId_ == null ?
                        Tag.getDefaultInstance() : tagId_;
            }
        }

        /**
         * <code>.tng.card.Tag tagId = 1;</code>
         */
        private SingleFieldBuilderV3<
                Tag, Tag.Builder, TagOrBuilder>
        getTagIdFieldBuilder() {
            // Created lazily, seeded with the current value from getTagId (the default instance if
            // unset) and linked to this builder as its parent. tagId_ is then cleared so the field
            // builder is the single holder of the value.
            if (tagIdBuilder_ == null) {
                tagIdBuilder_ = new SingleFieldBuilderV3<
                        Tag, Tag.Builder, TagOrBuilder>(
                        getTagId(),
                        getParentForChildren(),
                        isClean());
                tagId_ = null;
            }
            return tagIdBuilder_;
        }

        /**
         * Starts empty; bit 2 of the builder mask records whether it was set, even to an empty
         * value.
         */
        private ByteString apduMessage_ = ByteString.EMPTY;

        /**
         * <code>bytes apduMessage = 2;</code>
         *
         * @return The apduMessage.
         */
        @java.lang.Override
        public ByteString getApduMessage() {
            return apduMessage_;
        }

        /**
         * <code>bytes apduMessage = 2;</code>
         *
         * @param value The apduMessage to set.
         * @return This builder for chaining.
         */
        public Builder setApduMessage(ByteString value) {
            // Null is rejected. An empty ByteString is accepted and sets the bit, but the built
            // message treats it as absent and does not serialize it.
            if (value == null) {
                throw new NullPointerException();
            }
            apduMessage_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>bytes apduMessage = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearApduMessage() {
            bitField0_ = (bitField0_ & ~0x00000002);
            // The default instance holds ByteString.EMPTY here, so this restores the value a fresh
            // builder starts with.
            apduMessage_ = getDefaultInstance().getApduMessage();
            onChanged();
            return this;
        }

        /**
         * Same storage scheme as tagId: either cardInfo_ or cardInfoBuilder_ holds the value.
         * Presence uses builder bit 4, which becomes message bit 2.
         */
        private CardData cardInfo_;
        private SingleFieldBuilderV3<
                CardData, CardData.Builder, CardDataOrBuilder>
                cardInfoBuilder_;

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         *
         * @return Whether the cardInfo field is set.
         */
        public boolean hasCardInfo() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         *
         * @return The cardInfo.
         */
        public CardData getCardInfo() {
            if (cardInfoBuilder_ == null) {
                return cardInfo_ == null ?
                        CardData.getDefaultInstance() : cardInfo_;
            } else {
                return cardInfoBuilder_.getMessage();
            }
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public Builder setCardInfo(CardData value) {
            if (cardInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cardInfo_ = value;
            } else {
                cardInfoBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public Builder setCardInfo(
                CardData.Builder builderForValue) {
            if (cardInfoBuilder_ == null) {
                cardInfo_ = builderForValue.build();
            } else {
                cardInfoBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public Builder mergeCardInfo(CardData value) {
            if (cardInfoBuilder_ == null) {
                // Same rule as mergeTagId: only a present, non-default CardData is merged into;
                // otherwise the incoming value takes the slot.
                if (((bitField0_ & 0x00000004) != 0) &&
                        cardInfo_ != null &&
                        cardInfo_ != CardData.getDefaultInstance()) {
                    getCardInfoBuilder().mergeFrom(value);
                } else {
                    cardInfo_ = value;
                }
            } else {
                cardInfoBuilder_.mergeFrom(value);
            }
            if (cardInfo_ != null) {
                bitField0_ |= 0x00000004;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public Builder clearCardInfo() {
            // Clears bit 4 and detaches any field builder, so hasCardInfo turns false.
            bitField0_ = (bitField0_ & ~0x00000004);
            cardInfo_ = null;
            if (cardInfoBuilder_ != null) {
                cardInfoBuilder_.dispose();
                cardInfoBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public CardData.Builder getCardInfoBuilder() {
            // Marks cardInfo present before any edit, so a built message will write it even if the
            // nested builder is left untouched.
            bitField0_ |= 0x00000004;
            onChanged();
            return getCardInfoFieldBuilder().getBuilder();
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        public CardDataOrBuilder getCardInfoOrBuilder() {
            if (cardInfoBuilder_ != null) {
                return cardInfoBuilder_.getMessageOrBuilder();
            } else {
                return cardInfo_ == null ?
                        CardData.getDefaultInstance() : cardInfo_;
            }
        }

        /**
         * <code>.tng.card.CardData cardInfo = 3;</code>
         */
        private SingleFieldBuilderV3<
                CardData, CardData.Builder, CardDataOrBuilder>
        getCardInfoFieldBuilder() {
            if (cardInfoBuilder_ == null) {
                cardInfoBuilder_ = new SingleFieldBuilderV3<
                        CardData, CardData.Builder, CardDataOrBuilder>(
                        getCardInfo(),
                        getParentForChildren(),
                        isClean());
                cardInfo_ = null;
            }
            return cardInfoBuilder_;
        }

        /**
         * Same storage scheme again: presence uses builder bit 8, which buildPartial0 maps to
         * message bit 4.
         */
        private RespondStatus status_;
        private SingleFieldBuilderV3<
                RespondStatus, RespondStatus.Builder, RespondStatusOrBuilder>
                statusBuilder_;

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         *
         * @return Whether the status field is set.
         */
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         *
         * @return The status.
         */
        public RespondStatus getStatus() {
            if (statusBuilder_ == null) {
                return status_ == null ? RespondStatus.getDefaultInstance() : status_;
            } else {
                return statusBuilder_.getMessage();
            }
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public Builder setStatus(RespondStatus value) {
            if (statusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                status_ = value;
            } else {
                statusBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public Builder setStatus(
                RespondStatus.Builder builderForValue) {
            if (statusBuilder_ == null) {
                status_ = builderForValue.build();
            } else {
                statusBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public Builder mergeStatus(RespondStatus value) {
            if (statusBuilder_ == null) {
                // Merges into an existing non-default RespondStatus, otherwise stores the incoming
                // value directly, as with the other nested fields.
                if (((bitField0_ & 0x00000008) != 0) &&
                        status_ != null &&
                        status_ != RespondStatus.getDefaultInstance()) {
                    getStatusBuilder().mergeFrom(value);
                } else {
                    status_ = value;
                }
            } else {
                statusBuilder_.mergeFrom(value);
            }
            if (status_ != null) {
                bitField0_ |= 0x00000008;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public Builder clearStatus() {
            // Clears bit 8 and detaches any field builder, so hasStatus turns false.
            bitField0_ = (bitField0_ & ~0x00000008);
            status_ = null;
            if (statusBuilder_ != null) {
                statusBuilder_.dispose();
                statusBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public RespondStatus.Builder getStatusBuilder() {
            // Marks status present before any edit, so an untouched nested builder still produces
            // a written, empty RespondStatus.
            bitField0_ |= 0x00000008;
            onChanged();
            return getStatusFieldBuilder().getBuilder();
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        public RespondStatusOrBuilder getStatusOrBuilder() {
            if (statusBuilder_ != null) {
                return statusBuilder_.getMessageOrBuilder();
            } else {
                return status_ == null ?
                        RespondStatus.getDefaultInstance() : status_;
            }
        }

        /**
         * <code>.tng.card.RespondStatus status = 4;</code>
         */
        private SingleFieldBuilderV3<
                RespondStatus, RespondStatus.Builder, RespondStatusOrBuilder>
        getStatusFieldBuilder() {
            // Seeded from getStatus, so an unset field starts as the default instance; status_ is
            // cleared afterwards.
            if (statusBuilder_ == null) {
                statusBuilder_ = new SingleFieldBuilderV3<
                        RespondStatus, RespondStatus.Builder, RespondStatusOrBuilder>(
                        getStatus(),
                        getParentForChildren(),
                        isClean());
                status_ = null;
            }
            return statusBuilder_;
        }

        @java.lang.Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown field set; mergeUnknownFields below adds to it instead.
            return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:my.com.evvenor.card.ota.grpc.OtaResponse)
    }

    // @@protoc_insertion_point(class_scope:my.com.evvenor.card.ota.grpc.OtaResponse)
    private static final OtaResponse DEFAULT_INSTANCE;

    static {
        // Built once when the class loads and shared. newBuilder starts from it,
        // getDefaultInstance returns it, and mergeFrom and toBuilder short-circuit on its
        // identity.
        DEFAULT_INSTANCE = new OtaResponse();
    }

    public static OtaResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<OtaResponse>
            PARSER = new AbstractParser<OtaResponse>() {
        @java.lang.Override
        public OtaResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh builder and returns buildPartial, so no initialization check
            // runs. On failure the thrown exception carries the partly parsed message through
            // setUnfinishedMessage. UninitializedMessageException and plain IOException are both
            // turned into InvalidProtocolBufferException.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    public static Parser<OtaResponse> parser() {
        // A single static instance serves every caller; each parse creates its own builder, so no
        // parse state carries over between calls.
        return PARSER;
    }

    @java.lang.Override
    public Parser<OtaResponse> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public OtaResponse getDefaultInstanceForType() {
        // Returns the same shared DEFAULT_INSTANCE as the static getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
