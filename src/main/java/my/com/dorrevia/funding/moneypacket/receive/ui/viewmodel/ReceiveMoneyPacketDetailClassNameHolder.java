/*
 * Stores ReceiveMoneyPacketDetailViewModel's fully qualified name as a string, marked as an
 * identifier name so class renaming updates it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReceiveMoneyPacketDetailClassNameHolder {
  public static String className = "my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel";
}
