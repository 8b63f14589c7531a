/*
 * Serializable holder for card link text, an eKYC consult result, an optional wallet reminder and
 * a deprecated UserInfo, each with its own getter and setter.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.ui.autoreload.bean.WalletReminderBean;

public class NotificationBean implements Serializable {
    private String cardLinkData;
    private EkycConsultOrderResult result;
    /**
     * May stay null; the getter returns it as is, and toString prints it as null.
     */
    @Nullable
    private WalletReminderBean walletReminderBean;
    @Deprecated
    private UserInfo userInfo;

    public NotificationBean() {
    }

    /**
     * setCardLink and setCardLinkData write the same field, and getCardLink and getCardLinkData
     * read it, so the last call to either setter wins.
     */
    public void setCardLink(String cardLinkData) {
        this.cardLinkData = cardLinkData;
    }

    public void setCardLinkData(String cardLinkData) {
        this.cardLinkData = cardLinkData;
    }

    public String getCardLink() {
        return cardLinkData;
    }

    public void setResult(EkycConsultOrderResult result) {
        this.result = result;
    }

    public EkycConsultOrderResult getResult() {
        return result;
    }

    @Deprecated
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Deprecated
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setWalletReminderBean(@Nullable WalletReminderBean walletReminderBean) {
        this.walletReminderBean = walletReminderBean;
    }

    @Nullable
    public WalletReminderBean getWalletReminderBean() {
        return walletReminderBean;
    }

    public String getCardLinkData() {
        return cardLinkData;
    }

    /**
     * Joins all four fields and relies on each nested object's own toString; null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "cardLinkData='" + cardLinkData + '\'' +
                ", result=" + result +
                ", walletReminderBean=" + walletReminderBean +
                ", userInfo=" + userInfo +
                '}';
    }
}
