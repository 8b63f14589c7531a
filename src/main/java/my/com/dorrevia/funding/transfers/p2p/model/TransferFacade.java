/*
 * RPC interface for peer-to-peer transfers, extending RpcTask. One call submits a transfer, one
 * fetches its result by request id, and one queries the payment channels open to a payer. Each
 * call carries SignCheck and is bound to a server operation by its OperationType string.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.common.internal.rpccore.RpcTask;

public interface TransferFacade extends RpcTask {

  /**
   * 转账
   */
  @SignCheck
  @OperationType("ap.tngdwallet.p2p.transfer")
  TransferResponse tranfer(TransferRequest transferRequest);

  /**
   * 查询转账结果
   */
  @SignCheck
  @OperationType("ap.tngdwallet.p2p.transfer.result")
  TransferResultResponse transferResult(TransferResultRequest transferResultRequest);


  /**
   * 查询用户转账渠道
   */
  @SignCheck
  @OperationType("ap.tngdwallet.p2p.transfer.view")
  TransferQueryResponse queryTransfer(TransferQueryRequest transferQueryRequest);
}
