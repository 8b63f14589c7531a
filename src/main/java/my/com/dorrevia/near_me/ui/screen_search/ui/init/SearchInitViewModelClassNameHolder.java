/*
 * Holds the same fully qualified name string as SearchInitViewModelClassName, so renaming the view
 * model means changing both strings.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SearchInitViewModelClassNameHolder {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel";
}
