/*
 * Serializable entry parsed from the billSort.json asset by PayBillsServiceSortActivity. It
 * carries the same biller fields as BillerListBean, plus isTitle and titleName.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import java.io.Serializable;

public class BillerSortListBean  implements Serializable{
    public String billerName;
    public String imageString;
    public String isTitle;
    public int maxAmount;
    public int maxChar;
    public int minAmount;
    public int minChar;
    public String outletName;
    public String paymentDesc;
    public String serviceIntentModule;
    public int stationCodeChar;
    public String titleName;
}
