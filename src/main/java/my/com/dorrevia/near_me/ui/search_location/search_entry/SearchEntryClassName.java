/*
 * Stores the search entry view model's qualified class name as a string.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class SearchEntryClassName {
  // Non-final, so the value is read at runtime, not inlined.
  public static String className = "my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModel";
}
