package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the same class name as GoldPackageViewModelName; both strings must stay equal to the class
 * name.
 */
@DaggerGenerated
@IdentifierNameString
public final class GoldPackageViewModelNameAlt {
  /**
   * Fully qualified name of the view model class, used for lookup by name.
   */
  public static String className = "my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel";
}
