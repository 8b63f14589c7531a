/*
 * Connects CardOrderReviewActivity to the activity-scoped Hilt component.
 * Hilt_CardOrderReviewActivity casts its component to this interface and calls the method to fill
 * the activity's fields.
 */
package my.com.dorrevia.transportation.card.ui.order.review;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = CardOrderReviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CardOrderReviewEntryPoint {
  void injectReviewActivity(CardOrderReviewActivity cardOrderReviewActivity);
}
