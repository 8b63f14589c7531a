/*
 * Stores ClaimMoneyPacketViewModel's fully qualified name as the lazy class key string, marked so
 * class renaming updates it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ClaimMoneyPacketViewModelLazyKeyHolder {
  public static String className = "my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel";
}
