/*
 * Declares read accessors for an OTA response: raw APDU bytes plus three nested messages, tag,
 * card info and status, each with a has check.
 */
package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface OtaResponseOrBuilder extends MessageOrBuilder {
    ByteString getApduMessage();

    CardData getCardInfo();

    CardDataOrBuilder getCardInfoOrBuilder();

    RespondStatus getStatus();

    RespondStatusOrBuilder getStatusOrBuilder();

    Tag getTagId();

    TagOrBuilder getTagIdOrBuilder();

    boolean hasCardInfo();

    boolean hasStatus();

    boolean hasTagId();
}
