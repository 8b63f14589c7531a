/*
 * Reply to a transfer submission: status, fund order id, time and default message, plus timing
 * values for querying the result and a risk challenge view. The three timing fields are longs and
 * read 0 when never set.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import my.com.dorrevia.common.internal.rpccore.RpcResult;
import my.com.dorrevia.common.model.CashierRiskChallengeView;

public class TransferResponse extends RpcResult {

  public String                   transferStatus;        //转账状态

  public String                   fundOrderId;           //转账资金单号

  public String                   transTime;             //交易时间

  public String                   defaultMessage;        //默认消息

  public long                     initialWaitTime;       //第一次查询等待时间

  public long                     subsequentWaitTime;       //后续查询等待时间

  public long                     retryFrequency;         //查询频率

  public String                   requestId;           //商户请求单号

  public CashierRiskChallengeView RiskChallengeView;       //风控挑战视图

}
