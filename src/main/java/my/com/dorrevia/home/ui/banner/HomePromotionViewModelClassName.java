/*
 * Holds HomePromotionViewModel's fully qualified class name as a string constant marked as a class
 * identifier.
 */
package my.com.dorrevia.home.ui.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class HomePromotionViewModelClassName {
  public static String className = "my.com.dorrevia.home.ui.banner.HomePromotionViewModel";
}
