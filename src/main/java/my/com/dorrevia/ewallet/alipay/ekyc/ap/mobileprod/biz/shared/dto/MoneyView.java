/*
 * Amount with its currency, both as text, plus an integer cent value.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto;

public class MoneyView {
    public String amount;
    public String currency;
    public int cent;
    public String currencyCode;
}
