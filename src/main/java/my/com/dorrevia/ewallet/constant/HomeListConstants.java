/*
 * Web addresses, path fragments, type and status strings, and remote config keys used around the
 * home list. The final fields are compile-time constants copied into callers. homeListFlag and
 * several URL fields are non-final statics that any class can reassign at runtime, with one value
 * per process.
 */
package my.com.dorrevia.ewallet.constant;

public class HomeListConstants {
    /**
     * The home and non-home parking addresses hold the same string, but they are separate fields,
     * so changing one leaves the other as it was.
     */
    public static final String inAppParkingHomeUrl = "https://inappparking.payments.example";
    public static final String inAppParkingUrl = "https://inappparking.payments.example";
    public static final String santaMoneyUrl = "https://cdn.wallet.example/promotion/santa_money.html";
    public static final String santaMoneyFormUrl = "https://cdn.wallet.example/promotion/santa_money.html?santa=form";
    public static final String minimumTcUrl = "https://cdn.wallet.example/s/tc_pages/minimum.html";
    public static final String plusArticleUrl = "https://www.plus.com.my/index.php?option=com_content&view=article&id=720&Itemid=365&lang=en";
    public static final String consentTcUrl = "https://cdn.wallet.example/s/tc_pages/consent_tc.html";
    public static boolean homeListFlag = false;
    /**
     * faqUrl ends with a hash and a slash, so anything added to it by string concatenation lands
     * in the fragment, not in the path or query.
     */
    public static final String faqUrl = "https://cdn.wallet.example/s/faq/faq.html#/";//host url for faq
    /**
     * A relative path that already includes its query string; it has no scheme or host.
     */
    public static final String tollLandingPath = "landing?id=landingList-6&title=Toll&field=PayDirect";
    public static String globleNetworkUrl = "https://cdn.wallet.example/s/bills/index.html#/GlobleNetwork";//host url for globle network
    public static String inboxUrl = "https://cdn.wallet.example/s/inbox/index.html";//host url for inbox
    public static String lazadaCampaignUrl = "https://pages.lazada.com.my/wow/camp/lazada/dailycampaign/my/EWallet/everythingunder30";//host url for lazada compaign
    public static final String ekycType = "EKYC";
    public static final String rfidTagType = "RFIDTAG";
    public static final String bindCardType = "BINDCARD";
    public static final String ekycStatusKey = "ekyc_status";
    public static final String certifiedOrderIdKey = "certified_order_id ";
    public static final String completedStatus = "COMPLETED";
    public static final String uncompletedStatus = "UNCOMPLETED";
    public static final String pendingStatus = "PENDING";
    public static final String rejectStatus = "REJECT";
    public static final String noConditionsStatus = "NOCONDITIONS";
    /**
     * xdCode and xtCode equal NetworkStatusCode.codeXD and codeXT.
     */
    public static final String xdCode = "XD";
    public static final String xtCode = "XT";
    /**
     * These keys partly repeat CdpSpaceCodeConstants: the popup and stripe keys equal
     * homePagePopup and homePageStripeAnnouncement there.
     */
    public static final String homePagePopupKey = "HOME_PAGE_POPUP";
    public static final String homePageStripeKey = "HOME_PAGE_STRIPE_ANNOUNCEMENT";
    public static final String homePageModuleListKey = "HOME_PAGE_MODULE_LIST";
    public static final String homePageCornermarkKey = "HOME_PAGE_CORNERMARK";
    public static final String profilePageReddotKey = "PROFILE_PAGE_REDDOT";

    /**
     * verifyDispatchPath is the trailing part of ekycVerifyDispatchUrl, so an endsWith check with
     * it matches that address.
     */
    public static final String verifyDispatchPath = "/verify.html#/dispatch";
    public static final String ekycVerifyDispatchUrl = "https://cdn.wallet.example/s/e-kyc/verify.html#/dispatch";//host url for KYC certification
    public static final String ekycSantaUrl = "https://cdn.wallet.example/s/e-kyc/verify.html?santa=2";//host url for KYC santa
    public static final String ekycTngUrl = "https://cdn.wallet.example/s/e-kyc/verify.html#/tnguard";//host url for KYC tngurl
    public static final String govRebateUrl = "https://cdn.wallet.example/promotion/TRANSIT_govtrebate.html";//host url for govRebate
    /**
     * The three tollcashback addresses share one page and differ only in the hash route. They are
     * non-final, so their values can be replaced at runtime.
     */
    public static String mgmSummaryUrl = "https://cdn.wallet.example/promotion/TRANSIT_tollcashback.html#/mgm-summary";//host url for mgm summary
    public static String mgmHistoryUrl = "https://cdn.wallet.example/promotion/TRANSIT_tollcashback.html#/mgm-history";//host url for mgm history
    public static String userGuideUrl = "https://cdn.wallet.example/promotion/TRANSIT_tollcashback.html#/user-guide";//host url for mgm userguide
    public static final String payDirectUrl = "https://cdn.wallet.example/promotion/pay_direct.html#";//host url for pay Direct
}
