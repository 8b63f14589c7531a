/*
 * Plain money holder whose amount and currency fields are all strings, with no checks.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.fc.common.lang.money;

public class MoneyView {
    public String amount;
	public String currency;
	public String currencyCode;
}
