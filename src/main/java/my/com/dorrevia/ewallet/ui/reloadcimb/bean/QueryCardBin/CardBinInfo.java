/*
 * Carries lookup data for one card number prefix (brand, card type, country and a usability flag)
 * in a bean whose accessors do no checks.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBin;

import java.io.Serializable;

public class CardBinInfo implements Serializable {
    private String   cardBin;
    private String   payBrand;
    private String   cardType;
    private String   countryCode;
    private String   country;
    /**
     * This defaults to false, so an instance whose flag was never set reads as not usable. It is
     * the only boolean here and uses the isX getter form.
     */
    private boolean  canUse;

    public String getCardBin() {
        return cardBin;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public String getPayBrand() {
        return payBrand;
    }

    public void setPayBrand(String payBrand) {
        this.payBrand = payBrand;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}
