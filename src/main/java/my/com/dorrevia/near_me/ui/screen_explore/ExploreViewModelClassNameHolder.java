/*
 * Holds the same fully qualified name string as ExploreViewModelClassName, so renaming the view
 * model means changing both strings.
 */
package my.com.dorrevia.near_me.ui.screen_explore;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ExploreViewModelClassNameHolder {
  public static String viewModelClassName =
      "my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel";
}
