/*
 * Adds an auth code, its expiry, a request id, a redirect URL, state and a security id to the
 * fields of BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

/**
 * 授权响应结果
 */
@SuppressWarnings("All")
public class TNGAuthResponse extends BaseRpcResult {
    public String authCode;
    /**
     * Held as a String here, unlike the long expiry in ACApplyAuthCodeResponse, so callers must
     * parse it before comparing times.
     */
    public String authCodeExpiryTime;
    public String extRequestId;
    public String redirectUrl;
    public String state;
    public String securityId;

    /**
     * Own fields come first, then the inherited ones; string values are quoted, so a null shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "TNGAuthResponse{" +
                "authCode='" + authCode + '\'' +
                ", authCodeExpiryTime='" + authCodeExpiryTime + '\'' +
                ", extRequestId='" + extRequestId + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", state='" + state + '\'' +
                ", securityId='" + securityId + '\'' +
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
