/*
 * Stores the suggested search view model's qualified class name as a string.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class SearchSuggestedClassName {
  // Non-final, so the value is read at runtime, not inlined.
  public static String className = "my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel";
}
