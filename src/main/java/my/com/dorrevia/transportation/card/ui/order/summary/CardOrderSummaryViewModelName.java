package my.com.dorrevia.transportation.card.ui.order.summary;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key.
@IdentifierNameString
@DaggerGenerated
public final class CardOrderSummaryViewModelName {
  /**
   * Must match the view model's fully qualified name exactly for lookup.
   */
  public static String className = "my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModel";
}
