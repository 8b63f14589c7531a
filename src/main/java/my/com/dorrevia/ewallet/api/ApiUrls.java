/*
 * Every field is a static final String fixed when the class first loads, so loading it also loads
 * ApiUrl and calls the AppUrls getters once, and neither the build settings nor AppUrls values
 * that change later reach these fields. Fields set from literals or from ApiUrl's literal names
 * are compile-time constants that javac copies into callers, whereas the page fields hold runtime
 * values. Many names alias one value, so a change made at the field an alias points to moves every
 * alias with it.
 */
package my.com.dorrevia.ewallet.api;

import my.com.dorrevia.ewallet.AppUrls;

/**
 * The names the legacy screens and presenters use for the OP gateway's services (sent as the
 * request's serviceName through ApiManager) and for the web pages they open. Where ApiUrl or
 * AppUrls already holds the same service or page, the name here points at it; the others follow
 * their pattern (com.abl.wallet.* services, pages under the build's web base URL). MPAAS_* are the
 * operation types the same services go under on the mPaaS gateway (SensitiveEncodeHelper).
 */
public final class ApiUrls {

    /**
     * Only static names live here, so the class is never instantiated.
     */
    private ApiUrls() {
    }

    // ---- web pages

    public static final String TC_URL = AppUrls.INSTANCE.getTC_URL();
    /**
     * DEFAULT_TC_URL and TERMS_AND_CONDITIONS are the same page as TC_URL, taken from the AppUrls
     * getter once at class load.
     */
    public static final String DEFAULT_TC_URL = TC_URL;
    public static final String TERMS_AND_CONDITIONS = TC_URL;
    /** The TNG card terms the card list links to. */
    public static final String TERMS_AND_CONDITIONS_URL = ApiUrl.CARD_LINK_SUPPORT_SITE;
    /**
     * With a web base of "B/", this becomes "B/s/tc_pages/tpa_tc.html"; an unset build config at
     * that moment fails here, because ApiUrl reads it when it loads.
     */
    public static final String TPA_TC_URL = ApiUrl.STATIC_RESOURCE_BASE + "s/tc_pages/tpa_tc.html";
    public static final String HIGHWAY_COVERAGE_URL = ApiUrl.STATIC_RESOURCE_BASE + "s/tc_pages/highway_coverage.html";
    public static final String TOLL_CASHBACK_URL = ApiUrl.TOLL_CASHBACK_URL;
    public static final String PAY_DIRECT_URL = ApiUrl.PAY_DIRECT_URL;
    public static final String REWARDS_URL = ApiUrl.REWARDS_URL;
    /** Callers append the promotion uid and ".html". */
    public static final String PROMOTION_DETAIL_URL = ApiUrl.PROMOTION_PAGE_BASE_URL;
    /**
     * Same base as PROMOTION_DETAIL_URL: a uid of "123" gives the base plus
     * "s/promotion/123.html".
     */
    public static final String PROMO_HTML_URL = ApiUrl.PROMOTION_PAGE_BASE_URL;
    /** Callers append the promotion uid and "-new.png". */
    public static final String PROMO_IMAGE_URL = ApiUrl.STATIC_RESOURCE_BASE + "s/promotion/images/";
    /**
     * A uid of "123" gives the base plus "s/promotion/images/123-new.png".
     */
    public static final String PROMO_BANNER_IMAGE_URL = PROMO_IMAGE_URL;
    public static final String DUITNOW_TERMS_URL = AppUrls.RPP_TC_URL;
    public static final String DUITNOW_ONBOARDING_URL = AppUrls.INSTANCE.getRPP_URL();
    /**
     * The banner opens the same onboarding page.
     */
    public static final String DUITNOW_BANNER_URL = DUITNOW_ONBOARDING_URL;
    public static final String DUITNOW_DASHBOARD_URL = AppUrls.INSTANCE.getRPP_DASHBOARD_URL();
    public static final String DUITNOW_CONTINGENCY_URL = AppUrls.INSTANCE.getRPP_SERVICE_URL();
    /** The app's FileProvider authority. */
    public static final String authority = AppUrls.INSTANCE.getROOT_FILE_PROVIDER_AUTHORITY();
    /** Receive QR codes: a base and the path appended to it. */
    public static final String QRCODE_UNIQUE_URL = ApiUrl.QRCODE_UNIQUE_BASE;
    /**
     * Joining either pair, QRCODE_UNIQUE_URL with QRCODE_UNIQUE_API or QR_UNIQUE_URL with
     * QR_UNIQUE_SIGN_URL, yields the same base followed by "qrcode/unique".
     */
    public static final String QRCODE_UNIQUE_API = ApiUrl.QRCODE_UNIQUE_PATH;
    public static final String QR_UNIQUE_URL = ApiUrl.QRCODE_UNIQUE_BASE;
    public static final String QR_UNIQUE_SIGN_URL = ApiUrl.QRCODE_UNIQUE_PATH;

    // ---- account, login and security

    public static final String LOGIN = ApiUrl.LOGIN;
    /**
     * A service of its own, with no counterpart in ApiUrl.
     */
    public static final String LOGOUT_URL = "com.abl.wallet.customer.logout";
    public static final String USER_VERSION = ApiUrl.CHECK_VERSION;
    public static final String REGISTRATION_COMPLETE = "com.abl.wallet.customer.registrationRequest";
    /**
     * OTP_REQUEST and FORGOT_PIN send one service, the one-time code request, so both flows reach
     * the gateway under the same serviceName.
     */
    public static final String OTP_REQUEST = ApiUrl.forgotPinUrl;
    public static final String FORGOT_PIN = ApiUrl.forgotPinUrl;
    /**
     * The same verification service that ApiUrl names for security-question reset codes.
     */
    public static final String OTP_VERIFICATION = ApiUrl.VERIFY_SQ_RESET_CODE;
    public static final String RISK_SYNC = ApiUrl.RISK_SYNC;
    public static final String riskSyncUrl = RISK_SYNC;
    public static final String VERIFY_PIN = ApiUrl.verifyPinUrl;
    public static final String CHANGE_PIN = ApiUrl.CHANGE_PIN;
    public static final String RESET_PIN = ApiUrl.RESET_PIN;
    /**
     * RESET_PIN and RESET_PIN_CONFIRM are one service, not two steps.
     */
    public static final String RESET_PIN_CONFIRM = ApiUrl.RESET_PIN;
    public static final String SET_PIN = "com.abl.wallet.customer.setPin";
    public static final String SHADOW_CHANGE_PIN = "com.abl.wallet.shadow.changepin";
    public static final String VERIFY_PASSWORD = "com.abl.wallet.customer.verifyPassword";
    public static final String CHANGE_PASSWORD = "com.abl.wallet.customer.changePassword";
    public static final String RESET_PASSWORD = "com.abl.wallet.customer.resetPassword";
    public static final String VERIFY_SECURITY_QUESTION = ApiUrl.SQA_VERIFY;
    public static final String SET_SECURITY_QUESTION = "com.abl.wallet.customer.setsecurityquestion";
    public static final String RESET_SECURITY_QUESTION = ApiUrl.RESET_SQ;
    public static final String RESET_SQ = ApiUrl.RESET_SQ;
    public static final String RESET_SQ_WITH_SECURITY_ID = ApiUrl.RESET_SQ_WITH_SECURITY;
    public static final String CHANGE_PHONE_NUMBER = "com.abl.wallet.customer.changeMobile";
    public static final String DELETE_USER = "com.abl.wallet.customer.delete";
    /** The key and nounce sensitive fields are sealed with. */
    public static final String QUERY_PUBLIC_KEY = "com.abl.wallet.pin.token";
    public static final String PLUSH_TOKEN = "com.abl.wallet.push.token.bind";
    /**
     * BIND_PUSH_TOKEN is the same service under a second name.
     */
    public static final String BIND_PUSH_TOKEN = PLUSH_TOKEN;
    public static final String QUERY_MESSAGE_PUSH = ApiUrl.QUERY_INBOX_URL;

    // ---- mPaaS operation types of the sensitive services

    public static final String MPAAS_DELETE_USER = "ap.tngdwallet.customer.delete";
    public static final String MPAAS_VERIFY_PIN = "ap.tngdwallet.customer.verifyPin";
    public static final String MPAAS_RESET_PIN = "ap.tngdwallet.customer.resetpinconfirm";
    public static final String MPAAS_FORGOT_PIN = "ap.tngdwallet.customer.forgotPin";
    public static final String MPAAS_CHANGE_PASSWORD = "ap.tngdwallet.customer.changePassword";
    public static final String MPAAS_CHANGE_PIN = "ap.tngdwallet.customer.changepin";
    public static final String MPAAS_SET_SECURITY_QUESTION = "ap.tngdwallet.customer.setsecurityquestion";
    public static final String MPAAS_RESET_SECURITY_QUESTION = "ap.tngdwallet.customer.resetsecurityquestion";
    public static final String MPAAS_FORCE_BIND_CARD = "ap.tngdwallet.customer.card.forceBind";
    public static final String MPAAS_THUB_BIND_CARD = "ap.tngdwallet.thub.card.bind";

    // ---- profile and KYC

    public static final String UPDATE_PROFILE_INFO = ApiUrl.UPDATE_PROFILE_INFO;
    /**
     * A separate service from UPDATE_PROFILE_INFO ("updateinfo.three" against "updateinfo.two"),
     * so the two are not interchangeable.
     */
    public static final String MODIFY_PROFILE = ApiUrl.UPDATE_PERSONAL_INFO;
    public static final String LOYALTY_QUERY_PROFILE = "com.abl.wallet.loyalty.queryProfile";
    public static final String EKYC_ENQUIRE = ApiUrl.QUERY_EKYC_INFO;
    /**
     * Friend search goes through the avatar query service.
     */
    public static final String SEARCH_FRIEND = ApiUrl.SEARCH_USER_IMAGE;

    // ---- transfer

    public static final String NAME_ENQUIRY = ApiUrl.NAME_ENQUIRY;
    public static final String NAME_ENQUIRY_URL = ApiUrl.NAME_ENQUIRY;
    /**
     * The same phone-number lookup ApiUrl calls SYNC_PHONE_LIST.
     */
    public static final String USER_ENQUIRY_BY_PHONE = ApiUrl.SYNC_PHONE_LIST;
    public static final String RECENT_TRANSFER_LIST = ApiUrl.RECENT_TRANSFER_LIST;

    // ---- balance, reload, auto reload and bank cards

    public static final String WALLET_BALANCE = ApiUrl.WALLET_BALANCE;
    public static final String WALLET_BALANCE_URL = ApiUrl.WALLET_BALANCE;
    public static final String WALLET_RELOAD_CANCEL = "com.abl.wallet.reload.cancel";
    public static final String RELOAD_WEB_RESULT = "com.abl.wallet.reload.query";
    /** The reload page's tracking log. */
    public static final String RELOAD_BURYING_POINT = "com.abl.wallet.reload.log";
    public static final String AUTO_RELOAD_QUERY = ApiUrl.QUERY_AUTO_RELOAD;
    /**
     * An alias of AUTO_RELOAD_QUERY.
     */
    public static final String autoReloadUrl = ApiUrl.QUERY_AUTO_RELOAD;
    public static final String SWITCH_AUTO_RELOAD = "com.abl.wallet.autoreload.switch";
    public static final String GET_AUTO_RELOAD_CONFIG = "com.abl.wallet.autoreload.config";
    public static final String CREATE_AUTO_RELOAD = "com.abl.wallet.autoreload.create";
    public static final String EDIT_AUTO_RELOAD = "com.abl.wallet.autoreload.edit";
    public static final String DELETE_AUTO_RELOAD_CARD = "com.torlador.wallet.autoreload.delete";
    public static final String REMOVE_BOUND_CARDS = "com.abl.wallet.customer.card.remove";
    public static final String BIND_CARD = "com.abl.wallet.customer.card.bind";
    public static final String FORCE_BIND_CARD = "com.abl.wallet.customer.card.forceBind";
    public static final String THUB_BIND_CARD = "com.abl.wallet.thub.card.bind";

    // ---- TNG cards

    public static final String CARD_LIST_URL = "com.abl.wallet.tngcard.getCards";
    public static final String CARD_BALANCE_URL = "com.abl.wallet.tngcard.getBalance";
    /**
     * This is the TNG card link check ("tngcard.link.check"), distinct from ApiUrl.CARD_CHECK,
     * which is the bank card service "customer.card.check".
     */
    public static final String CARD_CHECK_URL = "com.abl.wallet.tngcard.link.check";
    public static final String CHECK_LINK_CARD_URL = CARD_CHECK_URL;
    public static final String ADD_LINK_CARD_URL = "com.abl.wallet.tngcard.link.v2";
    public static final String UPDATE_PROTOCOL_URL = "com.abl.wallet.tngcard.consentUpdate";
    public static final String EDIT_NAME_LINK_CARD = "com.abl.wallet.tngcard.editName";
    public static final String REMOVER_LINK_CARD = "com.abl.wallet.tngcard.delink";
    public static final String FIVE_TRANSACTION_LINK_CARD = "com.abl.wallet.tngcard.cardTransactionHistory";
    public static final String TRANSACTION_LINK_CARD = "com.abl.wallet.tngcard.transactionQuery";
    public static final String CARD_LINK_EMAIL = "com.abl.wallet.tngcard.statementRequest";
    /**
     * CARD_LINK_QUANTITY and CARD_LINK_QUERY both send the linked-card count service.
     */
    public static final String CARD_LINK_QUANTITY = ApiUrl.CARD_LINK_URL;
    public static final String CARD_LINK_QUERY = ApiUrl.CARD_LINK_URL;

    // ---- transit

    public static final String TRANSIT_PRE_CHECK = "com.abl.wallet.transit.precheck";
    public static final String TRANSIT_REGISTRATION = "com.abl.wallet.transit.registration";
    public static final String TRANSIT_HISTORY = "com.abl.wallet.transit.history";

    // ---- payments and promotions

    /** The TPA cashier's PIN check, which returns the payment token. */
    public static final String TPA_VERIFY_PIN = "com.abl.wallet.payment.token.request";
    /**
     * VERIFY_PIN_PATH is the TPA token request, not the customer PIN check that VERIFY_PIN names.
     */
    public static final String VERIFY_PIN_PATH = TPA_VERIFY_PIN;
    public static final String PAYMENT_LIMIT = "com.abl.wallet.payment.limit";
    /**
     * An alias of PAYMENT_LIMIT.
     */
    public static final String PAYMENT_LIMIT_URL = PAYMENT_LIMIT;
    /** The promotion banners; the list page pages through the same service. */
    public static final String BANNER_URL = "com.abl.wallet.promotion.enquiry";
    /**
     * This BANNER_URL is a service name, while ApiUrl.BANNER_URL is a web page base; the two are
     * not interchangeable.
     */
    public static final String BANNER_LIST_URL = BANNER_URL;
}
