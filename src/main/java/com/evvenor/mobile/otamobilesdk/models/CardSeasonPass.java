/*
 * Mutable holder for one season pass on a card: number, product, dates, trip counts and flags.
 * Dates stay as unparsed Strings. The status text and the active and expired flags are stored
 * independently, with nothing keeping them consistent. All fields start null until set.
 */
package com.evvenor.mobile.otamobilesdk.models;

public class CardSeasonPass {
    private String passNumber;
    private String productName;
    private String issueDate;
    private String expiryDate;
    /**
     * Trip counts are stored as given, and no setter relates tripsRemaining to tripsTotal.
     */
    private Integer tripsRemaining;
    private Integer tripsTotal;
    /**
     * Boolean rather than boolean, so null means not set, and writing if (pass.getUnlimited())
     * throws NullPointerException when it is null.
     */
    private Boolean unlimited;
    private String status;
    private Boolean active;
    /**
     * validFrom and issueDate are separate strings, and neither is compared to expiryDate.
     */
    private String validFrom;
    private Boolean expired;

    public Boolean getExpired() {
        return expired;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public Boolean getUnlimited() {
        return unlimited;
    }

    public Boolean getActive() {
        return active;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTripsRemaining() {
        return tripsRemaining;
    }

    public Integer getTripsTotal() {
        return tripsTotal;
    }

    public String getPassNumber() {
        return passNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripsRemaining(Integer tripsRemaining) {
        this.tripsRemaining = tripsRemaining;
    }

    public void setTripsTotal(Integer tripsTotal) {
        this.tripsTotal = tripsTotal;
    }

    public void setPassNumber(String passNumber) {
        this.passNumber = passNumber;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
