/*
 * RPC interface obtained through RPCProxyHost.getInterfaceProxy; each method's OperationType
 * string names the remote operation, and each carries SignCheck.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 扫一扫
 */
public interface QrDecodeFacade {

    @OperationType("sellania.mobile.codec.decode")
    @SignCheck
    QrDecodeResponse decode(QrDecodeRequest request);

    @OperationType("ap.tngdwallet.biz.apacquire.order.create")
    @SignCheck
    CreateOrderResponse createOrder(CreateOrderRequest request);
}
