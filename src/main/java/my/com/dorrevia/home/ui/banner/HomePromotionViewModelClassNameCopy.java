/*
 * Holds the same HomePromotionViewModel class name string, marked as a class identifier, under
 * another class.
 */
package my.com.dorrevia.home.ui.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class HomePromotionViewModelClassNameCopy {
  public static String className = "my.com.dorrevia.home.ui.banner.HomePromotionViewModel";
}
