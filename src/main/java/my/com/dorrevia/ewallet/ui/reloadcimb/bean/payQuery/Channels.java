/*
 * Describes one channel in a pay query result: its type and indexes, an amount, a display name,
 * brand, tool type and two flags. Each accessor only reads or replaces one field.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery;

import java.io.Serializable;

import my.com.dorrevia.funding.model.PayAmount;

public class Channels implements Serializable {
    private String channelType;
    private String channelIndex;
    private String chargeIndex;
    /**
     * PayAmount comes from the funding model package. The getter returns the same object that was
     * set, so edits made through it change this entry.
     */
    private PayAmount payAmount;

    private String name;
    private String payBrand;
    private String payToolType;

    /**
     * Both flags default to false and use the isX getter form, unlike the getX form on the
     * CardList Channels booleans.
     */
    private boolean topupPay;
    private boolean bindCardResult;

    public String getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChargeIndex() {
        return chargeIndex;
    }

    public void setChargeIndex(String chargeIndex) {
        this.chargeIndex = chargeIndex;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PayAmount getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(PayAmount payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayBrand() {
        return payBrand;
    }

    public void setPayBrand(String payBrand) {
        this.payBrand = payBrand;
    }

    public String getPayToolType() {
        return payToolType;
    }

    public void setPayToolType(String payToolType) {
        this.payToolType = payToolType;
    }

    public boolean isTopupPay() {
        return topupPay;
    }

    public void setTopupPay(boolean topupPay) {
        this.topupPay = topupPay;
    }

    public boolean isBindCardResult() {
        return bindCardResult;
    }

    public void setBindCardResult(boolean bindCardResult) {
        this.bindCardResult = bindCardResult;
    }
}
