/*
 * Stores the location search view model's qualified class name as a string.
 */
package my.com.dorrevia.near_me.ui.search_location;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class LocationSearchClassName {
  // Non-final, so reads are not inlined constants.
  public static String className = "my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel";
}
