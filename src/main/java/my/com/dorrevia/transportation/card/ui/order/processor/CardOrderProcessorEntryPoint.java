/*
 * Connects CardOrderProcessorActivity to the activity-scoped Hilt component.
 * Hilt_CardOrderProcessorActivity casts its component to this interface and calls the method to
 * fill the activity's fields.
 */
package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = CardOrderProcessorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardOrderProcessorEntryPoint {
  void injectProcessorActivity(CardOrderProcessorActivity cardOrderProcessorActivity);
}
