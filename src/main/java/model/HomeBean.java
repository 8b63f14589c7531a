/*
 * Holds home-screen account figures: several MoneyView balances, yield and interest rate strings,
 * activation and version status numbers, and error messages for separate sections. Fields are
 * public and read or written directly; only the activation error message and credit status also
 * have accessors.
 */
package model;

import java.io.Serializable;

import my.com.dorrevia.common.model.MoneyView;

public class HomeBean implements Serializable {

    public String activateStatusErrorMessage;
    /**
     * Both int status fields default to 0 when never assigned.
     */
    public int activatedStatus;
    public String currentCampaignInterestRate;

    public MoneyView goCreditAmount;
    public MoneyView goplusAmount;
    public String goplusReturn;
    public boolean isLimitMMF;
    public MoneyView nonTransferableAmount;
    public boolean quickCashInOptIn;
    public String remainingTransferAmount;
    public MoneyView totalAmount;
    public MoneyView transferableAmount;
    public String userVersionErrorMessage;
    public int userVersionMsgNumber;
    public MoneyView walletAmount;
    public String walletCombineErrorMessage;
    public String walletErrorMessage;
    public String yieldRate;
    public String yieldRateErrorMessage;
    /**
     * Starts as "UNKNOWN" rather than null, so a bean whose credit status was never set still
     * reports a value; the setter can still store null.
     */
    public String goCreditStatus = "UNKNOWN";

    public String getActivateStatusErrorMessage() {
        return this.activateStatusErrorMessage;
    }

    public String getGoCreditStatus() {
        return this.goCreditStatus;
    }

    public void setActivateStatusErrorMessage(String activateStatusErrorMessage) {
        this.activateStatusErrorMessage = activateStatusErrorMessage;
    }

    public void setGoCreditStatus(String goCreditStatus) {
        this.goCreditStatus = goCreditStatus;
    }
}
