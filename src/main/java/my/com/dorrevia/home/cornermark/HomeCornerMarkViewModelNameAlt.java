/*
 * Holds the same fully qualified name of HomeCornerMarkViewModel as HomeCornerMarkViewModelName,
 * as a string for lookups by class name.
 */
package my.com.dorrevia.home.cornermark;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeCornerMarkViewModelNameAlt {
   public static String className = "my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel";
}
