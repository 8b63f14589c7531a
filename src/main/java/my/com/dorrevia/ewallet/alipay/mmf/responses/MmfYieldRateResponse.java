/*
 * Yield query answer: a success flag and a list of FinYieldDTO.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

public class MmfYieldRateResponse extends BaseRpcResult {
    public boolean success;
    public List<FinYieldDTO> finYieldDTOs;
}
