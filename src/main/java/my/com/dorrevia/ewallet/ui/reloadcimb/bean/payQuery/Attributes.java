/*
 * Gathers the result of a pay query into one bean: merchant and amounts, the list of payQuery
 * channels, business numbers, processing status, redirect details, polling hints, flags and error
 * texts. Each accessor only reads or replaces a field, so lists and nested objects are shared by
 * reference with whoever set them. Booleans start false, queryAgainTime starts at 0, and every
 * reference starts null.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery;

import java.io.Serializable;
import java.util.List;

import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo;

public class Attributes implements Serializable {
    private String merchantName;
    private boolean chargePayer;
    private TotalAmount totalAmount;
    /**
     * This resolves to the Channels class of this payQuery package, not the CardList class with
     * the same simple name.
     */
    private List<Channels> channels;
    private OrderAmount orderAmount;
    private List<String> bizNos;
    private String processingStatus;
    private RedirectUrlInfo redirectUrlInfo;
    /**
     * queryAgain and queryAgainTime are stored independently. Nothing here ties the number to the
     * flag, and this code gives the number no unit.
     */
    private boolean queryAgain;
    private int queryAgainTime;
    /**
     * These flags have counterparts, topupPay and bindCardResult, on each payQuery Channels entry.
     * No code here derives one from the other.
     */
    private boolean useTopupPay;
    private boolean bindCardResult;
    /**
     * Both error texts stay null unless set, so a reader checking for an error must handle null
     * for each.
     */
    private String errorTitle;
    private String errorMessage;

    public List<String> getBizNos() {
        return bizNos;
    }

    public void setBizNos(List<String> bizNos) {
        this.bizNos = bizNos;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public boolean getChargePayer() {
        return chargePayer;
    }

    public void setChargePayer(boolean chargePayer) {
        this.chargePayer = chargePayer;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public OrderAmount getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(OrderAmount orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public boolean getQueryAgain() {
        return queryAgain;
    }

    public void setQueryAgain(boolean queryAgain) {
        this.queryAgain = queryAgain;
    }


    public int getQueryAgainTime() {
        return queryAgainTime;
    }

    public void setQueryAgainTime(int queryAgainTime) {
        this.queryAgainTime = queryAgainTime;
    }

    public RedirectUrlInfo getRedirectUrlInfo() {
        return redirectUrlInfo;
    }

    public void setRedirectUrlInfo(RedirectUrlInfo redirectUrlInfo) {
        this.redirectUrlInfo = redirectUrlInfo;
    }

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isBindCardResult() {
        return bindCardResult;
    }

    public void setBindCardResult(boolean bindCardResult) {
        this.bindCardResult = bindCardResult;
    }

    public boolean isUseTopupPay() {
        return useTopupPay;
    }

    public void setUseTopupPay(boolean useTopupPay) {
        this.useTopupPay = useTopupPay;
    }
}
