/*
 * Stores MmpDetailLeaderboardViewModel's full class name as text, and @IdentifierNameString keeps
 * it matching the class when shrinking renames it.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpDetailLeaderboardViewModelKeyName {

  public static String className="my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel";
}
