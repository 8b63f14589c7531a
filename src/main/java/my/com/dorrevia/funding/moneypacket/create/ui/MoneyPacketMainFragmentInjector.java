/*
 * Static setters for three members of MoneyPacketMainFragment: a
 * CampaignRewardFailedDialogFactory, a MoneyPacketCampaignManager and a Coil ImageLoader. Each
 * method writes its argument directly into the matching field without any check, so a null
 * argument leaves that field null. Because the fields are assigned from this class, they must be
 * visible within the package.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;

@DaggerGenerated
@QualifierMetadata
public final class MoneyPacketMainFragmentInjector {
    /**
     * The annotation names the exact field that this setter fills.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment.campaignDialogFactory")
    public static void injectCampaignDialogFactory(MoneyPacketMainFragment instance,
                                                   CampaignRewardFailedDialogFactory campaignDialogFactory) {
        instance.campaignDialogFactory = campaignDialogFactory;
    }

    /**
     * Plain assignment; nothing else on the fragment changes.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment.campaignManager")
    public static void injectCampaignManager(MoneyPacketMainFragment instance,
                                             MoneyPacketCampaignManager campaignManager) {
        instance.campaignManager = campaignManager;
    }

    /**
     * Stores whichever ImageLoader instance the component supplies.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment.imageLoader")
    public static void injectImageLoader(MoneyPacketMainFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
