/*
 * Returns what a transfer call produced: any risk challenge, the transaction time, the fund order
 * id, the request id, and initial wait, retry frequency and subsequent wait values.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.ewallet.alipay.risks.RiskChallenge;

public class TransferResponse extends BaseRpcResult {

    public RiskChallenge RiskChallengeView;

    public String transTime;

    public String fundOrderId;

    public long initialWaitTime;

    public long retryFrequency;

    public long subsequentWaitTime;

    public String requestId;
}
