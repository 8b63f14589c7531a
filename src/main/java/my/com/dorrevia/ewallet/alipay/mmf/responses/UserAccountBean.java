/*
 * One account's balance and its daily returns.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.views.MoneyView;

public class UserAccountBean {
    public static final String ACCOUNT_BALANCE = "BALANCE", ACCOUNT_MMF = "MMF";
    public String accountType;
    /**
     * This MoneyView comes from the views package, not from shared.dto.
     */
    public MoneyView balanceAmount;
    public String dailyReturn;
    public String dailyBonusReturn;
}
