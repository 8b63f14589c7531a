/*
 * Repeats the GiftSendDetailViewModel class name string from GiftSendDetailViewModelName, also
 * marked as a Dagger identifier name.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftSendDetailViewModelNameCopy {
  public static String NAME = "my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel";
}
