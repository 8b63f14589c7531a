/*
 * Serializable record of the account a proxy resolves to, including its financial institution,
 * registration id, limit flag and enquiry count.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import java.io.Serializable;

public class ProxyUserinfo implements Serializable {
    public String regnId;
    public String proxyValue;
    public String proxyAccId;

    public String proxyAccName;
    public String proxyFinInstId;
    public String proxyType;
    public String creditorAccProprietary;

    public boolean exceededLimit;

    //The times the receiver has been enquired.
    public int enquiryCount;
}
