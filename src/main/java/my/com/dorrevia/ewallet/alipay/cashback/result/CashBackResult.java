/*
 * Result of the cash-back query: a list of status and amount entries on top of the reload base
 * result. Both nested beans are Serializable and override toString. The outer toString prints the
 * list through those nested toString methods, followed by every inherited field.
 */
package my.com.dorrevia.ewallet.alipay.cashback.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.io.Serializable;
import java.util.List;

public class CashBackResult extends BaseRpcResult {

    public List<StatusAndAmoutListBean> statusAndAmoutList;

    /**
     * applyStatus is a free string, and amount is null when the response has no amount for that
     * entry, which prints as moneyView=null.
     */
    public static class StatusAndAmoutListBean implements Serializable {
        public String applyStatus;

        public AmountBean amount;

        @Override
        public String toString() {
            return "StatusAmount{" +
                "moneyView=" + amount +
                ", applyStatus='" + applyStatus + '\'' +
                '}';
        }
    }

    /**
     * All amount fields are strings, so a caller must parse them before doing arithmetic.
     */
    public static class AmountBean implements Serializable {
        public String amount;
        public String cent;
        public String currency;
        public String currencyCode;

        @Override
        public String toString() {
            // Null fields print as 'null' in quotes. For example, amount "5.00", cent "500" and
            // the rest null gives MoneyView{amount='5.00', currency='null', currencyCode='null',
            // cent='500'}.
            return "MoneyView{" +
                "amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", cent='" + cent + '\'' +
                '}';
        }
    }

    @Override
    public String toString() {
        return "CashBackResult{" +
            "statusAndAmoutList=" + statusAndAmoutList +
            ", success=" + success +
            ", errorCode='" + errorCode + '\'' +
            ", errorMessage='" + errorMessage + '\'' +
            ", interaction='" + interaction + '\'' +
            ", traceId='" + traceId + '\'' +
            ", extendInfo=" + extendInfo +
            ", errorActions=" + errorActions +
            '}';
    }
}
