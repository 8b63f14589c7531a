/*
 * Keeps the near-me view model's fully qualified class name as an identifier string.
 */
package my.com.dorrevia.near_me.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NearMeViewModelClassName {
  public static String className = "my.com.dorrevia.near_me.ui.NearMeViewModel";
}
