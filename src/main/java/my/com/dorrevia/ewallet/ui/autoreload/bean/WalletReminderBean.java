/*
 * Holds a response made of status fields and eight boolean flags about auto-reload, balance, user
 * type and pending payment. Each flag is a primitive that reads false until set, and each accessor
 * reads or writes a single field with no logic. Fields whose names begin with "is" get accessors
 * named isIs… and setIs…, so the accessor names must be kept when a field is renamed.
 */
package my.com.dorrevia.ewallet.ui.autoreload.bean;

import java.io.Serializable;

public class WalletReminderBean implements Serializable {

    private String statusCode;
    private String message;
    private String jti;
    private int iat;
    private String iss;
    /**
     * Primitive flags cannot be null, so a missing value cannot be told apart from false.
     */
    private boolean isAutoReloadOn;
    private boolean isLowBalance;
    private boolean isTollUser;
    private boolean isRfidUser;
    private boolean hasAutoReload;
    private boolean shouldShowAutoReloadMessage;
    private boolean shouldShowReloadMessage;
    private boolean hasPendingTollPayment;

    public int getIat() {
        return iat;
    }

    public String getIss() {
        return iss;
    }

    public String getJti() {
        return jti;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isHasAutoReload() {
        return hasAutoReload;
    }

    public boolean isHasPendingTollPayment() {
        return hasPendingTollPayment;
    }

    /**
     * The doubled prefix comes from the field isAutoReloadOn getting the standard is prefix for
     * boolean getters.
     */
    public boolean isIsAutoReloadOn() {
        return isAutoReloadOn;
    }

    public boolean isIsLowBalance() {
        return isLowBalance;
    }

    public boolean isIsRfidUser() {
        return isRfidUser;
    }

    public boolean isIsTollUser() {
        return isTollUser;
    }

    /**
     * Each message flag is a plain stored value; this class derives none of them from the other
     * flags.
     */
    public boolean isShouldShowAutoReloadMessage() {
        return shouldShowAutoReloadMessage;
    }

    public boolean isShouldShowReloadMessage() {
        return shouldShowReloadMessage;
    }

    public void setHasAutoReload(boolean hasAutoReload) {
        this.hasAutoReload = hasAutoReload;
    }

    public void setHasPendingTollPayment(boolean hasPendingTollPayment) {
        this.hasPendingTollPayment = hasPendingTollPayment;
    }

    public void setIat(int iat) {
        this.iat = iat;
    }

    /**
     * The setter keeps the field's own is prefix, giving setIsAutoReloadOn rather than
     * setAutoReloadOn.
     */
    public void setIsAutoReloadOn(boolean isAutoReloadOn) {
        this.isAutoReloadOn = isAutoReloadOn;
    }

    public void setIsLowBalance(boolean isLowBalance) {
        this.isLowBalance = isLowBalance;
    }

    public void setIsRfidUser(boolean isRfidUser) {
        this.isRfidUser = isRfidUser;
    }

    public void setIsTollUser(boolean isTollUser) {
        this.isTollUser = isTollUser;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShouldShowAutoReloadMessage(boolean shouldShowAutoReloadMessage) {
        this.shouldShowAutoReloadMessage = shouldShowAutoReloadMessage;
    }

    public void setShouldShowReloadMessage(boolean shouldShowReloadMessage) {
        this.shouldShowReloadMessage = shouldShowReloadMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
