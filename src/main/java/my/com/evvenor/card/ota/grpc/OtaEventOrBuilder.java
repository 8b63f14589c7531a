/*
 * Declares read accessors for an OTA event message: a tag, raw uid and card-response bytes, text
 * ids with byte variants, a numeric value, and a card-family enum also readable as its raw number.
 */
package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface OtaEventOrBuilder extends MessageOrBuilder {
    ByteString getCardResponse();

    OtaEvent.CardFamily getCardType();

    int getCardTypeValue();

    String getProductId();

    ByteString getProductIdBytes();

    String getProductRef();

    ByteString getProductRefBytes();

    Tag getTagId();

    TagOrBuilder getTagIdOrBuilder();

    String getTransactionId();

    ByteString getTransactionIdBytes();

    ByteString getUid();

    int getValue();

    String getWalletUuid();

    ByteString getWalletUuidBytes();

    boolean hasTagId();
}
