/*
 * Holds the fully qualified ConfirmGiftViewModel class name as a constant marked as a Dagger
 * identifier name.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConfirmGiftViewModelName {
  public static String NAME = "my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel";
}
