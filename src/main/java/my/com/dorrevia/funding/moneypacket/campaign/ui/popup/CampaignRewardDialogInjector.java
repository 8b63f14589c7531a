/*
 * Writes the campaign manager and Coil image loader into a NewDesignUnlockedDialogFragment through
 * two independent static setters. The @InjectedFieldSignature strings name the target fields.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;

@QualifierMetadata
@DaggerGenerated
public final class CampaignRewardDialogInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment.campaignManager")
  public static void injectCampaignManager(NewDesignUnlockedDialogFragment instance,
      MoneyPacketCampaignManager campaignManager) {
    // A plain assignment that replaces any earlier value without a null check; it works the same
    // whether it runs before or after the image loader setter.
    instance.campaignManager = campaignManager;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment.imageLoader")
  public static void injectImageLoader(NewDesignUnlockedDialogFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
