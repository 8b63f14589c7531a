/*
 * Serializable payee details returned with proxy resolution: user id, country code, mobile number
 * and name.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import java.io.Serializable;

/**
 * @Description: Payee details.
 */
public class PayeeInfo implements Serializable {
    public String userId;
    public String countryCode;
    public String mobileNo;
    public String userName;
}
