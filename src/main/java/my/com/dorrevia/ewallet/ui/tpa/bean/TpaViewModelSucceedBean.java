/*
 * Extends BaseSuccessBean with fields for a success result: the pay method, the eWallet number, a
 * request id and five boolean display or payment flags. All of them stay null or false until a
 * setter runs. The getters and setters only read and write the matching field.
 */
package my.com.dorrevia.ewallet.ui.tpa.bean;

import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseSuccessBean;

public class TpaViewModelSucceedBean extends BaseSuccessBean {
    private String payMethod;
    private String eWalletNo;
    private boolean isPPUPayment;
    private boolean isDisplayTips;
    /**
     * Public with no accessors, so callers read and write it directly.
     */
    public String requestId;
    private boolean isDisplayGoPlus;
    private boolean isDisplayPPuBanner;
    private boolean isBlueBtu;
    public String getEwalletNo() {
        return eWalletNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Overrides the superclass accessor, so code holding a BaseSuccessBean reference reads this
     * class's own isBlueBtu field. setBlueBtu below writes the same field.
     */
    @Override
    public boolean isBlueBtu() {
        return isBlueBtu;
    }

    public boolean isDisplayGoPlus() {
        return isDisplayGoPlus;
    }

    public boolean isDisplayPPuBanner() {
        return isDisplayPPuBanner;
    }

    public boolean isDisplayTips() {
        return isDisplayTips;
    }

    public boolean isPPUPayment() {
        return isPPUPayment;
    }


    @Override
    public void setBlueBtu(boolean blueBtu) {
        isBlueBtu = blueBtu;
    }

    public void setDisplayGoPlus(boolean displayGoPlus) {
        isDisplayGoPlus = displayGoPlus;
    }


    public void setDisplayPPuBanner(boolean displayPPuBanner) {
        isDisplayPPuBanner = displayPPuBanner;
    }


    public void setDisplayTips(boolean displayTips) {
        isDisplayTips = displayTips;
    }


    public void setEwalletNo(String eWalletNo) {
        this.eWalletNo = eWalletNo;
    }

    public void setIsPPUPayment(boolean isPPUPayment) {
        this.isPPUPayment = isPPUPayment;
    }


    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
