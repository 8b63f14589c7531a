/*
 * Holds the fully qualified class name of MmpDetailViewModel as a string, marked with
 * @IdentifierNameString so shrinking can rewrite it.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpDetailViewModelClassName {

  public static String className="my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel";
}
