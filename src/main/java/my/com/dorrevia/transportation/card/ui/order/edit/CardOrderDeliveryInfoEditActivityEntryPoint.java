package my.com.dorrevia.transportation.card.ui.order.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardOrderDeliveryInfoEditActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardOrderDeliveryInfoEditActivityEntryPoint {
  /**
   * Hilt_CardOrderDeliveryInfoEditActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoCardOrderDeliveryInfoEditActivity(CardOrderDeliveryInfoEditActivity cardOrderDeliveryInfoEditActivity);
}
