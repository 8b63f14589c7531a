package my.com.dorrevia.ewallet.ui.mgm;

import java.util.List;

/**
 * The MGM reward summary's reply, as the inviting history and information presenters parse it:
 * the earnings by award type (their CASHBACK_CHANCE totals are summed) and the number invited.
 */
public class MgmRewardBean {

    public List<EarnSummary> earnSummary;

    public String totalInvited;

    public static class EarnSummary {

        public String awardType;

        public int totalEarn;
    }
}
