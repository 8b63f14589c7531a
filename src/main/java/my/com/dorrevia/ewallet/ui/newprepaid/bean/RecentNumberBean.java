/*
 * Holds one past top-up as three strings that RecentNumberAdapter shows as they are.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.bean;

public class RecentNumberBean {
    public String number;
    public String topUpAmount;
    public String topUpTime;
}
