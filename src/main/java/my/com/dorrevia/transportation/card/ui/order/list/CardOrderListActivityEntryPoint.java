package my.com.dorrevia.transportation.card.ui.order.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardOrderListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardOrderListActivityEntryPoint {
  /**
   * Hilt_CardOrderListActivity.inject() casts its component to this type, so the activity component must
   * implement it.
   */
  void injectIntoCardOrderListActivity(CardOrderListActivity cardOrderListActivity);
}
