/*
 * Holds HomeCornerMarkViewModel's fully qualified class name as a string, for code that refers to
 * the class by name.
 */
package my.com.dorrevia.home.cornermark;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeCornerMarkViewModelName {
   public static String className = "my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel";
}
