package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the MoneyPacketMainViewModel class name as a string, so it can be matched by name without
 * loading the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class MoneyPacketMainViewModelName {
  /**
   * Fully qualified name of the view model class, used for lookup by name.
   */
  public static String className = "my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel";
}
