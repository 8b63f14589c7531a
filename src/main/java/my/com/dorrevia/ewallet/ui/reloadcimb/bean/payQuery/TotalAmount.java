package my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery;

import java.io.Serializable;

/**
 * Money in a payment query result: the total to pay, fees included, as the display amount, the value in cents and the
 * currency.
 */
public class TotalAmount implements Serializable {
    private String amount;
    private long cent;
    private String currency;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCent() {
        return cent;
    }

    public void setCent(long cent) {
        this.cent = cent;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
