/*
 * Request body for the order-creation call on QrDecodeFacade; all fields are public and set
 * directly, with the order details grouped in the nested Order.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

import java.util.HashMap;

public class CreateOrderRequest extends BaseRpcRequest {
    public Order orderInfo;
    public String merchantId;
    public String clientId;
    public String userId;
    public String productCode;
    public String type;

    public static class Order {
        public String merchantOrderId;
        public String requestDateTime;
        public String amount;
        /**
         * Amount and request time are plain strings, and nothing here checks their format.
         */
        public HashMap<String, String> extendInfo;
    }
}
