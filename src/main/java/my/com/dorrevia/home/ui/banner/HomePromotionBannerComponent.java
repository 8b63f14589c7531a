/*
 * Entry point in the activity component that Hilt_HomePromotionBannerActivity casts its component
 * to, so it can inject HomePromotionBannerActivity's fields.
 */
package my.com.dorrevia.home.ui.banner;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = HomePromotionBannerActivity.class
)
public interface HomePromotionBannerComponent {
  void inject(HomePromotionBannerActivity homePromotionBannerActivity);
}
