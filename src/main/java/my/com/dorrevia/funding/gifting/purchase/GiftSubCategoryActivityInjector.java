/*
 * Hilt entry point in ActivityComponent that Hilt_GiftSubCategoryActivity.inject casts the
 * generated component to, invoking it once to populate the activity's fields.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@OriginatingElement(
    topLevelClass = GiftSubCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GiftSubCategoryActivityInjector {
  void injectGiftSubCategoryActivity(GiftSubCategoryActivity giftSubCategoryActivity);
}
