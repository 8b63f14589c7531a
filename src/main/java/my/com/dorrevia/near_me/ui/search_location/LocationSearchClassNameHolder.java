/*
 * Repeats the class name held in LocationSearchClassName.
 */
package my.com.dorrevia.near_me.ui.search_location;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Flags the field as a class name that a shrinker may rename with the class.
 */
@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class LocationSearchClassNameHolder {
  public static String className = "my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel";
}
