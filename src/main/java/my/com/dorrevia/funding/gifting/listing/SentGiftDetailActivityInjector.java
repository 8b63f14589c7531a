/*
 * Hilt entry point in ActivityComponent with a single method that injects dependencies into a
 * SentGiftDetailActivity, which OriginatingElement records as its source.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@OriginatingElement(
    topLevelClass = SentGiftDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SentGiftDetailActivityInjector {
  void injectSentGiftDetailActivity(SentGiftDetailActivity sentGiftDetailActivity);
}
