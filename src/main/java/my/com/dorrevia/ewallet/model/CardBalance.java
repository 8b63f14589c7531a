/*
 * Holds one card's balance reply as a plain Serializable bean: the balance as an int and two date
 * fields kept as unparsed strings.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * One card's balance reply, as CardBalancePresenter parses it and the card list shows it.
 */
public class CardBalance implements Serializable {

    /**
     * Fields never set stay 0 or null, so a missing balance reads as 0 rather than failing.
     */
    private int balance;
    private String balanceUpdatedDateTime;
    private String expiryDate;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getBalanceUpdatedDateTime() {
        return balanceUpdatedDateTime;
    }

    public void setBalanceUpdatedDateTime(String balanceUpdatedDateTime) {
        this.balanceUpdatedDateTime = balanceUpdatedDateTime;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
