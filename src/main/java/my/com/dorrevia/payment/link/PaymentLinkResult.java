/*
 * RPC result for a payment link, giving merchant id and name, QR code, and outlet id and name.
 */
package my.com.dorrevia.payment.link;

import my.com.dorrevia.common.internal.rpccore.RpcResult;

public class PaymentLinkResult extends RpcResult {
    public String merchantId;
    public String merchantName;
    public String qrCode;
    /**
     * 门店id
     */
    public String outletId;
    /**
     * 门店名字
     */
    public String outletName;

}
