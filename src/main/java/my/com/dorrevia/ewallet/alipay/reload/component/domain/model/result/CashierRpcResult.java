/*
 * Result returned by the cashier calls and the top-up main, pay and query calls, adding an order
 * id, a flow type and an attribute map to the base result.
 */
package my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.io.Serializable;
import java.util.Map;

public class CashierRpcResult extends BaseRpcResult implements Serializable {

    public String cashierOrderId;
    /**
     * 业务流程
     */
    public String bizType;
    public Map<String, Object> attributes;
}
