/*
 * Carries the portal account lookup's reply as a Serializable bean of three strings, with no
 * checks or conversions.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * The portal account lookup's reply: its status and the mobile number the account holds.
 */
public class TNGPortalAccountBean implements Serializable {

    private String statusCode;
    /**
     * Country code and number are kept apart; a field never set stays null, and nothing here joins
     * or validates them.
     */
    private String mobileCountryCode;
    private String mobileNumber;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
