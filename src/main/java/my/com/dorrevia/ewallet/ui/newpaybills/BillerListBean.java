/*
 * Serializable biller settings passed as an intent extra to PaybillsDetailActivity. That screen
 * reads the name, image name, outlet, description and module, and hands the whole bean to the
 * input checker.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import java.io.Serializable;

public class BillerListBean implements Serializable {
    public String billerName;           //显示名称
    public String imageString;          //图片名称
    public int maxChar;                 //允许输入长度
    public int minChar;
    public int maxAmount;
    public int minAmount;
    public String paymentDesc;          //动态描述
    public int stationCodeChar;         //station分支长度
    public String outletName;
    public String serviceIntentModule;
}
