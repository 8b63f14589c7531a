/*
 * Plain public-field holder for the receive code's description text and colour, background colour
 * and two background images.
 */
package my.com.dorrevia.ewallet.model;

public class ReceiveConfigBean {
    public String receiveDesColor;//收款码-描述文案颜色
    public String receiveBgColor;//收款码-背景色
    public String receiveDes;//收款码-描述文案
    public String qrBgImgae;//收款码-背景图
    public String bottomBgImage;//收款码-底部背景图
}
