package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model name used as a lazy class key.
@DaggerGenerated
@IdentifierNameString
public final class MPCampaignRewardClaimViewModelNameHolder {
    /**
     * Holds the same value as MPCampaignRewardClaimViewModelClassName; change both together if the
     * view model moves.
     */
    public static String className = "my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel";
}
