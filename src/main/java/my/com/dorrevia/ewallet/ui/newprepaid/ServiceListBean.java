/*
 * Serializable record for one prepaid operator cell, passed between screens as an intent extra;
 * PrepaidServiceActivity leaves isTitle and titleName unset.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import java.io.Serializable;

public class ServiceListBean implements Serializable {
    public int serviceIcon;
    public String serviceName;
    public String isTitle;
    public String titleName;
    public String serviceStatusCode;
    public String serviceOutletName;
    public String serviceIntentModule;//用来指明从何入口进来的


}
