package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = SentGiftDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface SentGiftDetailActivityInjector {
  /**
   * The component must implement this so it can be cast and asked to inject the activity.
   */
  void injectSentGiftDetailActivity(SentGiftDetailActivity sentGiftDetailActivity);
}
