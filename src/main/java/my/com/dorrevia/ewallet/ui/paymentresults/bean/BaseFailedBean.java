/*
 * Carries the texts, failure reason and optional error code for a failed-payment result screen as
 * one Serializable object, so it can be handed around whole. It is usually built through one of
 * the three settingError factories; the copy constructor duplicates an existing one, and setters
 * let any field be changed afterwards.
 */
package my.com.dorrevia.ewallet.ui.paymentresults.bean;

import java.io.Serializable;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;

public class BaseFailedBean implements Serializable{

    private ErrorEnum errorEnum;  //错误原因

    private String paymentErrorTitle;    //错误标题


    private String paymentErrorMessage;    //失败原因


    /**
     * Package-private and false by default; no factory sets it, so it is only true after
     * setDisplayTC(true) or a copy of a bean where it was set.
     */
    boolean isDisplayTC;

    private String cancelText;          //cancel 显示文字

    private String doneText;        //Done显示文字

    /**
     * No factory fills this in, so it stays null unless setPaymentErrorCode is called; the copy
     * constructor carries it over.
     */
    private String paymentErrorCode;        //失败时错误码  非务必传递

    public BaseFailedBean() {

    }

    /**
     * Copies every field through the getters, so a null argument throws NullPointerException; the
     * String and enum values are shared with the source, not duplicated.
     */
    public BaseFailedBean(BaseFailedBean baseFailedBean){
        errorEnum = baseFailedBean.getErrorEnum();
        paymentErrorTitle = baseFailedBean.getPaymentErrorTitle();
        paymentErrorMessage = baseFailedBean.getPaymentErrorMessage();
        isDisplayTC = baseFailedBean.isDisplayTC();
        cancelText = baseFailedBean.getCancelText();
        doneText = baseFailedBean.getDoneText();
        paymentErrorCode = baseFailedBean.getPaymentErrorCode();
    }

    /**
     * Fills all four texts and the reason; the display flag stays false and the error code stays
     * null.
     */
    public static BaseFailedBean settingError(String title, String message, String cancelText, String doneText, ErrorEnum failReason) {
        BaseFailedBean bean = new BaseFailedBean();
        bean.setPaymentErrorMessage(message);
        bean.setPaymentErrorTitle(title);
        bean.setCancelText(cancelText);
        bean.setDoneText(doneText);
        bean.setErrorEnum(failReason);
        return bean;
    }

    /**
     * Leaves cancelText null, so only a done text is set. That text comes from the multilingual
     * lookup with key "tpa_ppu_.pay_result.close", with the local close string resource passed as
     * the second argument.
     */
    public static BaseFailedBean settingError(String title, String message, ErrorEnum failReason) {
        BaseFailedBean bean = new BaseFailedBean();
        bean.setPaymentErrorMessage(message);
        bean.setPaymentErrorTitle(title);
        bean.setDoneText(MultilingualHelper.text.getCopyWritingString("tpa_ppu_.pay_result.close", ResourceHelper.getString2(R.string.close)));
        bean.setErrorEnum(failReason);
        return bean;
    }

    /**
     * Setting cancelText to null here matches the field's default, so the result equals the
     * four-argument form with no cancel text.
     */
    public static BaseFailedBean settingError(String title, String message, String doneText, ErrorEnum failReason) {
        BaseFailedBean bean = new BaseFailedBean();
        bean.setPaymentErrorMessage(message);
        bean.setPaymentErrorTitle(title);
        bean.setCancelText(null);
        bean.setDoneText(doneText);
        bean.setErrorEnum(failReason);
        return bean;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getDoneText() {
        return doneText;
    }

    public ErrorEnum getErrorEnum() {
        return errorEnum;
    }

    public String getPaymentErrorCode() {
        return paymentErrorCode;
    }

    public String getPaymentErrorMessage() {
        return paymentErrorMessage;
    }

    public String getPaymentErrorTitle() {
        return paymentErrorTitle;
    }

    public boolean isDisplayTC() {
        return isDisplayTC;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDisplayTC(boolean displayTC) {
        isDisplayTC = displayTC;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setErrorEnum(ErrorEnum errorEnum) {
        this.errorEnum = errorEnum;
    }

    public void setPaymentErrorCode(String failCode) {
        paymentErrorCode = failCode;
    }

    public void setPaymentErrorMessage(String failedMessage) {
        this.paymentErrorMessage = failedMessage;
    }

    public void setPaymentErrorTitle(String failedTitle) {
        this.paymentErrorTitle = failedTitle;
    }

    /**
     * Nine failure reasons; adding or reordering constants changes their ordinal values.
     */
    public enum ErrorEnum {
        RISK, DAILY, MONTHLY, ANNUM, BALANCE, SYSTEM, RELOAD, EXPIRED, PENDING
    }
}
