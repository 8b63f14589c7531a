/*
 * Holds the fully qualified class name of MmpDetailLeaderboardViewModel as a string, marked with
 * @IdentifierNameString so shrinking can rewrite it on rename.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpDetailLeaderboardViewModelClassName {

  public static String className="my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel";
}
