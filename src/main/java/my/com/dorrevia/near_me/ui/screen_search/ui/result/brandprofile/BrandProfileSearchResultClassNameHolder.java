/*
 * Repeats the brand profile view model class name held in BrandProfileSearchResultClassName.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Marks the field as a class name that a shrinker may rename together with the class.
 */
@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class BrandProfileSearchResultClassNameHolder {
  public static String className = "my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel";
}
