/*
 * Request holding a profile document, a role id, a device id and environment info.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class AddOrModifyProfileRequest extends BaseRpcRequest {
    public String profileDoc;
    public String ipRoleId;
    public String deviceId;

    public EnvInfoDTOBean envInfoDTO;
}
