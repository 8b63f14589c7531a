/*
 * Hilt entry point, installed in the activity component, that Hilt_GiftSelectContactActivity casts
 * its generated component to so it can inject a GiftSelectContactActivity's fields.
 */
package my.com.dorrevia.funding.gifting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GiftSelectContactActivity.class)
@GeneratedEntryPoint
public interface GiftSelectContactEntryPoint {
  void injectGiftSelectContact(GiftSelectContactActivity giftSelectContactActivity);
}
