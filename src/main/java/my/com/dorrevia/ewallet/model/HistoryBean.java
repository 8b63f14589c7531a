/*
 * Carries one transaction record as a flat set of mostly text fields plus a list of title/value
 * pairs. Most values live in public fields that can be read or written directly or through
 * matching accessors, and both routes reach the same field. bizContext and iconId are private and
 * reachable only through their accessors. The nested BizContextBean holds one title/value entry of
 * that list, and toString prints the record field by field.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

public class HistoryBean implements Serializable {
    public String merchantReference;
    public String tngEwalletSourceOfFund;

    public String cardType;
    public String txnDateTime;
    public String ccNo;
    public String authCode;
    public String remarks;
    public String txnTaxAmount;
    public String issuerBank;
    public String issuerCountry;
    public String lastBalanceAmt;
    public String txnStatusCode;
    public String txnMessage;
    public String additionalField5;
    public String cardCategory;
    /**
     * Typed Object, not String, so whatever value is stored passes through untouched. Java
     * serialization of the bean succeeds only when that runtime value is itself Serializable.
     */
    public Object benePrepaidTxnId;
    /**
     * Has no accessor: code reads and writes it as a field, and toString includes it.
     */
    public String barcodeRefund;
    public String txnRefNumber;
    public String expenditure;
    public String txnFeeAmount;
    public String income;
    public String txnSource;
    public String additionalField2;
    public String additionalField4;
    /**
     * Object like benePrepaidTxnId, with the same serialization condition; toString prints it
     * without quotes.
     */
    public Object serialNo;
    public String txnType;
    public String acquiringBank;
    public String txnAmount;
    public String ccName;
    public String description;
    public String merchantName;
    public String additionalField1;
    public String txnCcy;
    public String additionalField3;
    public String txnDisplayType;
    public String thirdPartyReference;
    /**
     * additionalField6 to additionalField8 have no accessors, unlike fields 1 to 5, so they are
     * reached only as fields and through toString.
     */
    public String additionalField6;
    public String additionalField7;
    public String additionalField8;
    public String title;
    public String templateId;
    /**
     * Has a getter but no setter, so it is assigned through the field.
     */
    public String footNoteContent;
    /**
     * Private, unlike the fields above; accessed through getBizContext and setBizContext.
     */
    private List<BizContextBean> bizContext;


    /**
     * Private and, like templateId, absent from the toString output.
     */
    private String iconId;


    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Declared to return Object although the field is a String. Callers get the String or null at
     * runtime and must cast or call toString to use it as text. The same holds for the other
     * Object-returning getters of String fields below.
     */
    public Object getMerchantReference() {
        return merchantReference;
    }

    /**
     * The setter takes a String, so the field keeps its String type whatever the getter declares.
     */
    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public Object getTngEwalletSourceOfFund() {
        return tngEwalletSourceOfFund;
    }

    public void setTngEwalletSourceOfFund(String tngEwalletSourceOfFund) {
        this.tngEwalletSourceOfFund = tngEwalletSourceOfFund;
    }


    public Object getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Returned as stored; no date parsing or formatting happens in this class.
     */
    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public Object getCcNo() {
        return ccNo;
    }

    public void setCcNo(String ccNo) {
        this.ccNo = ccNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Amounts such as this one are held as text and returned unchanged; nothing here parses or
     * validates them.
     */
    public String getTxnTaxAmount() {
        return txnTaxAmount;
    }

    public void setTxnTaxAmount(String txnTaxAmount) {
        this.txnTaxAmount = txnTaxAmount;
    }

    public Object getIssuerBank() {
        return issuerBank;
    }

    public void setIssuerBank(String issuerBank) {
        this.issuerBank = issuerBank;
    }

    public Object getIssuerCountry() {
        return issuerCountry;
    }

    public void setIssuerCountry(String issuerCountry) {
        this.issuerCountry = issuerCountry;
    }

    public String getLastBalanceAmt() {
        return lastBalanceAmt;
    }

    public void setLastBalanceAmt(String lastBalanceAmt) {
        this.lastBalanceAmt = lastBalanceAmt;
    }

    public String getTxnStatusCode() {
        return txnStatusCode;
    }

    public void setTxnStatusCode(String txnStatusCode) {
        this.txnStatusCode = txnStatusCode;
    }

    public String getTxnMessage() {
        return txnMessage;
    }

    public void setTxnMessage(String txnMessage) {
        this.txnMessage = txnMessage;
    }

    public Object getAdditionalField5() {
        return additionalField5;
    }

    public void setAdditionalField5(String additionalField5) {
        this.additionalField5 = additionalField5;
    }

    public Object getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    /**
     * Here the field, getter and setter are all Object, so a value of any type can be stored.
     */
    public Object getBenePrepaidTxnId() {
        return benePrepaidTxnId;
    }

    public void setBenePrepaidTxnId(Object benePrepaidTxnId) {
        this.benePrepaidTxnId = benePrepaidTxnId;
    }


    public String getTxnRefNumber() {
        return txnRefNumber;
    }

    public void setTxnRefNumber(String txnRefNumber) {
        this.txnRefNumber = txnRefNumber;
    }

    /**
     * expenditure and income are separate text fields; this class does not derive one from the
     * other or from txnAmount.
     */
    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getTxnFeeAmount() {
        return txnFeeAmount;
    }

    public void setTxnFeeAmount(String txnFeeAmount) {
        this.txnFeeAmount = txnFeeAmount;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getTxnSource() {
        return txnSource;
    }

    public void setTxnSource(String txnSource) {
        this.txnSource = txnSource;
    }

    public Object getAdditionalField2() {
        return additionalField2;
    }

    public void setAdditionalField2(String additionalField2) {
        this.additionalField2 = additionalField2;
    }

    public Object getAdditionalField4() {
        return additionalField4;
    }

    public void setAdditionalField4(String additionalField4) {
        this.additionalField4 = additionalField4;
    }

    public Object getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Object serialNo) {
        this.serialNo = serialNo;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public Object getAcquiringBank() {
        return acquiringBank;
    }

    public void setAcquiringBank(String acquiringBank) {
        this.acquiringBank = acquiringBank;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public Object getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Object getAdditionalField1() {
        return additionalField1;
    }

    public void setAdditionalField1(String additionalField1) {
        this.additionalField1 = additionalField1;
    }

    public String getTxnCcy() {
        return txnCcy;
    }

    public String getFootNoteContent()
    {
        return footNoteContent;
    }


    public void setTxnCcy(String txnCcy) {
        this.txnCcy = txnCcy;
    }

    public Object getAdditionalField3() {
        return additionalField3;
    }

    public void setAdditionalField3(String additionalField3) {
        this.additionalField3 = additionalField3;
    }

    public String getTxnDisplayType() {
        return txnDisplayType;
    }

    public void setTxnDisplayType(String txnDisplayType) {
        this.txnDisplayType = txnDisplayType;
    }

    public String getThirdPartyReference() {
        return thirdPartyReference;
    }

    public void setThirdPartyReference(String thirdPartyReference) {
        this.thirdPartyReference = thirdPartyReference;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * bean and by toString.
     */
    public List<BizContextBean> getBizContext() {
        return bizContext;
    }

    /**
     * Keeps the caller's list reference. Null is accepted, and toString then prints
     * bizContext=null.
     */
    public void setBizContext(List<BizContextBean> bizContext) {
        this.bizContext = bizContext;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * The only way to set iconId, since the field is private.
     */
    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    @Override
    public String toString() {
        // Builds one line from every public field plus bizContext; templateId and iconId are not
        // included. String fields are wrapped in quotes, so a null txnAmount prints as
        // txnAmount='null', while the two Object fields print bare, as in serialNo=null.
        // bizContext appears through the list's toString, which for standard lists prints each
        // BizContextBean's own toString.
        return "HistoryBean{" +
                "merchantReference='" + merchantReference + '\'' +
                ", tngEwalletSourceOfFund='" + tngEwalletSourceOfFund + '\'' +
                ", cardType='" + cardType + '\'' +
                ", txnDateTime='" + txnDateTime + '\'' +
                ", ccNo='" + ccNo + '\'' +
                ", authCode='" + authCode + '\'' +
                ", remarks='" + remarks + '\'' +
                ", txnTaxAmount='" + txnTaxAmount + '\'' +
                ", issuerBank='" + issuerBank + '\'' +
                ", issuerCountry='" + issuerCountry + '\'' +
                ", lastBalanceAmt='" + lastBalanceAmt + '\'' +
                ", txnStatusCode='" + txnStatusCode + '\'' +
                ", txnMessage='" + txnMessage + '\'' +
                ", additionalField5='" + additionalField5 + '\'' +
                ", cardCategory='" + cardCategory + '\'' +
                ", benePrepaidTxnId=" + benePrepaidTxnId +
                ", barcodeRefund='" + barcodeRefund + '\'' +
                ", txnRefNumber='" + txnRefNumber + '\'' +
                ", expenditure='" + expenditure + '\'' +
                ", txnFeeAmount='" + txnFeeAmount + '\'' +
                ", income='" + income + '\'' +
                ", txnSource='" + txnSource + '\'' +
                ", additionalField2='" + additionalField2 + '\'' +
                ", additionalField4='" + additionalField4 + '\'' +
                ", serialNo=" + serialNo +
                ", txnType='" + txnType + '\'' +
                ", title='" + title + '\'' +
                ", acquiringBank='" + acquiringBank + '\'' +
                ", txnAmount='" + txnAmount + '\'' +
                ", ccName='" + ccName + '\'' +
                ", description='" + description + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", additionalField1='" + additionalField1 + '\'' +
                ", txnCcy='" + txnCcy + '\'' +
                ", additionalField3='" + additionalField3 + '\'' +
                ", txnDisplayType='" + txnDisplayType + '\'' +
                ", thirdPartyReference='" + thirdPartyReference + '\'' +
                ", additionalField6='" + additionalField6 + '\'' +
                ", additionalField7='" + additionalField7 + '\'' +
                ", additionalField8='" + additionalField8 + '\'' +
                ", footNoteContent='" + footNoteContent + '\'' +
                ", bizContext=" + bizContext +
                '}';
    }

    /**
     * Static nested type, so it can be created without a HistoryBean. It is Serializable, so a
     * bizContext list of these can go through Java serialization with the outer bean.
     */
    public static class BizContextBean implements Serializable {

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Private fields declared after their accessors; their position inside the class has no
         * effect.
         */
        private String title;
        private String value;

        /**
         * Prints the pair as BizContextBean{title='...', value='...'}, so a null title shows as
         * title='null'.
         */
        @Override
        public String toString() {
            return "BizContextBean{" +
                    "title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }


}
