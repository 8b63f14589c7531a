/*
 * String codes for the kinds of DuitNow proxy, such as mobile number, ID card, business
 * registration and passport.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

public class DuitNowProxyType {
    public static final String MOBILE = "MBNO";
    public static final String NRIC = "NRIC";
    public static final String BUSINESS_ID = "BREG";
    public static final String PASSPORT = "PSPT";
    public static final String ARMY = "ARMN";
}
