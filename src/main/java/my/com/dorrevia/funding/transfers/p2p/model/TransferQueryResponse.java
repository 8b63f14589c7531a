/*
 * Result of the transfer channel query: a business id, the request id, and the CashierChannel
 * payment options the payer can use. Fields are public and also exposed through getters and
 * setters.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import java.util.List;

import my.com.dorrevia.common.internal.rpccore.RpcResult;
import my.com.dorrevia.common.model.CashierChannel;

public class TransferQueryResponse extends RpcResult {

  public String                  bizId;           //业务id

  public String                  requestId;

  public List<CashierChannel>    channelViewList; //支持的付款方式列表

  public String getBizId() {
    return bizId;
  }

  /**
   * Returns the stored list itself, so changes made through it show in this response.
   */
  public List<CashierChannel> getChannelViewList() {
    return channelViewList;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setBizId(String bizId) {
    this.bizId = bizId;
  }

  public void setChannelViewList(List<CashierChannel> channelViewList) {
    this.channelViewList = channelViewList;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
}
