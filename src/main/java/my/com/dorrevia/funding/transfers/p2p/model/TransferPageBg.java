/*
 * Serializable holder of styling values for the transfer page. It holds backgrounds for the info,
 * wish, page-bottom and scan areas and colours for the name, infoTngName and phone text. All
 * values are plain strings with matching getters and setters and no validation; what format they
 * hold is not checked here.
 */
package my.com.dorrevia.funding.transfers.p2p.model;

import java.io.Serializable;

public class TransferPageBg implements Serializable {

  private String  infoBg;         // 个人信息背景
  private String  wishBg;         //  预留背景
  private String  pageBottomBg;   //  最底部背景
  private String  infoNameColor;          // 名字颜色
  private String  infoTngNameColor;          // TT号颜色
  private String  infoPhoneColor;     //     手机号颜色
  private String  scanInfoBg;  // 扫码区域背景

  public String getInfoBg() {
    return infoBg;
  }

  public String getInfoNameColor() {
    return infoNameColor;
  }

  public String getInfoPhoneColor() {
    return infoPhoneColor;
  }

  public String getInfoTngNameColor() {
    return infoTngNameColor;
  }

  public String getPageBottomBg() {
    return pageBottomBg;
  }

  public String getScanInfoBg() {
    return scanInfoBg;
  }

  public String getWishBg() {
    return wishBg;
  }

  public void setInfoBg(String infoBg) {
    this.infoBg = infoBg;
  }

  public void setInfoNameColor(String infoNameColor) {
    this.infoNameColor = infoNameColor;
  }

  public void setInfoPhoneColor(String infoPhoneColor) {
    this.infoPhoneColor = infoPhoneColor;
  }

  public void setInfoTngNameColor(String infoTngNameColor) {
    this.infoTngNameColor = infoTngNameColor;
  }

  public void setPageBottomBg(String pageBottomBg) {
    this.pageBottomBg = pageBottomBg;
  }

  public void setScanInfoBg(String scanInfoBg) {
    this.scanInfoBg = scanInfoBg;
  }

  public void setWishBg(String wishBg) {
    this.wishBg = wishBg;
  }

  @Override
  public String toString() {
    // Prints only infoBg, wishBg and pageBottomBg under the label TransferPageBgBean. The colour
    // fields and scanInfoBg do not appear in the output.
    return "TransferPageBgBean{" +
      "infoBg='" + infoBg + '\'' +
      ", wishBg='" + wishBg + '\'' +
      ", pageBottomBg='" + pageBottomBg + '\'' +
      '}';
  }
}
