/*
 * Shared names for the card-link flow: key strings, short code strings and int request codes, plus
 * three mutable static flags. There are no methods, so callers read the fields directly.
 */
package my.com.dorrevia.ewallet.constant;

public class CardLinkConstants {
    public static final String typeKey = "type";
    public static final String statusCodeKey = "statusCode";
    public static final String messageKey = "message";
    public static final String cardLinkCodeA4 = "A4";
    /**
     * cardLinkCode00, cardLinkCodeRC, cardLinkCode28 and cardLinkCode16 hold the same strings as
     * the matching NetworkStatusCode fields. Compare these codes with equals, not ==.
     */
    public static final String cardLinkCode00 = "00";
    public static final String cardLinkCodeRC = "RC";


    /**
     * These three flags are public statics, not final. Each holds one value for the whole process,
     * any class can change it, and nothing here resets it, so it keeps its last value.
     */
    public static boolean cardLinkStatusFlag = false;
    public static boolean cardLinkStateFlag = false;
    public static boolean cardLinkFlag = false;

    public static final int invalidResultCode = -1;
    public static final int cardLinkRequestCode = 1000;
    public static final String cardLinkTypeT1 = "T1";
    public static final String cardLinkTypeT2 = "T2";
    public static final String cardLinkCode99 = "99";
    public static final String cardLinkCode31 = "31";
    public static final String cardLinkCodeA0 = "A0";
    public static final String cardLinkCode28 = "28";
    public static final String cardLinkCode61 = "61";
    public static final String cardLinkCode67 = "67";
    public static final String cardLinkCodeAB = "AB";
    public static final String cardLinkCode16 = "16";
    public static final String cardLinkCode76 = "76";
    public static final String cardLinkCode79 = "79";

    public static final String kyuPreferenceName = "KYU_SP";
    public static final String addCardLoadingIntentAction = "INTENT_CARDADDLOADING";
    public static final String exitAddCardKyuAction = "EXIT_ADD_CARD_KYU";
    public static final String cardTransactionTypeKey = "card_transaction_type";
    public static final String cardLinkNameKey = "card_link_name";
    public static final String cardLinkNumKey = "card_link_num";
    public static final String infoBeanKey = "info_bean";

    public static final String userCardNumberMailboxKey = "user_card_number_mailbox";
    public static final String cardLinkSizeKey = "card_link_size";
    public static final String homeToCardLinkKey = "home_to_card_link";
    public static final String cardAddSuccessKey = "card_add_success";
    public static final String showConsentKey = "show_consent";
    public static final String bannerCardLinkPromotionKey = "banner_card_link_promotion";

    public static final String guideToCardAddKey = "guide_to_card_add_key";
    public static final int cardLinkRequestCode10000 = 10000;
    public static final int cardLinkRequestCode10001 = 10001;
    public static final int cardLinkRequestCode10002 = 10002;
}
