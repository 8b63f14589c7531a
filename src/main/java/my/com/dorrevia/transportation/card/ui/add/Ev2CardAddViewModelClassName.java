/*
 * Stores the fully qualified Ev2CardAddViewModel class name in a mutable static string marked for
 * Dagger identifier-name handling.
 */
package my.com.dorrevia.transportation.card.ui.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class Ev2CardAddViewModelClassName {
  public static String viewModelClassName = "my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel";
}
