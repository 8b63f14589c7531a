/*
 * Holds the serializable request data for adding or paying with a card: channel, amount, request
 * and cashier order IDs, currency and optional card details. Each of the four constructors puts
 * channelIndex into a new one-element channelIndexes list. The shorter constructors leave the
 * card-detail fields null and saveCard false. Only the constructors that take setPayment set it;
 * the others leave it false.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCardBean implements Serializable {

    private String channelIndex;

    /**
     * Starts as a one-element list holding channelIndex. Setting either field later does not
     * update the other, so the two can diverge.
     */
    private List<String> channelIndexes;

    private String amount;

    private String requestId;

    private String bankCardNo;

    private String expirationYear;

    private String expirationMonth;

    private String securityCode;

    /**
     * Primitive, so it is false unless a card-detail constructor or the setter supplies it.
     */
    private boolean saveCard;

    private String intentCurrencyCode;

    private String cashierOrderId;

    /**
     * Held as a String rather than a boolean; whatever the caller passes is stored unchanged.
     */
    private String isDuplicateCard;

    /**
     * Defaults to false unless a constructor taking setPayment, or setSetPayment, sets it.
     */
    private boolean setPayment;

    /**
     * Full card-detail form without setPayment, which stays false.
     */
    public AddCardBean(String channelIndex, String amount,
                       String requestId, String bankCardNo, String expirationYear,
                       String expirationMonth, String securityCode, boolean saveCard,
                       String intentCurrencyCode, String cashierOrderId, String isDuplicateCard) {
        this.channelIndex = channelIndex;
        this.channelIndexes = new ArrayList<>();
        this.channelIndexes.add(channelIndex);
        this.amount = amount;
        this.requestId = requestId;
        this.bankCardNo = bankCardNo;
        this.expirationYear = expirationYear;
        this.expirationMonth = expirationMonth;
        this.securityCode = securityCode;
        this.saveCard = saveCard;
        this.intentCurrencyCode = intentCurrencyCode;
        this.cashierOrderId = cashierOrderId;
        this.isDuplicateCard = isDuplicateCard;
    }

    /**
     * Form without card details: bankCardNo, both expiration fields, securityCode and
     * isDuplicateCard stay null, and saveCard stays false.
     */
    public AddCardBean(String channelIndex, String amount,
                       String requestId, String intentCurrencyCode, String cashierOrderId) {
        this.channelIndex = channelIndex;
        this.channelIndexes = new ArrayList<>();
        this.channelIndexes.add(channelIndex);
        this.amount = amount;
        this.requestId = requestId;
        this.intentCurrencyCode = intentCurrencyCode;
        this.cashierOrderId = cashierOrderId;
    }

    /**
     * Same as the first card-detail constructor, but also sets setPayment.
     */
    public AddCardBean(String channelIndex, String amount,
                       String requestId, String bankCardNo, String expirationYear,
                       String expirationMonth, String securityCode, boolean saveCard,
                       String intentCurrencyCode, String cashierOrderId, String isDuplicateCard, boolean setPayment) {
        this.channelIndex = channelIndex;
        this.channelIndexes = new ArrayList<>();
        this.channelIndexes.add(channelIndex);
        this.amount = amount;
        this.requestId = requestId;
        this.bankCardNo = bankCardNo;
        this.expirationYear = expirationYear;
        this.expirationMonth = expirationMonth;
        this.securityCode = securityCode;
        this.saveCard = saveCard;
        this.intentCurrencyCode = intentCurrencyCode;
        this.cashierOrderId = cashierOrderId;
        this.isDuplicateCard = isDuplicateCard;
        this.setPayment = setPayment;
    }

    /**
     * Same as the short form, but also sets setPayment. The card-detail fields stay null.
     */
    public AddCardBean(String channelIndex, String amount,
                       String requestId, String intentCurrencyCode, String cashierOrderId, boolean setPayment) {
        this.channelIndex = channelIndex;
        this.channelIndexes = new ArrayList<>();
        this.channelIndexes.add(channelIndex);
        this.amount = amount;
        this.requestId = requestId;
        this.intentCurrencyCode = intentCurrencyCode;
        this.cashierOrderId = cashierOrderId;
        this.setPayment = setPayment;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCashierOrderId() {
        return cashierOrderId;
    }

    public void setCashierOrderId(String cashierOrderId) {
        this.cashierOrderId = cashierOrderId;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getchannelIndex() {
        return channelIndex;
    }

    /**
     * Changes only channelIndex; channelIndexes keeps the value given at construction.
     */
    public void setchannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public List<String> getchannelIndexes() {
        return channelIndexes;
    }

    /**
     * Stores the given list reference as-is and replaces the list built by the constructor.
     */
    public void setchannelIndexes(List<String> channelIndexes) {
        this.channelIndexes = channelIndexes;
    }

    public String getIntentCurrencyCode() {
        return intentCurrencyCode;
    }

    public void setIntentCurrencyCode(String intentCurrencyCode) {
        this.intentCurrencyCode = intentCurrencyCode;
    }

    public String getIsDuplicateCard() {
        return isDuplicateCard;
    }

    public void setIsDuplicateCard(String isDuplicateCard) {
        this.isDuplicateCard = isDuplicateCard;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean getSaveCard() {
        return saveCard;
    }

    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public boolean isSetPayment() {
        return setPayment;
    }

    public void setSetPayment(boolean setPayment) {
        this.setPayment = setPayment;
    }
}
