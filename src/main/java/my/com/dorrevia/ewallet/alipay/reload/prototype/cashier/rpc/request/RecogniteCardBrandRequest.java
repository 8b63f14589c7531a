/*
 * Request that carries a bank card number for card brand recognition.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;

public class RecogniteCardBrandRequest extends CashierRpcRequest implements Serializable {
    public String bankCardNo;
}
