package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * The KYC access check's reply, as NewTransferEkycPresenter parses it and the transfer and scan
 * screens read it: a status code ("XT" with the days left in remainingQty, "XD" past two weeks).
 */
public class KYCAccessCheckBean implements Serializable {

    private String statusCode;
    private String remainingQty;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getRemainingQty() {
        return remainingQty;
    }

    public void setRemainingQty(String remainingQty) {
        this.remainingQty = remainingQty;
    }
}
