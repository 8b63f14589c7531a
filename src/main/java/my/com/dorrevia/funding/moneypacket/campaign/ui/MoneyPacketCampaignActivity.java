package my.com.dorrevia.funding.moneypacket.campaign.ui;

import coil.ImageLoader;
import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;

/**
 * Money-packet campaign collection page, opened from MoneyPacketMainFragment (with the collection
 * state under "ARG_CAMPAIGN_STATE") and from the new-design unlocked popup.
 */
@AndroidEntryPoint
public class MoneyPacketCampaignActivity extends Hilt_MoneyPacketCampaignActivity {

    @Inject
    MoneyPacketCampaignManager campaignManager;

    @Inject
    ImageLoader imageLoader;

    @Inject
    CampaignRewardFailedDialogFactory campaignDialogFactory;
}
