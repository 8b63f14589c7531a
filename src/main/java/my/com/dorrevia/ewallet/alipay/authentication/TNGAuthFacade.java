/*
 * Declares the signed RPC operations of the wallet auth service: each method's OperationType
 * annotation binds it to a remote operation name, and SignCheck marks it for signing.
 * RPCProxyHost.getInterfaceProxy turns the interface into a callable proxy. AclAdaptor uses the
 * consult and apply-auth-code pair, and MemberServiceProvider uses the open user info call.
 */
package my.com.dorrevia.ewallet.alipay.authentication;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface TNGAuthFacade {

    @OperationType("ap.tngdwallet.oauth.applyAuthCode")
    @SignCheck
    public TNGAuthResponse applyAuthCode(TNGAuthRequest request);

    @OperationType("ap.tngdwallet.biz.basic.inquiryOpenUserInfo")
    @SignCheck
    public TNGDAuthMemberInfoResponse getAuthMemberInfo(TNGDAuthMemberRequest request);

    @OperationType("ap.tngdwallet.oauth.getAuthInfo")
    @SignCheck
    public TNGAuthInfoResponse getAuthInfo(TNGAuthRequest request);


    /**
     * consult Oauth progress
     */
    @OperationType("com.alipay.ap.lmacis.consultAuthInfo")
    @SignCheck
    public ACConsultAuthInfoResult applyAuthInfoService(ACConsultAuthInfoRequest consultAuthInfoRequest);

    /**
     * apply AliPayConnect Auth Code
     */
    @OperationType("com.alipay.ap.lmacis.applyAuthCode")
    @SignCheck
    public ACApplyAuthCodeResponse applyAuthCodeService(ACApplyAuthCodeRequest applyAuthCodeRequest);



}
