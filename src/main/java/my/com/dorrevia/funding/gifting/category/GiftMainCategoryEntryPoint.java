/*
 * Hilt entry point in the activity component that Hilt_GiftMainCategoryActivity casts its
 * generated component to, in order to inject a GiftMainCategoryActivity's fields.
 */
package my.com.dorrevia.funding.gifting.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GiftMainCategoryActivity.class)
@GeneratedEntryPoint
public interface GiftMainCategoryEntryPoint {
  void injectGiftMainCategory(GiftMainCategoryActivity giftMainCategoryActivity);
}
