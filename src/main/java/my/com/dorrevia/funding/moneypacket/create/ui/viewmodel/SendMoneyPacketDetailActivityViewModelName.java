package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the SendMoneyPacketDetailActivityViewModel class name as a string, for lookup by name
 * without loading the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class SendMoneyPacketDetailActivityViewModelName {
  /**
   * Fully qualified name of the view model class, used for lookup by name.
   */
  public static String className = "my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel";
}
