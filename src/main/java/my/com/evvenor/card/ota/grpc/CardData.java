/*
 * Defines an immutable card record message and the mutable Builder that assembles it. The record
 * holds a manufacturing number, card number, transaction counter, balance, status enum, optional
 * expiry timestamp, repeated refill-history and season-pass entries, and a user category. Every
 * static parseFrom overload routes bytes to PARSER, which drives
 * Builder.mergeFrom(CodedInputStream) and returns buildPartial(). writeTo and getSerializedSize
 * walk the fields in ascending field-number order to encode them again. The Builder records which
 * fields were touched in one bit word and passes only those values to the message in buildPartial.
 * It switches from plain values and lists to nested field builders only when a nested builder is
 * requested.
 */
package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the decoded field values of one card; apart from the lazily swapped string forms and the
 * memoized size, hash and initialization results, nothing changes after build.
 */
public final class CardData extends GeneratedMessageV3 implements CardDataOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers form the wire tags as number << 3 | wire type, so field 3 written as a varint
     * gets tag 24. hashCode also uses them as mixing constants.
     */
    public static final int CARD_TRANSACTION_NUMBER_FIELD_NUMBER = 3;
    public static final int MFG_NUMBER_FIELD_NUMBER = 1;
    public static final int CARD_NUMBER_FIELD_NUMBER = 2;
    public static final int CARD_BALANCE_FIELD_NUMBER = 4;
    public static final int CARD_STATUS_FIELD_NUMBER = 5;
    public static final int EXPIRY_DATE_FIELD_NUMBER = 6;
    public static final int REFILL_HISTORY_FIELD_NUMBER = 7;
    public static final int SEASON_PASSES_FIELD_NUMBER = 8;
    public static final int USER_CATEGORY_FIELD_NUMBER = 9;
    /**
     * Shared empty message: newBuilder starts from it, toBuilder compares against it by identity,
     * and mergeFrom(CardData) returns at once when handed it.
     */
    private static final CardData DEFAULT_INSTANCE = new CardData();
    /**
     * Single stateless parser used by every parseFrom overload and by getParserForType; each call
     * decodes into its own fresh Builder, so concurrent parses share no mutable state.
     */
    private static final Parser<CardData> PARSER = new AbstractParser<CardData>() {
        @Override
        public CardData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the message decoded so far is attached to the exception, so a
                // caller can still inspect fields read before the failure.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted to the same checked exception type and again carries the partial
                // message, so callers only ever catch InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O failure is wrapped the same way, with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Fields that never appeared on the wire keep their defaults in the returned message.
            return builder.buildPartial();
        }
    };
    /**
     * Presence bits of the built message. Only bit 0x01 is used, marking that expiryDate_ was set;
     * scalars and strings treat zero or empty as absent instead.
     */
    private int bitField0_;
    private long mfgNumber_ = 0L;
    /**
     * Holds either a String or a UTF-8 ByteString; each getter stores the form it produces so a
     * repeat call skips the conversion. volatile makes that swap visible to other threads reading
     * the same message.
     */
    private volatile Object cardNumber_ = "";
    private int cardTransactionNumber_ = 0;
    private int cardBalance_ = 0;
    private int cardStatus_ = 0;
    /**
     * Null when absent; getters substitute Timestamp's default instance, and hasExpiryDate reads
     * the bit rather than this reference.
     */
    private Timestamp expiryDate_;
    /**
     * Immutable list received from the Builder; never null in a built or default message.
     */
    private List<RefillHistory> refillHistory_;
    private List<SeasonPass> seasonPasses_;
    private volatile Object userCategory_ = "";
    /**
     * Memo for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    // Use CardData.newBuilder() to construct.
    private CardData(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial. The field initializers above supply every default,
        // and buildPartial0 then overwrites only the fields whose builder bits are set.
        super(builder);
    }

    /**
     * Builds the default instance; the repeated lists start as the shared empty list so list
     * getters never return null.
     */
    private CardData() {
        cardNumber_ = "";
        cardStatus_ = 0;
        refillHistory_ = Collections.emptyList();
        seasonPasses_ = Collections.emptyList();
        userCategory_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return my.com.evvenor.card.ota.grpc.Ota.internal_static_tng_card_CardData_descriptor;
    }

    public static CardData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Because the default instance's toBuilder sees itself as the default, this yields a blank
        // Builder without running a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CardData prototype) {
        // Copies prototype through mergeFrom(CardData), so its zero and empty values simply leave
        // the blank builder's defaults in place.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static CardData parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each in-memory byte-source overload delegates straight to PARSER, which throws
        // InvalidProtocolBufferException on malformed data.
        return PARSER.parseFrom(data);
    }

    public static CardData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CardData parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CardData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CardData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CardData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CardData parseFrom(InputStream input)
            throws IOException {
        // Stream overloads go through parseWithIOException so errors raised by the stream itself
        // surface as IOException rather than a protocol error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CardData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardData parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages
        // written one after another can be read from one stream in turn.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static CardData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static CardData parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CardData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<CardData> parser() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's field accessors to CardData and its Builder the first time
        // reflection needs them.
        return my.com.evvenor.card.ota.grpc.Ota.internal_static_tng_card_CardData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CardData.class, Builder.class);
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the runtime a fresh empty instance; the parameter exists only to select this
        // overload.
        return new CardData();
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order. Scalars and strings equal to their default
     * are skipped, so an all-default message encodes as nothing but its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (mfgNumber_ != 0L) {
            // Encoded as unsigned 64-bit, so a negative long takes ten bytes on the wire.
            output.writeUInt64(1, mfgNumber_);
        }
        if (!GeneratedMessageV3.isStringEmpty(cardNumber_)) {
            GeneratedMessageV3.writeString(output, 2, cardNumber_);
        }
        if (cardTransactionNumber_ != 0) {
            // Encoded as unsigned 32-bit: a negative int is read as a value above 2147483647 and
            // takes five bytes.
            output.writeUInt32(3, cardTransactionNumber_);
        }
        if (cardBalance_ != 0) {
            // Int32 sign-extends negatives to 64 bits, so -1 takes ten bytes while 300 takes two.
            output.writeInt32(4, cardBalance_);
        }
        // UNKNOWN's number is 0, so the default status is omitted; raw numbers with no matching
        // constant are still written as stored.
        if (cardStatus_ != CardStatus.UNKNOWN.getNumber()) {
            output.writeEnum(5, cardStatus_);
        }
        // Written whenever the presence bit is set, even if the timestamp equals the default,
        // because presence comes from the bit rather than the value.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(6, getExpiryDate());
        }
        // Each entry becomes its own length-delimited record under the same field number, in list
        // order, so readers rebuild the list in that order.
        for (int i = 0; i < refillHistory_.size(); i++) {
            output.writeMessage(7, refillHistory_.get(i));
        }
        for (int i = 0; i < seasonPasses_.size(); i++) {
            output.writeMessage(8, seasonPasses_.get(i));
        }
        if (!GeneratedMessageV3.isStringEmpty(userCategory_)) {
            GeneratedMessageV3.writeString(output, 9, userCategory_);
        }
        // Unknown fields kept from parsing go out last so a decode and re-encode round trip
        // preserves them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed. The sum below mirrors writeTo field by field,
        // so any change to one must be made to the other.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: mfgNumber 5 alone costs one tag byte plus one varint byte, two bytes in all.
        if (mfgNumber_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, mfgNumber_);
        }
        if (!GeneratedMessageV3.isStringEmpty(cardNumber_)) {
            size += GeneratedMessageV3.computeStringSize(2, cardNumber_);
        }
        if (cardTransactionNumber_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(3, cardTransactionNumber_);
        }
        if (cardBalance_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, cardBalance_);
        }
        if (cardStatus_ != CardStatus.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(5, cardStatus_);
        }
        // Example: an expiry date of 60 seconds adds one tag byte, one length byte and the two
        // bytes of the nested seconds field.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(6, getExpiryDate());
        }
        for (int i = 0; i < refillHistory_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, refillHistory_.get(i));
        }
        for (int i = 0; i < seasonPasses_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(8, seasonPasses_.get(i));
        }
        if (!GeneratedMessageV3.isStringEmpty(userCategory_)) {
            size += GeneratedMessageV3.computeStringSize(9, userCategory_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity is checked first; a non-CardData argument falls through to the superclass's
        // descriptor-based comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CardData)) {
            return super.equals(obj);
        }
        CardData other = (CardData) obj;

        if (getMfgNumber()
                != other.getMfgNumber()) return false;
        if (!getCardNumber()
                .equals(other.getCardNumber())) return false;
        if (getCardTransactionNumber()
                != other.getCardTransactionNumber()) return false;
        if (getCardBalance()
                != other.getCardBalance()) return false;
        // Raw numbers are compared, so two unrecognized statuses with different numbers are
        // unequal, although getCardStatus returns UNRECOGNIZED for both.
        if (cardStatus_ != other.cardStatus_) return false;
        // An expiry date explicitly set to the default Timestamp is not equal to an absent one,
        // since presence is compared before the value.
        if (hasExpiryDate() != other.hasExpiryDate()) return false;
        if (hasExpiryDate()) {
            if (!getExpiryDate()
                    .equals(other.getExpiryDate())) return false;
        }
        if (!getRefillHistoryList()
                .equals(other.getRefillHistoryList())) return false;
        if (!getSeasonPassesList()
                .equals(other.getSeasonPassesList())) return false;
        if (!getUserCategory()
                .equals(other.getUserCategory())) return false;
        // Unknown fields count as well, so two messages differing only in preserved unknown data
        // are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A memo of 0 means not computed, so a hash that happens to be 0 is recomputed on every
        // call.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 41;
        // Starts from the descriptor hash so equal field values in a different message type give a
        // different hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = 37 * hash + MFG_NUMBER_FIELD_NUMBER;
        hash = 53 * hash + Internal.hashLong(getMfgNumber());
        hash = 37 * hash + CARD_NUMBER_FIELD_NUMBER;
        hash = 53 * hash + getCardNumber().hashCode();
        hash = 37 * hash + CARD_TRANSACTION_NUMBER_FIELD_NUMBER;
        hash = 53 * hash + getCardTransactionNumber();
        hash = 37 * hash + CARD_BALANCE_FIELD_NUMBER;
        hash = 53 * hash + getCardBalance();
        hash = 37 * hash + CARD_STATUS_FIELD_NUMBER;
        hash = 53 * hash + cardStatus_;
        // The optional date and the repeated lists contribute only when present or non-empty,
        // while scalars always mix in their value.
        if (hasExpiryDate()) {
            hash = 37 * hash + EXPIRY_DATE_FIELD_NUMBER;
            hash = 53 * hash + getExpiryDate().hashCode();
        }
        if (getRefillHistoryCount() > 0) {
            hash = 37 * hash + REFILL_HISTORY_FIELD_NUMBER;
            hash = 53 * hash + getRefillHistoryList().hashCode();
        }
        if (getSeasonPassesCount() > 0) {
            hash = 37 * hash + SEASON_PASSES_FIELD_NUMBER;
            hash = 53 * hash + getSeasonPassesList().hashCode();
        }
        hash = 37 * hash + USER_CATEGORY_FIELD_NUMBER;
        hash = 53 * hash + getUserCategory().hashCode();
        // Unknown fields feed the hash because equals compares them.
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public long getMfgNumber() {
        return mfgNumber_;
    }

    @Override
    public String getCardNumber() {
        // Decodes a ByteString held from setCardNumberBytes or an earlier getCardNumberBytes call
        // into a String once and stores that String.
        Object ref = cardNumber_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            cardNumber_ = s;
            return s;
        }
    }

    @Override
    public ByteString getCardNumberBytes() {
        // Encodes the String as UTF-8 once and stores the ByteString. Alternating calls to the two
        // getters convert back and forth on each call.
        Object ref = cardNumber_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            cardNumber_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getCardTransactionNumber() {
        return cardTransactionNumber_;
    }

    @Override
    public int getCardBalance() {
        return cardBalance_;
    }

    @Override
    public int getCardStatusValue() {
        return cardStatus_;
    }

    @Override
    public CardStatus getCardStatus() {
        // Numbers outside 0..3 map to UNRECOGNIZED; a raw 7 gives UNRECOGNIZED here while
        // getCardStatusValue still returns 7.
        CardStatus result = CardStatus.forNumber(cardStatus_);
        return result == null ? CardStatus.UNRECOGNIZED : result;
    }

    @Override
    public boolean hasExpiryDate() {
        // Reads message bit 0x01, which buildPartial0 sets from the Builder's 0x20 bit.
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public Timestamp getExpiryDate() {
        // Never null: an absent date reads as Timestamp's default of zero seconds and zero nanos,
        // so only hasExpiryDate distinguishes absent from zero.
        return expiryDate_ == null ? Timestamp.getDefaultInstance() : expiryDate_;
    }

    @Override
    public TimestampOrBuilder getExpiryDateOrBuilder() {
        return expiryDate_ == null ? Timestamp.getDefaultInstance() : expiryDate_;
    }

    @Override
    public List<RefillHistory> getRefillHistoryList() {
        // Returns the stored list itself. Buildpartial only ever hands over the empty list, a
        // read-only wrapper, a list shared from another message, or a field builder's built list.
        return refillHistory_;
    }

    @Override
    public List<? extends RefillHistoryOrBuilder> getRefillHistoryOrBuilderList() {
        // Same list, typed through its read-only interface.
        return refillHistory_;
    }

    @Override
    public int getRefillHistoryCount() {
        return refillHistory_.size();
    }

    @Override
    public RefillHistory getRefillHistory(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
        return refillHistory_.get(index);
    }

    @Override
    public RefillHistoryOrBuilder getRefillHistoryOrBuilder(
            int index) {
        return refillHistory_.get(index);
    }

    @Override
    public List<SeasonPass> getSeasonPassesList() {
        // Returned as stored, under the same rules as the refill-history list.
        return seasonPasses_;
    }

    @Override
    public List<? extends SeasonPassOrBuilder> getSeasonPassesOrBuilderList() {
        return seasonPasses_;
    }

    @Override
    public int getSeasonPassesCount() {
        return seasonPasses_.size();
    }

    @Override
    public SeasonPass getSeasonPasses(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException.
        return seasonPasses_.get(index);
    }

    @Override
    public SeasonPassOrBuilder getSeasonPassesOrBuilder(
            int index) {
        return seasonPasses_.get(index);
    }

    @Override
    public String getUserCategory() {
        // Same lazy String conversion as getCardNumber, applied to the user category.
        Object ref = userCategory_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            userCategory_ = s;
            return s;
        }
    }

    @Override
    public ByteString getUserCategoryBytes() {
        // Encodes once and stores the ByteString form, replacing the String until getUserCategory
        // converts it back.
        Object ref = userCategory_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userCategory_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public Builder newBuilderForType() {
        // Equivalent to the static newBuilder, a blank Builder with no parent.
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged whenever the new builder changes, so a builder
        // holding this message as a nested field learns of edits.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        // Returns a blank Builder for the default instance and otherwise copies this message's
        // fields in through mergeFrom(CardData).
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Parser<CardData> getParserForType() {
        return PARSER;
    }

    @Override
    public CardData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Wire values of the card status. UNRECOGNIZED marks numbers read from the wire that no listed
     * constant uses; it carries -1 but never goes on the wire.
     */
    public enum CardStatus
            implements ProtocolMessageEnum {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <pre>
         * card is active
         * </pre>
         *
         * <code>ACTIVE = 1;</code>
         */
        ACTIVE(1),
        /**
         * <pre>
         * card is inactive
         * </pre>
         *
         * <code>INACTIVE = 2;</code>
         */
        INACTIVE(2),
        /**
         * <pre>
         * card expired
         * </pre>
         *
         * <code>EXPIRED = 3;</code>
         */
        EXPIRED(3),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * card is active
         * </pre>
         *
         * <code>ACTIVE = 1;</code>
         */
        public static final int ACTIVE_VALUE = 1;
        /**
         * <pre>
         * card is inactive
         * </pre>
         *
         * <code>INACTIVE = 2;</code>
         */
        public static final int INACTIVE_VALUE = 2;
        /**
         * <pre>
         * card expired
         * </pre>
         *
         * <code>EXPIRED = 3;</code>
         */
        public static final int EXPIRED_VALUE = 3;
        /**
         * Lookup the runtime uses to turn wire numbers into constants; it defers to forNumber and
         * so yields null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                CardStatus> internalValueMap =
                new Internal.EnumLiteMap<
                        CardStatus>() {
                    public CardStatus findValueByNumber(int number) {
                        return CardStatus.forNumber(number);
                    }
                };
        /**
         * Cached values() array indexed by descriptor index; valueOf(EnumValueDescriptor) relies
         * on declaration order matching the descriptor's value order.
         */
        private static final CardStatus[] VALUES = values();
        private final int value;

        CardStatus(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CardStatus valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CardStatus forNumber(int value) {
            // Returns null rather than UNRECOGNIZED for unknown numbers, leaving callers such as
            // getCardStatus to pick the substitute.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return ACTIVE;
                case 2:
                    return INACTIVE;
                case 3:
                    return EXPIRED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CardStatus>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // The status enum is the first enum type declared inside the message's descriptor,
            // hence index 0.
            return CardData.getDescriptor().getEnumTypes().get(0);
        }

        public static CardStatus valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Rejects a descriptor from another enum type; an index of -1 marks a value the
            // descriptor did not know.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number of its own, so asking for one throws instead of
            // returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Uses ordinal() as the descriptor index, so the first four constants must stay in the
            // descriptor's order.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Protobuf type {@code my.com.evvenor.card.ota.grpc.CardData}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CardDataOrBuilder {
        /**
         * Presence and ownership bits: 0x01 mfgNumber, 0x02 cardNumber, 0x04 transaction number,
         * 0x08 balance, 0x10 status, 0x20 expiryDate, 0x100 userCategory. 0x40 and 0x80 instead
         * mean refillHistory_ and seasonPasses_ are private ArrayLists this builder may modify.
         */
        private int bitField0_;

        private long mfgNumber_;

        /**
         * Holds a String or a ByteString and converts lazily, like the message's field.
         */
        private Object cardNumber_ = "";

        private int cardTransactionNumber_;

        private int cardBalance_;

        private int cardStatus_ = 0;

        /**
         * Plain value used until a nested builder is requested; once getExpiryDateFieldBuilder has
         * run it stays null and expiryDateBuilder_ holds the date.
         */
        private Timestamp expiryDate_;

        /**
         * Created lazily when nested editing begins; from then on it owns the expiry date until
         * clear or clearExpiryDate disposes it.
         */
        private SingleFieldBuilderV3<
                Timestamp, Timestamp.Builder, TimestampOrBuilder> expiryDateBuilder_;

        /**
         * Starts as the shared immutable empty list; ensureRefillHistoryIsMutable copies it into
         * an ArrayList before the first write.
         */
        private List<RefillHistory> refillHistory_ =
                Collections.emptyList();

        /**
         * When non-null, this field builder holds the entries and refillHistory_ is null, so every
         * accessor below first checks which holder is active.
         */
        private RepeatedFieldBuilderV3<
                RefillHistory, RefillHistory.Builder, RefillHistoryOrBuilder> refillHistoryBuilder_;

        /**
         * Same copy-on-write scheme as refillHistory_, with bit 0x80 marking a private list.
         */
        private List<SeasonPass> seasonPasses_ =
                Collections.emptyList();

        /**
         * When non-null it owns the season passes and seasonPasses_ is null.
         */
        private RepeatedFieldBuilderV3<
                SeasonPass, SeasonPass.Builder, SeasonPassOrBuilder> seasonPassesBuilder_;

        private Object userCategory_ = "";

        // Construct using my.com.evvenor.card.ota.grpc.CardData.newBuilder()
        private Builder() {
            // Nested field builders are created eagerly only when the runtime's
            // alwaysUseFieldBuilders flag is set; otherwise plain values and lists are used until
            // a nested builder is requested.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent so that onChanged in this builder reaches it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return my.com.evvenor.card.ota.grpc.Ota.internal_static_tng_card_CardData_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return my.com.evvenor.card.ota.grpc.Ota.internal_static_tng_card_CardData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CardData.class, Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getExpiryDateFieldBuilder();
                getRefillHistoryFieldBuilder();
                getSeasonPassesFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // Resets every field to its default and drops all presence and ownership bits.
            super.clear();
            bitField0_ = 0;
            mfgNumber_ = 0L;
            cardNumber_ = "";
            cardTransactionNumber_ = 0;
            cardBalance_ = 0;
            cardStatus_ = 0;
            expiryDate_ = null;
            // The expiry field builder is disposed and dropped, so later access starts again from
            // the plain, null value.
            if (expiryDateBuilder_ != null) {
                expiryDateBuilder_.dispose();
                expiryDateBuilder_ = null;
            }
            // A repeated field builder, once created, is emptied and kept; the plain list stays
            // null because that field builder remains the owner.
            if (refillHistoryBuilder_ == null) {
                refillHistory_ = Collections.emptyList();
            } else {
                refillHistory_ = null;
                refillHistoryBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000040);
            if (seasonPassesBuilder_ == null) {
                seasonPasses_ = Collections.emptyList();
            } else {
                seasonPasses_ = null;
                seasonPassesBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000080);
            userCategory_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return my.com.evvenor.card.ota.grpc.Ota.internal_static_tng_card_CardData_descriptor;
        }

        @Override
        public CardData getDefaultInstanceForType() {
            return CardData.getDefaultInstance();
        }

        @Override
        public CardData build() {
            CardData result = buildPartial();
            // isInitialized is always true for this message, so build returns the same result as
            // buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CardData buildPartial() {
            // Repeated lists are handed over first, then scalar and message fields; onBuilt marks
            // the builder clean so the next edit notifies the parent again.
            CardData result = new CardData(this);
            buildPartialRepeatedFields(result);
            // Example: a builder that only had addRefillHistory called holds bit 0x40, which
            // buildPartialRepeatedFields clears, leaving 0 so buildPartial0 is skipped and all
            // scalars keep their defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Shares the builder's list with the result without copying. The list is wrapped read-only
         * and its ownership bit cleared, so a later write through this builder copies it first and
         * the built message is never changed afterwards.
         */
        private void buildPartialRepeatedFields(CardData result) {
            if (refillHistoryBuilder_ == null) {
                if (((bitField0_ & 0x00000040) != 0)) {
                    refillHistory_ = Collections.unmodifiableList(refillHistory_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.refillHistory_ = refillHistory_;
            } else {
                // With a field builder active, build() produces an immutable list of built
                // entries.
                result.refillHistory_ = refillHistoryBuilder_.build();
            }
            if (seasonPassesBuilder_ == null) {
                if (((bitField0_ & 0x00000080) != 0)) {
                    seasonPasses_ = Collections.unmodifiableList(seasonPasses_);
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.seasonPasses_ = seasonPasses_;
            } else {
                // Same handover for season passes, using bit 0x80.
                result.seasonPasses_ = seasonPassesBuilder_.build();
            }
        }

        private void buildPartial0(CardData result) {
            // Each field whose builder bit is set is copied; unset fields keep the defaults from
            // CardData's field initializers.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.mfgNumber_ = mfgNumber_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.cardNumber_ = cardNumber_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.cardTransactionNumber_ = cardTransactionNumber_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.cardBalance_ = cardBalance_;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.cardStatus_ = cardStatus_;
            }
            // The message keeps a single presence bit, so builder bit 0x20 is remapped to message
            // bit 0x01; builder bits 0x21 (mfgNumber and expiryDate) produce message bits 0x01.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000020) != 0)) {
                // Takes the plain value or builds the field builder's current message, whichever
                // holder is active.
                result.expiryDate_ = expiryDateBuilder_ == null
                        ? expiryDate_ : expiryDateBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.userCategory_ = userCategory_;
            }
            // OR-ed in rather than assigned, so any bit the result already holds is left in place.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            // This and the reflective overrides below narrow the return type to Builder for
            // chaining and otherwise leave the work to the superclass.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Uses the typed merge when other is a CardData and the superclass's reflective merge
            // for any other message.
            if (other instanceof CardData) {
                return mergeFrom((CardData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CardData other) {
            // Merging the shared empty message changes nothing, so it returns without calling
            // onChanged.
            if (other == CardData.getDefaultInstance()) return this;
            // Scalars and strings are copied only when non-zero or non-empty in other, so a merge
            // never resets a field here to its default; a 0 balance in other leaves this builder's
            // balance as is.
            if (other.getMfgNumber() != 0L) {
                setMfgNumber(other.getMfgNumber());
            }
            if (!other.getCardNumber().isEmpty()) {
                // Copies the raw String or ByteString so no further conversion is needed, and sets
                // the presence bit directly.
                cardNumber_ = other.cardNumber_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            if (other.getCardTransactionNumber() != 0) {
                setCardTransactionNumber(other.getCardTransactionNumber());
            }
            if (other.getCardBalance() != 0) {
                setCardBalance(other.getCardBalance());
            }
            // Tested on the raw number so a status with no matching constant is carried over too.
            if (other.cardStatus_ != 0) {
                setCardStatusValue(other.getCardStatusValue());
            }
            if (other.hasExpiryDate()) {
                // Merged field by field through mergeExpiryDate rather than replaced.
                mergeExpiryDate(other.getExpiryDate());
            }
            // Plain-list mode: an empty list here simply shares other's immutable list and clears
            // 0x40 so a later write copies it; otherwise the list is made private and other's
            // entries appended, so [A] merged with [B, C] gives [A, B, C].
            if (refillHistoryBuilder_ == null) {
                if (!other.refillHistory_.isEmpty()) {
                    if (refillHistory_.isEmpty()) {
                        refillHistory_ = other.refillHistory_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureRefillHistoryIsMutable();
                        refillHistory_.addAll(other.refillHistory_);
                    }
                    onChanged();
                }
            } else {
                // Field-builder mode: an empty field builder is disposed and other's list is
                // shared in its place, with a new field builder created only when
                // alwaysUseFieldBuilders requires one; a non-empty one gets other's entries
                // appended.
                if (!other.refillHistory_.isEmpty()) {
                    if (refillHistoryBuilder_.isEmpty()) {
                        refillHistoryBuilder_.dispose();
                        refillHistoryBuilder_ = null;
                        refillHistory_ = other.refillHistory_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                        refillHistoryBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getRefillHistoryFieldBuilder() : null;
                    } else {
                        refillHistoryBuilder_.addAllMessages(other.refillHistory_);
                    }
                }
            }
            // Season passes are merged by the same rules as refill history, using bit 0x80.
            if (seasonPassesBuilder_ == null) {
                if (!other.seasonPasses_.isEmpty()) {
                    if (seasonPasses_.isEmpty()) {
                        seasonPasses_ = other.seasonPasses_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        ensureSeasonPassesIsMutable();
                        seasonPasses_.addAll(other.seasonPasses_);
                    }
                    onChanged();
                }
            } else {
                if (!other.seasonPasses_.isEmpty()) {
                    if (seasonPassesBuilder_.isEmpty()) {
                        seasonPassesBuilder_.dispose();
                        seasonPassesBuilder_ = null;
                        seasonPasses_ = other.seasonPasses_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                        seasonPassesBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getSeasonPassesFieldBuilder() : null;
                    } else {
                        seasonPassesBuilder_.addAllMessages(other.seasonPasses_);
                    }
                }
            }
            if (!other.getUserCategory().isEmpty()) {
                userCategory_ = other.userCategory_;
                bitField0_ |= 0x00000100;
                onChanged();
            }
            // Unknown fields merge as well, then one final onChanged notifies any parent.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag packs field number and wire type as number << 3 | type: 8 is field
                    // 1 as varint, 18 field 2 length-delimited, 50 field 6 length-delimited, and 0
                    // signals the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            mfgNumber_ = input.readUInt64();
                            // The presence bit is set even when the value read is 0; buildPartial0
                            // then copies that 0, which equals the message default anyway.
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            // Bytes that are not valid UTF-8 make this throw
                            // InvalidProtocolBufferException instead of storing them.
                            cardNumber_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 24: {
                            // A repeated occurrence of any scalar tag simply overwrites the
                            // earlier value, so the last one on the wire wins.
                            cardTransactionNumber_ = input.readUInt32();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 32: {
                            cardBalance_ = input.readInt32();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 32
                        case 40: {
                            // The raw enum number is stored without a range check, so values
                            // beyond 3 survive and later read back as UNRECOGNIZED.
                            cardStatus_ = input.readEnum();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        case 50: {
                            // Merges into the nested field builder, so two occurrences of field 6
                            // combine rather than the second replacing the first; this also
                            // switches the expiry date to field-builder mode.
                            input.readMessage(
                                    getExpiryDateFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 50
                        case 58: {
                            // Each entry is parsed as a complete message and then appended, so
                            // occurrences accumulate in wire order.
                            RefillHistory m =
                                    input.readMessage(
                                            RefillHistory.parser(),
                                            extensionRegistry);
                            if (refillHistoryBuilder_ == null) {
                                ensureRefillHistoryIsMutable();
                                refillHistory_.add(m);
                            } else {
                                refillHistoryBuilder_.addMessage(m);
                            }
                            break;
                        } // case 58
                        case 66: {
                            // Season-pass entries accumulate in wire order in the same way.
                            SeasonPass m =
                                    input.readMessage(
                                            SeasonPass.parser(),
                                            extensionRegistry);
                            if (seasonPassesBuilder_ == null) {
                                ensureSeasonPassesIsMutable();
                                seasonPasses_.add(m);
                            } else {
                                seasonPassesBuilder_.addMessage(m);
                            }
                            break;
                        } // case 66
                        case 74: {
                            // User category gets the same UTF-8 check as the card number.
                            userCategory_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 74
                        default: {
                            // Unrecognized tags are stored as unknown fields; a false result means
                            // an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // A parse error that wraps an IOException is rethrown as that IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder learns of fields already
                // merged.
                onChanged();
            } // finally
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public long getMfgNumber() {
            return mfgNumber_;
        }

        public Builder setMfgNumber(long value) {
            // Any value, 0 included, marks the field present in the builder; the built message
            // still omits 0 on the wire.
            mfgNumber_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder clearMfgNumber() {
            // Clearing the bit means buildPartial leaves the message's default of 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            mfgNumber_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public String getCardNumber() {
            Object ref = cardNumber_;
            // Same lazy conversion as the message getter, with the branches in reverse order.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                cardNumber_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getCardNumberBytes() {
            Object ref = cardNumber_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cardNumber_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setCardNumber(
                String value) {
            // Null is rejected; the String replaces any ByteString form previously held.
            if (value == null) {
                throw new NullPointerException();
            }
            cardNumber_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder clearCardNumber() {
            // Resets to the default instance's card number, the empty string.
            cardNumber_ = CardData.getDefaultInstance().getCardNumber();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        public Builder setCardNumberBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before storing, so getCardNumber can
            // decode them later without loss.
            checkByteStringIsUtf8(value);
            cardNumber_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        @Override
        public int getCardTransactionNumber() {
            return cardTransactionNumber_;
        }

        public Builder setCardTransactionNumber(int value) {
            // Stored as a signed int but written as unsigned 32-bit, so negative ints stand for
            // wire values above 2147483647.
            cardTransactionNumber_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder clearCardTransactionNumber() {
            bitField0_ = (bitField0_ & ~0x00000004);
            cardTransactionNumber_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getCardBalance() {
            return cardBalance_;
        }

        public Builder setCardBalance(int value) {
            // Signed and written as int32, so negative balances are kept as is.
            cardBalance_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        public Builder clearCardBalance() {
            bitField0_ = (bitField0_ & ~0x00000008);
            cardBalance_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getCardStatusValue() {
            return cardStatus_;
        }

        public Builder setCardStatusValue(int value) {
            // Accepts any int, including numbers with no CardStatus constant, so raw wire values
            // survive a round trip.
            cardStatus_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        @Override
        public CardStatus getCardStatus() {
            CardStatus result = CardStatus.forNumber(cardStatus_);
            return result == null ? CardStatus.UNRECOGNIZED : result;
        }

        public Builder setCardStatus(CardStatus value) {
            // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException;
            // setCardStatusValue is the route for storing a raw number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            cardStatus_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearCardStatus() {
            // Clears the bit and restores 0, the UNKNOWN number.
            bitField0_ = (bitField0_ & ~0x00000010);
            cardStatus_ = 0;
            onChanged();
            return this;
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         *
         * @return Whether the expiryDate field is set.
         */
        @Override
        public boolean hasExpiryDate() {
            // Reads builder bit 0x20, whichever holder currently keeps the value.
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         *
         * @return The expiryDate.
         */
        @Override
        public Timestamp getExpiryDate() {
            // Reads from the active holder; the field builder builds its current message on
            // request.
            if (expiryDateBuilder_ == null) {
                return expiryDate_ == null ? Timestamp.getDefaultInstance() : expiryDate_;
            } else {
                return expiryDateBuilder_.getMessage();
            }
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        public Builder setExpiryDate(Timestamp value) {
            // Stores value in whichever holder is active and marks the field present.
            if (expiryDateBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                expiryDate_ = value;
            } else {
                expiryDateBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        public Builder setExpiryDate(
                Timestamp.Builder builderForValue) {
            if (expiryDateBuilder_ == null) {
                // The passed builder is built immediately, so later edits to it do not reach this
                // field.
                expiryDate_ = builderForValue.build();
            } else {
                expiryDateBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        public Builder mergeExpiryDate(Timestamp value) {
            // Merges only into a non-default date that is already present and otherwise replaces
            // it: {seconds 100} merged with {nanos 5} gives {seconds 100, nanos 5}, while an
            // absent date merged with {nanos 5} becomes {nanos 5}.
            if (expiryDateBuilder_ == null) {
                if (((bitField0_ & 0x00000020) != 0) &&
                        expiryDate_ != null &&
                        expiryDate_ != Timestamp.getDefaultInstance()) {
                    // getExpiryDateBuilder switches to field-builder mode and sets the presence
                    // bit before merging.
                    getExpiryDateBuilder().mergeFrom(value);
                } else {
                    expiryDate_ = value;
                }
            } else {
                expiryDateBuilder_.mergeFrom(value);
            }
            // In the replace branch expiryDate_ now holds value, so the presence bit is set here.
            if (expiryDate_ != null) {
                bitField0_ |= 0x00000020;
                onChanged();
            }
            return this;
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        public Builder clearExpiryDate() {
            // Drops both holders and the presence bit; the disposed field builder stops reporting
            // changes to this builder.
            bitField0_ &= ~0x00000020;
            expiryDate_ = null;
            if (expiryDateBuilder_ != null) {
                expiryDateBuilder_.dispose();
                expiryDateBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        public Timestamp.Builder getExpiryDateBuilder() {
            // Marks the field present before any edit, so merely requesting the builder makes the
            // expiry date count as set, even at zero.
            bitField0_ |= 0x00000020;
            onChanged();
            return getExpiryDateFieldBuilder().getBuilder();
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        @Override
        public TimestampOrBuilder getExpiryDateOrBuilder() {
            // Returns the field builder's live view when one exists, otherwise the plain value or
            // the default.
            if (expiryDateBuilder_ != null) {
                return expiryDateBuilder_.getMessageOrBuilder();
            } else {
                return expiryDate_ == null ?
                        Timestamp.getDefaultInstance() : expiryDate_;
            }
        }

        /**
         *
         *
         * <pre>
         * date of expiry
         * </pre>
         *
         * <code>.google.protobuf.Timestamp expiry_date = 6;</code>
         */
        private SingleFieldBuilderV3<
                Timestamp, Timestamp.Builder, TimestampOrBuilder>
        getExpiryDateFieldBuilder() {
            // The first call moves the current value, or Timestamp's default if none, into a new
            // field builder and nulls expiryDate_ so there is one owner; getParentForChildren lets
            // edits inside it reach onChanged here.
            if (expiryDateBuilder_ == null) {
                expiryDateBuilder_ = new SingleFieldBuilderV3<
                        Timestamp, Timestamp.Builder, TimestampOrBuilder>(
                        getExpiryDate(),
                        getParentForChildren(),
                        isClean());
                expiryDate_ = null;
            }
            return expiryDateBuilder_;
        }

        private void ensureRefillHistoryIsMutable() {
            // Copy-on-write: the first write after construction, a build, or a list share copies
            // the list into a private ArrayList and sets 0x40; later writes reuse it.
            if (!((bitField0_ & 0x00000040) != 0)) {
                refillHistory_ = new ArrayList<RefillHistory>(refillHistory_);
                bitField0_ |= 0x00000040;
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        @Override
        public List<RefillHistory> getRefillHistoryList() {
            if (refillHistoryBuilder_ == null) {
                // Read-only view of the list held at the time of the call.
                return Collections.unmodifiableList(refillHistory_);
            } else {
                return refillHistoryBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        @Override
        public int getRefillHistoryCount() {
            if (refillHistoryBuilder_ == null) {
                // Counts whichever holder is active.
                return refillHistory_.size();
            } else {
                return refillHistoryBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        @Override
        public RefillHistory getRefillHistory(int index) {
            if (refillHistoryBuilder_ == null) {
                return refillHistory_.get(index);
            } else {
                return refillHistoryBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder setRefillHistory(
                int index, RefillHistory value) {
            // Replaces the entry at index; an index outside 0..count-1 throws from the list or
            // field builder.
            if (refillHistoryBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRefillHistoryIsMutable();
                refillHistory_.set(index, value);
                onChanged();
            } else {
                refillHistoryBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder setRefillHistory(
                int index, RefillHistory.Builder builderForValue) {
            if (refillHistoryBuilder_ == null) {
                ensureRefillHistoryIsMutable();
                // The passed builder is built at once, so later edits to it are not reflected
                // here.
                refillHistory_.set(index, builderForValue.build());
                onChanged();
            } else {
                refillHistoryBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder addRefillHistory(RefillHistory value) {
            // Null entries are rejected in plain-list mode before the list is made private.
            if (refillHistoryBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRefillHistoryIsMutable();
                refillHistory_.add(value);
                onChanged();
            } else {
                refillHistoryBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder addRefillHistory(
                int index, RefillHistory value) {
            // Inserts at index and shifts later entries right; index may equal the count, which
            // appends.
            if (refillHistoryBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRefillHistoryIsMutable();
                refillHistory_.add(index, value);
                onChanged();
            } else {
                refillHistoryBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder addRefillHistory(
                RefillHistory.Builder builderForValue) {
            if (refillHistoryBuilder_ == null) {
                ensureRefillHistoryIsMutable();
                // Appends a snapshot built from builderForValue.
                refillHistory_.add(builderForValue.build());
                onChanged();
            } else {
                refillHistoryBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder addRefillHistory(
                int index, RefillHistory.Builder builderForValue) {
            if (refillHistoryBuilder_ == null) {
                ensureRefillHistoryIsMutable();
                refillHistory_.add(index, builderForValue.build());
                onChanged();
            } else {
                refillHistoryBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder addAllRefillHistory(
                Iterable<? extends RefillHistory> values) {
            // Appends every element of values in iteration order after making the list private.
            if (refillHistoryBuilder_ == null) {
                ensureRefillHistoryIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, refillHistory_);
                onChanged();
            } else {
                refillHistoryBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder clearRefillHistory() {
            // Plain mode swaps in the shared empty list and drops ownership; field-builder mode
            // empties and keeps the field builder.
            if (refillHistoryBuilder_ == null) {
                refillHistory_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
            } else {
                refillHistoryBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public Builder removeRefillHistory(int index) {
            // Removes the entry at index and shifts later entries left.
            if (refillHistoryBuilder_ == null) {
                ensureRefillHistoryIsMutable();
                refillHistory_.remove(index);
                onChanged();
            } else {
                refillHistoryBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public RefillHistory.Builder getRefillHistoryBuilder(
                int index) {
            // Switches to field-builder mode for good and returns an editable builder for the
            // entry; edits through it show up in the next build.
            return getRefillHistoryFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        @Override
        public RefillHistoryOrBuilder getRefillHistoryOrBuilder(
                int index) {
            if (refillHistoryBuilder_ == null) {
                return refillHistory_.get(index);
            } else {
                return refillHistoryBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        @Override
        public List<? extends RefillHistoryOrBuilder>
        getRefillHistoryOrBuilderList() {
            // Field-builder mode returns its live list of messages or builders; otherwise a
            // read-only view of the plain list.
            if (refillHistoryBuilder_ != null) {
                return refillHistoryBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(refillHistory_);
            }
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public RefillHistory.Builder addRefillHistoryBuilder() {
            // Appends a default entry and returns its builder; the entry counts toward
            // getRefillHistoryCount right away.
            return getRefillHistoryFieldBuilder().addBuilder(
                    RefillHistory.getDefaultInstance());
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public RefillHistory.Builder addRefillHistoryBuilder(
                int index) {
            // Inserts a default entry at index and returns its builder.
            return getRefillHistoryFieldBuilder().addBuilder(
                    index, RefillHistory.getDefaultInstance());
        }

        /**
         * <code>repeated .tng.card.RefillHistory refill_history = 7;</code>
         */
        public List<RefillHistory.Builder>
        getRefillHistoryBuilderList() {
            // Switches to field-builder mode and returns builders for all entries, so each can be
            // edited in place.
            return getRefillHistoryFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                RefillHistory, RefillHistory.Builder, RefillHistoryOrBuilder>
        getRefillHistoryFieldBuilder() {
            if (refillHistoryBuilder_ == null) {
                // Hands the current list and its ownership bit to the new field builder, so it
                // knows whether it may change the list in place or must copy first, then nulls
                // refillHistory_.
                refillHistoryBuilder_ = new RepeatedFieldBuilderV3<
                        RefillHistory, RefillHistory.Builder, RefillHistoryOrBuilder>(
                        refillHistory_,
                        ((bitField0_ & 0x00000040) != 0),
                        getParentForChildren(),
                        isClean());
                refillHistory_ = null;
            }
            return refillHistoryBuilder_;
        }

        private void ensureSeasonPassesIsMutable() {
            // Copy-on-write for season passes: the first write copies into a private ArrayList and
            // sets 0x80.
            if (!((bitField0_ & 0x00000080) != 0)) {
                seasonPasses_ = new ArrayList<SeasonPass>(seasonPasses_);
                bitField0_ |= 0x00000080;
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        @Override
        public List<SeasonPass> getSeasonPassesList() {
            if (seasonPassesBuilder_ == null) {
                // Read-only view of the plain list, or the field builder's message list.
                return Collections.unmodifiableList(seasonPasses_);
            } else {
                return seasonPassesBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        @Override
        public int getSeasonPassesCount() {
            if (seasonPassesBuilder_ == null) {
                return seasonPasses_.size();
            } else {
                return seasonPassesBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        @Override
        public SeasonPass getSeasonPasses(int index) {
            if (seasonPassesBuilder_ == null) {
                return seasonPasses_.get(index);
            } else {
                return seasonPassesBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder setSeasonPasses(
                int index, SeasonPass value) {
            // Replaces the entry at index; out-of-range indexes throw.
            if (seasonPassesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSeasonPassesIsMutable();
                seasonPasses_.set(index, value);
                onChanged();
            } else {
                seasonPassesBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder setSeasonPasses(
                int index, SeasonPass.Builder builderForValue) {
            if (seasonPassesBuilder_ == null) {
                ensureSeasonPassesIsMutable();
                seasonPasses_.set(index, builderForValue.build());
                onChanged();
            } else {
                seasonPassesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder addSeasonPasses(SeasonPass value) {
            // Null entries are rejected in plain-list mode.
            if (seasonPassesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSeasonPassesIsMutable();
                seasonPasses_.add(value);
                onChanged();
            } else {
                seasonPassesBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder addSeasonPasses(
                int index, SeasonPass value) {
            // Inserts at index, shifting later entries; index may equal the count.
            if (seasonPassesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSeasonPassesIsMutable();
                seasonPasses_.add(index, value);
                onChanged();
            } else {
                seasonPassesBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder addSeasonPasses(
                SeasonPass.Builder builderForValue) {
            if (seasonPassesBuilder_ == null) {
                ensureSeasonPassesIsMutable();
                seasonPasses_.add(builderForValue.build());
                onChanged();
            } else {
                seasonPassesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder addSeasonPasses(
                int index, SeasonPass.Builder builderForValue) {
            if (seasonPassesBuilder_ == null) {
                ensureSeasonPassesIsMutable();
                seasonPasses_.add(index, builderForValue.build());
                onChanged();
            } else {
                seasonPassesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder addAllSeasonPasses(
                Iterable<? extends SeasonPass> values) {
            // Appends every element of values in iteration order.
            if (seasonPassesBuilder_ == null) {
                ensureSeasonPassesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, seasonPasses_);
                onChanged();
            } else {
                seasonPassesBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder clearSeasonPasses() {
            // Plain mode swaps in the shared empty list; field-builder mode empties and keeps the
            // field builder.
            if (seasonPassesBuilder_ == null) {
                seasonPasses_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
            } else {
                seasonPassesBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public Builder removeSeasonPasses(int index) {
            // Removes the entry at index and shifts later entries left.
            if (seasonPassesBuilder_ == null) {
                ensureSeasonPassesIsMutable();
                seasonPasses_.remove(index);
                onChanged();
            } else {
                seasonPassesBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public SeasonPass.Builder getSeasonPassesBuilder(
                int index) {
            // Switches season passes to field-builder mode for good and returns the entry's
            // editable builder.
            return getSeasonPassesFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        @Override
        public SeasonPassOrBuilder getSeasonPassesOrBuilder(
                int index) {
            if (seasonPassesBuilder_ == null) {
                return seasonPasses_.get(index);
            } else {
                return seasonPassesBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        @Override
        public List<? extends SeasonPassOrBuilder>
        getSeasonPassesOrBuilderList() {
            if (seasonPassesBuilder_ != null) {
                return seasonPassesBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(seasonPasses_);
            }
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public SeasonPass.Builder addSeasonPassesBuilder() {
            // Appends a default season pass and returns its builder.
            return getSeasonPassesFieldBuilder().addBuilder(
                    SeasonPass.getDefaultInstance());
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public SeasonPass.Builder addSeasonPassesBuilder(
                int index) {
            return getSeasonPassesFieldBuilder().addBuilder(
                    index, SeasonPass.getDefaultInstance());
        }

        /**
         * <code>repeated .tng.card.SeasonPass season_passes = 8;</code>
         */
        public List<SeasonPass.Builder>
        getSeasonPassesBuilderList() {
            return getSeasonPassesFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                SeasonPass, SeasonPass.Builder, SeasonPassOrBuilder>
        getSeasonPassesFieldBuilder() {
            if (seasonPassesBuilder_ == null) {
                // Gives the new field builder the current list and ownership bit 0x80, then nulls
                // seasonPasses_ so only one holder remains.
                seasonPassesBuilder_ = new RepeatedFieldBuilderV3<
                        SeasonPass, SeasonPass.Builder, SeasonPassOrBuilder>(
                        seasonPasses_,
                        ((bitField0_ & 0x00000080) != 0),
                        getParentForChildren(),
                        isClean());
                seasonPasses_ = null;
            }
            return seasonPassesBuilder_;
        }

        @Override
        public String getUserCategory() {
            // Same lazy String conversion as getCardNumber.
            Object ref = userCategory_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                userCategory_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getUserCategoryBytes() {
            // Encodes once and stores the ByteString form.
            Object ref = userCategory_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userCategory_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setUserCategory(
                String value) {
            // Null is rejected; the value marks the category present even when empty.
            if (value == null) {
                throw new NullPointerException();
            }
            userCategory_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        public Builder clearUserCategory() {
            // Resets to the default instance's category, the empty string, and clears bit 0x100.
            userCategory_ = CardData.getDefaultInstance().getUserCategory();
            bitField0_ = (bitField0_ & ~0x00000100);
            onChanged();
            return this;
        }

        /**
         *
         *
         * <pre>
         * user category
         * </pre>
         *
         * <code>string user_category = 9;</code>
         *
         * @param value The bytes for userCategory to set.
         * @return This builder for chaining.
         */
        public Builder setUserCategoryBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored.
            checkByteStringIsUtf8(value);
            userCategory_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }
    }
}
