/*
 * Repeats the class name held in SearchEntryClassName.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Marks the field as a class name that a shrinker may rename with the class.
 */
@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class SearchEntryClassNameHolder {
  public static String className = "my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModel";
}
