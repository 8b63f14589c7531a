/*
 * Reply to queryTransfer: it echoes the business and request ids and the transaction type, lists
 * the available payment channels split into on-us and off-us sets, and returns a security id.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

import my.com.dorrevia.ewallet.alipay.transfers.ChannelView;

/**
 * @Description: Query response
 */
public class DuitNowQueryResponse extends BaseRpcResult {

    public String bizId;

    public String requestId;

    public String duitNowTxnType;

    //onUs channel list
    public List<ChannelView> onUsChannelViewList;

    //offUs channel list
    public List<ChannelView> offUsChannelViewList;

    public String securityId;
}
