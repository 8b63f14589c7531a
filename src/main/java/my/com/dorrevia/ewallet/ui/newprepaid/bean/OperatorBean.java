/*
 * Carries one operator entry; OperatorAdapter draws its name and iconId and highlights it when
 * selected is true.
 */
package my.com.dorrevia.ewallet.ui.newprepaid.bean;

public class OperatorBean {
    public String code;
    public String name;
    public int iconId;
    public String iconUrl;
    public String selectIconUrl;
    public boolean selected;
    public String hint;
    public String logoUrl;
}
