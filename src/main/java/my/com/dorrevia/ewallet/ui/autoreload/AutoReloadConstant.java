/*
 * Holds constants shared by the auto reload screens. These are string keys, the card type value
 * the card adapters compare with getCardType to choose the Mastercard icon, and request code
 * 10001.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

public class AutoReloadConstant {
    public static String autoReloadKey = "autoreload";
    public static String isEditJump = "isEditJump";
    public static String autoReloadInformation = "AUTORELOADINFORMATION";
    /**
     * 卡类型 MasterCard
     */
    public static String mastercard = "MASTERCARD";
    public static int requestCode = 10001;
    public static String bankCardInformation = "BANKCARDINFORMATION";
    public static String successMoney = "SUCCESSMONEY";
    public static String thresholdAmount = "THRESHOLDAMOUNT";
    public static String reloadAmount = "RELOADAMOUNT";

    public static String reloadGrayPage = "RELOAD_GRAY_PAGE";
}
