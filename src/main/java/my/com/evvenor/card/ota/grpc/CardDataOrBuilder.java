/*
 * Declares read accessors for a card record message, extending MessageOrBuilder. It covers scalar
 * card fields, a timestamp expiry date, and two repeated lists, refill history and season passes,
 * each readable as a whole list, by index, or by count.
 */
package my.com.evvenor.card.ota.grpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

import java.util.List;

public interface CardDataOrBuilder extends MessageOrBuilder {
    int getCardBalance();

    String getCardNumber();

    ByteString getCardNumberBytes();

    CardData.CardStatus getCardStatus();

    int getCardStatusValue();

    int getCardTransactionNumber();

    Timestamp getExpiryDate();

    TimestampOrBuilder getExpiryDateOrBuilder();

    long getMfgNumber();

    RefillHistory getRefillHistory(int i);

    int getRefillHistoryCount();

    List<RefillHistory> getRefillHistoryList();

    RefillHistoryOrBuilder getRefillHistoryOrBuilder(int i);

    List<? extends RefillHistoryOrBuilder> getRefillHistoryOrBuilderList();

    SeasonPass getSeasonPasses(int i);

    int getSeasonPassesCount();

    List<SeasonPass> getSeasonPassesList();

    SeasonPassOrBuilder getSeasonPassesOrBuilder(int i);

    List<? extends SeasonPassOrBuilder> getSeasonPassesOrBuilderList();

    String getUserCategory();

    ByteString getUserCategoryBytes();

    /**
     * Reports whether the expiry date was set, which tells absence apart from a default timestamp.
     */
    boolean hasExpiryDate();
}
