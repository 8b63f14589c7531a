/*
 * Describes one payment tool offered for a transfer: its id, institution, available amount, type
 * and charge index, plus whether it is selected or disabled and why.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.views.MoneyView;

public class ChannelView {
    /**
     * A channelType value that names the balance channel.
     */
    public static final String CHANNEL_TYPE_BALANCE = "BALANCE";

    /**
     * 支付工具id
     */
    public String channelIndex;
    public String instId;
    /**
     * 支付工具对应的金额
     */
    public MoneyView availableAmount;
    public String payToolType;
    public String chargeIndex;

    /**
     * 用户选中情况
     */
    public boolean selected;

    /**
     * 支付工具是否不可用
     */
    public boolean disable;

    public ChannelInfoView disableInfoView;

    public String channelType;
}
