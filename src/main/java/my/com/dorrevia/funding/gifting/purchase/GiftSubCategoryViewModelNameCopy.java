/*
 * Repeats the GiftSubCategoryViewModel class name from GiftSubCategoryViewModelName, also marked
 * as a Dagger identifier name.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftSubCategoryViewModelNameCopy {
  public static String NAME = "my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel";
}
