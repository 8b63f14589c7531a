/*
 * Holds the web page addresses the app opens, each made by appending a page path to
 * ClientHelper.tngBuildConfig.webBaseUrl, plus two process-wide boolean flags with static getters
 * and setters. The addresses are not compile-time constants. They are computed once, when this
 * class is first initialized. tngBuildConfig must be non-null by then or that initialization
 * fails, and later changes to webBaseUrl do not reach these fields.
 */
package app.urls;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker;

public class CdpActionType {


    /**
     * The base and the path are joined with no slash added, so any separator has to come from the
     * end of webBaseUrl.
     */
    public static final String additionInfoUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/profile/index.html#/additioninfo";

    public static final String eKycUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/e-kyc/verify.html#/tnguard";

    /**
     * The mmf addresses share one page and differ only in the fragment after #.
     */
    public static final String mmfDashboardUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/mmf/mmf.html#/dashboard";

    public static final String mmfOnboardingUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/mmf/mmf.html#/onboarding";

    // cash in entry point
    public static final String mmfCashInUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/mmf/mmf.html#/cash-in";

    // cashout entry point
    public static final String mmfCashoutUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/mmf/mmf.html#/cashout";

    /**
     * It is built from mmfCashInUrl, which is declared above and so already set when this runs;
     * the query text follows the #/cash-in fragment and therefore ends up inside the fragment.
     */
    @Deprecated
    public static final String cashInFromTransferUrl = mmfCashInUrl + "?cashinfrom=transfer";

    /**
     * These three point at index.html with no fragment, unlike most entries here.
     */
    public static final  String prepaidUrl =ClientHelper.tngBuildConfig.webBaseUrl+ "s/prepaid/index.html";
    public static final  String billsUrl = ClientHelper.tngBuildConfig.webBaseUrl+ "s/bills/index.html";
    public static final  String postpaidUrl = ClientHelper.tngBuildConfig.webBaseUrl+ "s/postpaid/index.html";

    /**
     * It uses the same page as billsUrl, with a fixed serviceProviderCode query placed inside the
     * fragment.
     */
    public static final String billsHomeUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/bills/index.html#/home?serviceProviderCode=BSPR00000101";

    //card match
    public static final String cardMatchUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/cco-abmb/index.html#/card-match";

    // global network
    public static final String globalNetworkUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/bills/index.html#/global-network";

    public static final String microLendingOnboardUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/micro-lending/index.html#/onboard";

    //auto-debit
    public  static  final String autoDebitListUrl=ClientHelper.tngBuildConfig.webBaseUrl+"s/oauth2/index.html#/my-auto-debit/list";

    //Recurring Payment
    public  static  final  String recurringPaymentUrl=ClientHelper.tngBuildConfig.webBaseUrl+"s/recurring-payment/index.html";

    // santa moeny url
    public static final String santaMoneyUrl = ClientHelper.tngBuildConfig.webBaseUrl + "promotion/santa_money.html";

    // MGM history url
    public static final String mgmHistoryUrl = ClientHelper.tngBuildConfig.webBaseUrl + "promotion/TRANSIT_tollcashback.html#/mgm-history";

    // goal hunter (the rewards goals page the goalhunter deeplink opens)
    public static final String goalHunterUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/goal-hunter/index.html#/";

    // loyalty stamps
    public static final String loyaltyStampsUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/loyalty/index.html#/stamps";

    // FAQ
    public static final String faqUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/faq/faq.html#/";
    // FAQ index
    public static final String faqIndexUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/faq/faq.html#/";
    /** The page the TPA payment coach mark's learn-more button opens: the FAQ index. */
    public static final String TPA_LEARN_MORE = faqIndexUrl;

    // safe transaction tips
    public static final String safeTipsUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/common-pages/index.html#/safe-tips";

    //Inbox
    public static final String inboxUrl = ClientHelper.tngBuildConfig.webBaseUrl + "s/inbox/index.html";

    //Homepage Cornermark url
    public static final String homeCornermarkUrl = CdpClickTracker.HOME_PAGE_CORNERMARK;

    /**
     * Shared by all callers in the process; nothing in this class resets it, so it keeps whatever
     * setRegistrationFlag last stored.
     */
    private static boolean registrationFlag = false;

    public static boolean getRegistrationFlag(){
        return registrationFlag;
    }
    /**
     * The parameter shadows the field, so the class name qualifies the assignment; a bare
     * registrationFlag = registrationFlag would leave the field unchanged.
     */
    public static void setRegistrationFlag(boolean registrationFlag){
        CdpActionType.registrationFlag = registrationFlag;
    }
    /**
     * Unlike the addresses above it is not final, so its value is whatever was last assigned to
     * it, starting from this literal.
     */
    public static String registrationPdsKey = "from_registration_pds_key";

    /**
     * Whether the home page popup view has been created in this process; like the flag above it
     * starts false in each new process.
     */
    private static boolean popupViewCreated = false;

    public static boolean isPopupViewCreated(){
        return popupViewCreated;
    }
    /**
     * The parameter shadows the field here too, so the class name is needed to assign the field
     * rather than the parameter.
     */
    public static void setPopupViewCreated(boolean popupViewCreated){
        CdpActionType.popupViewCreated = popupViewCreated;
    }

}
