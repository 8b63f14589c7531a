/*
 * Money view that holds both a cent count and a string amount, with currency.
 */
package my.com.dorrevia.ewallet.alipay.views;

public class MoneyView {


    public long cent;

    public String amount;

    public String currencyCode;

    public String currency;

}
