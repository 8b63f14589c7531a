/*
 * Holds the app's shared string keys, integer request codes and error-code strings as public
 * static fields, so code that stores a value under a key and code that reads it back can name one
 * constant instead of repeating a literal. Most fields are final, but a number of them are not,
 * and any class can reassign those at run time, changing what every later reader sees. Several
 * fields share one value, and several others differ only in letter case, which makes them separate
 * keys because string comparison is case-sensitive. There are no methods; fields are read directly
 * as Constantsutils.name.
 */
package my.com.dorrevia.ewallet.utils;

/**
 * Only static members are declared, so an instance would carry no state of its own.
 */
public class Constantsutils {

    /**
     * Not final, unlike most keys below: any class can assign a new string here, and every later
     * read of Constantsutils.balanceKey then sees that new value. The same holds for each other
     * String field in this class declared without final.
     */
    public static String balanceKey  = "balance";

    public static String apiStatusCodeKey = "API_STATUS_CODE";

    public static String apiDataKey = "API_DATA";

    public static String otpKey  = "otp";

    /**
     * The value is the exact text a lookup must match; renaming the field is free, but editing the
     * string turns it into a different key from anything written under the old text.
     */
    public static String countryCodeKey  = "contry_code";

    /**
     * A final String initialised with a literal is a compile-time constant: its value is copied
     * into each class that reads it when that class is compiled, so editing a value here only
     * reaches callers that are recompiled too.
     */
    public static final String loginIdKey  = "loginId";
    public static final String sessionIdKey  = "sessionId";

    public static final String requestIdKey  = "requestId";

    public static final String tokenIdKey  = "tokenId";

    public static final String whiteListStateKey  = "whiteliststate";
    public static final String rewardsFlagKey  = "rewardsflag";
    public static final String autoReloadFlagKey  = "autoreloadflag";
    public static final String prepaidFlagKey  = "prepaidflag";
    public static final String postpaidFlagKey  = "postpaidflag";
    public static final String utilitiesFlagKey  = "utilitiesflag";
    public static final String payBillsFlagKey  = "paybillsflag";
    public static final String moviesFlagKey  = "moviesflag";
    public static final String flightFlagKey  = "flightflag";
    public static final String transitFlagKey  = "transitflag";
    public static final String promotionalFlagKey  = "promotionalflag";
    public static final String transferFdsKey  = "transferfds";



    public static final String idNoKey = "idno";

    public static final String nationKey = "nation";

    public static final String walletLimitKey = "walletLimit";

    public static final String mobileCountryCodeKey = "mobileCountryCode";

    public static final String rfidTagIdKey = "rfidTagID";

    public static final String tagPreferredNameKey = "tagPreferredName";

    public static final String brandTextKey = "brandtext";

    public static final String mistakesShowKey = "Mistakesshow";

    public static final String alilogKey = "alilog";

    /**
     * Non-final, as is isrebuildKey, while isbuildKey between them is final; only final constants
     * can serve as case labels in a switch, so these two must be compared with equals.
     */
    public static String isRebuildRootKey = "isrebuildroot";

    public static final String transferflagKey = "transferflag";

    public static final String paymeAtFailureIntentKey = "PaymeatFailureIntent";

    public static final String PAYflagKey = "PAYflag";

    public static final String promotionKey = "PROMOTION";

    public static final String httpsrcKey = "httpsrc";

    public static final String isbuildKey = "isbuild";

    public static String isrebuildKey = "isrebuild";

    public static final String resultqrcodeKey = "resultqrcode";

    public static final String titleStringKey = "titleString";

    public static final String typecodeKey = "typecode";

    /**
     * Request codes 101 to 107, 110 and 111 start here; 108 and 109 are declared further down, and
     * requestCode101Alt and requestCode110Var repeat 101 and 110, so a result carrying either
     * number cannot tell those pairs apart.
     */
    public static final int requestCode101 = 101;

    public static final int requestCode102 = 102;

    public static final int requestCode103 = 103;

    public static final int requestCode104 = 104;

    public static final int requestCode105 = 105;

    public static final int requestCode106 = 106;

    public static final int requestCode107 = 107;

    public static final int requestCode110 = 110;

    public static final int requestCode111 = 111;

    /**
     * passwordAltKey further down holds the same "password" string, so the two fields name one
     * key.
     */
    public static final String passwordKey = "password";

    public static final String isfristenterKey = "isfristenter";

    public static final String remainingSantaAmountKey = "remainingSantaAmount";

    public static final String remainingTransferAmountKey = "remainingTransferAmount";

    public static final String remainingTopupAmountKey = "remainingTopupAmount";

    public static final String remainingPaymentAmountKey = "remainingPaymentAmount";

    public static final String contactbeanKey = "contactbean";

    public static final String transfermoneyKey = "transfermoney";

    public static final String merchantNameKey = "merchantName";

    public static final String outletNameKey = "outletName";

    public static final String profileInfoDataKey = "profile_info_data";

    public static final String userInfoKey = "userinfo";

    public static final String idTypeKey = "idType";

    public static final String emailKey = "email";

    public static final String mobileNumberKey = "mobileNumber";

    public static final String nameKey = "name";

    public static final String avatarImageKey = "avatar_image";

    public static final String avatarOssObjectPathKey = "avatar_oss_object_path";

    public static final String avatarFilePathKey = "AVATAR_FILE_PATH";

    /**
     * Separate from idNoKey, whose value is "idno"; the two never match each other.
     */
    public static final String idNumberKey = "idNumber";

    public static final String avatarImageTypeKey = "avatar_image_type";

    /**
     * Same value as tokenIdKey; equal strings compare equal and hash alike, so either field
     * reaches the same map entry or stored value.
     */
    public static final String tokenIdAlt = "tokenId";

    public static final String jommoneyKey = "jommoney";

    public static final String transferTitleKey = "TRANSFER_TITLE";

    public static final String oneTimeKey = "onetime";

    public static final String favouriteCardKey = "favouritecard";

    public static final String historyKey = "history";

    public static final String historyBeanKey = "historyBean";

    public static final String autoCardKey = "autocard";

    public static final String profileKey = "profile";

    public static final String friendidKey = "friendid";

    public static final String friendnameKey = "friendname";

    public static final String friendpicKey = "friendpic";

    public static final String homeblanceKey = "homeblance";


    public static final String bindAutoCardKey = "bindautocard";

    /**
     * The embedded space is part of the key; a trimmed or underscored form would be a different
     * key.
     */
    public static final String reloadTwoKey = "reload two";

    public static final String registerKey = "register";

    public static final String deviceTokenKey = "deviceToken";

    public static final String accountNumberKey = "accountNumber";

    /**
     * The value is the short "ccy", not the field name, so a lookup by the literal "currencyCode"
     * would miss it.
     */
    public static final String currencyCodeKey = "ccy";

    public static final String appclientKey = "appclient";

    public static final String isTokenKey = "istoken";

    public static String isOldSyncKey = "isoldSync";

    public static final String cardCountKey = "cardcount";

    public static final String minmoneyKey = "minmoney";

    public static final String maxmoneyKey = "maxmoney";
    public static final String credit_debitKey = "credit_debit";

    public static String jompayUrlKey = "jompayUrl";

    public static final String isFrist  = "isFrist";

    public static final String gstKey = "gst";

    public static final String feeKey = "fee";

    public static final String address1Key = "address1";

    public static final String address2Key = "address2";

    public static final String address3Key = "address3";

    public static final String address4Key = "address4";

    public static final String countryKey = "country";

    public static final String stateKey = "state";

    public static final String cityKey = "city";

    public static final String postcodeKey = "postcode";

    public static final String nationalityKey = "nationality";

    public static final String dateOfBirthKey = "dateOfBirth";

    public static final String imagesKey = "images";

    public static final String kycKey = "kyc";

    /**
     * mysKey and sgpKey hold upper-case three-letter values, unlike the lower-case keys around
     * them, and an equals check against them fails on any other letter case.
     */
    public static final String mysKey = "MYS";

    public static final String sgpKey = "SGP";

    public static final String contentVersionKey = "contentVersion";

    public static final String bodysKey = "bodys";

    public static final String accountIdKey = "accountId";

    public static final String moneyKey = "money";

    public static final String serialnoKey = "serialno";

    public static final String scanTypeKey = "scantype";

    public static final String oneToFavouriteKey = "onetofavourite";

    public static final String ccnolengthKey = "ccnolength";

    public static final String aPPVersionKey = "aPPVersion";

    public static final String isVouchersKey = "isvouchers";

    public static final String voucherFinishKey = "voucherfinish";

    public static final String subscribedNewsKey = "SUBSCRIBED_NEWS";

    public static final String pdpaConsentKey = "PDPA_CONSENT";

    public static final String marketingConsentKey = "MARKETING_CONSENT";

    /**
     * The field name is upper-case but the value is the lower-case "crashlog"; only the value
     * matters at run time.
     */
    public static final String CRASHLOGKey = "crashlog";

    public static final String tngPlusConsentKey = "tngPlusConsent";

    public static final String isAutoLoginKey = "isAutoLogin";

    public static final String inboxUpdate = "inboxupdata";

    public static final String idPwdSuccessKey = "idpwdsuccess";

    public static final String isBootFristKey = "isbootfrist";

    public static final String editProfileKey = "editprofile";

    public static final String intoEditWebKey = "intoeditweb";

    public static final String finishAcKey = "finishac";

    public static final String verifyPudBeanKey = "verifypudbean";

    public static final String reloadPudBeanKey = "reloadpudbean";

    public static final String cardBeanKey = "cardbean";

    public static final String openIdKey = "open_id";

    public static final String editTypeKey = "edittype";

    public static final String cardInfoKey = "cardinfo";

    public static final String accessTokenKey = "access_token";

    public static String useVoucherBeanKey = "UseVoucherBean";

    public static String useOrRedeemKey = "useorredeem";

    public static final String firstClickOnTheCardKey = "firstclickonthe_card";

    public static final String programCodeKey = "programCode";

    public static final String rewardBucketNameKey = "rewardbucketname";

    public static final String myvouchersKey = "myvouchers";

    public static final String referenceKey = "reference";

    public static final String filterKey = "filter";

    public static String searchOrFilterKey = "searchorfilter";

    public static final String longitudeKey = "longitude";

    public static final String latitudeKey = "latitude";

    public static final String locationTimeKey = "locationTime";

    public static final String rewardsTitleKey = "rewardstitler";

    public static final String listvoucherKey = "listvoucher";

    public static final String pushMigratesSwitchKey = "push_migrates_switch";

    public static final String nounceKey = "nounce";

    public static final String publicKeyKey = "publicKey";

    public static final String paystringKey = "paystring";

    /**
     * isFirstRewardAltKey below repeats this exact value, so both fields read and write the same
     * key.
     */
    public static final String isFirstRewardKey = "isFirstReward";

    public static final String cardNumberKey = "cardnumber";

    public static final String cardNameKey = "cardname";

    public static final String defaultKey = "default";

    public static final String editCardKey = "editcard";

    /**
     * Three separate keys exist for a reload amount: "reloadAmount" here, "reload_amount" held by
     * both reloadAmount_Key and reloadAmountAltKey, and "ReloadAmount" held by
     * reloadAmountConfigKey; none of the three matches another.
     */
    public static final String reloadAmountKey = "reloadAmount";

    /**
     * thresholdAmount_Key holds this same "thresholdamount" string, while
     * thresholdAmountConfigKey's "ThresholdAmount" differs in case and is therefore a separate
     * key.
     */
    public static final String thresholdamountKey = "thresholdamount";

    public static final String weektimeKey = "weektime";

    public static final String monthtimeKey = "monthtime";

    public static final String reloadAmount_Key = "reload_amount";

    public static final String thresholdAmount_Key = "thresholdamount";

    /**
     * Unlike the keys around it, this is a dotted authority string: the package name of this class
     * followed by ".fileprovider".
     */
    public static final String fileProviderAuthority = "my.com.dorrevia.ewallet.fileprovider";

    public static final String paymentSourceKey = "PAYMENT_SOURCE";

    public static final String isSetPPUKey = "isSetPPU";

    public static final String scanAmountKey = "scanmount";

    public static final String midKey = "mid";

    public static final String successTransactionDataKey = "Successtransactiondata";

    public static final String chargeKey = "charge";

    public static final String inboxTngKey = "Inboxtng";

    public static String cardLinkDetailKey = "CARDLINKDETAIL";

    /**
     * Not final, and starts at the same 110 as requestCode110; an assignment here changes only
     * this field, requestCode110 stays 110, and being non-final this field cannot be a switch case
     * label.
     */
    public static  int requestCode110Var = 110;

    public static final String successOrFailKey = "successorfail";

    /**
     * The run from 201 to 212 has no gaps and overlaps none of the other request codes in this
     * class.
     */
    public static  final int requestCode201 = 201;

    public static  final int requestCode202 = 202;

    public static  final int requestCode203 = 203;

    public static  final int requestCode204 = 204;

    public static  final int requestCode205 = 205;

    public static  final int requestCode206 = 206;

    public static  final int requestCode207 = 207;

    public static  final int requestCode208 = 208;

    public static  final int requestCode209 = 209;

    public static  final int requestCode210 = 210;

    public static  final int requestCode211 = 211;

    public static  final int requestCode212 = 212;

    public static final String reactivateOrSecurityKey  = "REACTIVATEORSECURITY";

    public static final String pinKey  = "pin";

    public static final String remarksKey  = "remarks";

    public static final String orderInfoKey  = "orderinfo";

    public static final String merchantOrderIdKey  = "merchantOrderId";

    public static final String countryPositionKey  = "country_position";

    public static final String countryNameKey  = "country_name";

    public static final String jomMoneyFromKey  = "jommoney_from";

    public static final String isFirstTransitKey  = "isfirsttransit";

    public static final String secretKeyKey  = "secretKey";

    public static final String uidKey  = "uid";

    public static final String qrCodeTimeKey  = "qrcodetime";

    public static final String transitBeanKey  = "transitbean";

    public static final String inputPINKey  = "inputpin";

    public static final String dynamicSeedsKey  = "dynamicsseeds";

    public static final String foreverSeedsKey  = "foreverseeds";

    public static final String uniqueKey  = "unique";

    public static final String airOrMovieKey  = "airormovie";

    /**
     * Not final, like the four bank and holder keys and scanResultKey that follow.
     */
    public static String bankAccountNoKey  = "bankaccountno";

    public static String bankNameKey  = "bankname";

    public static String bankIdNoKey  = "bankidno";

    public static String bankIdTypeKey  = "bankidtype";

    public static String holderNameKey  = "holdername";

    public static String scanResultKey  = "scanresult";

    public static final String qrCodeLoginIdKey  = "qrcodeloginid";

    public static final String successMerchantNameKey  = "successmerchantname";

    public static final String successMoneyKey = "SuccessMoney";

    public static final String merchantNumberKey = "MerchantNumber";

    /**
     * The success keys mix lower-case, PascalCase and upper snake case; this "MerchantOrderId"
     * differs from merchantOrderIdKey's "merchantOrderId" only in its first letter, so they are
     * two keys.
     */
    public static final String successMerchantOrderIdKey = "MerchantOrderId";

    public static final String transactionDateKey = "TransactionDate";

    public static final String successScanTypeKey = "SUCCESS_SCAN_TYPE";

    public static final String successTransactionIdKey = "SUCCESS_TRANSACTION_ID";

    public static final String successPgTransactionIdKey = "SUCCESS_PG_TRANSACTION_ID";

    public static final String successPrepaidNumberKey = "SUCCESS_PREPAID_NUMBER";

    /**
     * Despite the Alt name, this differs from loginIdKey only by case, "loginid" against
     * "loginId", so under case-sensitive comparison it is a separate key.
     */
    public static final String loginIdAltKey = "loginid";

    public static final String questionKey = "question";

    public static final String answerKey = "answer";

    public static final String resetPinOtpKey = "resetpin_otp";

    public static final String viewProfileKey = "viewprofile";

    public static String isLowBalanceKey = "isLowBalance";

    public static final String registrationGuideKey = "registration_guide";

    public static final String isFirstRewardAltKey = "isFirstReward";

    public static final String sourceKey = "source";

    public static String servicebeanKey = "servicebean";

    public static String isRootKey = "isRoot";

    public static final String gn_default_regionKey = "gn_default_region";

    public static final String isOpenedGnKey = "is_opened_gn";

    public static String promotionTncUrlKey = "PROMOTION_TNC_URL";

    public static final String registrationLoginIdKey = "registration_login_id";

    public static final String registrationPasswordKey = "registration_password";

    public static final String registrationConfirmPasswordKey = "registration_confirm_password";

    public static final String successInforKey = "successInfor";

    public static final String startDateKey = "startDate";

    public static final String endDateKey = "endDate";

    public static final String phoneKey = "phone";

    public static final String categoryKey = "category";

    public static final String categoryNameKey = "category_name";

    public static final String sCountryKey = "sCountry";

    /**
     * Mutable static int with no initialiser, so it starts at 0 when the class loads; there is one
     * copy per class loader, shared by all code that reads or assigns it.
     */
    public static int sharedIntValue;

    public static final String campaignCodeKey = "campaigncode";

    /**
     * 108 and 109 fill the gap left in the 101 to 111 run above.
     */
    public static final int requestCode108 = 108;

    public static final int requestCode109 = 109;

    public static final String titleTextKey = "title_text";

    public static final String titleHintKey = "title_hint";

    public static final String prepaidActivityCodeKey = "PrepaidActivity_code";

    public static final String brandSrcKey = "brandSrc";

    public static final String transferMsgKey = "transfermsg";

    public static final String isTransferKey = "istransfer";

    public static final String reloadSoftpinKey = "RELOAD_SOFTPIN";

    public static final String isReduceKey = "isReduce";

    /**
     * Error codes kept as exact strings in two styles, AE-prefixed digit codes and upper-case
     * words such as RISK_REJECT; a code matches only on exact, case-sensitive equality.
     */
    public static final String errorCodeAE15001858018002 = "AE15001858018002";

    public static final String errorCodeAE13112168000906 = "AE13112168000906";

    public static final String errorCodeAE13112168000951 = "AE13112168000951";

    public static final String errorCodeAE13112168000952 = "AE13112168000952";

    public static final String errorCodeAE15112168003027 = "AE15112168003027";

    public static final String errorCodeAE13112168000902 = "AE13112168000902";

    public static final String riskRejectCode = "RISK_REJECT";

    public static final String securityRiskRejectCode = "SECURITY_RISK_REJECT";

    public static final String exceedDailyUsageAmountCode = "EXCEED_DAILY_USAGE_AMOUNT";

    public static final String exceedDailyLimitCode = "EXCEED_DAILY_LIMIT";

    public static final String errorCodeAE13101858018906 = "AE13101858018906";

    public static final String errorCodeAE15112168003054 = "AE15112168003054";

    public static final String exceedMonthlyUsageAmountCode = "EXCEED_MONTHLY_USAGE_AMOUNT";

    public static final String errorCodeAE15112168003056 = "AE15112168003056";

    public static final String errorCodeAE13101858018907 = "AE13101858018907";

    public static final String exceedAnnumUsageAmountCode = "EXCEED_ANNUM_USAGE_AMOUNT";

    public static final String errorCodeAE13101858018908 = "AE13101858018908";

    public static final String errorCodeAE15112168003058 = "AE15112168003058";

    /**
     * Two distinct codes sit side by side here; a check meant to cover both has to compare against
     * each one.
     */
    public static final String balanceNotEnoughCode = "BALANCE_NOT_ENOUGH";

    public static final String balanceInsufficientCode = "BALANCE_INSUFFICIENT";

    public static final String errorCodeAE13101858018905 = "AE13101858018905";

    public static final String errorCodeAE13112168000903 = "AE13112168000903";

    public static final String isRewardsKey = "isRewards";

    /**
     * The seven KYC_ keys are non-final upper-case strings, separate from the lower-case
     * address1Key, stateKey and similar keys above.
     */
    public static String kycDobKey = "KYC_DOB";

    public static String kycAddress1Key = "KYC_ADDRESS_1";

    public static String kycAddress2Key = "KYC_ADDRESS_2";

    public static String kycPostcodeKey = "KYC_POSTCODE";

    public static String kycCityKey = "KYC_CITY";

    public static String kycCountryKey = "KYC_COUNTRY";

    public static String kycStateKey = "KYC_STATE";

    public static final String extraPayResultKey = "EXTRA_PAY_RESULT";

    public static final String sellerNameKey = "sellerName";

    public static final String amountKey = "amount";

    public static final String currencyKey = "currency";

    public static final String verifyPinKey = "verifyPin";

    public static final String acceptKey = "ACCEPT";

    public static final String verificationKey = "VERIFICATION";

    public static final String passwordAltKey = "password";

    public static final String rejectKey = "REJECT";

    public static final String closeCodeKey = "closecode";

    public static final String reloadAmountAltKey = "reload_amount";

    public static final String transactionIdKey = "transactionId";

    public static final String existPersonalInfoKey = "exist_personal_info";

    public static final String reloadResetTransactionKey = "Reload_Resettransaction";

    public static final String bannerKey = "BANNER";

    public static final String scrollHomeKey = "SCROLLHOME";

    public static final String toNewReloadKey = "toNewReload";

    /**
     * Every field from cardNumLenKey through tcUrlKey is non-final and can be reassigned at run
     * time.
     */
    public static String cardNumLenKey = "CardNumLen";

    public static String cardsNumKey = "CardsNum";

    public static String lowerLimitKey = "LowerLimit";

    public static String upperLimitKey = "UpperLimit";

    public static String reloadAmountConfigKey = "ReloadAmount";

    public static String thresholdAmountConfigKey = "ThresholdAmount";

    public static String movieUrlKey = "movieUrl";

    public static String planeUrlKey = "planeUrl";

    public static String qrHeadUrlKey = "qrHeadUrl";

    public static String tcUrlKey = "tcUrl";

    /**
     * Mutable static int whose starting value is 1 rather than the default 0; it is one
     * process-wide value, and this class never modifies it.
     */
    public static int sharedCounter = 1;

    public static String mandatoryVersionKey = "mandatoryVersion";

    /** The gateway addresses and the remote-config flag the version check stores. */
    public static final String PRIMARY_URL = "primaryUrl";

    public static final String SECONDARY_URL = "secondaryUrl";

    public static final String REMOTE_CONFIG_FLAG = "remoteConfigFlag";

    public static String optionalVersionKey = "optionalVersion";

    public static String versionSuccessKey = "versionSuccess";

    public static String cardAddSuccessKey = "CARDADDSUCCESS";

    /**
     * Non-final request code far outside the 99 to 212 range of the others; reassigning it changes
     * the value every later reader sees.
     */
    public static int requestCode10001 = 10001;

    public static final String transferReloadKey = "transferReload";

    public static final String isFirstEnterGnKey = "is_first_enter_gn";

    /**
     * Plain named ints 1 and 2; neither coincides with any request code in this class.
     */
    public static final int valueOne = 1;

    public static final int valueTwo = 2;

    /**
     * Same 101 as requestCode101; both are final constants, so placing them as two case labels in
     * one switch is rejected by the compiler as a duplicate label.
     */
    public static final int requestCode101Alt = 101;

    /**
     * 99 and 100 sit just below the 101 run, so every number from 99 to 111 has a request code.
     */
    public static final int requestCode99 = 99;

    public static final int requestCode100 = 100;



}
