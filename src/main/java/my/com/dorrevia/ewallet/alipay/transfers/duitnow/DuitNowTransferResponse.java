/*
 * Reply to the transfer RPC. It carries the request and fund order ids, retry and wait timing
 * values, the transaction time and type, and an optional risk challenge to present.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.ewallet.alipay.risks.RiskChallenge;

/**
 * @Description: Transfer rsp
 */
public class DuitNowTransferResponse extends BaseRpcResult {

    public String requestId;
    public String fundOrderId;
    public long retryFrequency;
    public long initialWaitTime;
    public long subsequentWaitTime;
    public String transTime;

    public String duitNowTxnType;

    //Transfer risk challenge view
    public RiskChallenge riskChallengeView;
}
