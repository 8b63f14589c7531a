/*
 * Holds the fully qualified GiftSubCategoryViewModel class name as a string constant flagged as a
 * Dagger identifier name.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftSubCategoryViewModelName {
  public static String NAME = "my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel";
}
