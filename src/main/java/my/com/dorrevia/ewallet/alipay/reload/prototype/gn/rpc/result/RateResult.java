/*
 * Exchange-rate result holding the quote id, currency pair, price, local and foreign currencies
 * and a display format, all as strings.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class RateResult extends BaseRpcResult {

    public String quoteId;
    public String quoteCurrencyPair;
    /**
     * quotePrice stays a string; this class does no numeric parsing or rounding.
     */
    public String quotePrice;
    public String localCurrency;
    public String foreignCurrency;
    public String exchangeRateFormat;

    @Override
    public String toString() {
        // Unlike the result-page toString, it leaves out errorCode, errorMessage, interaction and
        // errorActions, and prints success in quotes.
        return "RateResult{" +
                "quoteId='" + quoteId + '\'' +
                ", quoteCurrencyPair='" + quoteCurrencyPair + '\'' +
                ", quotePrice='" + quotePrice + '\'' +
                ", localCurrency='" + localCurrency + '\'' +
                ", foreignCurrency='" + foreignCurrency + '\'' +
                ", exchangeRateFormat='" + exchangeRateFormat + '\'' +
                ", traceId='" + traceId + '\'' +
                ", success='" + success + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
