/*
 * Request fields for queryToken: a user id, plus a mobile number and its country code.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class TokenQueryRequest extends BaseRpcRequest {
    public String userId;
    //电话
    public String mobileNumber;
    public String mobileCountryCode;
}
