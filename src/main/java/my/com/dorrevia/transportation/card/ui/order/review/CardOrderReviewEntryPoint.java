package my.com.dorrevia.transportation.card.ui.order.review;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Lets the base class inject this activity's fields through its component.
 */
@OriginatingElement(
    topLevelClass = CardOrderReviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(a_2.class)
public interface CardOrderReviewEntryPoint {
  void injectReviewActivity(CardOrderReviewActivity cardOrderReviewActivity);
}
