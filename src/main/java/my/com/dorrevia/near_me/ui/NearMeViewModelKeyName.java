/*
 * Keeps the near-me view model's class name as the string used for its map key.
 */
package my.com.dorrevia.near_me.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NearMeViewModelKeyName {
  public static String className = "my.com.dorrevia.near_me.ui.NearMeViewModel";
}
