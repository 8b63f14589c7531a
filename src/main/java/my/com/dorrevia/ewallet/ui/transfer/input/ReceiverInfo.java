/*
 * Serializable holder for the person a transfer goes to, where the type field decides which nested
 * record supplies the name and number shown.
 */
package my.com.dorrevia.ewallet.ui.transfer.input;

import android.text.TextUtils;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.transfers.duitnow.PayeeInfo;
import my.com.dorrevia.ewallet.alipay.transfers.duitnow.ProxyUserinfo;

/**
 * 转账接收者信息
 */

public class ReceiverInfo implements Serializable {
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_DUITNOW_ON_US = "on_us";
    public static final String TYPE_DUITNOW_OFF_US = "off_us";


    public String localName;
    public String localAvatar;
    @Deprecated
    public String tngAvatar;
    public String tngloginId;
    public String tnguserId;
    public PayeeInfo payeeInfo;
    /**
     * Compared against the three TYPE_ constants; null or any other value takes the normal branch,
     * which reads payeeInfo.
     */
    public String type;
    public String duitnowIdType;
    public String duitnowProxyValue;
    public ProxyUserinfo proxyUserinfo;

    /**
     * Off-us reads proxyUserinfo, so that must be set for that type; every other type reads
     * payeeInfo.
     */
    public String getReceiverName() {
        if (TextUtils.equals(type, TYPE_DUITNOW_OFF_US)) {
            return proxyUserinfo.proxyAccName;
        } else if (TextUtils.equals(type, TYPE_DUITNOW_ON_US)) {
            return payeeInfo.userName;
        } else {
            return payeeInfo.userName;
        }
    }

    /**
     * Both DuitNow types show the proxy value; only the normal branch needs payeeInfo.
     */
    public String getReceiverNumber() {
        if (TextUtils.equals(type, TYPE_DUITNOW_OFF_US)) {
            return duitnowProxyValue;
        } else if (TextUtils.equals(type, TYPE_DUITNOW_ON_US)) {
            return duitnowProxyValue;
        } else {
            return payeeInfo.mobileNo;
        }
    }
}
