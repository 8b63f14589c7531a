/*
 * Gathers home screen figures in one serializable object: amounts as MoneyView, the wallet limit,
 * balance and remaining amounts as strings, a yield rate, a message count and several error
 * messages. Many field names match WalletBalanceBean, WalletBalanceCombineBean and
 * GoPlusYieldBean.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.views.MoneyView;

public class HomeBean implements Serializable {
    public MoneyView totalAmount;
    public MoneyView walletAmount;
    public String walletLimit;
    public String walletBalance;
    public String remainingTopupAmount;
    public String remainingPaymentAmount;
    public String remainingTransferAmount;
    public String yieldRate;
    public MoneyView goplusAmount;
    public String goplusReturn;
    public int remainingSantaAmount;

    public String walletErrorMessage;
    public int userVersionMsgNumber;
    public String userVersionErrorMessage;
    public String yieldRateErrorMessage;
    public String activateStatusErrorMessage;
    public String walletCombineErrorMessage;
    public boolean isLimitMMF;
    public int activatedStatus;
}
