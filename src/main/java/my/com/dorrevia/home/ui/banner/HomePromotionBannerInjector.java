/*
 * Writes a BannerListEventTracker into the tracker field of a HomePromotionBannerActivity. The
 * field must be visible in this package, and a null argument is stored as is.
 */
package my.com.dorrevia.home.ui.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HomePromotionBannerInjector {
  @InjectedFieldSignature("my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity.tracker")
  public static void injectTracker(HomePromotionBannerActivity instance,
      BannerListEventTracker tracker) {
    instance.tracker = tracker;
  }
}
