package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * The portal registration's reply; its status tells the security-question page how it ended.
 */
public class TNGPortalRegistrationBean implements Serializable {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
