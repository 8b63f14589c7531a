package my.com.dorrevia.transportation.card.ui.order.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardOrderHomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardOrderHomeActivityEntryPoint {
  /**
   * Hilt_CardOrderHomeActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoCardOrderHomeActivity(CardOrderHomeActivity cardOrderHomeActivity);
}
