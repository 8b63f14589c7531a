/*
 * Carries the total, wallet and goplus amounts as MoneyView objects, the goplus return and bonus
 * return as text, and an error code and message.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.views.MoneyView;

public class WalletBalanceCombineBean implements Serializable {
    public MoneyView totalAmount;
    public MoneyView walletAmount;
    public MoneyView goplusAmount;
    public String goplusReturn;
    public String errorCode;
    public String goplusBonusReturn;
    public String errorMessage;
}
