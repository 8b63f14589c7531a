/*
 * Request for the scan-decode call: the raw scanned text plus a user id, both filled in by
 * QrDecodeService.decode, with envInfo inherited from BaseRpcRequest.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

/**
 * 扫一扫
 */
public class QrDecodeRequest extends BaseRpcRequest {
    public String originalCode;
    public String userId;

    @Override
    public String toString() {
        return "QrDecodeRequest{" +
                "originalCode='" + originalCode + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
