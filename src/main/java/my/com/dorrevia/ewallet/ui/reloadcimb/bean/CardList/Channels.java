/*
 * Holds one selectable payment channel or card entry: display data, identifiers, status flags, and
 * nested disable, risk-challenge and extension objects. Each method only reads or replaces one
 * field, with no checks. Until a caller sets them, references are null, flags are false and the
 * icon is zero. Nested objects and the brand list are held by reference, so changes made through a
 * returned object or list also show up in this instance.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList;

import java.io.Serializable;
import java.util.List;

public class Channels implements Serializable {

    /**
     * Because this is an int, it reads 0 when never set, so there is no null to tell an unset icon
     * apart from an explicit 0.
     */
    private int molpayBankIcon;//默认图片
    private String molpayBankName;//默认的银行名称

    private String channelType;//支付渠道

    /**
     * These two fields sit beside disableInfoView, which carries its own code and reason. No code
     * here copies values between the two places, so a caller who needs both must set both.
     */
    private String disableCode;
    private String disableReason;
    private String description;//渠道描述
    private String bankCode;

    private String serviceInstId;
    private String serviceInstName;
    private String channelIndex;
    private String chargeIndex;

    /**
     * These flags default to false. Their getters use the getX form, unlike the isX form used by
     * CardBinInfo and the payQuery beans.
     */
    private boolean selected;
    private String iPaybankNumer;
    private String icon;
    private boolean disable;
    private boolean newCard;
    private String detail;
    private String instId;
    private String instName;

    /**
     * payBrand and payBrands are set separately. Nothing here requires the single brand to appear
     * in the list, and the list may be null.
     */
    private String payBrand;
    private List<String> payBrands;
    private RiskChallengeView riskChallengeView;
    private DisableInfoView disableInfoView;
    /**
     * This field is typed with the fully qualified bean.ExtendInfo, not the ExtendInfo class in
     * this CardList package, so a value of that local class cannot be assigned here.
     */
    private my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo extendInfo;
    private String payToolType;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public String getDisableCode() {
        return disableCode;
    }

    public void setDisableCode(String disableCode) {
        this.disableCode = disableCode;
    }

    public DisableInfoView getDisableInfoView() {
		return disableInfoView;
	}

	public void setDisableInfoView(DisableInfoView disableInfoView) {
		this.disableInfoView = disableInfoView;
	}

	public String getDisableReason() {
        return disableReason;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(my.com.dorrevia.ewallet.ui.reloadcimb.bean.ExtendInfo extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMolpayBankIcon() {
        return molpayBankIcon;
    }

    public void setMolpayBankIcon(int molpayBankIcon) {
        this.molpayBankIcon = molpayBankIcon;
    }

    public String getMolpayBankName() {
        return molpayBankName;
    }

    public void setMolpayBankName(String molpayBankName) {
        this.molpayBankName = molpayBankName;
    }

    public boolean getNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }

    public String getPayBrand() {
		return payBrand;
	}

	public void setPayBrand(String payBrand) {
		this.payBrand = payBrand;
	}

	public List<String> getPayBrands() {
		return payBrands;
	}

	/**
	 * The caller's list itself is stored, so later edits to that list change what getPayBrands
	 * returns.
	 */
	public void setPayBrands(List<String> payBrands) {
		this.payBrands = payBrands;
	}

	public String getPayToolType() {
		return payToolType;
	}

	public void setPayToolType(String payToolType) {
		this.payToolType = payToolType;
	}

	public RiskChallengeView getRiskChallengeView() {
		return riskChallengeView;
	}

	public void setRiskChallengeView(RiskChallengeView riskChallengeView) {
		this.riskChallengeView = riskChallengeView;
	}

	public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getiPaybankNumer() {
        return iPaybankNumer;
    }

    public void setiPaybankNumer(String iPaybankNumer) {
        this.iPaybankNumer = iPaybankNumer;
    }

}
