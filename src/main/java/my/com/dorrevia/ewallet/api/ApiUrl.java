package my.com.dorrevia.ewallet.api;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.configcenter.TngBuildConfig;

/**
 * Addresses and service names of the legacy OP gateway (ApiManager). The service names travel as
 * the request's serviceName (ApiService.buildSecondLayerJson) and key the risk messages; the
 * addresses come from the build's settings (TngBuildConfig), read once when this class loads, so
 * ClientHelper must hold them before the first request.
 */
public final class ApiUrl {

    private ApiUrl() {
    }

    private static TngBuildConfig config() {
        return ClientHelper.tngBuildConfig;
    }

    // ---- gateway and web addresses

    /** The OP gateway: one form field "code" carries the signed request. */
    public static final String GATEWAY_URL = config().gatewayUrl;
    /** Stored as the primary/secondary gateway when the version check fails. */
    public static final String DEFAULT_PRIMARY_URL = GATEWAY_URL;
    public static final String DEFAULT_SECONDARY_URL = GATEWAY_URL;
    /** Contact lookup and transit calls post the same "code" form to the gateway. */
    public static final String contactWalletUrl = GATEWAY_URL;
    public static final String TRANSIT_HTTP_URL = GATEWAY_URL;

    /** Static pages and images; callers append paths such as "s/m2m/tc.html". */
    public static final String STATIC_RESOURCE_BASE = config().webBaseUrl;
    /** Callers append the banner name and ".html". */
    public static final String BANNER_URL = STATIC_RESOURCE_BASE + "s/banner/";
    /** Callers append the promotion id and ".html". */
    public static final String PROMOTION_PAGE_BASE_URL = STATIC_RESOURCE_BASE + "s/promotion/";
    public static final String REWARDS_URL = STATIC_RESOURCE_BASE + "s/rewards/index.html#/";
    public static final String TOLL_CASHBACK_URL = STATIC_RESOURCE_BASE + "s/toll-cashback/index.html";
    public static final String PAY_DIRECT_URL = STATIC_RESOURCE_BASE + "promotion/pay_direct.html";
    public static final String UNIFI_BILL_URL = STATIC_RESOURCE_BASE + "s/unifi/index.html";
    public static final String CARD_LINK_SUPPORT_SITE = STATIC_RESOURCE_BASE + "s/tc_pages/card_link_tc.html";
    public static final String MOVIE_URL = config().movieNewUrl;
    public static final String FLIGHT_URL = config().flightUrl;
    /** Partner pages (movie, flight) post their "ParameterSet" form here. */
    public static final String AUTHORIZATION_URL = STATIC_RESOURCE_BASE + "oauth/authorization";
    public static final String OAUTH_PAYMENT_URL = STATIC_RESOURCE_BASE + "oauth/payment";
    /** Receive QR codes: a base and the path appended to it. */
    public static final String QRCODE_BASE_URL = STATIC_RESOURCE_BASE;
    public static final String QRCODE_SEEDS_PATH = "qrcode/seeds";
    public static final String QRCODE_UNIQUE_BASE = STATIC_RESOURCE_BASE;
    public static final String QRCODE_UNIQUE_PATH = "qrcode/unique";

    // ---- account, login and security

    public static final String phoneCheckUrl = "com.abl.wallet.phoneCheck";
    public static final String LOGIN = "com.abl.wallet.customer.loginRequest";
    public static final String LOGIN_3DS = "com.abl.wallet.v3.customer.loginRequest";
    public static final String LOGIN_CAPTCHA = "com.abl.wallet.v4.customer.loginRequest";
    public static final String verifyPinUrl = "com.abl.wallet.customer.verifyPin";
    /** The one-time code that starts a PIN reset. */
    public static final String forgotPinUrl = "com.abl.wallet.otp.request";
    public static final String RESET_PIN = "com.abl.wallet.resetpinconfirm.two";
    public static final String CHANGE_PIN = "com.abl.wallet.changepin.two";
    public static final String SQA_VERIFY = "com.abl.wallet.customer.verifysecurityquestion";
    public static final String RESET_SQ = "com.abl.wallet.customer.resetsecurityquestion.two";
    public static final String RESET_SQ_WITH_SECURITY = "com.abl.wallet.customer.resetsecurityquestion.two.one";
    public static final String VERIFY_SQ_RESET_CODE = "com.abl.wallet.otp.verification";
    public static final String RISK_SYNC = "com.abl.wallet.risk.syncRequest";
    public static final String CHECK_VERSION = "com.abl.wallet.version.check";
    /** The API version the version check reports. */
    public static final String APP_VERSION = "2.0";

    // ---- profile and KYC

    public static final String UPDATE_PROFILE_INFO = "com.abl.wallet.customer.updateinfo.two";
    public static final String UPDATE_PERSONAL_INFO = "com.abl.wallet.customer.updateinfo.three";
    public static final String SUBMIT_USER_INFO = "com.abl.wallet.customer.submitUserInfo";
    public static final String USER_INFO = "com.abl.wallet.customer.userInfo";
    public static final String USER_INFO_URL = USER_INFO;
    public static final String QUERY_EKYC_INFO = "com.abl.wallet.user.kycEnquiry";
    /** The KYC status the Singapore home loads. */
    public static final String bn = QUERY_EKYC_INFO;
    public static final String KYC_ACCESS_CHECK = "com.abl.wallet.user.kyc.accessCheck";
    public static final String QUERY_AVATAR = "com.abl.sts.oss.token.avatar";
    public static final String SEARCH_USER_IMAGE = "com.abl.wallet.customer.avatar.query";
    public static final String QUERY_ADDITIONAL_INFO = "com.abl.wallet.customer.additionalInfo.query";
    public static final String ADDITIONAL_INFO = QUERY_ADDITIONAL_INFO;
    public static final String PORTAL_ACCOUNT_QUERY = "com.abl.wallet.portal.account.query";
    public static final String QUERY_INBOX_URL = "com.abl.wallet.inbox.query";
    public static final String MGM_HISTORY_URL = "com.abl.wallet.mgm.history";
    public static final String MGM_SUMMARY_URL = "com.abl.wallet.mgm.summary";

    // ---- transfer and contacts

    public static final String NAME_ENQUIRY = "com.abl.wallet.customer.nameEnquiry";
    public static final String RECENT_TRANSFER_LIST = "com.abl.wallet.transfer.recentList";
    /** Which of the phone numbers sent belong to wallet users. */
    public static final String SYNC_PHONE_LIST = "com.abl.wallet.userEnquiryByPhone";
    public static final String CONTACT_SYNC = "com.abl.wallet.contact.sync";
    public static final String P2P_TRANSFER = "com.abl.wallet.p2p.transfer";
    public static final String TRANSFER_PERSONAL = P2P_TRANSFER;
    public static final String P2P_TRANSFER_URL = P2P_TRANSFER;
    public static final String P2P_REQUEST_URL = "com.abl.wallet.p2p.request";

    // ---- balance, reload and cards

    public static final String WALLET_BALANCE = "com.abl.wallet.balance";
    public static final String WALLET_REMINDER = "com.abl.wallet.balance.reminder";
    public static final String WALLET_REMINDER_URL = WALLET_REMINDER;
    public static final String RELOAD_URL = "com.abl.wallet.reload";
    public static final String RELOAD_PIN_URL = "com.abl.wallet.topup.pin";
    public static final String QUERY_BOUND_CARDS = "com.abl.wallet.customer.card.query";
    public static final String QUERY_RECENT_BANK = "com.abl.wallet.reload.recentBank";
    public static final String QUERY_AUTO_RELOAD = "com.abl.wallet.autoreload.get";
    public static final String CARD_CHECK = "com.abl.wallet.customer.card.check";
    public static final String CARD_ADD_PRE_CHECK = "com.abl.wallet.customer.card.add.precheck";
    public static final String CARD_LINK_URL = "com.abl.wallet.tngcard.getLinkedCardsQty";

    // ---- payments

    public static final String DISPOSABLE_PAY = "com.abl.wallet.purchase.two";
    public static final String disposablePay = DISPOSABLE_PAY;
    public static final String billPaymentUrl = DISPOSABLE_PAY;
    public static final String SERVICE_PAY_URL = DISPOSABLE_PAY;
    public static final String SERVICE_ORDER_URL = "com.abl.create.order";
    /** The SME cashier's order. */
    public static final String ds = SERVICE_ORDER_URL;
    /** A merchant QR payment; its parameters nest an otherInfo JSON. */
    public static final String NESTED_OTHER_INFO_URL = "com.abl.wallet.merchant.qrpay";
    public static final String MERCHANT_ID = config().merchantId;
    public static final String merchantId = MERCHANT_ID;
    public static final String PAY_CHANNEL_CODE = "BALANCE";
    public static final String paymentChannel = PAY_CHANNEL_CODE;
    public static final String PAY_PRODUCT_CODE = "POSTPAID";
    public static final String PRODUCT_CODE = "BILL_PAYMENT";
    public static final String prepaidProductCode = "PREPAID";
    public static final String paymentProductCode = prepaidProductCode;

    // ---- history

    public static final String LIST_HISTORY = "com.abl.wallet.transaction.list";
    public static final String HISTORY_QUERY = "com.abl.wallet.transaction.query";
    public static final String HISTORY_EMAIL = "com.abl.wallet.transaction.statementRequest";

    // ---- RFID

    public static final String QUERY_RFID_TAGS = "com.abl.wallet.rfid.tagList.v2";
    /** The RFID tags the Singapore home loads. */
    public static final String bq = QUERY_RFID_TAGS;
    public static final String RFID_HISTORY = "com.abl.wallet.rfid.transactionHistory";
    public static final String QUERY_RFID_HISTORY = RFID_HISTORY;
    public static final String SEND_RFID_EMAIL = "com.abl.wallet.rfid.statementRequest";
    public static final String RFID_UPDATE_TAG_NAME = "com.abl.wallet.rfid.tag.updateName";
}
