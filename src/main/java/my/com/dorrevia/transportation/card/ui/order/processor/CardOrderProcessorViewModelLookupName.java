package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key.
@IdentifierNameString
@DaggerGenerated
public final class CardOrderProcessorViewModelLookupName {
  /**
   * Must stay identical to the view model's fully qualified class name for lookups.
   */
  public static String className = "my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModel";
}
