/*
 * Reply to the order-creation call: order and checkout fields added on top of the success and
 * error fields from BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.Map;

public class CreateOrderResponse extends BaseRpcResult {
    public String merchantOrderId;
    public Map<String, String> extendInfo;
    public String checkoutSignature;
    public String checkoutTimeStamp;
    public String acquirementId;
}
