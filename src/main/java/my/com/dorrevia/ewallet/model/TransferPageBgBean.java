/*
 * Holds styling values for a transfer page as strings: three text colours and four background
 * entries. It offers plain getters and setters with no checks and is Serializable, so it can be
 * passed whole.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class TransferPageBgBean implements Serializable{

    private String infoTngNameColor;
    private String infoPhoneColor;
    private String infoNameColor;
    private String wishBg;
    private String infoBg;
    private String pageBottomBg;
    private String scanInfoBg;

    public String getInfoTngNameColor() {
        return infoTngNameColor;
    }

    public void setInfoTngNameColor(String infoTngNameColor) {
        this.infoTngNameColor = infoTngNameColor;
    }

    public String getInfoPhoneColor() {
        return infoPhoneColor;
    }

    public void setInfoPhoneColor(String infoPhoneColor) {
        this.infoPhoneColor = infoPhoneColor;
    }

    public String getInfoNameColor() {
        return infoNameColor;
    }

    public void setInfoNameColor(String infoNameColor) {
        this.infoNameColor = infoNameColor;
    }

    public String getWishBg() {
        return wishBg;
    }

    public void setWishBg(String wishBg) {
        this.wishBg = wishBg;
    }

    public String getInfoBg() {
        return infoBg;
    }

    public void setInfoBg(String infoBg) {
        this.infoBg = infoBg;
    }

    public String getPageBottomBg() {
        return pageBottomBg;
    }

    public void setPageBottomBg(String pageBottomBg) {
        this.pageBottomBg = pageBottomBg;
    }

    public String getScanInfoBg() {
        return scanInfoBg;
    }

    public void setScanInfoBg(String scanInfoBg) {
        this.scanInfoBg = scanInfoBg;
    }

    /**
     * Prints only infoBg, wishBg and pageBottomBg, in that order; the three colour fields and
     * scanInfoBg never appear. With infoBg "a" and the rest unset, the result is
     * TransferPageBgBean{infoBg='a', wishBg='null', pageBottomBg='null'}.
     */
    @Override
    public String toString() {
        return "TransferPageBgBean{" +
                "infoBg='" + infoBg + '\'' +
                ", wishBg='" + wishBg + '\'' +
                ", pageBottomBg='" + pageBottomBg + '\'' +
                '}';
    }
}
