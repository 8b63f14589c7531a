/*
 * Serializable holder of six order-related strings with plain getters and setters. Nothing is
 * validated, and every field stays null until it is set.
 */
package my.com.dorrevia.ewallet.ui.scanqr.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or renaming fields changes it.
 */
public class OrderResult implements Serializable {
    private String acquirementId;
    private String checkoutSignature;
    private String checkoutTimeStamp;
    private String extendInfo;
    private String merchantOrderId;
    private String aPlusMerchantId;

    public String getAcquirementId() {
        return acquirementId;
    }

    public String getCheckoutSignature() {
        return checkoutSignature;
    }

    public String getCheckoutTimeStamp() {
        return checkoutTimeStamp;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * The accessors are named getaPlusMerchantId and setaPlusMerchantId, so reflection-based bean
     * tools see the property as aPlusMerchantId; renaming them changes that property name.
     */
    public String getaPlusMerchantId() {
        return aPlusMerchantId;
    }

    public void setAcquirementId(String acquirementId) {
        this.acquirementId = acquirementId;
    }

    public void setCheckoutSignature(String checkoutSignature) {
        this.checkoutSignature = checkoutSignature;
    }

    public void setCheckoutTimeStamp(String checkoutTimeStamp) {
        this.checkoutTimeStamp = checkoutTimeStamp;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setaPlusMerchantId(String aPlusMerchantId) {
        this.aPlusMerchantId = aPlusMerchantId;
    }
}
