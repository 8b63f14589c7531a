/*
 * Gives the code and the reason why a payment channel is disabled.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import java.io.Serializable;

public class ChannelInfoView implements Serializable {

    public String disableCode;

    public String disableReason;
}
