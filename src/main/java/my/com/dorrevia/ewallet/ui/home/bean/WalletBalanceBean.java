/*
 * Carries the wallet limit, the balance and the remaining top-up, payment and transfer amounts as
 * strings, with an int remainingSantaAmount and an error message.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

public class WalletBalanceBean implements Serializable {
    public String walletLimit;
    public String walletBalance;
    public String remainingTopupAmount;
    public String remainingPaymentAmount;
    public String remainingTransferAmount;
    public String errorMessage;
    public int remainingSantaAmount;
}
