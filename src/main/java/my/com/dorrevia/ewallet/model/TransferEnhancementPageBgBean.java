/*
 * Groups four String values for page section backgrounds into one serializable object, each with a
 * getter and setter that store it unchanged. toString builds a readable text summary of the
 * object.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * @Detail 传参实体类
 */

public class TransferEnhancementPageBgBean implements Serializable {

    private String infoBg;
    private String scanInfoBg;
    private String wishBg;
    //底部区域
    private String pageBottomBg;

    public String getScanInfoBg() {
        return scanInfoBg;
    }

    public void setScanInfoBg(String scanInfoBg) {
        this.scanInfoBg = scanInfoBg;
    }

    public String getInfoBg() {
        return infoBg;
    }

    public void setInfoBg(String infoBg) {
        this.infoBg = infoBg;
    }

    public String getWishBg() {
        return wishBg;
    }

    public void setWishBg(String wishBg) {
        this.wishBg = wishBg;
    }

    public String getPageBottomBg() {
        return pageBottomBg;
    }

    public void setPageBottomBg(String pageBottomBg) {
        this.pageBottomBg = pageBottomBg;
    }

    @Override
    public String toString() {
        // Field values are concatenated as text, so a null field appears as the word null rather
        // than causing an exception.
        return "TransferEnhancementPageBgBean{" +
                "infoBg='" + infoBg + '\'' +
                ", wishBg='" + wishBg + '\'' +
                ", pageBottomBg='" + pageBottomBg + '\'' +
                '}';
    }
}
