/*
 * Static setters that write the campaign dialog factory, campaign manager and Coil image loader
 * into a MoneyPacketCampaignActivity. Each one is a plain assignment from another class, so the
 * target fields must be visible within this package. The @InjectedFieldSignature strings name the
 * field each setter writes.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;

@QualifierMetadata
@DaggerGenerated
public final class MoneyPacketCampaignInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity.campaignDialogFactory")
  public static void injectCampaignDialogFactory(MoneyPacketCampaignActivity instance,
      CampaignRewardFailedDialogFactory campaignDialogFactory) {
    // No null check is made, and each call replaces any earlier value. The three setters do not
    // depend on one another, so their order does not matter.
    instance.campaignDialogFactory = campaignDialogFactory;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity.campaignManager")
  public static void injectCampaignManager(MoneyPacketCampaignActivity instance,
      MoneyPacketCampaignManager campaignManager) {
    instance.campaignManager = campaignManager;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity.imageLoader")
  public static void injectImageLoader(MoneyPacketCampaignActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
