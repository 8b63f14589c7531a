/*
 * Profile row model that adds right-side status text, its color resource and a loading flag to
 * ProfileItem, all read by AccountUpgradeViewHolder.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

public class AccountVerificationItem extends ProfileItem {

    public String rightText;
    public int rightTextColorId;

    public boolean isLoading;

    public AccountVerificationItem() {

    }
}
