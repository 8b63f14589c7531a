/*
 * Asks for the outcome of a transfer by the requestId of the original transfer; the no-argument
 * constructor leaves it null.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

public class TransferResultRequest extends RpcRequest {

  public String      requestId; //原请求id

  public TransferResultRequest() {
  }

  public TransferResultRequest(String requestId) {
    this.requestId = requestId;
  }
}
