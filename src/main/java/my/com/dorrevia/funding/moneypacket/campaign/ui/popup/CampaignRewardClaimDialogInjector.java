/*
 * Assigns the Coil ImageLoader to CampaignRewardClaimDialogFragment's imageLoader field. It is a
 * plain write with no null check, so the field must be visible within this package.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CampaignRewardClaimDialogInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment.imageLoader")
  public static void injectImageLoader(CampaignRewardClaimDialogFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
