/*
 * Returns the channels a payer can use, with request, security and business ids that
 * TransferRequest also has fields for.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

public class TransferQueryResponse extends BaseRpcResult {

    public List<ChannelView> channelViewList;

    public String requestId;

    public String securityId;

    public String bizId;

}
