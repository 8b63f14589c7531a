/*
 * Duplicates the ConfirmGiftViewModel class name string from ConfirmGiftViewModelName, also marked
 * as a Dagger identifier name.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConfirmGiftViewModelNameCopy {
  public static String NAME = "my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel";
}
