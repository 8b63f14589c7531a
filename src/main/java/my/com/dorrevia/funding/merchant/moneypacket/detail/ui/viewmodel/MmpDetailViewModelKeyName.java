/*
 * Stores MmpDetailViewModel's full class name as text, and @IdentifierNameString keeps it matching
 * when shrinking renames the class.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpDetailViewModelKeyName {

  public static String className="my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel";
}
