package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = GiftSubCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface GiftSubCategoryActivityInjector {
  /**
   * Hilt_GiftSubCategoryActivity casts its component to this interface and calls it once.
   */
  void injectGiftSubCategoryActivity(GiftSubCategoryActivity giftSubCategoryActivity);
}
