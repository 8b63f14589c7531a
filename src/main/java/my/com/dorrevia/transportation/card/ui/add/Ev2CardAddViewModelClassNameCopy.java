/*
 * Holds a second mutable static copy of the fully qualified Ev2CardAddViewModel class name string.
 */
package my.com.dorrevia.transportation.card.ui.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class Ev2CardAddViewModelClassNameCopy {
  public static String viewModelClassNameCopy = "my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel";
}
