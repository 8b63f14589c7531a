/*
 * Success result for the payment view. It extends the base success bean with a payment method, a
 * wallet number, a request id, an attributes string and three display flags, all plain fields with
 * no checks.
 */
package my.com.dorrevia.ewallet.ui.scanqr.bean;

import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseSuccessBean;

public class SmeViewModelSucceedBean extends BaseSuccessBean {
    private String payMethod;
    private String ewalletNo;
    /**
     * Public with no accessors, so callers read and write it directly.
     */
    public String requestId;
    private String attributes;

    /**
     * The three display flags default to false until they are set.
     */
    private boolean isDisplayGoPlus;
    private boolean isDisplayTips;
    private boolean isDisplayPPuBanner;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getEwalletNo() {
        return ewalletNo;
    }

    public boolean isDisplayGoPlus() {
        return isDisplayGoPlus;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setDisplayGoPlus(boolean displayGoPlus) {
        isDisplayGoPlus = displayGoPlus;
    }

    public void setEwalletNo(String ewalletNo) {
        this.ewalletNo = ewalletNo;
    }

    public boolean isDisplayTips() {
        return isDisplayTips;
    }

    public void setDisplayTips(boolean displayTips) {
        isDisplayTips = displayTips;
    }

    public boolean isDisplayPPuBanner() {
        return isDisplayPPuBanner;
    }

    public void setDisplayPPuBanner(boolean displayPPuBanner) {
        isDisplayPPuBanner = displayPPuBanner;
    }
}
