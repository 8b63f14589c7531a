/*
 * Upper-case space code strings, one per page slot: most pages get a pair of a stripe announcement
 * code and a banner view code, and several pages get a popup code. All fields are final String
 * constants, so javac inlines their values into the classes that use them, and a changed value
 * needs those classes rebuilt.
 */
package my.com.dorrevia.ewallet.constant;

public class CdpSpaceCodeConstants {
    /**
     * Field names drop the underscores that their values contain, but the values follow no single
     * spelling rule. Some values run words together, such as AUTORELOADEDIT and TNGCARD, while
     * others keep them apart, so copy each value exactly rather than rebuilding it from the field
     * name.
     */
    public static final String autoReloadEditStripeAnnouncement = "AUTORELOADEDIT_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String autoReloadEditBannerView = "AUTORELOADEDIT_PAGE_BANNER_VIEW";
    public static final String tngCardNoCardStripeAnnouncement = "TNGCARD_PAGE_NOCARD_STRIPE_ANNOUNCEMENT";
    public static final String tngCardNoCardBannerView = "TNGCARD_PAGE_NOCARD_BANNER_VIEW";
    public static final String addTngCardStripeAnnouncement = "ADDTNGCARD_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String addTngCardBannerView = "ADDTNGCARD_PAGE_BANNER_VIEW";
    public static final String tngCardAddedCardStripeAnnouncement = "TNGCARD_PAGE_ADDEDCARD_STRIPE_ANNOUNCEMENT";
    public static final String tngCardAddedCardBannerView = "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW";
    public static final String postpaidStripeAnnouncement = "POSTPAID_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String postpaidBannerView = "POSTPAID_PAGE_BANNER_VIEW";
    public static final String transferTransferStripeAnnouncement = "TRANSFER_PAGE_TRANSFER_STRIPE_ANNOUNCEMENT";
    public static final String transferTransferBannerView = "TRANSFER_PAGE_TRANSFER_BANNER_VIEW";
    public static final String transferReceiveStripeAnnouncement = "TRANSFER_PAGE_RECEIVE_STRIPE_ANNOUNCEMENT";
    public static final String transferReceiveBannerView = "TRANSFER_PAGE_RECEIVE_BANNER_VIEW";
    /**
     * homePageStripeAnnouncement and homePagePopup hold the same strings as homePageStripeKey and
     * homePagePopupKey in HomeListConstants. Changing one copy without the other makes the two
     * values differ.
     */
    public static final String homePageStripeAnnouncement = "HOME_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String homePagePopup = "HOME_PAGE_POPUP";
    /**
     * The card popup codes spell TNG_CARD with an underscore, unlike the TNGCARD_PAGE stripe and
     * banner codes above.
     */
    public static final String tngCardNoCardPopup = "TNG_CARD_NO_CARD_POPUP";
    public static final String tngCardAlreadyAddedCardPopup = "TNG_CARD_ALREADY_ADDED_CARD_POPUP";
    public static final String tngCardAddCardPopup = "TNG_CARD_ADD_CARD_POPUP";
    public static final String billsHomePagePopup = "BILLS_HOME_PAGE_POPUP";
    public static final String postpaidHomePagePopup = "POSTPAID_HOME_PAGE_POPUP";
    public static final String prepaidHomePagePopup = "PREPAID_HOME_PAGE_POPUP";
    public static final String rfidPagePopup = "RFID_PAGE_POPUP";
    public static final String autoReloadSettingsPagePopup = "AUTO_RELOAD_SETTINGS_PAGE_POPUP";
    public static final String tngReloadPinPagePopup = "TNG_RELOAD_PIN_PAGE_POPUP";
    public static final String tngReloadHomePagePopup = "TNG_RELOAD_HOME_PAGE_POPUP";
    public static final String reloadPageStripeAnnouncement = "RELOAD_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String reloadPageBannerView = "RELOAD_PAGE_BANNER_VIEW";
    /**
     * The RFID page has two stripe-and-banner pairs, one named for no tag and one for tags,
     * alongside the single rfidPagePopup code.
     */
    public static final String rfidPageNoTagStripeAnnouncement = "RFID_PAGE_NOTAG_STRIPE_ANNOUNCEMENT";
    public static final String rfidPageNoTagBannerView = "RFID_PAGE_NOTAG_BANNER_VIEW";
    public static final String rfidPageTagsStripeAnnouncement = "RFID_PAGE_TAGS_STRIPE_ANNOUNCEMENT";
    public static final String rfidPageTagsBannerView = "RFID_PAGE_TAGS_BANNER_VIEW";
    public static final String billsPageStripeAnnouncement = "BILLS_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String billsPageBannerView = "BILLS_PAGE_BANNER_VIEW";
    public static final String prepaidPageStripeAnnouncement = "PREPAID_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String prepaidPageBannerView = "PREPAID_PAGE_BANNER_VIEW";
    public static final String reloadPinPageStripeAnnouncement = "RELOADPIN_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String reloadPinPageBannerView = "RELOADPIN_PAGE_BANNER_VIEW";
    public static final String autoReloadSetPageStripeAnnouncement = "AUTORELOADSET_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String autoReloadSetPageBannerView = "AUTORELOADSET_PAGE_BANNER_VIEW";

}
