/*
 * Hilt entry point installed in ActivityComponent whose one method injects dependencies into a
 * MyGiftsActivity, which OriginatingElement names as its source.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@OriginatingElement(
    topLevelClass = MyGiftsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyGiftsActivityInjector {
  void injectMyGiftsActivity(MyGiftsActivity myGiftsActivity);
}
