/*
 * Status codes kept as strings, with requestSuccessCode the only int, plus two English messages
 * for network failures. Compare the code strings exactly with equals: 00 and 000 are different
 * strings.
 */
package my.com.dorrevia.ewallet.constant;

public class NetworkStatusCode {
    /**
     * The HTTP codes are strings too, so an int HTTP status must be converted to a string before
     * it is compared with them.
     */
    public static final String http408Code = "408";
    public static final String http409Code = "409";

    /**
     * The only int here, so an equals check against any of the string codes never matches it.
     */
    public static final int requestSuccessCode = 1000;
    public static final String code000 = "000";
    public static final String code109 = "109";
    public static final String code110 = "110";
    public static final String code00 = "00";
    public static final String code14 = "14";
    public static final String code16 = "16";
    public static final String code18 = "18";
    public static final String code22 = "22";
    public static final String code23 = "23";
    public static final String code27 = "27";
    public static final String code28 = "28";
    public static final String code45 = "45";
    public static final String codeAE = "AE";
    public static final String codeA1 = "A1";
    public static final String codeRC = "RC";
    public static final String codeRJ = "RJ";
    public static final String codeSN = "SN";
    public static final String codeRF = "RF";
    public static final String codeDE = "DE";
    public static final String code62 = "62";
    public static final String codeXT = "XT";
    public static final String codeXD = "XD";
    public static final String code05 = "05";
    public static final String code407 = "407";


    public static final String code2000 = "2000";
    public static final String code8003 = "8003";
    public static final String code7 = "7";
    public static final String codeA2 = "A2";
    /**
     * Network error messages
     */
    public static final String timeoutMessage = "Connection timed out. Please try again!";
    /**
     * Both messages are fixed English literals rather than Android string resources, so they do
     * not change with the device locale.
     */
    public static final String noNetworkMessage = "No netWork signal.Please try again later.";


}
