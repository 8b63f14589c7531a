package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Holds the view model's class name for the lazy class key.
@IdentifierNameString
@DaggerGenerated
public final class CardOrderProcessorViewModelName {
  /**
   * Must match the view model's fully qualified name exactly, or the lazy class key lookup fails.
   */
  public static String className = "my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModel";
}
