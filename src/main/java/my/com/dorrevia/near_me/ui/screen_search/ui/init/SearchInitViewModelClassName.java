/*
 * Holds the fully qualified name of SearchInitViewModel as a string, so lookups by name need no
 * reference to the class.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SearchInitViewModelClassName {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel";
}
