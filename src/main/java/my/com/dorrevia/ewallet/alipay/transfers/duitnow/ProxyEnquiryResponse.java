/*
 * Result of proxyEnquiry: the user's proxy registration entries, with one UserNadEnqDTO for each.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

public class ProxyEnquiryResponse extends BaseRpcResult {

    public List<UserNadEnqDTO> userNadEnqDTOList;
}
