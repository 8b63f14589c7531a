/*
 * Outcome of a transfer-result query, extending RpcResult and exposing its extend info through
 * ITransferResult. It carries status, order and gateway ids, time, currency, balance, payee and
 * nickname, favourite flags and the greeting message.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import androidx.annotation.Nullable;

import java.util.Map;

import my.com.dorrevia.common.internal.rpccore.RpcResult;
import my.com.dorrevia.funding.transfers.model.ITransferResult;

public class TransferResultResponse extends RpcResult implements ITransferResult {

  /**
   * Named status strings for transferStatus; comparisons against these must match case exactly.
   */
  public static final String STATUS_PROCESSING  = "PROCESSING";
  public static final String STATUS_SUCCESS     = "SUCCESS";
  public static final String STATUS_FAIL        = "FAILED";

  public String transTime;      //交易时间

  public String ccy;            //交易币种

  public String transferStatus; //转账状态

  public String fundOrderId;    //转账单号

  public String pgTransactionId;
  public String nickName;
  public String balance;    // tng交易之后的余额

  public String payeeName;      //收款人名称

  public boolean favourite;
  public boolean showAddFavourite;

  public String greetingMessage;                 //付款人发送的留言

  @Nullable
  @Override
  public Map<String, String> provideExtendInfo() {
    // Returns the extendInfo map inherited from RpcResult unchanged; it may be null, as the
    // annotation allows.
    return extendInfo;
  }
}
