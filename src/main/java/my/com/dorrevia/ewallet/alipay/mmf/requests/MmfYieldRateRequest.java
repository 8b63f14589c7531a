/*
 * Adds an integer limit, which is sent as 0 unless it is set.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class MmfYieldRateRequest extends BaseRpcRequest {
    public int limit;
}
