/*
 * Holds the fully qualified name of ExploreViewModel as a string, so lookups by name need no
 * reference to the class.
 */
package my.com.dorrevia.near_me.ui.screen_explore;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ExploreViewModelClassName {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel";
}
