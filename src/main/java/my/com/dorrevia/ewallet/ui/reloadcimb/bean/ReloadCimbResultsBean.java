/*
 * Describes the result of a reload or card-add as a flag string set by one of the static
 * factories: "Pending", "Successful", "Failed" or "Risk". Each factory fills only the fields its
 * outcome needs and leaves the rest null or false. Both reloadCimbResultsSuccessful overloads also
 * write a log line and send an AppsFlyer reload-complete event with the request ID, so building
 * one of them has that side effect.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;

import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.App;

public class ReloadCimbResultsBean implements Serializable {
    private String amount;

    private String cardIcon;

    private String ccNo;

    private String title;

    private String msg;

    private boolean isbindPPuCard;

    private boolean bindCardResult;

    private boolean isShowPPuBanner;

    private boolean isFPXFlow;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public String getCcNo() {
        return ccNo;
    }

    public void setCcNo(String ccNo) {
        this.ccNo = ccNo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Declared after its accessors. Only the factories or setFlag give it a value, so a bean
     * created with new has a null flag.
     */
    private String flag;

    private String unit;

    public boolean isBindCardResult() {
        return bindCardResult;
    }

    public void setBindCardResult(boolean bindCardResult) {
        this.bindCardResult = bindCardResult;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isbindPPuCard() {
        return isbindPPuCard;
    }

    public void setIsbindPPuCard(boolean isbindPPuCard) {
        this.isbindPPuCard = isbindPPuCard;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isShowPPuBanner() {
        return isShowPPuBanner;
    }

    public void setShowPPuBanner(boolean showPPuBanner) {
        isShowPPuBanner = showPPuBanner;
    }

    public boolean isFPXFlow() {
        return isFPXFlow;
    }

    public void setFPXFlow(boolean FPXFlow) {
        isFPXFlow = FPXFlow;
    }

    /**
     * Only the flag is set, and the result is identical to reloadCimbResultsCardAddedPending.
     */
    public static ReloadCimbResultsBean reloadCimbResultsPending() {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Pending");
        return bean;
    }

    /**
     * Card-add pending: only the flag is set.
     */
    public static ReloadCimbResultsBean reloadCimbResultsCardAddedPending() {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Pending");
        return bean;
    }

    /**
     * Card-add success carries the icon and number but no amount or unit, and sends no tracking
     * event.
     */
    public static ReloadCimbResultsBean reloadCimbResultsCardAddedSuccessful(String cardIcon, String ccNo) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Successful");
        bean.setCardIcon(cardIcon);
        bean.setCcNo(ccNo);
        return bean;
    }

    /**
     * Every call sends one tracking event, so calling it twice for one reload reports two
     * completions.
     */
    public static ReloadCimbResultsBean reloadCimbResultsSuccessful(String cardIcon, String amount, String ccNo, String unit, boolean bindCardResult, String requestId) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Successful");
        bean.setCardIcon(cardIcon);
        bean.setCcNo(ccNo);
        bean.setAmount(amount);
        bean.setUnit(unit);
        bean.bindCardResult = bindCardResult;
        LogUtil.logger.e("wq-----b appsflyer");
        AppsFlyerTrackEventUtlis.trackEventWithReceipt(App.getInstance(), AppsFlyerTrackEventUtlis.Reload.completeEvent, requestId);
        return bean;
    }

    /**
     * Same as the six-argument overload, plus the two PPu flags.
     */
    public static ReloadCimbResultsBean reloadCimbResultsSuccessful(String cardIcon, String amount, String ccNo, String unit, boolean bindCardResult, boolean isbindPPuCard, boolean isShowPPuBanner, String requestId) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Successful");
        bean.setCardIcon(cardIcon);
        bean.setCcNo(ccNo);
        bean.setAmount(amount);
        bean.setUnit(unit);
        bean.bindCardResult = bindCardResult;
        bean.isbindPPuCard = isbindPPuCard;
        bean.setShowPPuBanner(isShowPPuBanner);
        LogUtil.logger.e("wq-----a appsflyer");
        AppsFlyerTrackEventUtlis.trackEventWithReceipt(App.getInstance(), AppsFlyerTrackEventUtlis.Reload.completeEvent, requestId);
        return bean;
    }

    /**
     * Reload failure with card details. isbindPPuCard and isShowPPuBanner stay false.
     */
    public static ReloadCimbResultsBean reloadCimbResultsFailed(String cardIcon, String ccNo, boolean bindCardResult, String title, String msg) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Failed");
        bean.setCardIcon(cardIcon);
        bean.setCcNo(ccNo);
        bean.bindCardResult = bindCardResult;
        bean.setTitle(title);
        bean.setMsg(msg);
        return bean;
    }

    /**
     * Card-add failure: only the flag, title and message are set.
     */
    public static ReloadCimbResultsBean reloadCimbResultsCardAddedFailed(String title, String msg) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Failed");
        bean.setTitle(title);
        bean.setMsg(msg);
        return bean;
    }

    /**
     * bindPPuCardResult is stored in the same bindCardResult field used by the other failure
     * factory.
     */
    public static ReloadCimbResultsBean reloadCimbResultsFailed(String cardIcon, String ccNo, boolean bindPPuCardResult, String title, String msg, boolean isbindPPuCard) {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Failed");
        bean.setCardIcon(cardIcon);
        bean.setCcNo(ccNo);
        bean.bindCardResult = bindPPuCardResult;
        bean.setTitle(title);
        bean.isbindPPuCard = isbindPPuCard;
        bean.setMsg(msg);
        return bean;
    }

    /**
     * Only the "Risk" flag is set; every other field keeps its default.
     */
    public static ReloadCimbResultsBean reloadCimbResultsRiskFailed() {
        ReloadCimbResultsBean bean = new ReloadCimbResultsBean();
        bean.setFlag("Risk");
        return bean;
    }
}
