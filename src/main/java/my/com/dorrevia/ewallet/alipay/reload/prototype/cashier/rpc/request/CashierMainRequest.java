/*
 * Main request shared by cashierMain and topupMain, carrying the product bizNo, merchant, external
 * info, reload flag, signing fields, locale and timestamp.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;

public class CashierMainRequest extends CashierRpcRequest implements Serializable {

    /**
     * 商品详情bizNo
     */
    public String bizNo;

    /**
     * 商家id
     */
    public String merchantId;

    /**
     * 外部信息
     */
    public String externalInfo;

    /**
     * 是否重新充值
     */
    public boolean reloadRequest;

    /**
     * signType and sign are plain strings filled in by the caller; nothing here computes or checks
     * them.
     */
    public String signType;
    public String sign;
    public String locale;

    public String cashierNotifyName;

    /**
     * 时间戳
     */
    public String timeStamp;
}
